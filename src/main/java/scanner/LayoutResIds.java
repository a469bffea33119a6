/*
 * Holds two layout resource IDs as constants set in a static initializer.
 */
package scanner;

public final class LayoutResIds {
    public final static int primaryLayoutId;
    public final static int secondaryLayoutId;

    static {
        primaryLayoutId = 2131558738;
        secondaryLayoutId = 2131558739;
    }
}
