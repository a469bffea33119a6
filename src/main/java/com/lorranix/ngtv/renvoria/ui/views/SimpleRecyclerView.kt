/*
 * RecyclerView subclass that adds an empty-state view, item click and focus callbacks, D-pad focus
 * exits and key-driven paging. A data observer is moved to each new adapter in setAdapter or
 * swapAdapter. It keeps emptyViewContainer and emptyCallback in step with itemCount, and attaching
 * to a window or changing visibility applies that state again. Enter clicks the focused holder,
 * and clicks on clickable children go to the registered ItemListeners. focusSearch keeps focus
 * inside the list unless the direction is listed in directionFocusForExit.
 */
package com.lorranix.ngtv.renvoria.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.StyleableAttrIds
import com.lorranix.ngtv.renvoria.ui.adapters.AbstractItemAdapter
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import com.lorranix.ngtv.mediateka.share.isContainerFor
import app.focus.DpadKeyHandler
import app.focus.RecyclerKeyNavigator
import util.isEnterKey

open class SimpleRecyclerView<T : Any?>(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    /**
     * Отображается при отсутствии данных
     */
    var emptyViewContainer: ViewGroup? = null

    /**
     * Вызывается при изменении данных
     */
    open var emptyCallback: ((Boolean) -> Unit)? = null
        set(value) {
            field = value
            value ?: return
            // A newly set callback is told the current state at once. With no adapter the count is
            // 0, so it receives true.
            val isEmpty = (adapter?.itemCount ?: 0) <= 0
            value.invoke(isEmpty)
        }

    var onRequestChildFocusListener: (() -> Unit)? = null
    var onChildFocusListener: ((view: BaseViewHolder2<T>?, item: T?, position: Int?) -> Unit)? = null

    private var keyEventListener: DpadKeyHandler.DpadListener? = null
    /**
     * The last navigator passed to setPagination, which removePagination later detaches as a
     * scroll listener.
     */
    var tempPagination: RecyclerKeyNavigator? = null

    /**
     * Set in focusSearch. It is returned when a search would leave the list in a direction that
     * has no allowed exit, so focus stays where it was.
     */
    private var lastFocusedView: View? = null
    private val listeners = mutableListOf<ItemListener<T>>()
    var countItemsInRow: Float = 2f

    // набор кодов направления фокуса для покидания списка
    val directionFocusForExit = mutableSetOf<Int>()

    init {
        setHasFixedSize(true)
        // Размер кеша view задаем явно
        setItemViewCacheSize(30)

        // Fires when the list view itself gains focus while the empty view is showing.
        // ClickListener turns that into its returnToBack call.
        fun notifyChildIsFocused(isFocused: Boolean) {
            val emptyViewVisible = emptyViewContainer?.visibility == View.VISIBLE
            if (isFocused && emptyViewVisible)
                listeners.forEach { it.onFocusEntered() }
        }
        onFocusChangeListener = OnFocusChangeListener { _, hasFocus -> notifyChildIsFocused(hasFocus) }

        // Styled attributes by index: 0 is the number of items per row (default 2), 1 is the item
        // offset and 2 is the item spacing in pixels. A decoration is added only for a value above
        // 0.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.SimpleRecyclerView)
        countItemsInRow = typedArray.getFloat(0, countItemsInRow)
        val itemOffset = typedArray.getDimensionPixelSize(1, 0)
        val itemSpacing = typedArray.getDimensionPixelSize(2, 0)
        itemOffset.let {
            if (it > 0)
                addItemDecoration(OffsetItemDecoration(context, it))
        }
        itemSpacing.let {
            if (it > 0)
                addItemDecoration(SpacingItemDecoration(context, it))
        }
        typedArray.recycle()
    }

    interface ItemListener<T> {
        fun onFocusEntered() {}
        fun onItemClicked(viewHolder: BaseViewHolder2<T>, item: T) {}
    }

    /**
     * An [ItemListener] written as an object by the presenters that react to item clicks.
     */
    interface ActionListener<T> : ItemListener<T>

    /**
     * Both lambdas are optional, and a missing one makes its event a no-op.
     */
    class ClickListener<T>(
        private val onClick: ((viewHolder: BaseViewHolder2<T>, item: T) -> Unit)? = null,
        private val returnToBack: (() -> Unit)? = null
    ) : ItemListener<T> {
        override fun onFocusEntered() {
            returnToBack?.invoke()
        }

        override fun onItemClicked(viewHolder: BaseViewHolder2<T>, item: T) {
            onClick?.invoke(viewHolder, item)
        }
    }

    private fun notifyItemClicked(viewHolder: BaseViewHolder2<T>) {
        // Unchecked cast: the holder's item is assumed to be of type T.
        listeners.forEach { it.onItemClicked(viewHolder, viewHolder.item as T) }
    }

    private fun scrollToItem(item: T?) {
        // Throws if the adapter is null or not a AbstractItemAdapter. An item not in the list falls back
        // to position 0.
        val index = (adapter as AbstractItemAdapter<*>).items.indexOf(item)
        focusItemAfterLayout(if (index != -1) index else 0)
    }

    private fun focusItemAfterLayout(position: Int) {
        // NO_POSITION is -1, so a missing index never schedules a focus request.
        if (position == NO_POSITION)
            return

        // The listener's constructor scrolls at once. Focus follows on the next global layout.
        viewTreeObserver.addOnGlobalLayoutListener(FocusAfterLayoutListener(position))
    }

    override fun swapAdapter(adapter: Adapter<*>?, removeAndRecycleExistingViews: Boolean) {
        // Нам нужно добавить наш dataObserver для обработки изменения данных.
        // unregister бросает IllegalStateException, если наблюдатель не зарегистрирован
        try {
            this.adapter?.unregisterAdapterDataObserver(dataObserver)
        } catch (e: IllegalStateException) {
            // nop
        }
        adapter?.registerAdapterDataObserver(dataObserver)

        super.swapAdapter(adapter, removeAndRecycleExistingViews)
        // Runs the observer by hand so the empty state matches the new adapter without waiting for
        // a change notification. setAdapter does the same.
        dataObserver.onChanged()
    }

    fun addListener(listener: ItemListener<T>?) {
        listener ?: return
        listeners.add(listener)
    }

    /**
     * Takes View.FOCUS_* codes. The set ignores duplicates.
     */
    fun addDirectionFocusForExit(vararg direction: Int) {
        direction.forEach {
            directionFocusForExit.add(it)
        }
    }

    fun removePagination(pagination: RecyclerKeyNavigator? = null) {
        keyEventListener = null
        tempPagination?.let { removeOnScrollListener(it) }
        pagination?.let { removeOnScrollListener(it) }
    }

    fun focusFirstAfterLayout() {
        focusItemAfterLayout(0)
    }

    /**
     * Throws when the adapter is null or of another class. scrollToSelectedItem relies on it.
     */
    val simpleAdapter: AbstractItemAdapter<T>
        get() = adapter as AbstractItemAdapter<T>

    fun scrollToSelectedItem() {
        scrollToItem(simpleAdapter.selectedItem)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode.isEnterKey()) {
            // Клик по холдеру в фокусе. Если холдер сам клик не принимает, событие уходит дальше
            focusedChild
                ?.let {
                    // With no focused child, an Enter press is consumed at once. A non-clickable
                    // holder or a held key (repeatCount > 0) passes the event to super. That
                    // result is dropped, and true is still returned below.
                    val viewHolder = getChildViewHolder(it) as BaseViewHolder2<T>?
                    if (viewHolder != null && viewHolder.isClickable && event.repeatCount == 0) {
                        viewHolder.click()
                        return true
                    }
                }
                ?: return true

            super.dispatchKeyEvent(event)
        }
        // Отпускание кнопки подтверждения поглощаем
        else if (event.action == KeyEvent.ACTION_UP && event.keyCode.isEnterKey()) {
            // ignore
        } else {
            // The key listener, usually the paging navigator, sees every other key first. super
            // then decides whether the key is consumed.
            keyEventListener?.onDpadKey(event, this)
            return super.dispatchKeyEvent(event)
        }
        return true
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        if (focused != null)
            lastFocusedView = focused
        var view: View? = super.focusSearch(focused, direction)
        // A target inside this list that differs from the current view is accepted and remembered.
        if (isContainerFor(view) && view != focused)
            view?.let { lastFocusedView = it }
        else if (directionFocusForExit.contains(direction)) {
            // For an exit direction, the matching nextFocus id is looked up in the parent. If no
            // id is set or the parent does not contain it, the plain search result is returned.
            // Example: with FOCUS_LEFT registered and nextFocusLeftId set, pressing left from the
            // first column jumps to that view.
            val nextId = when {
                direction == FOCUS_LEFT && nextFocusLeftId != View.NO_ID -> nextFocusLeftId
                direction == FOCUS_RIGHT && nextFocusRightId != View.NO_ID -> nextFocusRightId
                direction == FOCUS_UP && nextFocusUpId != View.NO_ID -> nextFocusUpId
                direction == FOCUS_DOWN && nextFocusDownId != View.NO_ID -> nextFocusDownId
                else -> return view
            }
            (parent as? ViewGroup)?.findViewById<View?>(nextId)?.let { view = it }
                ?: return view
        } else {
            view = lastFocusedView
        }
        return view
    }

    // Обновляем состояние пустого списка при присоединении к окну
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer only reacts to adapter changes, so the empty state is applied again on
        // attach.
        emptyViewContainer?.visibility =
            if ((adapter?.itemCount ?: 0) > 0) View.GONE else View.VISIBLE
        emptyCallback?.invoke((adapter?.itemCount ?: 0) <= 0)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // Only children that are clickable when added get this listener, and it replaces any click
        // listener the item view already had.
        if (child != null && child.isClickable)
            child.setOnClickListener {
                findContainingViewHolder(it)?.let { viewHolder ->
                    notifyItemClicked(viewHolder as BaseViewHolder2<T>)
                }
            }
    }

    /**
     * Сообщает слушателям о фокусе на дочернем элементе
     */
    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        // Runs on every child focus change, even when onChildFocusListener is null.
        onRequestChildFocusListener?.invoke()
        if (onChildFocusListener == null)
            return
        if (child == null)
            return

        try {
            val position: Int? = layoutManager?.getPosition(child)
            val viewHolder = findContainingViewHolder(child) as? BaseViewHolder2<T>
            // The item is taken from the adapter by layout position. If that fails or is out of
            // range, the holder's own item is used.
            val item = position?.let { (adapter as? AbstractItemAdapter<T>)?.items?.getOrNull(it) } ?: viewHolder?.item
            onChildFocusListener?.let { it(viewHolder, item, position) }
        } catch (exception: RuntimeException) {
            // В случае проблем не позволяем упасть
            exception.printStackTrace()
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // unregister бросает IllegalStateException, если наблюдатель не зарегистрирован
        try {
            this.adapter?.unregisterAdapterDataObserver(dataObserver)
        } catch (e: IllegalStateException) {
            // nop
        }
        adapter?.registerAdapterDataObserver(dataObserver)

        super.setAdapter(adapter)
        dataObserver.onChanged()
    }

    fun setOnKeyEventListener(listener: DpadKeyHandler.DpadListener?) {
        keyEventListener = listener
    }

    fun setPagination(pagination: RecyclerKeyNavigator?) {
        // Removes the previous navigator first so it is never registered twice. Passing null only
        // clears paging.
        removePagination()
        tempPagination = pagination
        pagination?.let { addOnScrollListener(it) }
        setOnKeyEventListener(pagination)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // The empty view copies the list's visibility, but stays hidden while the adapter holds items.
        emptyViewContainer?.visibility =
            if (visibility == View.VISIBLE && (adapter?.itemCount ?: 0) > 0) View.GONE else visibility
    }

    /**
     * Only onChanged is overridden. The range callbacks from notifyItemInserted or
     * notifyItemRemoved are no-ops in AdapterDataObserver, so they leave the empty state
     * untouched.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            emptyViewContainer?.run {
                visibility = if ((adapter?.itemCount ?: 0) > 0) View.GONE else View.VISIBLE
            }
            emptyCallback?.invoke((adapter?.itemCount ?: 0) <= 0)
        }
    }

    /**
     * Прокручивает к позиции и переводит фокус на элемент после ближайшего layout
     */
    inner class FocusAfterLayoutListener(private val adapterPosition: Int) :
        ViewTreeObserver.OnGlobalLayoutListener {

        init {
            // Scrolling at construction lets the target holder be laid out before onGlobalLayout
            // runs.
            scrollToPosition(adapterPosition)
        }

        override fun onGlobalLayout() {
            val child = findViewHolderForAdapterPosition(adapterPosition)
            child?.itemView?.requestFocus()
            // The listener removes itself, so this runs once. If the holder is not found on that
            // layout, focus is not moved and there is no retry.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

}
