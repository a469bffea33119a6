/*
 * Loads further sublist pages from the interactor when key navigation reaches the forward edge,
 * and puts each page into the attached adapter. onForwardEdge starts a request on the io
 * scheduler, and addToEnd finishes it on the ui scheduler. The loading flag is the shared state: a
 * request sets it, and addToEnd, setAdapter and onReset clear it, so a new request starts only
 * while no other is pending.
 */
package com.lorranix.ngtv.renvoria.ui.paginations

import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.renvoria.data.service.RenvoriaInteractor
import com.lorranix.ngtv.renvoria.ui.adapters.AbstractItemAdapter
import com.lorranix.ngtv.renvoria.ui.data.SubListData
import extensions.disposeQuietly
import app.focus.RecyclerKeyNavigator
import io.reactivex.disposables.Disposable
import schedulers.SchedulerProvider

class PaginationSubList constructor(
    private val interactor: RenvoriaInteractor,
    private val schedulers: SchedulerProvider,
) : RecyclerKeyNavigator(3) {
    private var adapter: AbstractItemAdapter<SubListData>? = null
    private var disposable: Disposable? = null
    private var loading: Boolean = false

    /**
     * Replaces the adapter's contents with the page, then moves the last-visible index forward by
     * the page size, e.g. 20 plus a page of 10 gives 30. An empty page leaves the index unchanged.
     */
    private fun addToEnd(list: List<SubListData>) {
        adapter?.clear()
        adapter?.addItems(list)
        loading = false
        setLastVisibleItem(getLastVisibleItem() + list.size)
        onEdgeForward()
    }

    fun dispose() {
        disposable.disposeQuietly()
    }

    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = onEdgeForward()
    }

    fun setAdapter(value: AbstractItemAdapter<SubListData>?) {
        loading = false
        // The observer leaves the old adapter before it joins the new one, so a replaced adapter
        // no longer triggers edge checks.
        adapter?.unregisterAdapterDataObserver(adapterObserver)
        value?.registerAdapterDataObserver(adapterObserver)
        adapter = value
    }

    override fun isAnimating(): Boolean {
        return interactor.hasSavedFilters()
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun isFirstItem(): Boolean {
        return interactor.isPaginationEnabled()
    }

    override fun isLastItem(): Boolean {
        return interactor.endReached
    }

    override fun isBusy(): Boolean {
        return loading
    }

    override fun onForwardEdge() {
        if (loading.not()) {
            adapter?.showLoading()
            loading = true
            disposable.disposeQuietly()
            // A failed load still ends the loading state with an empty page.
            disposable = interactor
                .getNextSublist2()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSuccess { addToEnd(it) }
                .doOnError { addToEnd(emptyList()) }
                .subscribe({}, {})
        }
    }

    override fun onBackwardEdge() {
    }

    override fun onReset() {
        loading = false
    }
}
