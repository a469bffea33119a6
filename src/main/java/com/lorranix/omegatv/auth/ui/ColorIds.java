package com.lorranix.omegatv.auth.ui;

import tv.hls.omegatv.box.R;

/** Colours of the auth and tariff screens. */
public final class ColorIds {
    private ColorIds() {
    }

    /** Highlighted figures (prices, counts). */
    public static final int accent = R.color.auth_accent;
    /** Secondary labels. */
    public static final int secondary = R.color.auth_secondary;
    /** Dimmed labels. */
    public static final int muted = R.color.auth_muted;
    /** Colour of the highlighted words inside HTML messages. */
    public static final int tagColor = R.color.auth_tag;
    /** Text on a normal tariff card. */
    public static final int textDefault = R.color.auth_text_default;
    /** Text on the selected (light) tariff card. */
    public static final int textHighlighted = R.color.auth_text_highlighted;
}
