/*
 * Builds and drives a drawer view that switches between a full and a short size. The Builder
 * gathers sizes, listeners, the adapter, background, scroll thumb, margin and header. build()
 * applies them to a new drawer and throws when no size or no adapter is given. After that, open()
 * and close() resize the drawer to the stored full or short params, notify every registered
 * callback and the stage listener, and update the opened flag.
 */
package app.drawer

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import adapter2.SelectableListAdapter
import app.focus.ExpandStateListener
import app.focus.FocusConfig
import app.util.DeviceUtils
import com.lorranix.ngtv.widgets.multileveldrawer.recyclerview.ExpandableRecyclerView
import java.lang.reflect.Field
import java.lang.reflect.Method

class ExpandableDrawer<T>(context: Context, attrs: AttributeSet? = null) :
    ExpandableListDrawer<T>(context, attrs) {

    /**
     * Size targets for open() and close(). Only width and height are copied from them, and the
     * rest of the live layout params stays as it is. A null short value makes close() hide the
     * drawer instead of shrinking it.
     */
    private var shortLayoutParams: ViewGroup.LayoutParams? = null
    private var fullLayoutParams: ViewGroup.LayoutParams? = null

    /**
     * Grows to the full size when one is stored, then runs the onOpen callbacks and show().
     * Callbacks run before opened is set, so they still read the old state. The stage listener
     * hears true only after opened is updated.
     */
    override fun open() {
        fullLayoutParams?.let {
            layoutParams.width = it.width
            layoutParams.height = it.height
            requestLayout()
        }
        for (callback in callbacks) {
            callback.onOpen()
        }
        show()
        opened = true
        stageListener?.onStageChanged(true)
    }

    /**
     * With short params the drawer stays visible at the reduced size; without them it is hidden.
     * Callbacks run before opened turns false, and the stage listener runs after.
     */
    override fun close() {
        shortLayoutParams?.let {
            layoutParams.width = it.width
            layoutParams.height = it.height
            requestLayout()
        } ?: hide()
        for (callback in callbacks) {
            callback.onClose()
        }
        opened = false
        stageListener?.onStageChanged(false)
    }

    fun setLayoutParamsFull(lp: ViewGroup.LayoutParams?) {
        fullLayoutParams = lp
    }

    fun setLayoutParamsShort(lp: ViewGroup.LayoutParams?) {
        shortLayoutParams = lp
    }

    /**
     * Collects the settings for one drawer. Each setter returns the builder for chaining, and no
     * view is touched until build().
     */
    class Builder<T>(private val context: Context) {

        private var fullLayoutParams: FrameLayout.LayoutParams? = null
        private var shortLayoutParams: FrameLayout.LayoutParams? = null
        /**
         * Passed unchanged to setExpandableDirection in build(); the default is 0.
         */
        private var expandableDirection: Int = 0
        private var drawerLevelListeners = ArrayList<ContentListener.ItemListener<T>>()
        private var actionItemListener: ExpandStateListener<T>? = null

        private var adapter: SelectableListAdapter<T>? = null
        /**
         * A backgroundRes of -1 means no drawable, so build() falls back to backgroundColor, whose
         * default is 0.
         */
        private var backgroundColor = 0
        private var backgroundRes = -1
        private var marginStart = 0
        private var height = 0
        private var width = 0
        private var scrollThumbRes: Int = 0
        private var headerView: View? = null
        private var headerLayoutParams: ViewGroup.LayoutParams? = null
        private var paddingTop: Int = 0
        private var recyclerConfig = FocusConfig()
        private var flingListener: ExpandableRecyclerView.ScrollDirectionListener? = null

        /**
         * Listeners keep the order they were added in and are each handed to addCallback in
         * build(), so a listener added twice is passed twice.
         */
        fun addLevelListener(drawerLevelListener: ContentListener.ItemListener<T>): Builder<T> {
            drawerLevelListeners.add(drawerLevelListener)
            return this
        }

        fun setActionItemListener(onActionListItemListener: ExpandStateListener<T>?): Builder<T> {
            actionItemListener = onActionListItemListener
            return this
        }

        fun setFlingListener(onFlingListener: ExpandableRecyclerView.ScrollDirectionListener): Builder<T> {
            flingListener = onFlingListener
            return this
        }

        /**
         * The size comes from fullLayoutParams when set. Otherwise width and height are used only
         * when both are nonzero, so 400 by 0 throws. The fallback creates two separate
         * FrameLayout.LayoutParams, one live and one kept as the full target.
         */
        fun build(): ExpandableListDrawer<T> {
            val drawer: ExpandableDrawer<T> = ExpandableDrawer(context)

            fullLayoutParams?.let {
                drawer.layoutParams = it
                drawer.setLayoutParamsFull(it)
            } ?: if (width != 0 && height != 0) {
                drawer.layoutParams = FrameLayout.LayoutParams(width, height)
                drawer.setLayoutParamsFull(FrameLayout.LayoutParams(width, height))
            } else {
                throw RuntimeException("Need set LayoutParams for ExpandableListDrawer")
            }

            // May be null, which makes close() hide the drawer rather than shrink it.
            drawer.setLayoutParamsShort(shortLayoutParams)

            for (listener in drawerLevelListeners) {
                drawer.addCallback(listener)
            }

            actionItemListener?.let {
                drawer.setOnActionItemListener(it)
            }

            // The adapter is required. A null one aborts build() with a RuntimeException after
            // size and listeners were already applied to the drawer being discarded.
            adapter?.let {
                drawer.setAdapter(it)
            } ?: throw RuntimeException("Need set Adapter what extended BaseExpandableAdapter")

            drawer.setExpandableDirection(expandableDirection)
            drawer.setRecyclerConfig(recyclerConfig)

            if (backgroundRes != -1) {
                drawer.setBackground(context.resources.getDrawable(backgroundRes))
            } else {
                // The value goes straight to View.setBackgroundColor, so it is taken as a packed
                // color, not a resource id.
                drawer.setBackgroundColor((backgroundColor))
            }

            // Swaps the vertical scrollbar thumb through View's private scroll cache
            if (scrollThumbRes != 0) {
                // Any failure in this lookup, such as a field missing on this platform version or
                // a null cache, is caught and printed, and the drawer keeps its default thumb.
                try {
                    val field = View::class.java.getDeclaredField("mScrollCache")
                    field.isAccessible = true
                    val mScrollCache = field[drawer.expandableList]
                    val scrollBarField: Field =
                        mScrollCache.javaClass.getDeclaredField("scrollBar")
                    scrollBarField.isAccessible = true
                    val mScrollBar = scrollBarField[mScrollCache]
                    val method: Method =
                        mScrollBar.javaClass.getDeclaredMethod(
                            "setVerticalThumbDrawable",
                            Drawable::class.java
                        )
                    method.isAccessible = true
                    method.invoke(mScrollBar, context.resources.getDrawable(scrollThumbRes))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The cast holds because both size branches set FrameLayout.LayoutParams, a
            // MarginLayoutParams subclass. marginStart mirrors under right-to-left layout, while
            // setMargins sets only the left side and zeroes the other three.
            val lp = drawer.layoutParams as ViewGroup.MarginLayoutParams
            if (DeviceUtils.isSupported()) {
                lp.marginStart = marginStart
            } else {
                lp.setMargins(marginStart, 0, 0, 0)
            }


            // Clearing first leaves at most one header in the container. Without
            // headerLayoutParams, the container's default params are used.
            drawer.headerContainer.removeAllViews()
            headerView?.let {
                headerLayoutParams?.let { hlp ->
                    drawer.headerContainer.addView(it, hlp)
                } ?: drawer.headerContainer.addView(it)
            }

            // Replaces only the top padding and keeps the drawer's current left, right and bottom
            // values.
            drawer.setPadding(drawer.paddingLeft, paddingTop, drawer.paddingRight, drawer.paddingBottom)

            // Optional; when unset, no fling listener is installed.
            flingListener?.let { drawer.setOnFlingListener(it) }

            return drawer
        }

        fun setAdapter(adapter: SelectableListAdapter<T>?): Builder<T> {
            this.adapter = adapter
            return this
        }

        fun setBackgroundColor(backgroundColorRes: Int): Builder<T> {
            this.backgroundColor = backgroundColorRes
            return this
        }

        fun setScrollThumb(thumbDrawable: Int): Builder<T> {
            this.scrollThumbRes = thumbDrawable
            return this
        }

        fun setExpandableDirection(directionExpandable: Int): Builder<T> {
            this.expandableDirection = directionExpandable
            return this
        }

        fun setHeaderView(headerView: View?, layoutParams: ViewGroup.LayoutParams?): Builder<T> {
            this.headerView = headerView
            this.headerLayoutParams = layoutParams
            return this
        }

        fun setFullLayoutParams(layoutParams: FrameLayout.LayoutParams?): Builder<T> {
            this.fullLayoutParams = layoutParams
            return this
        }

        fun setShortLayoutParams(layoutParams: FrameLayout.LayoutParams?): Builder<T> {
            this.shortLayoutParams = layoutParams
            return this
        }

        fun setRecyclerConfig(config: FocusConfig): Builder<T> {
            this.recyclerConfig = config
            return this
        }
    }
}
