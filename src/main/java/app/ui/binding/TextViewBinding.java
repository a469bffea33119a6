/*
 * Wraps a layout whose root is itself a TextView, so rootView and text refer to the same object.
 * inflate builds the layout and optionally attaches it before bind wraps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorranix.omegatv.auth.ui.LayoutIds;

public final class TextViewBinding {
  private final TextView rootView;

  public final TextView text;

  private TextViewBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  public TextView getRoot() {
    return rootView;
  }

  /**
   * Checks for null explicitly, since no child lookup runs that could fail. A view that is not a
   * TextView throws ClassCastException at the cast.
   */
  public static TextViewBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) view;

    return new TextViewBinding((TextView) view, text);
  }

  public static TextViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.textViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
