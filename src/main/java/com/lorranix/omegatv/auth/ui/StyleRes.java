package com.lorranix.omegatv.auth.ui;

import tv.hls.omegatv.box.R;

/** Themes of the auth message dialogs. */
public final class StyleRes {
    private StyleRes() {
    }

    public static final int dialogTheme = R.style.dialogTheme;
}
