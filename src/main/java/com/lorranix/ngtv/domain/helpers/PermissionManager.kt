package com.lorranix.ngtv.domain.helpers

import android.Manifest
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.contract.ActivityResultHandler
import app.contract.PlayerScreen
import app.contract.ResultCallback
import app.contract.ToggleView
import extensions.isNotNull
import tv.hls.omegatv.box.R
import app.util.DeviceUtils

class PermissionManager(
    private val dialogManager: PlayerScreen,
    private val sharedPrefManager: ToggleView
) : ActivityResultHandler {
    private var activity: Activity? = null
    private var callback: ResultCallback? = null
    private var requestCode = 0
    /**
     * Persisted flag, read once at construction. False means the first-time explanation dialog is
     * shown; true means later requests go to the app settings screen instead.
     */
    private var storageRequested = sharedPrefManager.isChecked

    /**
     * Opens the settings of the application.
     */
    private fun openAppSettings(requestCode: Int, callback: ResultCallback) {
        this.callback = callback
        this.requestCode = requestCode
        val packageUri = Uri.parse("package:" + activity!!.packageName)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
        activity!!.startActivityForResult(intent, requestCode)
    }

    @SuppressLint("NewApi")
    private fun requestPermissionFor(permission: String, requestCode: Int, callback: ResultCallback) {
        // Runtime permission requests exist only from Marshmallow on. Below it nothing is
        // requested, and neither the callback nor the request code is stored.
        if (DeviceUtils.isAtLeastMarshmallow()) {
            activity!!.requestPermissions(arrayOf(permission), requestCode)
            this.callback = callback
            this.requestCode = requestCode
        }
    }

    @SuppressLint("NewApi")
    private fun shouldShowRationale(permission: String): Boolean = DeviceUtils.isAtLeastMarshmallow() && activity!!.shouldShowRequestPermissionRationale(permission)

    /**
     * The callback for when an activity returns to the app. Handles the return
     * from the app settings screen.
     *
     * @param requestCode The code for the activity that was launched
     * @param resultCode  The result code being returned by the activity
     * @param data        The result data returned by the activity
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_SETTINGS_WRITE_STORAGE -> {
                // Reads the current READ_EXTERNAL_STORAGE grant on return from settings. When it
                // is granted, the persisted flag is set so later requests keep going through
                // settings.
                val requestPending = isRequestPending
                if (requestPending) {
                    storageRequested = true
                    sharedPrefManager.isChecked = true
                }

                if (callback != null) {
                    //If request is pending we return true for storage permission
                    callback!!.onResult(Manifest.permission.READ_EXTERNAL_STORAGE, requestPending)
                }

            }
        }
    }

    override fun isPermissionGranted(): Boolean =
        callback.isNotNull()

    /**
     * True only while an activity is linked and READ_EXTERNAL_STORAGE is granted. It is false when
     * no activity is linked.
     */
    override fun isRequestPending(): Boolean =
        activity?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED } ?: false

    @SuppressLint("CheckResult")
    override fun requestPermission(messageCode: Int, callback: ResultCallback) {
        val message = when (messageCode) {
            // Both messages read resources from the linked activity, so one must be linked before
            // calling.
            MESSAGE_APP_UPDATE -> activity!!.resources.getString(R.string.app_update_give_storage_permission)

            MESSAGE_STORAGE_ACCESS -> {
                val s = activity!!.resources.getString(R.string.app_name)
                activity!!.resources.getString(R.string.permission_allow_storage_access, s)
            }

            else -> ""
        }

        if (!storageRequested) { //to show it for the first time
            // Confirming starts the system prompt with REQUEST_WRITE_STORAGE. Declining reports a
            // denial without prompting.
            dialogManager.showConfirm(message, { requestPermissionFor(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE, callback) }, { callback.onResult(Manifest.permission.READ_EXTERNAL_STORAGE, false) }).show()
        } else {
            // Show PERMISSION SETTINGS SCREEN once the permission was permanently denied
            dialogManager.showPermissionRequest({ openAppSettings(REQUEST_SETTINGS_WRITE_STORAGE, callback) }, { callback.onResult(Manifest.permission.READ_EXTERNAL_STORAGE, false) }).show()
        }
    }

    /**
     * Unlinks the activity if it is the one currently linked.
     *
     * @param activity The activity to be unlinked.
     */
    override fun attach(activity: Activity) {
        // The identity check means a call with a different activity leaves the current link
        // intact.
        if (this.activity === activity) {
            this.activity = null
        }
    }

    /**
     * Attaches the activity context so the permission manager functions
     *
     * @param activity The activity to be linked.
     */
    override fun detach(activity: Activity) {
        this.activity = activity
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results for other request codes are ignored. The stored code is the one from the last
        // request or settings launch, and 0 before any.
        if (requestCode == this.requestCode) {
            val isGranted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
            // The callback is cleared after one result, so a repeated result is not reported
            // twice.
            if (callback != null) {
                callback!!.onResult(permissions.firstOrNull(), isGranted)
                callback = null
            }

            if (!shouldShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && !isGranted) { //permanently denied: later requests go through the settings screen
                storageRequested = true
                sharedPrefManager.isChecked = true
            }
        }
    }

    companion object {
        private const val REQUEST_SETTINGS_WRITE_STORAGE = 333
        private const val REQUEST_WRITE_STORAGE = 99
        private const val MESSAGE_APP_UPDATE = 735
        private const val MESSAGE_STORAGE_ACCESS = 736
    }
}

/**
 * Subscribes to a dialog's result so the dialog keeps its emitter; a dialog that could not be shown
 * (no attached activity) is only logged.
 */
private fun Completable.show(): Disposable = subscribe({}, { Timber.w(it) })
