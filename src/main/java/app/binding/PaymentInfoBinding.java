/*
 * Binds the payment screen's views under a FrameLayout root: a NestedScrollView, a checkout
 * TextView, a progress bar and a RecyclerView. bind checks all four by id in order. A missing one
 * produces a NullPointerException naming it, and only a complete set reaches the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import tv.hls.omegatv.box.R;

public final class PaymentInfoBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView checkoutButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView paymentList;

  private PaymentInfoBinding(@NonNull FrameLayout root, @NonNull NestedScrollView scrollView,
      @NonNull TextView checkoutButton, @NonNull ProgressBar progress,
      @NonNull RecyclerView paymentList) {
    this.root = root;
    this.scrollView = scrollView;
    this.checkoutButton = checkoutButton;
    this.progress = progress;
    this.paymentList = paymentList;
  }

  @NonNull
  public static PaymentInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If scrollView and checkoutButton resolve but the progress
    // bar does not, the break leaves id at fragment_payment_progress, and that name goes into the
    // exception.
    missingId: {
      id = R.id.container_first_level;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.container_first_level);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.fragment_payment_info_checkout;
      TextView checkoutButton = ViewBindings.findChildViewById(rootView, R.id.fragment_payment_info_checkout);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.fragment_payment_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.fragment_payment_progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.fragment_payment_rv;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, R.id.fragment_payment_rv);
      if (paymentList == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Any other root type throws
      // ClassCastException here, even though all four children were found.
      return new PaymentInfoBinding((FrameLayout) rootView, scrollView, checkoutButton, progress,
          paymentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
