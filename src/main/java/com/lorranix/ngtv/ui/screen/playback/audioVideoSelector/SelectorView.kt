/*
 * Shows selector entries in a RecyclerView and reports three things through optional callbacks: an
 * entry chosen by click, any key or touch event reaching the view, and a request to dismiss when
 * D-pad focus leaves the list. Callers set the callback properties and call setItems, which
 * replaces the adapter's whole list. Group headers and track entries share one holder class but
 * use different layouts, and only track entries are clickable. Unavailable entries are made
 * unfocusable, so focus search passes over them.
 */
package com.lorranix.ngtv.ui.screen.playback.audioVideoSelector

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.hls.omegatv.box.R

class SelectorView(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * The wrappers read the public callback properties only when invoked, so callbacks set or
     * replaced after construction still reach the adapter and list that were handed a wrapper at
     * init.
     */
    private val selectedCallbackWrapper: (SelectorItem<*>) -> Unit = { selectedCallback?.invoke(it)
    }
    private val anyEventCallbackWrapper: () -> Unit = { anyEventCallback?.invoke() }
    private val dismissCallbackWrapper: () -> Unit = { dismissCallback?.invoke() }

    private val adapter = DialogAdapter(selectedCallbackWrapper)
    var selectedCallback: ((SelectorItem<*>) -> Unit)? = null
    var anyEventCallback: (() -> Unit)? = null


    private val recyclerView: SelectorRecyclerView
    var dismissCallback: (() -> Unit)? = null

    /**
     * Every key event notifies anyEventCallback first and is then dispatched normally, so the
     * notification never consumes the key.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        anyEventCallbackWrapper.invoke()
        return super.dispatchKeyEvent(event)
    }

    /**
     * Returning false never takes touches away from the children; this only reports that a touch
     * happened.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        anyEventCallbackWrapper.invoke()
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        anyEventCallbackWrapper.invoke()
        return super.onTouchEvent(event)
    }

    /**
     * The inflated layout is attached to this view and must hold a SelectorRecyclerView with id
     * rv_dialog, which receives the adapter and the dismiss wrapper.
     */
    init {
        View.inflate(context, R.layout.dialog_selector_track, this).apply {
            recyclerView = this.findViewById(R.id.rv_dialog)
            recyclerView.adapter = adapter
            recyclerView.dismissCallback = dismissCallbackWrapper
        }


    }

    fun setItems(items: List<SelectorItem<*>>) =
        adapter.updateItems(items)

    class SelectorRecyclerView(context: Context, attrs: AttributeSet?) :
        RecyclerView(context, attrs) {
        var dismissCallback: (() -> Unit)? = null
        private var awaitingFocusWrap = false

        // Up moves pass through unchanged. Left or right with no target dismisses. Down off the
        // last entry takes two presses: the first sets awaitingFocusWrap and keeps focus, the
        // second dismisses; every other case clears the flag.
        override fun focusSearch(currentFocused: View?, direction: Int): View? {
            val requestedView = super.focusSearch(currentFocused, direction)

            return when {
                direction == View.FOCUS_UP -> requestedView
                direction == View.FOCUS_LEFT && requestedView == null -> {
                    dismissCallback?.invoke()
                    null
                }
                direction == View.FOCUS_RIGHT && requestedView == null -> {
                    dismissCallback?.invoke()
                    null
                }
                // A second move down past the last item dismisses the selector
                direction == View.FOCUS_DOWN && requestedView == null && awaitingFocusWrap -> {
                    dismissCallback?.invoke()
                    awaitingFocusWrap = false
                    null
                }
                direction == View.FOCUS_DOWN && requestedView == null -> {
                    awaitingFocusWrap = true
                    null
                }
                else -> {
                    awaitingFocusWrap = false
                    requestedView
                }
            }
        }

        // This overload dismisses on a null result in any direction, with no two-press rule for
        // down.
        override fun focusSearch(direction: Int): View? {
            val requestedView = super.focusSearch(direction)
            if (requestedView == null) {
                dismissCallback?.invoke()
            }
            return requestedView
        }

    }


    class DialogAdapter(
        private val onItemSelected: (SelectorItem<*>) -> Unit,
    ) : RecyclerView.Adapter<DialogAdapter.DialogItemHolder>() {

        private val items = mutableListOf<SelectorItem<*>>()
        private val groupViewType = 0
        private val itemViewType = 1


        /**
         * adapterPosition maps the clicked holder to the entry it currently shows.
         */
        private fun handleItemClick(holder: DialogItemHolder, view: View) {
            onItemSelected.invoke(items[holder.adapterPosition])
        }

        /**
         * GroupSelectorItem entries get the group layout; all others get the track layout.
         */
        override fun getItemViewType(position: Int): Int =
            if (items[position] is GroupSelectorItem)
                groupViewType else itemViewType

        override fun getItemCount() = items.size


        override fun onBindViewHolder(holder: DialogItemHolder, position: Int) {
            holder.bind(items[position])
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogItemHolder {
            // Only track rows get a click listener, so group rows never report a selection.
            if (viewType == itemViewType) {
                val holder = DialogItemHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_selector_track_dialog, parent, false)
                )
                holder.itemView.setOnClickListener { view ->
                    handleItemClick(
                        holder,
                        view
                    )
                }
                return holder
            }
            return DialogItemHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_group_track_selector, parent, false)
            )
        }

        /**
         * The entries are copied in, so later changes to the caller's list show only after the
         * next call; the full refresh rebinds every row.
         */
        fun updateItems(items: List<SelectorItem<*>>) {
            this.items.run {
                clear()
                addAll(items)
            }
            notifyDataSetChanged()
        }

        class DialogItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val label = itemView.findViewById<TextView>(R.id.selector_track_item_label)
            private val currentIndicator: View =
                itemView.findViewById(R.id.selector_track_item_current)
            private val unavailableIndicator: View =
                itemView.findViewById(R.id.selector_track_item_unavailable)
            private val itemContainer = itemView.findViewById<View>(R.id.selector_track_item)


            /**
             * Unavailable rows are disabled, unclickable and unfocusable and show their marker;
             * the current marker uses INVISIBLE rather than GONE, so its space is kept whether the
             * row is current or not.
             */
            fun bind(item: SelectorItem<*>) {
                label.text = item.getLabel()
                itemContainer.isEnabled = !item.isUnavailable()
                label.isEnabled = !item.isUnavailable()
                itemContainer.isClickable = !item.isUnavailable()
                itemContainer.isFocusable = !item.isUnavailable()
                unavailableIndicator.visibility =
                    if (item.isUnavailable()) View.VISIBLE else View.GONE
                currentIndicator.visibility = if (item.isCurrent()) View.VISIBLE else View.INVISIBLE
            }
        }
    }

}
