/*
 * Holds one named integer constant for reference elsewhere in code.
 */
package res;

public final class AttrIds {
    public static final int layoutAttr = 2130969560;
}
