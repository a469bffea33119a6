package app.res;

/**
 * Resource id of a view.
 */
public final class ViewIds {

    public static final int viewId;

    static {
        // Assigned in a static initializer, so this is not a compile-time constant and is not
        // inlined into callers.
        viewId = 2131363419;
    }
}
