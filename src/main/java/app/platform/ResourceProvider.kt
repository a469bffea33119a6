/*
 * Wraps a Context so callers can read strings, booleans, colors and integers from resources, and
 * can update the resource configuration.
 */
package app.platform

import android.content.Context
import android.content.res.Configuration

class ResourceProvider(private val context: Context) {

    fun getStringRes(resString: Int): String {
        return context.getString(resString)
    }

    fun getFormattedString(resString: Int, vararg arg: String): String {
        return context.getString(resString, *arg)
    }

    fun getBooleanRes(boolRes: Int): Boolean {
        return context.resources.getBoolean(boolRes)
    }

    fun getColorRes(colorRes: Int): Int {
        // Uses the overload without a theme, so the color is resolved from the resources alone.
        return context.resources.getColor(colorRes)
    }

    fun getIntRes(intRes: Int): Int {
        return context.resources.getInteger(intRes)
    }

    /**
     * A null configuration is ignored. Otherwise the context's resources are updated in place, so
     * later lookups through this provider use the new configuration.
     */
    fun applyConfiguration(configuration: Configuration?) {
        configuration?.apply {
            context.resources.updateConfiguration(this, context.resources.displayMetrics)
        }
    }
}
