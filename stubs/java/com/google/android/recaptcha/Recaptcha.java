// Stand-in for Recaptcha of reCAPTCHA Enterprise for Android
// (com.google.android.recaptcha:recaptcha), whose artifact is not served by any registry
// reachable here. There is no reCAPTCHA service here: the tasks client is local and answers each
// action with a completed Task holding the token "standin:" + its site key + ":" + the action name,
// which the stand-in server takes as a token of that key.
package com.google.android.recaptcha;

import android.app.Application;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    private static final String TAG = "Recaptcha";

    private Recaptcha() {
    }

    /**
     * A tasks client for the site key. Completes with an IllegalArgumentException when the
     * application or site key is missing, otherwise with a local client.
     */
    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        if (application == null) {
            return Tasks.forException(new IllegalArgumentException("application is null"));
        }
        if (siteKey == null || siteKey.trim().isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("siteKey is empty"));
        }
        Log.i(TAG, "tasks client created for site key " + siteKey);
        return Tasks.forResult(new LocalTasksClient(siteKey));
    }

    private static final class LocalTasksClient implements RecaptchaTasksClient {
        private final String siteKey;

        LocalTasksClient(String siteKey) {
            this.siteKey = siteKey;
        }

        @Override
        public Task<String> executeTask(RecaptchaAction action) {
            if (action == null) {
                return Tasks.forException(new IllegalArgumentException("action is null"));
            }
            return Tasks.forResult("standin:" + siteKey + ":" + action.getAction());
        }
    }
}
