/*
 * Binds one Context so callers can test any Feature without passing a Context themselves.
 */
package app.feature

import android.content.Context

class FeatureChecker(private val context: Context) {
    fun isFeatureEnabled(feature: Feature) = feature.isEnabled(context)
}
