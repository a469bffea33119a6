package com.lorranix.core

import android.app.Activity
import android.content.Intent

/**
 * How the auth screen hands its outcome back to the screen that opened it: it is started for a
 * result, and it finishes with one of the result codes below (errors travel as an extra).
 */
object ActivityResults {

    const val REQUEST_AUTH = 4100

    const val RESULT_ERROR = 4101
    const val RESULT_RETRY_ERROR = 4102
    const val RESULT_TIMEOUT = 4103
    const val RESULT_CLOSE_APP = 4104

    const val EXTRA_ERROR = "auth_error"

    /** The outcome of the auth screen as the opener reads it. */
    sealed class ActivityResult {
        object Success : ActivityResult()
        data class Failure(val error: Throwable) : ActivityResult()
    }

    /** Thrown to the opener when the auth screen ended without a usable session. */
    class AuthResultException(val resultCode: Int, message: String) : Exception(message)

    @JvmStatic
    fun launch(activity: Activity, screen: Class<out Activity>) {
        activity.startActivityForResult(Intent(activity, screen), REQUEST_AUTH)
    }

    @JvmStatic
    fun success(activity: Activity) = finishWith(activity, Activity.RESULT_OK, null)

    @JvmStatic
    fun error2(activity: Activity, error: Throwable) = finishWith(activity, RESULT_ERROR, error)

    @JvmStatic
    fun retryError(activity: Activity, error: Throwable) = finishWith(activity, RESULT_RETRY_ERROR, error)

    @JvmStatic
    fun timeout(activity: Activity) = finishWith(activity, RESULT_TIMEOUT, null)

    @JvmStatic
    fun closeApp(activity: Activity) = finishWith(activity, RESULT_CLOSE_APP, null)

    /**
     * Null for a result that is not the auth screen's; Success for RESULT_OK; otherwise Failure
     * with the error the screen sent, or one naming the result code.
     */
    @JvmStatic
    fun parseResult(requestCode: Int, resultCode: Int, data: Intent?): ActivityResult? {
        if (requestCode != REQUEST_AUTH) return null
        if (resultCode == Activity.RESULT_OK) return ActivityResult.Success
        val error = data?.getSerializableExtra(EXTRA_ERROR) as? Throwable
            ?: AuthResultException(resultCode, describe(resultCode))
        return ActivityResult.Failure(error)
    }

    private fun describe(resultCode: Int): String = when (resultCode) {
        RESULT_TIMEOUT -> "Authorization timed out"
        RESULT_CLOSE_APP -> "The user closed the app"
        Activity.RESULT_CANCELED -> "Authorization was cancelled"
        else -> "Authorization ended with result $resultCode"
    }

    private fun finishWith(activity: Activity, resultCode: Int, error: Throwable?) {
        val data = error?.let { Intent().putExtra(EXTRA_ERROR, it) }
        activity.setResult(resultCode, data)
        activity.finish()
    }
}
