// Stand-in for RecaptchaTasksClient of reCAPTCHA Enterprise for Android
// (com.google.android.recaptcha:recaptcha), whose artifact is not served by any registry
// reachable here. Only the method the app calls and implements is present.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    /** Runs the action and completes with its token. */
    Task<String> executeTask(RecaptchaAction action);
}
