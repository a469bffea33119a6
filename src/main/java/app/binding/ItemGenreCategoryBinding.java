/*
 * Binds the genre category tile layout: three required views plus a progress bar that may be
 * absent. inflate builds R.layout.item_genre_category, optionally attaches it and calls bind. bind
 * checks each required id in order and throws on the first one missing, while the progress bar
 * lookup is allowed to return null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tv.hls.omegatv.box.R;

public final class ItemGenreCategoryBinding {
  /**
   * Held as a plain View; bind passes the root through without a cast, so any root class is
   * accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgExpanded;

  @NonNull
  public final View bgFocused;

  @NonNull
  public final ImageView ivCategoryImage;

  /**
   * Null when the inflated layout has no item_category_pb_category view, so each use must check it
   * first.
   */
  @Nullable
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCategoryName;

  private ItemGenreCategoryBinding(@NonNull View rootView, @NonNull View bgExpanded,
      @NonNull View bgFocused, @NonNull ImageView ivCategoryImage, @Nullable ProgressBar progressBar,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.bgExpanded = bgExpanded;
    this.bgFocused = bgFocused;
    this.ivCategoryImage = ivCategoryImage;
    this.progressBar = progressBar;
    this.tvCategoryName = tvCategoryName;
  }

  @NonNull
  public View getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout params during inflation; attachToParent true adds the view
   * afterwards and needs a non-null parent.
   */
  @NonNull
  public static ItemGenreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_genre_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenreCategoryBinding bind(@NonNull View rootView) {
    // Tracks the id of the latest required lookup so the error path can name the first missing
    // view.
    int id;
    missingId: {
      id = R.id.item_category_bg_expanded;
      View bgExpanded = ViewBindings.findChildViewById(rootView, id);
      if (bgExpanded == null) {
        break missingId;
      }

      id = R.id.item_category_bg_focused;
      View bgFocused = ViewBindings.findChildViewById(rootView, id);
      if (bgFocused == null) {
        break missingId;
      }

      id = R.id.item_category_iv_category_image;
      ImageView ivCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryImage == null) {
        break missingId;
      }

      // The progress bar is optional in this layout
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.item_category_pb_category);

      // The optional progress bar lookup above does not assign id, so a missing progress bar never
      // reaches the error path. Only a missing name view after it does.
      id = R.id.item_category_tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // progressBar may be null here while the other three views are guaranteed non-null.
      return new ItemGenreCategoryBinding(rootView, bgExpanded, bgFocused, ivCategoryImage,
          progressBar, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
