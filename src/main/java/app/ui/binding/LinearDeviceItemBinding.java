package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorranix.omegatv.auth.ui.LayoutIds;
import tv.hls.omegatv.box.R;

/**
 * Binding of the device row of the device-limit list (LayoutIds.itemUnbindDevice): model, id, "this device" mark, unbind button.
 */
public final class LinearDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceUniq;

  @NonNull
  public final TextView tvUnbindDeviceThisDevice;

  @NonNull
  public final Button btnUnbindDevice;

  private LinearDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceModel, @NonNull TextView tvDeviceUniq, @NonNull TextView tvUnbindDeviceThisDevice, @NonNull Button btnUnbindDevice) {
    this.rootView = rootView;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceUniq = tvDeviceUniq;
    this.tvUnbindDeviceThisDevice = tvUnbindDeviceThisDevice;
    this.btnUnbindDevice = btnUnbindDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemUnbindDevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDeviceModel;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }
      id = R.id.tvDeviceUniq;
      TextView tvDeviceUniq = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceUniq == null) {
        break missingId;
      }
      id = R.id.tvUnbindDeviceThisDevice;
      TextView tvUnbindDeviceThisDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindDeviceThisDevice == null) {
        break missingId;
      }
      id = R.id.btnUnbindDevice;
      Button btnUnbindDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbindDevice == null) {
        break missingId;
      }
      return new LinearDeviceItemBinding((LinearLayout) rootView, tvDeviceModel, tvDeviceUniq, tvUnbindDeviceThisDevice, btnUnbindDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
