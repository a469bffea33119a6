package com.lorranix.ngtv.ui.homemenu.parental;

import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PinEntryEditText;

/**
 * Sets up a PIN field of the parental-control settings screen the same way as the PIN prompt.
 */
public final class PasswordFieldHelper {

    private PasswordFieldHelper() {
    }

    public static void setUp(PinEntryEditText passwordField) {
        ParentalInputHelper.setupPinInput(passwordField);
    }
}
