package utils

import android.app.Activity
import app.util.DisplayUtils

/**
 * Puts the window in the app's full-screen mode (DisplayUtils.setFullscreen): immersive, with the
 * system bars hidden, or laid out behind the bars when [fullscreen] is false.
 */
fun Activity.setFullscreen(fullscreen: Boolean) = DisplayUtils.setFullscreen(this, fullscreen)
