package com.lorranix.omegatv.auth.ui;

import tv.hls.omegatv.box.R;

/** Themes of the auth screens' dialogs. */
public final class AuthStyles {
    private AuthStyles() {
    }

    /** The start-tariff offer dialog. */
    public static final int startTariffDialog = R.style.StartTariffDialog;
}
