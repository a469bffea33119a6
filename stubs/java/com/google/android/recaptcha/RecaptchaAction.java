// Stand-in for RecaptchaAction of reCAPTCHA Enterprise for Android
// (com.google.android.recaptcha:recaptcha), whose artifact is not served by any registry
// reachable here. Only the factory the app calls is present.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    /** An action with a custom name, e.g. "android/auth/v4". */
    public static RecaptchaAction custom(String customAction) {
        if (customAction == null || customAction.isEmpty()) {
            throw new IllegalArgumentException("customAction is empty");
        }
        return new RecaptchaAction(customAction);
    }

    /** The action name. */
    public String getAction() {
        return action;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RecaptchaAction && action.equals(((RecaptchaAction) other).action);
    }

    @Override
    public int hashCode() {
        return action.hashCode();
    }

    @Override
    public String toString() {
        return "RecaptchaAction(" + action + ")";
    }
}
