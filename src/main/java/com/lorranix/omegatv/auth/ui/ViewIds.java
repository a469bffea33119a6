package com.lorranix.omegatv.auth.ui;

import tv.hls.omegatv.box.R;

/**
 * View ids of the auth screens that their code holds as numbers.
 */
public final class ViewIds {
    private ViewIds() {
    }

    /** The view under the device list that D-pad down from its last row goes to. */
    public static final int belowDeviceList = R.id.belowDeviceList;
}
