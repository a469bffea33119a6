/*
 * Keeps direct references to the views of a layout whose root is a NestedScrollView holding a
 * RecyclerView and an InfoTechSupportWidget, so callers don't repeat lookups. bind resolves each
 * child by id once and fails fast if either is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.ngtv.ui.homemenu.about.InfoTechSupportWidget;

import androidx.viewbinding.ViewBindings;
import tv.hls.omegatv.box.R;

public final class AboutAppBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final RecyclerView appRecycler;

  @NonNull
  public final InfoTechSupportWidget supportWidget;

  private AboutAppBinding(@NonNull NestedScrollView root, @NonNull RecyclerView appRecycler,
      @NonNull InfoTechSupportWidget supportWidget) {
    this.root = root;
    this.appRecycler = appRecycler;
    this.supportWidget = supportWidget;
  }

  @NonNull
  public static AboutAppBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run inside a labeled block, and each break jumps past the return with id still
    // set to the lookup that failed. For example, a missing support widget leaves id at
    // fragment_about_app_support_block for the message.
    missingId: {
      id = R.id.fragment_about_app_rv;
      RecyclerView appRecycler = ViewBindings.findChildViewById(rootView, R.id.fragment_about_app_rv);
      if (appRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_about_app_support_block;
      InfoTechSupportWidget supportWidget = ViewBindings.findChildViewById(rootView, R.id.fragment_about_app_support_block);
      if (supportWidget == null) {
        break missingId;
      }

      return new AboutAppBinding((NestedScrollView) rootView, appRecycler, supportWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
