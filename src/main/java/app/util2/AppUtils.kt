/*
 * Holds static Android helpers. One clears InputMethodManager fields that still point at views of
 * a given context. One opens an app's store page and falls back to the web page, and one returns a
 * fixed version string. Failures are caught and then printed or logged, never rethrown.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.logging.Logger
import app.util.DeviceUtils

object AppUtils {
    // Clears InputMethodManager's view references that belong to the given context.
    @JvmStatic
    fun fixInputMethodLeak(context: Context?) {
        if (context == null) {
            return
        }
        // Any exception while getting the service is treated as having no manager, which ends the
        // call.
        val imm = try {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
        } catch (error: Throwable) {
            error.printStackTrace()
            null
        }
        if (imm == null)
            return
        // declaredFields covers only fields declared on the runtime class itself, not inherited
        // ones.
        val declaredFields = imm::class.java.declaredFields
        for (field in declaredFields) {
            try {
                if (!field.isAccessible) {
                    field.isAccessible = true
                }
                val obj = field.get(imm)
                if (obj != null && obj is View) {
                    val viewContext = obj.context
                    // Identity check: only views whose context is this exact object are cleared.
                    if (viewContext === context) {
                        field.set(imm, null)
                    } else {
                        // Scanning stops at the first view field held for another context, and any
                        // later fields are left as they are.
                        break
                    }
                }
            } catch (error: Throwable) {
                // A field that can't be made accessible or read is reported here, and the loop
                // moves on to the next field.
                error.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun openMarket(context: Context, packageName: String){
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (exception: Exception){
            // This runs if starting the market intent throws, for example when nothing handles
            // that scheme, and opens the web store page instead.
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (exception: Exception){
                Logger.error(
                    DeviceUtils::class.java.simpleName,
                    "Couldn't deliver the intent"
                )
            }
        }
    }

    /**
     * This is a literal, not read from the installed package info.
     */
    @JvmStatic
    fun getVersion(): String = "4.0.0.2"
}
