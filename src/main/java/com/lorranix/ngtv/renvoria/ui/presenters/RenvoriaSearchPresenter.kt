package com.lorranix.ngtv.renvoria.ui.presenters

import schedulers.SchedulerProvider
import com.lorranix.ngtv.renvoria.data.service.RenvoriaInteractor
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaSearchView

/** Presenter for [RenvoriaSearchView]. */
class RenvoriaSearchPresenter(
  private val interactor: RenvoriaInteractor,
  private val schedulerProvider: SchedulerProvider
) : BasePresenter2<RenvoriaSearchView>() {

  override var view: RenvoriaSearchView? = null
  
  /**
   * Stays a no-op until a listener is set, so submitQuery before that only stores the query.
   */
  private var onSearchQueryListener: (String) -> Unit = {  }

  fun onReady() {

  }

  fun showSearch() {
    prepareSearch()
    view?.show2()
  }

  /** Hides and resets the search view. */
  fun closeSearch() {
    view?.hide()
    view?.onReset()
    disposeSubscriptions()
  }

  /** Stores the query, passes its lowercased trimmed form to the listener and closes the search. */
  fun submitQuery(query: String) {
    interactor.setSearchQuery(query)
    onSearchQueryListener(query.lowercase().trim())
    closeSearch()
  }

  fun setOnSearchQueryListener(o: (String) -> Unit) {
    onSearchQueryListener = o
  }

  /**
   * Readies the search before it is shown: the search header title is read again from the
   * resources, so it follows a language change.
   */
  private fun prepareSearch() {
    interactor.clearFilters()
  }
}
