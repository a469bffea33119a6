/*
 * Holds three named integer constants for reference elsewhere in code.
 */
package res;

public final class DimenIds {
    public static final int itemMargin = 2131165481;
    public static final int itemPadding = 2131165480;
    public static final int itemSpacing = 2131165479;
}
