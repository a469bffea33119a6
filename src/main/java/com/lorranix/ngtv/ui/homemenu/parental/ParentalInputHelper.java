package com.lorranix.ngtv.ui.homemenu.parental;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;

import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PinEntryEditText;

/**
 * Sets up a parental-control PIN field: digits only, shown masked, the keyboard's action moves on.
 */
public final class ParentalInputHelper {

    private ParentalInputHelper() {
    }

    public static void setupPinInput(PinEntryEditText pinInput) {
        if (pinInput == null) {
            return;
        }
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pinInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        pinInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }
}
