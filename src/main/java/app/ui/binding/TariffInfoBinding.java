package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tv.hls.omegatv.box.R;

/**
 * Binding of view_features_of_tariff: the features block of a tariff (status, price, icons, counts).
 */
public final class TariffInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final TextView channelsCount;

  @NonNull
  public final TextView hdChannelsCount;

  @NonNull
  public final TextView devicesCount;

  private TariffInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText, @NonNull TextView priceText, @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull TextView channelsCount, @NonNull TextView hdChannelsCount, @NonNull TextView devicesCount) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.priceText = priceText;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.channelsCount = channelsCount;
    this.hdChannelsCount = hdChannelsCount;
    this.devicesCount = devicesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_features_of_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tariffStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.tariffPriceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.tariffIconFirst;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }
      id = R.id.tariffIconSecond;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }
      id = R.id.tariffIconThird;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }
      id = R.id.tariffChannelsCount;
      TextView channelsCount = ViewBindings.findChildViewById(rootView, id);
      if (channelsCount == null) {
        break missingId;
      }
      id = R.id.tariffHdChannelsCount;
      TextView hdChannelsCount = ViewBindings.findChildViewById(rootView, id);
      if (hdChannelsCount == null) {
        break missingId;
      }
      id = R.id.tariffDevicesCount;
      TextView devicesCount = ViewBindings.findChildViewById(rootView, id);
      if (devicesCount == null) {
        break missingId;
      }
      return new TariffInfoBinding((LinearLayout) rootView, statusText, priceText, iconFirst, iconSecond, iconThird, channelsCount, hdChannelsCount, devicesCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
