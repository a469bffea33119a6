package com.lorranix.omegatv.auth.ui;

import tv.hls.omegatv.box.R;

/** Drawables of the auth, tariff and device screens. */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int currentTariffBackground = R.drawable.auth_current_tariff_background;
    public static final int devicesIcon3 = R.drawable.auth_devices_icon_3;
    public static final int devicesIcon4 = R.drawable.auth_devices_icon_4;
    public static final int devicesIcon5 = R.drawable.auth_devices_icon_5;
    public static final int errorIcon = R.drawable.auth_error_icon;
    public static final int iconActive = R.drawable.auth_icon_active;
    public static final int iconError = R.drawable.auth_icon_error;
    public static final int iconInactive = R.drawable.auth_icon_inactive;
    public static final int iconInfo = R.drawable.auth_icon_info;
    public static final int iconReconnect = R.drawable.auth_icon_reconnect;
    public static final int unknownErrorIcon = R.drawable.auth_unknown_error_icon;
}
