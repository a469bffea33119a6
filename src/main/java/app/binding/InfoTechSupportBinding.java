package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tv.hls.omegatv.box.R;

/**
 * Binds R.layout.info_tech_support: the technical support block of the About screen (operator
 * logo, support phone and e-mail). Every view is required and the root is a LinearLayout.
 */
public final class InfoTechSupportBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView emailView;

  private InfoTechSupportBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoView,
      @NonNull TextView phoneView, @NonNull TextView emailView) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.phoneView = phoneView;
    this.emailView = emailView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoTechSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_tech_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoTechSupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_tech_support_logo;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }
      id = R.id.info_tech_support_phone;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }
      id = R.id.info_tech_support_email;
      TextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }
      return new InfoTechSupportBinding((LinearLayout) rootView, logoView, phoneView, emailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
