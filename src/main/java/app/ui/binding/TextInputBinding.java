/*
 * Holds the views of a text-input layout rooted at a FrameLayout: two frames, several labels, a
 * Material TextInputEditText and a TextInputLayout. inflate inflates the layout, optionally adds
 * it to the parent, and then calls bind. bind requires all nine children and throws a
 * NullPointerException naming the first one it cannot find. All fields are final and non-null on
 * any returned instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorranix.omegatv.auth.ui.AuthResourceIds;
import com.lorranix.omegatv.auth.ui.LayoutIds;

public final class TextInputBinding {
  public final TextInputLayout inputLayout;

  public final FrameLayout frameTop;

  public final FrameLayout frameBottom;

   public final TextView helperText;

  public final AppCompatTextView actionLabel;

   public final TextView infoLabel;

   public final TextView hintLabel;

   public final TextView errorLabel;

    private final FrameLayout rootView;

   public final TextInputEditText inputField;

    /**
     * Parameter order follows bind's lookup order, which differs from the field declarations; keep
     * the call in bind in step when editing.
     */
    private TextInputBinding(FrameLayout rootView, FrameLayout frameTop,
        FrameLayout frameBottom, AppCompatTextView actionLabel,
        TextView hintLabel, TextView helperText, TextInputEditText inputField,
        TextView errorLabel, TextView infoLabel, TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.actionLabel = actionLabel;
        this.hintLabel = hintLabel;
        this.helperText = helperText;
        this.inputField = inputField;
        this.errorLabel = errorLabel;
        this.infoLabel = infoLabel;
        this.inputLayout = inputLayout;
    }

    /**
     * Each ID is checked right after its lookup, so id names the missing view when the walk stops.
     * Casts throw ClassCastException on a view of the wrong type, and the cast of the root to
     * FrameLayout runs only after every child is found.
     */
    public static TextInputBinding bind(View view) {
        int id;
        id = AuthResourceIds.topFrame;
        FrameLayout frameTop = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameTop != null) {
            id = AuthResourceIds.bottomFrame;
            FrameLayout frameBottom = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameBottom != null) {
                // Same actionText ID that ItemBinding reads. errorLabel and infoLabel below also
                // reuse ItemBinding's messageText and noteText IDs.
                id = AuthResourceIds.actionText;
                AppCompatTextView actionLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (actionLabel != null) {
                    id = AuthResourceIds.hintLabel;
                    TextView hintLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (hintLabel != null) {
                        id = AuthResourceIds.helperText;
                        TextView helperText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (helperText != null) {
                            id = AuthResourceIds.inputField;
                            // inputField and inputLayout are separate lookups by their own IDs;
                            // bind does not relate one to the other.
                            TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                            if (inputField != null) {
                                id = AuthResourceIds.messageText;
                                TextView errorLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                if (errorLabel != null) {
                                    id = AuthResourceIds.noteText;
                                    TextView infoLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (infoLabel != null) {
                                        id = AuthResourceIds.inputLayout;
                                        TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                        if (inputLayout != null) {
                                            return new TextInputBinding((FrameLayout) view, frameTop, frameBottom, actionLabel, hintLabel, helperText, inputField, errorLabel, infoLabel, inputLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TextInputBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand. The inflater still takes
        // layout params from parent but returns the inflated root, which bind needs. parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.textInputLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The FrameLayout that bind received, which is the view inflate created or attached.
     */
    public FrameLayout getRoot() {
        return rootView;
    }


}
