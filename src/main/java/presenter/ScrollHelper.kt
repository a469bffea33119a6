package presenter

import app.drawer.ExpandableListDrawer

/**
 * Scrolls a drawer's list to the row holding an item.
 */
object ScrollHelper {

    /**
     * Scrolls the drawer's list so the row of item is shown, after delayMs (at once when 0). Nothing
     * happens for a null item, or an item that the drawer's adapter does not hold.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> scrollTo(drawer: ExpandableListDrawer<T>?, item: T?, delayMs: Long = 0L) {
        if (drawer == null || item == null) return
        val position = drawer.adapter?.indexOf(item) ?: return
        if (position < 0) return
        val scroll = Runnable { drawer.expandableList?.scrollToPosition(position) }
        if (delayMs > 0L) drawer.postDelayed(scroll, delayMs) else scroll.run()
    }
}

/**
 * Scrolls this drawer's list to the row of item at once (see ScrollHelper.scrollTo).
 */
fun <T> ExpandableListDrawer<T>.scrollToItem(item: T?) {
    ScrollHelper.scrollTo(this, item)
}
