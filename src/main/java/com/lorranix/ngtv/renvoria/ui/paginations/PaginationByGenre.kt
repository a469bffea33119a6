/*
 * Loads VideoItem pages for one Category from RenvoriaInteractor and appends them to an adapter,
 * acting as the RecyclerKeyNavigator whose forward edge asks for the next page. The loading flag
 * keeps requests from overlapping. A result, a new category, a new adapter, a reset or an adapter
 * refresh clears it. The adapter's change observer triggers a delayed refresh that takes the shown
 * item count back from the adapter. An optional limit caps the total number of items and ends the
 * list with a MoreVideoItem.
 */
package com.lorranix.ngtv.renvoria.ui.paginations

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import extensions.disposeQuietly
import app.focus.RecyclerKeyNavigator
import schedulers.SchedulerProvider
import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.data.service.RenvoriaInteractor
import com.lorranix.ngtv.renvoria.ui.adapters.AbstractItemAdapter

class PaginationByGenre(
    private val interactor: RenvoriaInteractor,
    private val schedulersProvider: SchedulerProvider = object : SchedulerProvider {
        override fun mainThread(): io.reactivex.Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()

        override fun io(): io.reactivex.Scheduler = io.reactivex.schedulers.Schedulers.io()
    },
    private val limit: Int? = null
) : RecyclerKeyNavigator(20) {
    private var loading = false
    var category: Category? = null
        set(value) {
            // Any request still in flight is disposed, so results for the old category are never
            // appended.
            disposable.disposeQuietly()
            loading = false
            field = value
        }
    var adapter: AbstractItemAdapter<VideoItem>? = null
        set(value) {
            loading = false
            // The observer moves from the old adapter to the new one, so only the current adapter
            // triggers refresh.
            field?.unregisterAdapterDataObserver(dataObserver)
            value?.registerAdapterDataObserver(dataObserver)
            field = value
        }
    private var disposable: io.reactivex.disposables.Disposable? = null

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // The no-argument Handler posts to the current thread's looper, and the refresh runs
            // 500 ms later.
            Handler().postDelayed({ refresh() }, 500)
        }
    }

    // For example, with limit 20, 15 items shown and 10 received, take(6) keeps 6 items. Since 6 >
    // 5, the sixth becomes a MoreVideoItem. With 4 received, all 4 are kept unchanged.
    private fun limitWithMoreItem(items: List<VideoItem>): List<VideoItem> {
        return limit?.let {
            val list = items.take(it + 1 - getLastVisibleItem()).toMutableList()
            if (list.size > it - getLastVisibleItem()) {
                list.removeAt(list.size - 1)
                list.add(VideoItem.MoreVideoItem(category!!))
            }
            list
        } ?: items
    }

    fun cancelPending() {
        disposable.disposeQuietly()
    }

    override fun isAnimating(): Boolean = interactor.hasSavedFilters()

    override fun isEnabled(): Boolean = true

    override fun isFirstItem(): Boolean = category?.let(interactor::isCategoryEnabled) ?: true

    override fun isLastItem(): Boolean {
        // Once the limit is reached the list counts as finished, whatever the interactor reports.
        if (limit != null && getLastVisibleItem() >= limit) {
            return true
        }
        return category?.let(interactor::isCategoryExcluded) ?: true
    }

    override fun isBusy(): Boolean = loading

    override fun onForwardEdge() {
        if (!loading) {
            // The flag is set before the request, so further forward-edge calls are ignored until
            // a result arrives. When there is no category it is reset at once.
            loading = true
            adapter?.showLoading()
            category?.let { category ->
                disposable.disposeQuietly()
                // Results arrive on the main thread; an error ends the page with no items
                disposable =
                    interactor.getNextItems(category)
                        .observeOn(schedulersProvider.mainThread())
                        .subscribe(
                            ::addToEnd, { addToEnd(listOf()) }
                        )
            } ?: run { loading = false }
        }
    }

    override fun onBackwardEdge() {}

    override fun onReset() {
        // Pending requests are not disposed here; only the interactor selection and the loading
        // flag change.
        category?.let(interactor::selectCategory)
        loading = false
    }

    /**
     * After the adapter's list was replaced, the count of shown items is taken from it again and
     * the next page may load.
     */
    private fun refresh() {
        setLastVisibleItem(adapter?.itemCount ?: 0)
        loading = false
    }

    fun addToEnd(newData: List<VideoItem>) {
        // The shown count grows by the number of appended items, any MoreVideoItem included. That
        // count feeds both the limit check and the next trim.
        adapter?.hideLoading()
        limitWithMoreItem(newData).also {
            adapter?.addItems(it)
            setLastVisibleItem(getLastVisibleItem() + it.size)
        }
        loading = false
    }
}
