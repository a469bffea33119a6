package com.lorranix.omegatv.auth.ui;

import tv.hls.omegatv.box.R;

/** Logos of the tariff cards (TariffAdapter2): tariffs 1 and 8 have their own, the others the default. */
public final class AuthDrawables {
    private AuthDrawables() {
    }

    public static final int logoId1 = R.drawable.auth_tariff_logo_id1;
    public static final int logoId8 = R.drawable.auth_tariff_logo_id8;
    public static final int logoDefault = R.drawable.auth_tariff_logo_default;
}
