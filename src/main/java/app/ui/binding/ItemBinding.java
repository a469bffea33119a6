/*
 * Binds an item layout whose root is a FrameLayout, resolving five required children by ID into
 * public fields. inflate creates the layout, optionally attaches it, then hands the root to bind.
 * bind throws a NullPointerException naming the first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.lorranix.omegatv.auth.ui.AuthResourceIds;
import com.lorranix.omegatv.auth.ui.LayoutIds;

public final class ItemBinding {
  public final AppCompatTextView actionText;

  public final TextView subtitleText;

  public final FrameLayout container;

  public final TextView titleText;

  public final TextView captionText;

  private final FrameLayout rootView;

  private ItemBinding(FrameLayout rootView, FrameLayout container,
      TextView titleText, AppCompatTextView actionText,
      TextView subtitleText, TextView captionText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Every child is required, and each lookup is checked at once, so the first null ends the walk
   * with id holding that child's ID. The root is cast to FrameLayout only after all five are
   * found, so a different root type throws ClassCastException then.
   */
  public static ItemBinding bind(View view) {
    int id;
    id = AuthResourceIds.itemContainer;
    FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
    if (container != null) {
      id = AuthResourceIds.itemTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
      if (titleText != null) {
        id = AuthResourceIds.actionText;
        AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (actionText != null) {
          // subtitleText reads the messageText ID, and captionText reads the noteText ID.
          id = AuthResourceIds.messageText;
          TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
          if (subtitleText != null) {
            id = AuthResourceIds.noteText;
            TextView captionText = (TextView) ViewBindings.findChildViewById(view, id);
            if (captionText != null) {
              return new ItemBinding((FrameLayout) view, container, titleText, actionText, subtitleText, captionText);
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false but the real parent lets the inflater build layout params
    // from it, and returns the inflated view rather than parent, which bind needs. parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(LayoutIds.itemLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
