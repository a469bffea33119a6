package app.context.factory

import android.content.Context
import android.content.SharedPreferences

/**
 * The application context, handed to repositories that keep small values in the app's shared
 * preferences.
 */
class ContextService(context: Context) {

    val context: Context = context.applicationContext ?: context

    /** The app's own preferences file. */
    fun sharedPreferences(name: String = context.packageName + "_preferences"): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
