package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.hls.omegatv.box.R;

/**
 * Binds R.layout.paid_content_view: the tariff list of the paid-content panel, the group that
 * holds it, and the progress bar shown while the tariffs load.
 */
public final class PaidContentViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar viewInfoPaidContentPb;

  @NonNull
  public final LinearLayout viewInfoPaidGroupContent;

  private PaidContentViewBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar viewInfoPaidContentPb, @NonNull LinearLayout viewInfoPaidGroupContent) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewInfoPaidContentPb = viewInfoPaidContentPb;
    this.viewInfoPaidGroupContent = viewInfoPaidGroupContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaidContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paid_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaidContentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_info_paid_content_pb;
      ProgressBar viewInfoPaidContentPb = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoPaidContentPb == null) {
        break missingId;
      }

      id = R.id.view_info_paid_group_content;
      LinearLayout viewInfoPaidGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoPaidGroupContent == null) {
        break missingId;
      }

      return new PaidContentViewBinding((FrameLayout) rootView, recyclerView,
          viewInfoPaidContentPb, viewInfoPaidGroupContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
