package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binding of the tariff card of the select-tariff list (LayoutIds.tariffItem): the card and its
 * info block, name, price, status, promo and current badges, device icon and channel counts.
 */
public final class TariffItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final ConstraintLayout tariffInfoHolder;

  @NonNull
  public final TextView tariffName;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView activeLabel;

  @NonNull
  public final TextView promoTitle;

  @NonNull
  public final TextView promoBadge;

  @NonNull
  public final View currentBadge;

  @NonNull
  public final ImageView devicesIcon;

  @NonNull
  public final TextView channelCount;

  @NonNull
  public final TextView channelCountHd;

  @NonNull
  public final View extraInfoFirst;

  @NonNull
  public final View extraInfoSecond;

  private TariffItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout card, @NonNull ConstraintLayout tariffInfoHolder, @NonNull TextView tariffName, @NonNull TextView priceText, @NonNull TextView statusText, @NonNull TextView activeLabel, @NonNull TextView promoTitle, @NonNull TextView promoBadge, @NonNull View currentBadge, @NonNull ImageView devicesIcon, @NonNull TextView channelCount, @NonNull TextView channelCountHd, @NonNull View extraInfoFirst, @NonNull View extraInfoSecond) {
    this.rootView = rootView;
    this.card = card;
    this.tariffInfoHolder = tariffInfoHolder;
    this.tariffName = tariffName;
    this.priceText = priceText;
    this.statusText = statusText;
    this.activeLabel = activeLabel;
    this.promoTitle = promoTitle;
    this.promoBadge = promoBadge;
    this.currentBadge = currentBadge;
    this.devicesIcon = devicesIcon;
    this.channelCount = channelCount;
    this.channelCountHd = channelCountHd;
    this.extraInfoFirst = extraInfoFirst;
    this.extraInfoSecond = extraInfoSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.tariffItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tariffCard;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.tariffInfoHolder;
      ConstraintLayout tariffInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (tariffInfoHolder == null) {
        break missingId;
      }
      id = R.id.tariffItemName;
      TextView tariffName = ViewBindings.findChildViewById(rootView, id);
      if (tariffName == null) {
        break missingId;
      }
      id = R.id.tariffItemPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.tariffItemStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.tariffActiveLabel;
      TextView activeLabel = ViewBindings.findChildViewById(rootView, id);
      if (activeLabel == null) {
        break missingId;
      }
      id = R.id.tariffPromoTitle;
      TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }
      id = R.id.tariffPromoBadge;
      TextView promoBadge = ViewBindings.findChildViewById(rootView, id);
      if (promoBadge == null) {
        break missingId;
      }
      id = R.id.tariffCurrentBadge;
      View currentBadge = ViewBindings.findChildViewById(rootView, id);
      if (currentBadge == null) {
        break missingId;
      }
      id = R.id.tariffDevicesIcon;
      ImageView devicesIcon = ViewBindings.findChildViewById(rootView, id);
      if (devicesIcon == null) {
        break missingId;
      }
      id = R.id.tariffItemChannelCount;
      TextView channelCount = ViewBindings.findChildViewById(rootView, id);
      if (channelCount == null) {
        break missingId;
      }
      id = R.id.tariffItemChannelCountHd;
      TextView channelCountHd = ViewBindings.findChildViewById(rootView, id);
      if (channelCountHd == null) {
        break missingId;
      }
      id = R.id.tariffExtraInfoFirst;
      View extraInfoFirst = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoFirst == null) {
        break missingId;
      }
      id = R.id.tariffExtraInfoSecond;
      View extraInfoSecond = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoSecond == null) {
        break missingId;
      }
      return new TariffItemBinding((FrameLayout) rootView, card, tariffInfoHolder, tariffName, priceText, statusText, activeLabel, promoTitle, promoBadge, currentBadge, devicesIcon, channelCount, channelCountHd, extraInfoFirst, extraInfoSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
