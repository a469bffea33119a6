/*
 * Loads programs page by page as key navigation reaches the forward edge of the list.
 * onForwardEdge appends a progress row, sets isLoading and posts loadNextPage. The request runs on
 * the io scheduler and returns on the ui scheduler, where addToEnd swaps the progress row for the
 * new page and calls onEdgeForward again. isBusy reports isLoading, and onReset disposes any
 * pending request.
 */
package com.lorranix.ngtv.mediateka.ui.programs

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import app.focus.RecyclerKeyNavigator
import com.lorranix.ngtv.mediateka.MediatekaController
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import extensions.disposeQuietly
import io.reactivex.disposables.Disposable
import schedulers.SchedulerProvider

class ProgramsPagination(
    triggerItemLeft: Int,
    private val itemsAdapter: ProgramsAdapter,
    private val schedulersProvider: SchedulerProvider,
    private val mediatekaInteractor: MediatekaController
) :
    RecyclerKeyNavigator(triggerItemLeft) {

    private var isLoading = false

    private var pageRequest: Disposable? = null

    init {
        // onChanged fires only on full data-set changes, not on the range inserts and removals
        // this class makes through the adapter.
        itemsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                onEdgeForward()
            }
        })
    }

    private fun addToEnd(list: List<MediatekaProgram>) {
        itemsAdapter.removeProgress()
        itemsAdapter.appendData(list)
        isLoading = false
        // Moves the last visible marker forward by the page size, for example from 40 to 60 after
        // a 20-item page.
        setLastVisibleItem(getLastVisibleItem() + list.size)
        onEdgeForward()
    }

    private fun loadNextPage() {
        pageRequest = mediatekaInteractor.getAllPrograms(triggerItemLeft)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe(::addToEnd) {
                // On error the progress row is removed and the loading flag cleared, so the next
                // onForwardEdge starts from a clean state.
                itemsAdapter.removeProgress()
                isLoading = false
            }
    }

    override fun isAnimating(): Boolean {
        return mediatekaInteractor.isAvailable()
    }

    override fun isEnabled() = true


    override fun isFirstItem(): Boolean {
        return mediatekaInteractor.getGenreInteractor().isGenreExpanded(mediatekaInteractor.getCurrentGenre())
    }

    override fun isLastItem(): Boolean {
        return mediatekaInteractor.getGenreInteractor().isGenreSelected(mediatekaInteractor.getCurrentGenre())
    }

    override fun isBusy(): Boolean {
        return isLoading
    }

    override fun onForwardEdge() {
        itemsAdapter.showProgress()
        isLoading = true
        // Posting defers the request until after the current message, once the progress row has
        // been inserted.
        Handler().post { loadNextPage() }
    }

    override fun onBackwardEdge() {
    }

    override fun onReset() {
        mediatekaInteractor.getGenreInteractor().reset()
        // Disposing drops a page still in flight, so its addToEnd never runs after the reset.
        pageRequest.disposeQuietly()
        pageRequest = null
        isLoading = false
    }
}
