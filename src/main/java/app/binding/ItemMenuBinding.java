/*
 * Binds a menu item: focus and selection backgrounds, an icon, a right arrow and a title inside a
 * FrameLayout root. inflate builds R.layout.item_menu, optionally adds it to a parent and calls
 * bind. bind looks the children up in order, reuses the root itself as the container field, and
 * throws on the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tv.hls.omegatv.box.R;

public final class ItemMenuBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgFocused;

  @NonNull
  public final View bgSelected;

  /**
   * Holds the same FrameLayout as rootView, so container and getRoot return one object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvTitle;

  private ItemMenuBinding(@NonNull FrameLayout rootView, @NonNull View bgFocused,
      @NonNull View bgSelected, @NonNull FrameLayout container, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgFocused = bgFocused;
    this.bgSelected = bgSelected;
    this.container = container;
    this.ivIcon = ivIcon;
    this.ivRightArrow = ivRightArrow;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching; attachToParent true adds the root afterwards and then needs a
   * non-null parent.
   */
  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_focused_menu_item;
      View bgFocused = ViewBindings.findChildViewById(rootView, id);
      if (bgFocused == null) {
        break missingId;
      }

      id = R.id.bg_selected_menu_item;
      View bgSelected = ViewBindings.findChildViewById(rootView, id);
      if (bgSelected == null) {
        break missingId;
      }

      // No lookup is done for the container, so id is not updated. A root that is not a
      // FrameLayout throws ClassCastException here, before the icon, arrow and title are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_icon_menu_item;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The result is cast to ImageView at this assignment, so another view class under this id
      // throws ClassCastException.
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_title_menu_item;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here; it cannot fail, because the same cast already succeeded
      // above.
      return new ItemMenuBinding((FrameLayout) rootView, bgFocused, bgSelected, container, ivIcon,
          ivRightArrow, tvTitle);
    }
    // id names the first of the five child lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
