/*
 * Coordinates the child presenters of a film catalogue screen: a left category menu, a content
 * list, a film detail card, a filmography list and a search. The init block wires their callbacks,
 * so clicks pass from the menu to the list to the detail card, and close-all requests from the
 * menu, list and detail presenters all go to closeAction. Opening goes through openFilmItem or
 * openRenvoria. Both first read a stored confirmation flag and show a confirm page instead while
 * it is set. closeAction and openAction start as empty lambdas, so close and start do nothing
 * until the owner assigns them.
 */
package com.lorranix.ngtv.renvoria.ui.presenters

import analytics.AnalyticsTracker
import app.contract.PlaylistPresenter
import app.platform.ResourceProvider
import app.player.StageController
import app.player.StageController.OnStageChangedListener
import com.lorranix.ngtv.renvoria.FilmItem
import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.data.model.Genre
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.data.service.RenvoriaInteractor
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2 as BaseViewHolder
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaView
import com.lorranix.ngtv.renvoria.ui.views.SimpleRecyclerView
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2
import app.logging.Logger
import metrics.CategoryTitleEvent
import metrics.GenreTitleEvent
import app.metrics.UtilAnalytics
import schedulers.SchedulerProvider
import app.prefs2.AppPreferences
import tv.hls.omegatv.box.R

