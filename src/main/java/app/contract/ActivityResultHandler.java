/*
 * Contract for an object attached to and detached from an Activity that requests a permission,
 * tracks whether a request is pending, and receives the activity's result and permission-result
 * callbacks, reporting the outcome through a ResultCallback.
 */
package app.contract;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultHandler {
    boolean isPermissionGranted();

    boolean isRequestPending();

    void requestPermission(int requestCode, ResultCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void attach(Activity activity);

    void detach(Activity activity);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
