/*
 * These extensions report portrait from the resources configuration; landscape, square or
 * undefined orientation all give false.
 */
package app.util2

import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment

fun View.isPortrait () : Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

fun Fragment.isPortrait () : Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
