/*
 * Binds a genre tag item whose single child is a TextView under a LinearLayout root. inflate
 * builds R.layout.item_genre_tags, optionally adds it to a parent and calls bind. bind finds the
 * tag view or throws naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tv.hls.omegatv.box.R;

public final class ItemGenreTagsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView genreTag;

  private ItemGenreTagsBinding(@NonNull LinearLayout rootView, @NonNull TextView genreTag) {
    this.rootView = rootView;
    this.genreTag = genreTag;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation does not attach; attachToParent true adds the root afterwards and then requires a
   * non-null parent.
   */
  @NonNull
  public static ItemGenreTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_genre_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenreTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_genre_tag;
      // Only the root's descendants are searched, so the tag must be a child of the root and not
      // the root itself.
      TextView genreTag = ViewBindings.findChildViewById(rootView, id);
      if (genreTag == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root class.
      return new ItemGenreTagsBinding((LinearLayout) rootView, genreTag);
    }
    // Reached only when the tag lookup failed, so id here is always R.id.item_genre_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
