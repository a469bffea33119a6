package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.hls.omegatv.box.R;

/**
 * Binding for view_program_info: a badge, the program title and its time line. The layout is a
 * merge, so bind takes the view it was inflated into and looks up its LinearLayout root.
 */
public final class ViewProgramInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  private ViewProgramInfoBinding(@NonNull LinearLayout root, @NonNull TextView badge,
      @NonNull TextView title, @NonNull TextView time) {
    this.root = root;
    this.badge = badge;
    this.title = title;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewProgramInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_program_info_root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.view_program_info_badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.view_program_info_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_program_info_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ViewProgramInfoBinding(root, badge, title, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
