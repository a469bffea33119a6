/*
 * Contract for a switch whose state is decided against an Android Context.
 */
package app.feature

import android.content.Context

interface Feature {
    fun isEnabled(context: Context): Boolean
}
