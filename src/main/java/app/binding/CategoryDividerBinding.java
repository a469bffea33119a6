/*
 * Wraps a layout made of a single AppCompatImageView, so binding does no child lookups: bind casts
 * the root after a null check, and inflate builds item_category_divider and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import tv.hls.omegatv.box.R;

public final class CategoryDividerBinding {
  @NonNull
  private final AppCompatImageView root;

  private CategoryDividerBinding(@NonNull AppCompatImageView root) {
    this.root = root;
  }

  @NonNull
  public AppCompatImageView getRoot() {
    return root;
  }

  @NonNull
  public static CategoryDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CategoryDividerBinding((AppCompatImageView) rootView);
  }

  @NonNull
  public static CategoryDividerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new view itself. Adding it by hand afterwards
    // keeps bind working on that view rather than on parent.
    View root = inflater.inflate(R.layout.item_category_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
