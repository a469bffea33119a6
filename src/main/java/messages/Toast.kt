package messages

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import toast.ToastHelper

/**
 * A toast with the app's style for a string resource, not yet shown: the caller shows it.
 */
fun toast(context: Context, @StringRes resId: Int, duration: Int, highPriority: Boolean): Toast =
    ToastHelper.makeResource(context, resId, duration, highPriority)
