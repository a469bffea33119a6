/*
 * Static hooks for open, item selection and close; each takes a listener and returns without
 * calling it.
 */
package app.drawer;

import android.view.View;

public final class ExpandableDrawerCallbacks<T> {
    public static void onOpen(ContentListener.ItemListener cb) {
    }

    public static void onItemSelected(ContentListener.ItemListener cb, int position, View view) {
    }

    public static void onClose(ContentListener.ItemListener cb) {
    }
}
