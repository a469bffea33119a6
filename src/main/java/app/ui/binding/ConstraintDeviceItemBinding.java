package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorranix.omegatv.auth.ui.LayoutIds;
import tv.hls.omegatv.box.R;

/**
 * Binding of the device row with picture and comment (LayoutIds.itemUnbindDevicePict): "this device" icon, model, id, comment, unbind button.
 */
public final class ConstraintDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tvUnbindDeviceThisDevicePict;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceUniq;

  @NonNull
  public final TextView tvDeviceComment;

  @NonNull
  public final Button btnUnbindDevice;

  private ConstraintDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tvUnbindDeviceThisDevicePict, @NonNull TextView tvDeviceModel, @NonNull TextView tvDeviceUniq, @NonNull TextView tvDeviceComment, @NonNull Button btnUnbindDevice) {
    this.rootView = rootView;
    this.tvUnbindDeviceThisDevicePict = tvUnbindDeviceThisDevicePict;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceUniq = tvDeviceUniq;
    this.tvDeviceComment = tvDeviceComment;
    this.btnUnbindDevice = btnUnbindDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemUnbindDevicePict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvUnbindDeviceThisDevicePict;
      ImageView tvUnbindDeviceThisDevicePict = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindDeviceThisDevicePict == null) {
        break missingId;
      }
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
      id = R.id.tvDeviceComment;
      TextView tvDeviceComment = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceComment == null) {
        break missingId;
      }
      id = R.id.btnUnbindDevice;
      Button btnUnbindDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbindDevice == null) {
        break missingId;
      }
      return new ConstraintDeviceItemBinding((ConstraintLayout) rootView, tvUnbindDeviceThisDevicePict, tvDeviceModel, tvDeviceUniq, tvDeviceComment, btnUnbindDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
