/*
 * Wraps a progress item layout whose root is a ConstraintLayoutLostFocus and which exposes no
 * child views. inflate builds R.layout.renvoria_item_progress, optionally adds it to a parent and
 * passes it to bind. bind only checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorranix.ngtv.renvoria.ui.ConstraintLayoutLostFocus;

import tv.hls.omegatv.box.R;

public final class RenvoriaItemProgressBinding {
  @NonNull
  private final ConstraintLayoutLostFocus rootView;

  private RenvoriaItemProgressBinding(@NonNull ConstraintLayoutLostFocus rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayoutLostFocus getRootView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayoutLostFocus getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching; attachToParent true adds the root afterwards and then requires a
   * non-null parent.
   */
  @NonNull
  public static RenvoriaItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.renvoria_item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenvoriaItemProgressBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView, before the cast
    // is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other class. No children are looked up, so the
    // layout's contents are never checked.
    return new RenvoriaItemProgressBinding((ConstraintLayoutLostFocus) rootView);
  }
}
