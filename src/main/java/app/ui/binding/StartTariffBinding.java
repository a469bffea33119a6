package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tv.hls.omegatv.box.R;

/**
 * Binding of auth_dialog_start_tariff: the start-tariff offer (channels, HD, price, period, age rating, pay button).
 */
public final class StartTariffBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final Button payButton;

  @NonNull
  public final TextView hdView;

  @NonNull
  public final TextView channelsView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView periodView;

  @NonNull
  public final TextView ageView;

  private StartTariffBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView, @NonNull Button payButton, @NonNull TextView hdView, @NonNull TextView channelsView, @NonNull TextView priceView, @NonNull TextView periodView, @NonNull TextView ageView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.payButton = payButton;
    this.hdView = hdView;
    this.channelsView = channelsView;
    this.priceView = priceView;
    this.periodView = periodView;
    this.ageView = ageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartTariffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_dialog_start_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartTariffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.startTariffBackground;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }
      id = R.id.startTariffPayButton;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }
      id = R.id.startTariffHd;
      TextView hdView = ViewBindings.findChildViewById(rootView, id);
      if (hdView == null) {
        break missingId;
      }
      id = R.id.startTariffChannels;
      TextView channelsView = ViewBindings.findChildViewById(rootView, id);
      if (channelsView == null) {
        break missingId;
      }
      id = R.id.startTariffPrice;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }
      id = R.id.startTariffPeriod;
      TextView periodView = ViewBindings.findChildViewById(rootView, id);
      if (periodView == null) {
        break missingId;
      }
      id = R.id.startTariffAge;
      TextView ageView = ViewBindings.findChildViewById(rootView, id);
      if (ageView == null) {
        break missingId;
      }
      return new StartTariffBinding((FrameLayout) rootView, backgroundView, payButton, hdView, channelsView, priceView, periodView, ageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
