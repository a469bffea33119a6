/*
 * Runs a two-pane media library screen in which the parent list shows genres and the child list
 * shows the programs of the chosen genre. updateItems loads the genres, combined with a favorites
 * check, and adds navigation entries at the top. Selecting, clicking or activating a genre stores
 * it in interactorMediateka, and downloadDataToChild then loads that genre's programs. The success
 * handlers put the results into both lists and restore selection, expansion, scroll and focus,
 * while the error handlers open a retry/close dialog. The currentGenre and programsError fields
 * decide whether a program load can be skipped, and one long-lived subscription forces a reload
 * whenever the controller reports loading.
 */
package com.lorranix.ngtv.mediateka.ui.genre

import app.platform.ResourceProvider
import presenter.ProgramPresenterBase
import presenter.ScrollHelper
import app.prefs2.AppPreferences
import schedulers.SchedulerProvider
import app.focus.SelectionController
import com.lorranix.ngtv.mediateka.MediatekaController
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2
import com.lorranix.ngtv.mediateka.*
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import extensions.disposeQuietly
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import media.item.TitledItemHolder
import tv.hls.omegatv.box.R

/**
 * The genre that counts as selected is read back from interactorMediateka.currentGenre, not from
 * the local currentGenre field, which only records the genre whose programs were last requested.
 */
