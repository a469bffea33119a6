package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lorranix.omegatv.auth.ui.LayoutIds;

import tv.hls.omegatv.box.R;

/**
 * Views of an expanded row of the device list (layout auth_item_device_expand): the top frame
 * with the device's uniq, model and "this device" mark, the comment field with its edit/save
 * button, and the bottom frame with the unbind button. All are required, and the root must be a
 * FrameLayout.
 */
public final class DeviceExpandItemBinding {
  private final FrameLayout rootView;

  public final FrameLayout frameTop;

  public final FrameLayout frameBottom;

  public final TextView itemDeviceUniq;

  public final TextView itemDeviceModel;

  public final TextView itemDeviceCurrentDevice;

  public final EditText itemDeviceExpandEtComment;

  public final TextView itemDeviceExpandBtnEditComment;

  public final TextView itemDeviceExpandBtnUnbind;

  private DeviceExpandItemBinding(FrameLayout rootView, FrameLayout frameTop,
      FrameLayout frameBottom, TextView itemDeviceUniq, TextView itemDeviceModel,
      TextView itemDeviceCurrentDevice, EditText itemDeviceExpandEtComment,
      TextView itemDeviceExpandBtnEditComment, TextView itemDeviceExpandBtnUnbind) {
    this.rootView = rootView;
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.itemDeviceUniq = itemDeviceUniq;
    this.itemDeviceModel = itemDeviceModel;
    this.itemDeviceCurrentDevice = itemDeviceCurrentDevice;
    this.itemDeviceExpandEtComment = itemDeviceExpandEtComment;
    this.itemDeviceExpandBtnEditComment = itemDeviceExpandBtnEditComment;
    this.itemDeviceExpandBtnUnbind = itemDeviceExpandBtnUnbind;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static DeviceExpandItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.deviceExpandItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The message names the first missing required view. */
  public static DeviceExpandItemBinding bind(View view) {
    int id;
    id = R.id.frameTop;
    FrameLayout frameTop = (FrameLayout) ViewBindings.findChildViewById(view, id);
    if (frameTop != null) {
      id = R.id.frameBottom;
      FrameLayout frameBottom = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (frameBottom != null) {
        id = R.id.itemDeviceUniq;
        TextView itemDeviceUniq = (TextView) ViewBindings.findChildViewById(view, id);
        if (itemDeviceUniq != null) {
          id = R.id.itemDeviceModel;
          TextView itemDeviceModel = (TextView) ViewBindings.findChildViewById(view, id);
          if (itemDeviceModel != null) {
            id = R.id.itemDeviceCurrentDevice;
            TextView itemDeviceCurrentDevice = (TextView) ViewBindings.findChildViewById(view, id);
            if (itemDeviceCurrentDevice != null) {
              id = R.id.itemDeviceExpandEtComment;
              EditText itemDeviceExpandEtComment = (EditText) ViewBindings.findChildViewById(view, id);
              if (itemDeviceExpandEtComment != null) {
                id = R.id.itemDeviceExpandBtnEditComment;
                TextView itemDeviceExpandBtnEditComment = (TextView) ViewBindings.findChildViewById(view, id);
                if (itemDeviceExpandBtnEditComment != null) {
                  id = R.id.itemDeviceExpandBtnUnbind;
                  TextView itemDeviceExpandBtnUnbind = (TextView) ViewBindings.findChildViewById(view, id);
                  if (itemDeviceExpandBtnUnbind != null) {
                    return new DeviceExpandItemBinding((FrameLayout) view, frameTop, frameBottom,
                        itemDeviceUniq, itemDeviceModel, itemDeviceCurrentDevice,
                        itemDeviceExpandEtComment, itemDeviceExpandBtnEditComment,
                        itemDeviceExpandBtnUnbind);
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
