/*
 * Holds three style resource IDs, named for a theme, a dialog theme and a material theme.
 */
package scanner;

public final class StyleResIds {

    public final static int themeId;
    public final static int dialogThemeId;
    public final static int materialThemeId;

    static {
        themeId = 2132018007;
        dialogThemeId = 2132018008;
        materialThemeId = 2132018009;
    }
}
