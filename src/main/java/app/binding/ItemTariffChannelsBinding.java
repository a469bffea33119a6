/*
 * Binds a row listing one channel of a tariff, with a logo image and a name text under a
 * LinearLayout root. inflate builds R.layout.item_tariff_channels, optionally attaches it and
 * calls bind. bind looks both views up and throws naming the first missing id.
 */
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

public final class ItemTariffChannelsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  private ItemTariffChannelsBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.logo = logo;
    this.name = name;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is added to parent only when attachToParent is true, after inflation without
   * attaching; a null parent then makes addView throw.
   */
  @NonNull
  public static ItemTariffChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tariff_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTariffChannelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The logo is looked up first, so a row missing both views reports item_channel_info_logo.
      id = R.id.item_channel_info_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Reached only if the logo was found; the result is cast to TextView at this assignment.
      id = R.id.item_channel_info_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ItemTariffChannelsBinding((LinearLayout) rootView, logo, name);
    }
    // id holds the failing lookup's id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
