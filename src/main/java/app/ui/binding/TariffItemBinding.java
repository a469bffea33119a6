package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tv.hls.omegatv.box.R;

/**
 * Binding of auth_item_tariff_phone: one tariff card of the phone-login screen (name, price, channel counts).
 */
public final class TariffItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView channelCount;

  @NonNull
  public final TextView hdChannelCount;

  private TariffItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView price, @NonNull TextView channelCount, @NonNull TextView hdChannelCount) {
    this.rootView = rootView;
    this.name = name;
    this.price = price;
    this.channelCount = channelCount;
    this.hdChannelCount = hdChannelCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_item_tariff_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tariffName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.tariffPrice;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      id = R.id.tariffChannelCount;
      TextView channelCount = ViewBindings.findChildViewById(rootView, id);
      if (channelCount == null) {
        break missingId;
      }
      id = R.id.tariffHdChannelCount;
      TextView hdChannelCount = ViewBindings.findChildViewById(rootView, id);
      if (hdChannelCount == null) {
        break missingId;
      }
      return new TariffItemBinding((LinearLayout) rootView, name, price, channelCount, hdChannelCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
