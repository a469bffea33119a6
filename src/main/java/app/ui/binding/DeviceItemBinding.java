package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lorranix.omegatv.auth.ui.LayoutIds;

import tv.hls.omegatv.box.R;

/**
 * Views of a collapsed row of the device list (layout auth_item_device): the clickable container,
 * the device's uniq and model, the "this device" mark and the comment. All are required, and the
 * root must be a FrameLayout.
 */
public final class DeviceItemBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final TextView itemDeviceUniq;

  public final TextView itemDeviceModel;

  public final TextView itemDeviceCurrentDevice;

  public final TextView itemDeviceComment;

  private DeviceItemBinding(FrameLayout rootView, FrameLayout container, TextView itemDeviceUniq,
      TextView itemDeviceModel, TextView itemDeviceCurrentDevice, TextView itemDeviceComment) {
    this.rootView = rootView;
    this.container = container;
    this.itemDeviceUniq = itemDeviceUniq;
    this.itemDeviceModel = itemDeviceModel;
    this.itemDeviceCurrentDevice = itemDeviceCurrentDevice;
    this.itemDeviceComment = itemDeviceComment;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static DeviceItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.deviceItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The message names the first missing required view. */
  public static DeviceItemBinding bind(View view) {
    int id;
    id = R.id.itemDeviceContainer;
    FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
    if (container != null) {
      id = R.id.itemDeviceUniq;
      TextView itemDeviceUniq = (TextView) ViewBindings.findChildViewById(view, id);
      if (itemDeviceUniq != null) {
        id = R.id.itemDeviceModel;
        TextView itemDeviceModel = (TextView) ViewBindings.findChildViewById(view, id);
        if (itemDeviceModel != null) {
          id = R.id.itemDeviceCurrentDevice;
          TextView itemDeviceCurrentDevice = (TextView) ViewBindings.findChildViewById(view, id);
          if (itemDeviceCurrentDevice != null) {
            id = R.id.itemDeviceComment;
            TextView itemDeviceComment = (TextView) ViewBindings.findChildViewById(view, id);
            if (itemDeviceComment != null) {
              return new DeviceItemBinding((FrameLayout) view, container, itemDeviceUniq,
                  itemDeviceModel, itemDeviceCurrentDevice, itemDeviceComment);
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
