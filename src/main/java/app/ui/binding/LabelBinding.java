/*
 * Wraps a label layout whose root is a LinearLayout holding one required AppCompatTextView, found
 * by the labelText ID. inflate builds the layout, optionally adds it to the parent, and then binds
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.lorranix.omegatv.auth.ui.AuthResourceIds;
import com.lorranix.omegatv.auth.ui.LayoutIds;

public final class LabelBinding {
  private final LinearLayout rootView;

   public final AppCompatTextView textView;

    private LabelBinding(LinearLayout rootView, AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    /**
     * Throws NullPointerException naming labelText when that child is absent. Throws
     * ClassCastException when the child is not an AppCompatTextView or the root is not a
     * LinearLayout.
     */
    public static LabelBinding bind(View view) {
        int id;
        id = AuthResourceIds.labelText;
        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new LabelBinding((LinearLayout) view, textView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LabelBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Attaching by addView instead of through the inflater keeps the returned view the
        // inflated root, not parent.
        View root = inflater.inflate(LayoutIds.labelLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
