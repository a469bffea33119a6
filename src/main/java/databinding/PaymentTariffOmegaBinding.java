package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tv.hls.omegatv.box.R;

/**
 * View binding of fragment_payment_tariff_omega (PaymentTariffOmegaFragment): the card checkout
 * container, the QR (LiqPay) block, the status and progress, and the buttons. qrLayout and
 * cardPaymentButton are optional: a layout without the card button shows the QR checkout only.
 */
public final class PaymentTariffOmegaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tariffText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final FrameLayout container;

  @Nullable
  public final View qrLayout;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final FrameLayout liqpayContainer;

  @NonNull
  public final TextView statusText;

  @Nullable
  public final TextView cardPaymentButton;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ProgressBar progress;

  private PaymentTariffOmegaBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull TextView tariffText, @NonNull TextView balanceText,
      @NonNull TextView bonusText, @NonNull EditText amountInput, @NonNull FrameLayout container,
      @Nullable View qrLayout, @NonNull ImageView qrImage, @NonNull FrameLayout liqpayContainer,
      @NonNull TextView statusText, @Nullable TextView cardPaymentButton,
      @NonNull TextView backButton, @NonNull TextView closeButton, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.tariffText = tariffText;
    this.balanceText = balanceText;
    this.bonusText = bonusText;
    this.amountInput = amountInput;
    this.container = container;
    this.qrLayout = qrLayout;
    this.qrImage = qrImage;
    this.liqpayContainer = liqpayContainer;
    this.statusText = statusText;
    this.cardPaymentButton = cardPaymentButton;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTariffOmegaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payment_omega_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.payment_omega_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.payment_omega_tariff_text;
      TextView tariffText = ViewBindings.findChildViewById(rootView, id);
      if (tariffText == null) {
        break missingId;
      }

      id = R.id.payment_omega_balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.payment_omega_bonus_text;
      TextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.payment_omega_amount_input;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.payment_omega_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      View qrLayout = ViewBindings.findChildViewById(rootView, R.id.payment_omega_qr_layout);

      id = R.id.payment_omega_qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.payment_omega_liqpay_container;
      FrameLayout liqpayContainer = ViewBindings.findChildViewById(rootView, id);
      if (liqpayContainer == null) {
        break missingId;
      }

      id = R.id.payment_omega_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      TextView cardPaymentButton =
          ViewBindings.findChildViewById(rootView, R.id.payment_omega_card_payment_button);

      id = R.id.payment_omega_back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.payment_omega_close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.payment_omega_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new PaymentTariffOmegaBinding((FrameLayout) rootView, title, subtitle, tariffText,
          balanceText, bonusText, amountInput, container, qrLayout, qrImage, liqpayContainer,
          statusText, cardPaymentButton, backButton, closeButton, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
