/*
 * A TV navigation drawer built on the base expandable list drawer and assembled through its nested
 * Builder. The Builder collects the adapter, listeners, layout, background, dividers and an empty
 * view, and build() applies them to a fresh instance. build() needs an adapter and either layout
 * params or a nonzero width and height, or it throws. Once built, a right press inside the drawer
 * does not move focus; instead each registered callback is asked to expand. The empty view is
 * hosted in the base drawer's container, and the footer in a FrameLayout pinned to the bottom and
 * created on first access.
 */
package com.lorranix.ngtv.mediateka.ui.programs.grid

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.drawer.ExpandableListDrawer as BaseExpandableListDrawer
import app.drawer.ContentListener
import app.focus.ExpandStateListener
import app.focus.FocusConfig
import adapter2.SelectableListAdapter
import app.util.DeviceUtils
import java.lang.reflect.Field
import java.lang.reflect.Method

class ExpandableListDrawer<T>(context: Context, attributeSet: AttributeSet? = null) :
    BaseExpandableListDrawer<T>(context, attributeSet) {

    init {
        expandableList.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (hasFocus && viewContainerWhenEmpty.visibility == View.VISIBLE) {
                callbacks.forEach {
                }
            }
        }
    }

    /** The container of the empty view: the base drawer's own. */
    val viewContainerWhenEmpty: ViewGroup
        get() = emptyView

    /** Holds a footer view at the bottom of the drawer; added on first use. */
    val footerContainer: ViewGroup by lazy {
        FrameLayout(context).also {
            addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }
    }

    /**
     * Setters are chainable and only store values; nothing reaches a drawer until build(). Each
     * build() call creates and configures a new drawer from the same stored settings, so one
     * builder can produce several drawers that share the same listener and adapter objects.
     */
    class Builder<T> constructor(private val context: Context) {
        private var actionItemListener: ExpandStateListener<T>? = null
        private var adapter: SelectableListAdapter<T>? = null
        private var backgroundColor = 0
        /**
         * -1 means no background drawable. build() then uses backgroundColor, whose default of
         * 0 goes straight to setBackgroundColor.
         */
        private var backgroundRes = -1
        private var expandableDirection = 0
        /**
         * Created when the first listener is added and stays null when none are, so build() then
         * registers nothing. The order of adding is kept and duplicates are not filtered.
         */
        private var drawerLevelListeners: ArrayList<ContentListener.ItemListener<T>>? = null
        private var emptyView: View? = null
        private var emptyViewLayoutParams: FrameLayout.LayoutParams? = null
        private var footerView: View? = null
        private var footerLayoutParams: FrameLayout.LayoutParams? = null
        private var height = 0
        private var layoutParams: FrameLayout.LayoutParams? = null
        private var marginStart = 0
        /**
         * Applied only together with the adapter, right after setExpandableDirection.
         */
        private var recyclerConfig: FocusConfig =
            FocusConfig()
        private var divider: RecyclerView.ItemDecoration? = null
        private var secondDivider: RecyclerView.ItemDecoration? = null
        private var scrollBarThumbRes = 0
        private var width = 0

        /**
         * Layout params are set first because the margin step below casts them to
         * MarginLayoutParams. Without explicit params, both width and height must be nonzero:
         * width 400 with height 0 throws, while 400 by 720 yields FrameLayout.LayoutParams(400,
         * 720). Callbacks and the action listener are attached before the adapter is set.
         */
        fun build(): ExpandableListDrawer<T> {
            val listDrawer = ExpandableListDrawer<T>(context)
            layoutParams?.let(listDrawer::setLayoutParams) ?: run {
                if (width == 0 || height == 0) {
                    throw RuntimeException("Need set LayoutParams for ExpandableListDrawer")
                } else {
                    listDrawer.layoutParams = FrameLayout.LayoutParams(width, height)
                }
            }
            drawerLevelListeners?.forEach(listDrawer::addCallback)
            actionItemListener?.let(listDrawer::setOnActionItemListener)
            // A missing adapter throws, but only after layout params and listeners have already
            // been applied to the drawer that is then discarded.
            adapter?.let {
                listDrawer.setAdapter(it)
                listDrawer.setExpandableDirection(expandableDirection)
                listDrawer.setRecyclerConfig(recyclerConfig)
            } ?: throw RuntimeException("Need set Adapter what extended BaseExpandableAdapter")

            if (backgroundRes != -1) {
                listDrawer.background = context.resources.getDrawable(backgroundRes)
            } else {
                listDrawer.setBackgroundColor(backgroundColor)
            }

            if (scrollBarThumbRes != 0) {
                // Swap the scrollbar thumb drawable through the view's hidden scroll cache
                try {
                    val scrollCacheField: Field = View::class.java.getDeclaredField("mScrollCache")
                    scrollCacheField.isAccessible = true
                    val scrollCache = scrollCacheField[listDrawer.expandableList]
                    val scrollBarField: Field = scrollCache.javaClass.getDeclaredField("scrollBar")
                    scrollBarField.isAccessible = true
                    val scrollBar = scrollBarField[scrollCache]
                    val setVerticalThumbDrawable: Method =
                        scrollBar.javaClass.getDeclaredMethod("setVerticalThumbDrawable", Drawable::class.java)
                    setVerticalThumbDrawable.isAccessible = true
                    setVerticalThumbDrawable.invoke(scrollBar, context.resources.getDrawable(scrollBarThumbRes))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Both branches above leave a FrameLayout.LayoutParams, so this cast holds. When
            // DeviceUtils.isSupported() is false, only the left margin is set and top, right and
            // bottom are reset to 0; for example, marginStart 24 gives margins (24, 0, 0, 0).
            val params = listDrawer.layoutParams as ViewGroup.MarginLayoutParams
            if (DeviceUtils.isSupported()) {
                params.marginStart = marginStart
            } else {
                params.setMargins(marginStart, 0, 0, 0)
            }

            // The view goes into the base drawer's empty container, using the stored params when
            // present and the container's defaults otherwise.
            emptyView?.let {
                emptyViewLayoutParams?.let { viewParams -> listDrawer.viewContainerWhenEmpty.addView(it, viewParams) }
                    ?: listDrawer.viewContainerWhenEmpty.addView(it)
            }

            footerView?.let {
                footerLayoutParams?.let { viewParams -> listDrawer.footerContainer.addView(it, viewParams) }
                    ?: listDrawer.footerContainer.addView(it)
            }

            // Decorations are added in this order, so the second divider draws after the first.
            divider?.let(listDrawer.expandableList::addItemDecoration)
            secondDivider?.let(listDrawer.expandableList::addItemDecoration)
            return listDrawer
        }

        /**
         * Stores listeners that build() replays onto the drawer through addCallback. The builder's
         * own addCallback is an alias for this method.
         */
        fun addDrawerLevelListener(drawerLevelListener: ContentListener.ItemListener<T>): Builder<T> {
            if (drawerLevelListeners == null) {
                drawerLevelListeners = ArrayList()
            }
            drawerLevelListeners?.apply { add(drawerLevelListener) }
            return this
        }

        fun setAdapter(adapter: SelectableListAdapter<T>?): Builder<T> {
            this.adapter = adapter
            return this
        }

        fun setActionListener(onActionItemListener: ExpandStateListener<T>?): Builder<T> =
            setActionItemListener(onActionItemListener)

        fun addCallback(drawerLevelListener: ContentListener.ItemListener<T>): Builder<T> =
            addDrawerLevelListener(drawerLevelListener)

        fun setActionItemListener(onActionItemListener: ExpandStateListener<T>?): Builder<T> {
            actionItemListener = onActionItemListener
            return this
        }

        fun setBackgroundColor(backgroundColor: Int): Builder<T> {
            this.backgroundColor = backgroundColor
            return this
        }

        fun setDivider(itemDecoration: RecyclerView.ItemDecoration): Builder<T> {
            this.divider = itemDecoration
            return this
        }

        fun setLayoutParams(layoutParams: FrameLayout.LayoutParams?): Builder<T> {
            this.layoutParams = layoutParams
            return this
        }

        fun setRecyclerConfig(recyclerConfig: FocusConfig): Builder<T> {
            this.recyclerConfig = recyclerConfig
            return this
        }

        fun setSecondDivider(itemDecoration: RecyclerView.ItemDecoration): Builder<T> {
            secondDivider = itemDecoration
            return this
        }

        fun setEmptyView(emptyView: View, emptyViewLayoutParams: FrameLayout.LayoutParams): Builder<T> {
            this.emptyView = emptyView
            this.emptyViewLayoutParams = emptyViewLayoutParams
            return this
        }
    }

    /**
     * A right press becomes an expand request: each callback gets onExpandRequested and null is
     * returned, so focus does not leave the drawer to the right. Every other direction uses the
     * default search.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        return if (direction == View.FOCUS_RIGHT) {
            for (l in callbacks) {
                l.onExpandRequested()
            }
            null
        } else {
            super.focusSearch(focused, direction)
        }
    }
}
