/*
 * Binds the views of an item_category row under a plain View root: two background views, an image,
 * a name and an optional progress bar. bind resolves the required children in order and throws on
 * the first one that is absent. inflate creates the row, attaches it if asked, and passes it
 * through bind.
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

public final class CategoryItemBinding {
  @NonNull
  private final View root;

  @NonNull
  public final View expandedBackground;

  @NonNull
  public final View focusedBackground;

  @NonNull
  public final ImageView categoryImage;

  /**
   * The only optional view: bind stores whatever the lookup returns, so this is null when the
   * inflated layout has no view with id item_category_pb_category.
   */
  @Nullable
  public final ProgressBar categoryProgress;

  @NonNull
  public final TextView categoryName;

  private CategoryItemBinding(@NonNull View root, @NonNull View expandedBackground,
      @NonNull View focusedBackground, @NonNull ImageView categoryImage,
      @Nullable ProgressBar categoryProgress, @NonNull TextView categoryName) {
    this.root = root;
    this.expandedBackground = expandedBackground;
    this.focusedBackground = focusedBackground;
    this.categoryImage = categoryImage;
    this.categoryProgress = categoryProgress;
    this.categoryName = categoryName;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_category_bg_expanded;
      View expandedBackground = ViewBindings.findChildViewById(rootView, R.id.item_category_bg_expanded);
      if (expandedBackground == null) {
        break missingId;
      }

      id = R.id.item_category_bg_focused;
      View focusedBackground = ViewBindings.findChildViewById(rootView, R.id.item_category_bg_focused);
      if (focusedBackground == null) {
        break missingId;
      }

      id = R.id.item_category_iv_category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, R.id.item_category_iv_category_image);
      if (categoryImage == null) {
        break missingId;
      }

      // No id assignment and no null check here, so a missing progress bar neither ends the block
      // nor changes which id an error would report.
      ProgressBar categoryProgress = ViewBindings.findChildViewById(rootView, R.id.item_category_pb_category);

      id = R.id.item_category_tv_category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, R.id.item_category_tv_category_name);
      if (categoryName == null) {
        break missingId;
      }

      // rootView is stored without a cast because the root is typed as plain View, so any root
      // type binds.
      return new CategoryItemBinding(rootView, expandedBackground, focusedBackground, categoryImage, categoryProgress, categoryName);
    }
    // If, for example, the image is missing, id still holds item_category_iv_category_image, and
    // the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView follows, so bind receives the row itself rather than
    // parent, which is what inflate returns when attaching.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