class GenrePresenter(private val interactorMediateka: MediatekaController,
                     private val extraListener: Listener,
                     private val schedulerProvider: SchedulerProvider,
                     private val dialogManager: MediatekaDialogManager2,
                     private val resourceProvider: ResourceProvider,
                     private val appStorage: AppPreferences) : ProgramPresenterBase<Genre, MediatekaProgram>() {

    //<editor-fold desc="Fields">
    private var currentGenre: Genre? = null
    private var genresError: Throwable? = null
    /**
     * Holds the program-by-genre load started in downloadDataToChild; it is disposed before each
     * new load and by cancelLoads and onDestroy.
     */
    private var genresSubscription: Disposable? = null
    /**
     * While this is non-null, downloadDataToChild reloads even for an unchanged genre. A failed
     * program load or forceReload sets it, and a successful load clears it.
     */
    private var programsError: Throwable? = null
    /**
     * Holds the genre-list load started by updateItems.
     */
    private var programsSubscription: Disposable? = null
    /**
     * Page size for the first program request made by getProgramsByGenre.
     */
    private val initialLoadCount = resourceProvider.getIntRes(R.integer.mediateka_init_load_item_count)
    /**
     * Subscribed at most once until onDestroy nulls it, so loading events never stack up duplicate
     * reloads.
     */
    private var refreshSubscription: Disposable? = null
    private var genreSelected: Boolean = true
    //</editor-fold>

    //<editor-fold desc="Public methods">
    fun cancelLoads() {
        // Only the two list loads are cancelled; the refresh subscription keeps running.
        genresSubscription.disposeQuietly()
        programsSubscription.disposeQuietly()
    }

    fun clearCurrentGenre() {
        currentGenre = null
    }

    override fun onHide() {
        onFocusGained()
        // onFocusGained runs first, so the genre pane is open and the current genre is expanded
        // before the callback fires. Sorting is offered only when the genre allows it and at least
        // one sort type exists.
        updateCallback()?.invoke(
                null,
                true,
                1f,
                interactorMediateka.currentGenre.canSorted && interactorMediateka.filters.sortTypes().isNotEmpty(),
                interactorMediateka.currentGenre.canFilter
        )
    }

    override fun onRestore() {
        // The genre pane is dimmed only while the program pane is closed.
        if (child.isOpened()) return
        parent.dim()
    }

    override fun onStop() {}

    fun updateItems(success: (() -> Unit)? = null) {
        parent.showLoading()
        // Disposing the previous request stops an older genre result from overwriting a newer one.
        programsSubscription.disposeQuietly()
        // With genres [A, B] and a non-empty favorites list, the zip yields [BackToTV, WatchedMe,
        // Divider, A, B].
        programsSubscription = Single.zip(
                interactorMediateka.getListGenre(),
                interactorMediateka.genreInteractor.isFavoritesEmpty().map { !it },
                BiFunction{ genres: List<Genre>, isHaveWatchedMe: Boolean ->
                    prependSpecialItems(genres, isHaveWatchedMe)
                }
        )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSuccess { pair -> handleSuccessLoadGenres(pair) }
                .subscribe(
                        { success?.invoke() },
                        { handleErrorLoadGenres(it) }
                )
    }

    override fun onDestroy() {
        genresSubscription?.disposeQuietly()
        programsSubscription?.disposeQuietly()
        refreshSubscription?.disposeQuietly()
        // Clearing the field lets the next downloadDataToChild subscribe to loading events again.
        refreshSubscription = null
        mediatekaView()?.headerInteractor?.reset()
        child?.close()
        stageController?.close()
    }

    override fun onFocusGained() {
        genreSelected = true
        if (!parent.isOpened()) parent.open()
        parent.showAll()
        child?.dim()
        // Without touch mode the genre is only marked as expanded and the selection is reset; in
        // touch mode it is also expanded at once.
        if (!parent.isInTouchMode) {
            parent.selectorManager.setExpandedItem(interactorMediateka.currentGenre)
            parent.resetSelection()
        } else {
            parent.selectorManager.apply {
                setExpandedItem(interactorMediateka.currentGenre)
                expandItem(interactorMediateka.currentGenre)
            }
        }
    }

    override fun onViewDetached() {
        child?.close()
    }

    override fun beforeOpenParent() {
        mediatekaView()?.headerInteractor?.collapse()
        parent.dim()
        updateItems()
        // The program load starts after the seasons request finishes, whether it succeeds or
        // fails.
        interactorMediateka.playingProgram?.let {
            interactorMediateka.getProgramSeasons(it)
                    .subscribe(
                            { downloadDataToChild() },
                            { downloadDataToChild() }
                    )
        } ?: run {
            // With no playing program, the controller's program is cleared before the child loads.
            interactorMediateka.setProgram(null)
            downloadDataToChild()
        }
    }

    override fun onItemSelected(item: Genre?, holder: TitledItemHolder<Genre>?, itemController: SelectionController<Genre>?) {
        // BackToTV closes the screen; every other genre expands and then follows the click path.
        when (item) {
            is Genre.BackToTV -> closeView()
            else -> {
                itemController?.expandWith(item, holder)
                parent.showAll()
                onItemClicked(item, holder, itemController)
            }
        }
    }

    override fun onItemActivated(item: Genre?, holder: TitledItemHolder<Genre>?, itemController: SelectionController<Genre>?) {
        val goBack = item is Genre.BackToTV

        if (goBack) {
            closeView()
            return
        } //goBack

        // By this point item is never BackToTV, because that case has already returned.
        parent.selectorManager.setExpandedItem(item)
        parent.selectorManager.selectItem(item)
        if (!child.isOpened()) {
            child.open()
        }

        if (!goBack) {
            updateCallback()?.invoke(
                    holder?.title,
                    null,
                    1f,
                    item?.canSorted == true && interactorMediateka.filters.sortTypes().isNotEmpty(),
                    item?.canFilter
            )
            if (item != null) {
                interactorMediateka.selectGenre(item)
            }
            downloadDataToChild()
        }
    }

    override fun onItemClicked(item: Genre?, holder: TitledItemHolder<Genre>?, itemController: SelectionController<Genre>?) {
        if (!child.isOpened()) {
            child.open()
        }
        parent.dim()
        child.showAll()

        if (item is Genre.BackToTV) {
            ScrollHelper.scrollTo(child, interactorMediateka.selectedProgram)
        } else {
            parent.selectorManager.selectItem(item)
            parent.selectorManager.setExpandedItem(item)
            updateCallback()?.invoke(
                    item?.getLocateName(),
                    null,
                    1f,
                    item?.canSorted == true && interactorMediateka.filters.sortTypes().isNotEmpty(),
                    item?.canFilter == true
            )
            if (item != null) {
                interactorMediateka.selectGenre(item)
            }
            downloadDataToChild()
        }
        // The chosen genre's programmes take the focus, as the channel menu's programme list does
        // (once loaded: see handleSuccessLoadPrograms).
        child.focusList()
    }

    override fun onItemDeselected(item: Genre?, holder: TitledItemHolder<Genre>?, itemController: SelectionController<Genre>?) {
        // genreSelected stays true only when the genre losing selection is the current one.
        genreSelected = interactorMediateka.currentGenre == item
        itemController?.collapseExpanded()
        holder?.start2()
        parent.showAll()
        child.dim()
    }

    override fun onItemChecked(item: Genre?, holder: TitledItemHolder<Genre>?, itemController: SelectionController<Genre>?) {
        if (item == itemController?.selectedItem) holder?.dismiss() else holder?.release()
    }
    //</editor-fold>

    //<editor-fold desc="Private methods">
    private fun closeView() {
        // The listener runs before the program pane closes.
        extraListener.run()
        child.close()
    }

    private fun handleErrorLoadGenres(error: Throwable) {
        genresError = error
        parent.showList()
        // Retry reloads the genre list; Close shuts the whole mediateka view.
        dialogManager.showError(
                error,
                resourceProvider.getStringRes(R.string.retry) to { updateItems() },
                resourceProvider.getStringRes(R.string.close) to { mediatekaView()?.close() }
        )
    }

    private fun handleErrorLoadPrograms(error: Throwable) {
        programsError = error
        child.showList()
        // Retry works even for the same genre, because programsError, now set, defeats the skip
        // check in downloadDataToChild.
        dialogManager.showError(
                error,
                resourceProvider.getStringRes(R.string.retry) to { downloadDataToChild() },
                resourceProvider.getStringRes(R.string.close) to { mediatekaView()?.close() }
        )
    }

    private fun handleSuccessLoadGenres(list: List<Genre>) {
        genresError = null
        parent.showList()
        parent.setItems(list)
        parent.selectorManager.apply {
            setState(2)
            setExpandedItem(interactorMediateka.currentGenre)
            selectItem(interactorMediateka.currentGenre)
        }
        // The list was loading (hidden) when the screen opened and asked for focus: it takes it now.
        if (parent.isContentReady() || mediatekaView()?.hasFocus() == false) {
            parent.focusList()
            ScrollHelper.scrollTo(parent, interactorMediateka.currentGenre, 200L)
        }
    }

    private fun handleSuccessLoadPrograms(list: List<MediatekaProgram>) {
        // Clearing the error lets a later call for the same genre take the scroll-only shortcut.
        programsError = null
        child?.showList()
        child?.setItems(list)
        parent.selectorManager.selectItem(interactorMediateka.currentGenre)
        child.selectorManager.selectItem(interactorMediateka.selectedProgram)
        parent.selectorManager.setState(2)
        child.selectorManager.setState(1)
        parent.selectorManager.expandItem(interactorMediateka.currentGenre)
        // The scroll and focus wait until the child reports ready content.
        if (child.isContentReady()) {
            ScrollHelper.scrollTo(child, interactorMediateka.selectedProgram, 200L)
            // Chosen while loading, the programmes were hidden from the focus: they take it now.
            if (parent.hasFocus()) child.focusList()
        }
        // The selected program is cleared only after it has been used to select and scroll to
        // the row in the child.
        interactorMediateka.setProgram(null)
        if (parent.isContentReady()) {
            ScrollHelper.scrollTo(parent, interactorMediateka.currentGenre, 200L)
        }
    }

    private fun downloadDataToChild() {
        // If genre A was loaded without error and A is chosen again, the child only scrolls to the
        // selected program and nothing is fetched.
        if (currentGenre == interactorMediateka.currentGenre && programsError == null) {
            ScrollHelper.scrollTo(child, interactorMediateka.selectedProgram)
            return
        }
        updateCallback()?.invoke(
                interactorMediateka.currentGenre.getLocateName(),
                null,
                null,
                interactorMediateka.currentGenre.canSorted && interactorMediateka.filters.sortTypes().isNotEmpty(),
                interactorMediateka.currentGenre.canFilter
        )
        // This is recorded before the load finishes, so a repeat request for the same genre while
        // programsError is null only scrolls.
        currentGenre = interactorMediateka.currentGenre
        child.showLoading()
        child.pagination?.onReset()
        // Disposing the earlier program load keeps its late result from replacing the new genre's
        // list.
        genresSubscription.disposeQuietly()
        genresSubscription = interactorMediateka
                .getProgramsByGenre(interactorMediateka.currentGenre, initialLoadCount)
                .doOnDispose { child.showList() }
                .subscribe(
                        { list -> handleSuccessLoadPrograms(list) },
                        { error -> handleErrorLoadPrograms(error) }
                )

        // The elvis keeps the first subscription, so later calls add no duplicate listener.
        refreshSubscription = refreshSubscription ?:
                interactorMediateka
                        .observeLoading()
                        .subscribe { forceReload() }
    }

    /**
     * The list is copied and each add goes to index 0, so inserting in reverse order gives
     * BackToTV, then WatchedMe (only when hasWatchedMeItems is true), then Divider. An empty
     * genres list still yields those entries.
     */
    private fun prependSpecialItems(genres: List<Genre>, hasWatchedMeItems: Boolean): List<Genre> {
        return genres.toMutableList().apply {
            add(0, Genre.Divider)
            if (hasWatchedMeItems) {
                add(0, Genre.WatchedMe)
            }
            add(0, Genre.BackToTV)
        }
    }

    private fun forceReload() {
        // A fresh non-null error makes the skip check fail, so the programs of the current genre
        // are fetched again.
        programsError = Exception()
        downloadDataToChild()
    }
    //</editor-fold>

    interface Listener {
        /**
         * Called by closeView when the user picks BackToTV.
         */
        fun run()
    }
}