class RenvoriaPresenter(
    val interactor: RenvoriaInteractor,
    val leftMenuPresenter: RenvoriaLeftMenuPresenter,
    val contentListPresenter: RenvoriaProgramsPresenter,
    val detailProgramPresenter: RenvoriaDetailProgramPresenter,
    val filmographyPresenter: RenvoriaFilmographyPresenter,
    val renvoriaSearchPresenter: RenvoriaSearchPresenter,
    private val schedulerProvider: SchedulerProvider,
    private val appStorage: AppPreferences,
    val eventTracker: AnalyticsTracker,
    val utilAnalytics: UtilAnalytics,
    val dialogManager: MediatekaDialogManager2,
    val resourceProvider: ResourceProvider,
) : BasePresenter<RenvoriaView?>(), StageController {
    override var view: RenvoriaView? = null


    /**
     * Kept so that attachView can pass the same listener to a view attached after
     * setOnStageChangedListener was called.
     */
    private var onStageChangedListener: OnStageChangedListener? = null

    var closeAction: () -> Unit = {}
    var openAction: () -> Unit = {}

    /**
     * All cross-presenter wiring happens here once, so every child presenter must already be built
     * when this presenter is created.
     */
    init {
        with(leftMenuPresenter) {
            itemListener = (object : SimpleRecyclerView.ActionListener<Category> {
                override fun onItemClicked(
                    viewHolder: BaseViewHolder<Category>,
                    category: Category
                ) {
                    // Runs for every category, including BackToTV and ResumeWatch, before the
                    // branch below picks the action.
                    this@RenvoriaPresenter.view?.returnToPrograms(category)

                    // All and BackToTV are matched by equality, while ResumeWatch is matched by
                    // type, so any ResumeWatch instance closes the screen.
                    if (category == Category.All) {
                        contentListPresenter.showAll()
                    } else if (category == Category.BackToTV) {
                        returnToTv()
                    } else if (category is Category.ResumeWatch) {
                        closeAction()
                    } else {
                        // Resets the interactor before a normal category is shown; the category
                        // event is tracked only on this path.
                        interactor.reset()

                        eventTracker.trackEvent(CategoryTitleEvent(utilAnalytics.getCategoryTitle(category.id)))

                        contentListPresenter.showByGenre(category)
                    }
                }
            })
        }

        with(contentListPresenter) {
            categoryListener = (object : CategoryListener<Category> {
                override fun onItemClicked(viewHolder: BaseViewHolder<VideoItem>, item: VideoItem) {
                    detailProgramPresenter.loadDetail(item.id)
                }

                override fun onCategoryClicked(category: Category) {
                    contentListPresenter.showByGenre(category)
                    leftMenuPresenter.setSelectedCategory(category)
                }
            })

            genreListener = (object : SimpleRecyclerView.ActionListener<Genre> {
                override fun onItemClicked(viewHolder: BaseViewHolder<Genre>, genre: Genre) {
                    // A null filter list counts as not selected. For example, if genre 5 is
                    // already in the selected ids, isSelected is true, no event is sent, and the
                    // genre is set to unselected.
                    val isSelected = interactor.getSelectedFilterIds()?.contains(genre.id) == true

                    if (!isSelected) {
                        // event collecting only for select filter, not deselect
                        eventTracker.trackEvent(GenreTitleEvent(utilAnalytics.getGenreTitle(genre.id)))
                    }

                    interactor.setGenreSelected(genre, !isSelected)
                }
            })
        }

        detailProgramPresenter.actionCloseAll = {
            closeAction()
        }

        leftMenuPresenter.actionCloseAll = {
            closeAction()
        }

        contentListPresenter.actionCloseAll = {
            closeAction()
        }

        // filmography
        detailProgramPresenter.actionFilmographybyPerson = {
            filmographyPresenter.show(it)
        }

        filmographyPresenter.listener = (object : SimpleRecyclerView.ActionListener<VideoItem> {
            override fun onItemClicked(viewHolder: BaseViewHolder<VideoItem>, item: VideoItem) {
                detailProgramPresenter.loadDetail(item.id)
            }
        })

        // The filmography gets the detail card's playback listener, so playback started from a
        // filmography item takes the same path as playback from the card.
        filmographyPresenter.bind(detailProgramPresenter.playbackListener)

        // The detail card and the search share the list's visibility callback and report their
        // visibility through it.
        detailProgramPresenter.bind(contentListPresenter.visibilityCallback)
        renvoriaSearchPresenter.bind(contentListPresenter.visibilityCallback)

        // search bind
        contentListPresenter.onSearchListener = renvoriaSearchPresenter::showSearch

        // Each submitted query reloads the list with the repository's search category instead of a
        // regular genre.
        renvoriaSearchPresenter.setOnSearchQueryListener {
            contentListPresenter.showByGenre(interactor.repository.getSearchCategory())
        }

        contentListPresenter.returnToLeft = {
            leftMenuPresenter.hideMenu()
        }

        // The lambda reads headerText each time it is called, so the detail card always sees the
        // list's current header.
        detailProgramPresenter.currentCategoryName = {
            contentListPresenter.headerText
        }
    }

    /**
     * Shows the confirm page in place of the catalogue; onUserConfirm continues from there.
     */
    private fun restartView() {
        view?.apply {
            showConfirmPage()
            show()
        }
    }

    fun runCloseAction() {
        closeAction()
    }

    override fun start() {
        openAction()
    }

    fun openFilmItem(filmItem: FilmItem?) {
        // Returns at once if the view is already shown, so a repeated open does not reload the
        // detail card or reset the menu.
        if (isActive()) {
            return
        }
        if (appStorage.getBoolean(AppPreferences.megogoNeedConfirmKey)) {
            restartView()
            return
        }

        // A null film, or a film with a null id, opens the catalogue at the All category without a
        // detail card.
        val id = filmItem?.id?.toInt()

        if (id != null) {
            detailProgramPresenter.loadDetail(id)
            // Reopens the menu at the interactor's current category, so the list behind the card
            // keeps its place.
            openRenvoria(interactor.getCurrentCategoryId())
            playlistPresenter.refreshChannels()
        } else {
            openRenvoria()
        }
    }

    fun openRenvoria(categoryId: Int? = null) {
        if (appStorage.getBoolean(AppPreferences.megogoNeedConfirmKey)) {
            restartView()
            return
        }
        view?.show()
        // The selection runs in the menu's callback. If categoryId is null or findCategory finds
        // nothing, the list falls back to All.
        leftMenuPresenter.showMenu {
            categoryId?.let { id ->
                interactor.findCategory(id)
            }?.let {
                contentListPresenter.showByGenre(it)
                leftMenuPresenter.setSelectedCategory(it)
            } ?: run {
                contentListPresenter.showAll()
                leftMenuPresenter.setSelectedCategory(Category.All)
            }
        }

        // Loads all filters on each successful open and hands them to the analytics helper.
        getAllFiltersForAnalytics()
    }

    /**
     * Closes the innermost screens first and hides the view before the interactor's state is
     * cleared.
     */
    fun closeAll() {
        filmographyPresenter.close()
        detailProgramPresenter.close()
        renvoriaSearchPresenter.closeSearch()
        contentListPresenter.close()
        leftMenuPresenter.close()
        view?.hide()
        interactor.clearAll()
    }

    fun returnToTv() {
        // When a film channel is playing, the dialog's negative action decides. On completion the
        // screen closes and the channels reset. An IllegalStateException only closes the screen,
        // and any other error is just logged.
        if (playlistPresenter.currentChannel is FilmItem) {
            dialogManager.getNegativeAction()
                .doOnComplete {
                    closeAction()
                    playlistPresenter.resetChannels()
                }
                .doOnError {
                    Logger.log("dialog error $it")
                }
                .doOnError {
                    if (it is IllegalStateException) {
                        closeAction()
                    }
                }
                .subscribe({}, {})
        } else {
            closeAction()
        }
    }

    fun getAllFiltersForAnalytics() {
        // Fetches on the io scheduler and delivers the result on the main thread, where
        // setAllFilters runs.
        interactor.getAllFilters()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .doOnSuccess { setAllFilters(it) }
            .subscribe({}, {})
    }

    fun setAllFilters(pair: Pair<List<Category>, List<Genre>>) {
        utilAnalytics.trackFilters(pair.first, pair.second)
    }

    override fun attachView(view: RenvoriaView?) {
        this.view = view
        // Gives a newly attached view the listener stored earlier.
        view?.setOnStageChangedListener(onStageChangedListener)
    }

    override fun isActive(): Boolean {
        // With no view attached, this is false.
        return view?.isShown() ?: false
    }

    override fun close() {
        closeAction()
    }

    /**
     * Clears the filters and lets each child clean up, but keeps the view reference; the overload
     * below drops it.
     */
    override fun detachView() {
        interactor.clearFilters()
        leftMenuPresenter.detachView()
        contentListPresenter.onResume()
        detailProgramPresenter.onHide()
        filmographyPresenter.onDestroyView()
        renvoriaSearchPresenter.detachView()
        view?.refreshHeader()
    }

    override fun setOnStageChangedListener(listener: OnStageChangedListener?) {
        onStageChangedListener = listener
        view?.setOnStageChangedListener(listener)
    }

    fun onBackToTv() {
        returnToTv()
    }

    /**
     * Read from the detail presenter on every access instead of being stored here.
     */
    val playlistPresenter: PlaylistPresenter
        get() = detailProgramPresenter.channelInteractor

    fun hideConfirm() {}

    fun onUserConfirm() {
        // On completion, the steps run in this order: onUserConfirmed, hideConfirm, then
        // openRenvoria. On error, the screen closes and an error dialog offers retry, which calls
        // this method again, or close.
        interactor.getPlaybackState()
            .doOnComplete {
                onUserConfirmed()
            }.doOnComplete { hideConfirm() }
            .doOnComplete {
                openRenvoria()
            }
            .doOnError { hideConfirm() }
            .doOnError {
                closeAction()
                val cancelButton =
                    resourceProvider.getStringRes(R.string.close) to { closeAction() }
                val okButton =
                    resourceProvider.getStringRes(R.string.retry) to { onUserConfirm() }

                dialogManager.showError(it, okButton, cancelButton)
            }
            .subscribe({}, {})
    }

    fun onUserConfirmed() {
    }

    /**
     * Back closes the innermost open screen: the person's filmography, then the film card, and
     * otherwise the whole catalogue.
     */
    fun onBackPressed() {
        // Each branch closes only the topmost visible layer, so repeated Back presses step outward
        // one layer at a time.
        when {
            filmographyPresenter.view?.isShown == true -> filmographyPresenter.close()
            detailProgramPresenter.view?.isShown == true -> detailProgramPresenter.close()
            else -> closeAction()
        }
    }

    /** Opens the catalogue through the owner, at the film now playing when there is one. */
    fun openMovieIntent(): () -> Unit = {
        start()
        openFilmItem(playlistPresenter.currentChannel as? FilmItem)
    }

    fun show(filmItem: FilmItem?) {
        openFilmItem(filmItem)
    }

    fun hide() {
        closeAll()
    }

    /** Leaves the catalogue for the player of the film channel. */
    fun showFilmPlayer() {
        closeAction()
    }

    /**
     * Drops the reference only when it matches the given view, so detaching a stale view leaves a
     * newer attached one in place.
     */
    fun detachView(view: RenvoriaView?) {
        detachView()
        if (this.view === view) this.view = null
    }
}
