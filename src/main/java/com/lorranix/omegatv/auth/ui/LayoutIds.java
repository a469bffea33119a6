package com.lorranix.omegatv.auth.ui;

import tv.hls.omegatv.box.R;

/** Layouts of the auth, tariff, device and payment screens. Each is a distinct layout, so they can serve as view types. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int tariffItem = R.layout.auth_item_tariff;
    public static final int tariffItemPortrait = R.layout.auth_item_tariff_portrait;
    public static final int header = R.layout.auth_item_tariff_header;
    public static final int deviceItem = R.layout.auth_item_device;
    public static final int deviceExpandItem = R.layout.auth_item_device_expand;
    public static final int itemUnbindDevice = R.layout.auth_item_unbind_device;
    public static final int itemUnbindDevicePict = R.layout.auth_item_unbind_device_pict;
    public static final int nextButton = R.layout.auth_view_next_button;
    public static final int nextButtonMini = R.layout.auth_view_next_button_mini;
    public static final int textViewLayout = R.layout.auth_view_text;
    public static final int labelLayout = R.layout.auth_view_label;
    public static final int textInputLayout = R.layout.auth_view_text_input;
    public static final int itemLayout = R.layout.auth_view_item;
    public static final int fragment_auth = R.layout.fragment_auth;
    public static final int authHost = R.layout.fragment_auth_host;
    public static final int activation = R.layout.fragment_activation;
    public static final int activity_auth = R.layout.activity_auth_omega;
    public static final int fragmentSelectTariff = R.layout.fragment_select_tariff;
    public static final int startTariffLayout = R.layout.fragment_start_tariff;
    public static final int messageDialog = R.layout.fragment_message_dialog;
    public static final int featuresOfTariff = R.layout.view_features_of_tariff;
}
