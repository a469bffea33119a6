/*
 * Android window and screen helpers. A navigation bar is detected by comparing real with usable
 * display metrics, and bar heights come from framework dimension resources. setFullscreen sets the
 * window flag and system UI flags. The screen size helpers prefer the real display size from
 * WindowManager and fall back to resource metrics.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

object DisplayUtils {

    fun hasNavigationBar(activity: Activity): Boolean {
        val display = activity.windowManager.getDefaultDisplay()

        val realDisplayMetrics = DisplayMetrics()
        display.getRealMetrics(realDisplayMetrics)

        val realHeight = realDisplayMetrics.heightPixels
        val realWidth = realDisplayMetrics.widthPixels

        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)

        val displayHeight = displayMetrics.heightPixels
        val displayWidth = displayMetrics.widthPixels

        // getRealMetrics covers the whole panel while getMetrics leaves out system decorations, so
        // any shortfall in either dimension, such as 1920 real versus 1794 usable height, counts
        // as a navigation bar.
        val hasNavigationBar = realWidth - displayWidth > 0 || realHeight - displayHeight > 0

        return hasNavigationBar
    }

    fun Context.getStatusBarHeight(): Int {
        // getIdentifier returns 0 when the framework dimen is absent, and the height is then 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }


    /**
     * Устанавливает режим полноэкранного отображения по умолчанию окна
     */
    @JvmStatic
    fun setFullscreen(activity: Activity, fullscreen: Boolean) {
        // FLAG_FULLSCREEN is added in both branches; only the system UI visibility flags depend on
        // the argument.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        if (fullscreen) {
            applyImmersiveFlags(activity)
        } else {
            applyLayoutFlags(activity)
        }
    }

    private fun applyImmersiveFlags(activity: Activity) {
        // Assignment replaces any visibility flags set earlier; IMMERSIVE keeps the bars hidden
        // until the user swipes from an edge.
        activity.window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    private fun applyLayoutFlags(activity: Activity) {
        // Lays content out behind the bars without hiding them; LAYOUT_STABLE keeps the insets
        // fixed as bars show or hide.
        activity.window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    fun Context.getNavigationBarHeight(): Int {
        val resources = this.resources

        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId)
        }

        return 0
    }

    fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    fun Context.getRotation2(): Int {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager.defaultDisplay.rotation
    }

    fun getScreenHeight(context: Context): Int {
        // A null service falls back to resource metrics, which may leave out system bars, unlike
        // getRealSize.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            ?: return context.resources.displayMetrics.heightPixels

        val displaySize = Point()
        windowManager.defaultDisplay.getRealSize(displaySize)

        return displaySize.y
    }

    fun getScreenWidth(context: Context): Int {

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            ?: return context.resources.displayMetrics.widthPixels

        val displaySize = Point()
        windowManager.defaultDisplay.getRealSize(displaySize)

        return displaySize.x
    }
}
