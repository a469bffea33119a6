/*
 * Runs a two-pane media library screen: a genre list and a paged program grid, both built in code
 * and placed into containers of the MediatekaViewPort given to bindView. Picking a genre asks
 * MediatekaController for its programs. Rx subscriptions feed the results back into the list
 * drawers, and failures open an error dialog that offers retry or close. Calls must come in order:
 * bindView first, because the drawers are lateinit and loading touches them, then showMediateka,
 * with reset to clear data and unbind to dispose loads and detach views. Methods share four
 * Disposables, a one-shot title flag and the sort and HD-only visibility handlers supplied by the
 * header.
 */
package com.lorranix.ngtv.mediateka.ui.port

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.gson.Gson
import com.lorranix.common.android.ext.debounceFirstTyped
import com.lorranix.ngtv.renvoria.ui.views.DividerDecoration
import com.lorranix.ngtv.renvoria.ui.views.SpacingItemDecoration
import com.lorranix.ngtv.mediateka.MediatekaController
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType
import com.lorranix.ngtv.mediateka.data.model.MediatekaStack
import com.lorranix.ngtv.mediateka.ui.genre.GenreAdapter
import com.lorranix.ngtv.mediateka.ui.programs.ProgramsAdapter
import com.lorranix.ngtv.mediateka.ui.programs.ProgramsPagination
import com.lorranix.ngtv.mediateka.ui.programs.grid.GridConfig
import com.lorranix.ngtv.mediateka.ui.programs.grid.ExpandableListDrawer as GridExpandableListDrawer
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentViewNew
import app.util.DeviceUtils
import app.drawer.ExpandableListDrawer
import com.lorranix.ngtv.mediateka.filters
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import listener.ItemActionListener
import app.prefs2.AppPreferences
import app.focus.FocusConfig
import app.platform.ResourceProvider
import extensions.disposeQuietly
import schedulers.SchedulerProvider
import tv.hls.omegatv.box.R

/**
 * Acts as the header's HeaderCallback, so the header hands over its visibility handlers and
 * reports sort clicks and HD-only toggles here.
 */
class MediatekaPresenterPort(
        private val interactorMediateka: MediatekaController,
        private val channelMenuInteractor: ChannelMenuInteractor,
        private val schedulerProvider: SchedulerProvider,
        resourceProvider: ResourceProvider,
        private val dialogManager: MediatekaDialogManager2,
        private val appStorage: AppPreferences
) : MediatekaHeaderPort.HeaderCallback {

    /**
     * Both drawers are created in bindView; reset checks isInitialized because it can run before
     * any bind.
     */
    private lateinit var genreListLevel: ExpandableListDrawer<Genre>
    private lateinit var programsListLevel: GridExpandableListDrawer<MediatekaProgram>

    /**
     * Reused for every paid-content click; each click loads new data into the same view.
     */
    private lateinit var infoPaidContentView: InfoPaidContentViewNew

    /**
     * Null until bindView and again after unbind, which is why every use goes through ?.
     */
    var viewPort: MediatekaViewPort? = null
        private set
    /**
     * Each load disposes the previous subscription of its kind before storing the new one, so at
     * most one genre load and one program load stay active.
     */
    private var genreListDisposable: Disposable? = null
    private var programsDisposable: Disposable? = null
    /**
     * Created only on the first successful program load and nulled by reset, so one watched-me
     * observer exists per session.
     */
    private var watchedMeDisposable: Disposable? = null
    private var restoreDisposable: Disposable? = null

    /**
     * Page size of the first program request; later pages use paginationLoadItemCount through
     * ProgramsPagination.
     */
    private val initLoadItemCount = resourceProvider.getIntRes(R.integer.mediateka_init_load_item_count)
    private val paginationLoadItemCount = resourceProvider.getIntRes(R.integer.mediateka_pagination_load_item_count)

    /**
     * No-op defaults until the owner assigns them; closeAction is called from back handling, error
     * dialogs and watch success.
     */
    var closeAction: () -> Unit = { }
    var openAction: () -> Unit = { }

    /**
     * When true, the next applyGenreTitle shows the generic genre label instead of the genre's own
     * name; showMediateka sets it and applyGenreTitle clears it.
     */
    private var showDefaultGenreTitle = true


    /**
     * A null genre is ignored; otherwise the controller records the choice, the list marks it, the
     * view switches to programs and that genre's programs load.
     */
    private val genreClickListener = ItemActionListener<Genre> { genre, holder, controller ->
        genre ?: return@ItemActionListener
        interactorMediateka.selectGenre(genre)
        genreListLevel.selectorManager.selectItem(genre)
        genreListLevel.selectorManager.showSelected()
        viewPort?.showPrograms()
        loadProgramByGenre(genre)
    }

    /**
     * Null items are ignored; a program click only opens its detail, without changing the genre or
     * reloading.
     */
    private val programClickListener = ItemActionListener<MediatekaProgram> { item, holder, controller ->
        item ?: return@ItemActionListener
        showProgramDetail(item)
    }

    /**
     * Both stay no-ops until the header calls bindSortVisibility or bindHdOnlyVisibility, so
     * loadProgramByGenre can call them either way.
     */
    var sortEnabled: (Boolean) -> Unit = {}

    var filterEnabled: (Boolean) -> Unit = {}

    override fun bindSortVisibility(handler: (show: Boolean) -> Unit) {
        sortEnabled = handler
    }

    override fun bindHdOnlyVisibility(handler: (show: Boolean) -> Unit) {
        filterEnabled = handler
    }

    /**
     * Marks the current sort type in the popup; choosing a type stores it in the controller and
     * returns focus to the anchor view.
     */
    private val openSortPopupDebounceFirst = debounceFirstTyped<View> { view ->
        val currentSortType = interactorMediateka.filters.getSortType()
        MediatekaSortType.openPopupSortList(
                view,
                {
                    interactorMediateka.setSortType(it)
                    view.requestFocus()
                },
                interactorMediateka.filters.getSortTypes(),
                listOf(currentSortType)
        )
    }

    /**
     * Kept only for the error dialog's button labels, which fall back to fixed English text when
     * it is null.
     */
    private var context: Context? = null


    /**
     * Fills its parent and uses the default background so it covers the panes it is shown over.
     */
    private fun createInfoPaidContentView(context: Context): InfoPaidContentViewNew {
        val infoPaidContentView = InfoPaidContentViewNew(context)
        infoPaidContentView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        infoPaidContentView.setBackgroundColor(context.resources.getColor(R.color.default_background_color))
        return infoPaidContentView
    }


    /**
     * Genre list with one column, focus kept on the list and expansion toward the right.
     */
    private fun createGenreList(context: Context): ExpandableListDrawer<Genre> {
        val builder = ExpandableListDrawer.Builder<Genre>(
                context
        )
        val config = FocusConfig()
                .withKeepFocus(true)
                .withSpanCount(1)
                .withScrollFactor(0.5f)
                .withFixedSize(true)
        // Grid layout is preferred only when DeviceUtils.isEnabled() returns false.
        if(!DeviceUtils.isEnabled()) {
            config.withPreferGrid(true)
        }
        val listManager = builder
                .setExpandableDirection2(View.FOCUS_RIGHT)
                .setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .setActionListener(genreClickListener)
                .setBackgroundColor(context.resources.getColor(R.color.default_background_color))
                .setAdapter2(GenreAdapter())
                .setRecyclerConfig2(config)
                .build()
        return listManager
    }

    private fun createProgramsList(context: Context): GridExpandableListDrawer<MediatekaProgram> {
        val adapter = ProgramsAdapter()
        val builder = GridExpandableListDrawer.Builder<MediatekaProgram>(context)
        // bindView assigns viewPort before calling this, so 5 columns are used only when viewPort
        // or its spanCountContent is null. The pagination strategy fetches further pages of
        // paginationLoadItemCount items.
        val config = GridConfig()
                .setSpanCount(viewPort?.spanCountContent ?: 5)
                .withKeepFocus(false)
                .withSpanCount(1)
                .withFixedSize(true)
                .withStrategy(ProgramsPagination(paginationLoadItemCount, adapter, schedulerProvider, interactorMediateka))
        if(!DeviceUtils.isEnabled()) {
            config.withPreferGrid(true)
        }
        val listManager = builder
                .setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .setActionItemListener(programClickListener)
                .setBackgroundColor(context.resources.getColor(R.color.default_background_color_light))
                .setAdapter(adapter)
                .setRecyclerConfig(config)
                .setEmptyView(
                        View.inflate(
                                context,
                                R.layout.mediateka_programs__list_empty,
                                FrameLayout(context)
                        ),
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                )
                .setSecondDivider(
                        SpacingItemDecoration(
                                context,
                                context.resources.getDimensionPixelSize(R.dimen.margin_padding_medium)
                        )
                )
                .setDivider(
                        DividerDecoration(
                                context,
                                context.resources.getDimensionPixelSize(R.dimen.margin_padding_medium)
                        )
                )
                .build()
        // Fades the top and bottom of the grid over a length taken from the large text size
        // dimension.
        listManager.recyclerView.isVerticalFadingEdgeEnabled = true
        listManager.recyclerView.setFadingEdgeLength(context.resources.getDimensionPixelSize(R.dimen.main_text_size_large))
        return listManager
    }

    /**
     * Retry reloads genres with reloadPrograms set to true and passes the same success callback
     * again; Close leaves the library through closeAction.
     */
    private fun handleErrorLoadGenres(e: Throwable, success: (() -> Unit)?) {
        genreListLevel.hideProgress()
        dialogManager.showError(
                e,
                (context?.getString(R.string.retry) ?: "Retry") to {
                    loadGenreList(true, success)
                },
                (context?.getString(R.string.close) ?: "Close") to {
                    closeAction.invoke()
                }
        )
    }

    /**
     * Retry reloads whatever genre the controller holds as current at click time, not the one that
     * failed.
     */
    private fun handleErrorLoadProgram(e: Throwable) {
        programsListLevel.hideProgress()
        dialogManager.showError(
                e,
                (context?.getString(R.string.retry) ?: "Retry") to {
                    loadProgramByGenre(interactorMediateka.getCurrentGenre())
                },
                (context?.getString(R.string.close) ?: "Close") to {
                    closeAction.invoke()
                }
        )
    }

    /**
     * The genre request runs on the io scheduler and is zipped with the watched-me check, so the
     * list appears only after both sources emit; the result is delivered on the ui scheduler.
     */
    private fun loadGenreList(reloadPrograms: Boolean = false, success: (() -> Unit)? = null) {
        genreListDisposable.disposeQuietly()

        genreListDisposable = interactorMediateka
            .getListGenre2(reloadPrograms)
            .subscribeOn(schedulerProvider.io())
            .doOnSubscribe { genreListLevel.showProgress() }
            .zipWith(
                interactorMediateka.getWatchedMeStorage().hasItems(),
                BiFunction<List<Genre>, Boolean, List<Genre>> { genres: List<Genre>, showWatchedMeItems: Boolean ->
                    // Put the "watched by me" entry and a divider on top of the genres
                    return@BiFunction if (showWatchedMeItems) {
                        // Both inserts go to index 0, so the order flips: genres [A, B] become
                        // [WatchedMe, Divider, A, B].
                        genres.toMutableList().apply {
                            add(0, Genre.Divider)
                            add(0, Genre.WatchedMe)
                        }
                    } else {
                        genres
                    }
                })
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { list -> showGenres(list).also { success?.invoke() } },
                {
                    handleErrorLoadGenres(it, success)
                }
            )
    }

    /**
     * No schedulers are set here, so threads depend on what getProgramsByGenre returns. The three
     * doOnSubscribe hooks run in order before any result: spinner, title, then sort and filter
     * visibility.
     */
    private fun loadProgramByGenre(genre: Genre) {
        programsDisposable.disposeQuietly()
        programsDisposable = interactorMediateka
                .getProgramsByGenre(
                        genre,
                        initLoadItemCount
                )
            .doOnSubscribe { programsListLevel.showProgress() }
            .doOnSubscribe { applyGenreTitle(genre) }
            .doOnSubscribe {
                // Sort shows only if the genre allows it and sort types exist; for example
                // canSorted true with an empty type list hides it.
                sortEnabled(genre.canSorted && !interactorMediateka.filters.getSortTypes().isEmpty())
                filterEnabled(genre.canFilter)
            }
            .subscribe(
                this::onLoadProgramSuccess,
                this::handleErrorLoadProgram
            )

    }

    private fun showGenres(list: List<Genre>) {
        genreListLevel.apply {
            hideProgress()
            setItems(list)
        }
    }

    /**
     * Picks the item to select: the focused program if an equal item is in the list, otherwise the
     * first item, or null when the list is null or empty.
     */
    private fun onLoadProgramSuccess(list: List<MediatekaProgram>?) {
        programsListLevel.apply {
            hideProgress()
            setItems(list)
        }
        val mediatekaProgram = interactorMediateka.getFocusedProgram()
        val item = if ((mediatekaProgram != null) && (list != null)) {
            list.firstOrNull { x -> (mediatekaProgram == x) }
        } else {
            null
        } ?: list?.firstOrNull()
        programsListLevel.setSelectedItem(item, false)

        // Every watched-me emission reloads the current genre's programs; the null check stops
        // repeated loads from adding more observers.
        if (watchedMeDisposable == null) watchedMeDisposable = interactorMediateka.observeWatchedMe().subscribe {
            loadProgramByGenre(interactorMediateka.getCurrentGenre())
        }

        // A playing program overrides the selection above with its rootProgram.
        interactorMediateka.getPlayingProgram()?.let {
            programsListLevel.setSelectedItem(it.rootProgram, false)
        }
    }

    /**
     * nameId holds a numeric string resource id; when nameId is null the raw name is shown.
     */
    private fun applyGenreTitle(genre: Genre) {
        if (showDefaultGenreTitle) {
            viewPort?.setTextButtonGenre(R.string.mediateka_genre)
        } else {
            genre.nameId
                ?.toInt()
                ?.let {
                    viewPort?.setTextButtonGenre(
                        it
                    )
                }
                ?: viewPort?.setTextButtonGenre(genre.name)
        }
        // Cleared on every call, so only the first title after showMediateka can be the default
        // label.
        showDefaultGenreTitle = false
    }

    /**
     * viewPort must be set before createProgramsList, which reads its span count, and the drawers
     * must exist before they are added to the containers.
     */
    fun bindView(mediatekaViewPort: MediatekaViewPort) {
        this.context = mediatekaViewPort.context
        mediatekaViewPort.findViewById<MediatekaHeaderPort>(R.id.mediatekaViewPortHeader)?.headerCallback = this
        viewPort = mediatekaViewPort
        genreListLevel = createGenreList(mediatekaViewPort.context)
        programsListLevel = createProgramsList(mediatekaViewPort.context)
        infoPaidContentView = createInfoPaidContentView(mediatekaViewPort.context)
        mediatekaViewPort.findViewById<FrameLayout>(R.id.container_genres).addView(genreListLevel)
        mediatekaViewPort.findViewById<FrameLayout>(R.id.container_programs).addView(programsListLevel)

        // Passes the channel id and the program, as JSON, in a Bundle, then shows the paid-content
        // view and starts its load.
        mediatekaViewPort.listenerOnClickPaidContent = { i: Int, mediatekaProgram: MediatekaProgram ->
            val bundle = Bundle()
            bundle.putInt("channel_id", i)
            bundle.putString("mediateka_program", Gson().toJson(mediatekaProgram))
            infoPaidContentView.setData(bundle)
            mediatekaViewPort.showPaidContent(infoPaidContentView)
            infoPaidContentView.loadData()
        }

        // A successful watch from the detail pane closes the library.
        mediatekaViewPort.getProgramsDetailLevel().listenerOnWatchSuccess = {
            closeAction.invoke()
        }
    }

    /**
     * Empties both lists, clears controller and view state, and ends the restore and watched-me
     * subscriptions; nulling watchedMeDisposable lets the next successful load subscribe again.
     */
    fun reset() {
        viewPort?.showPrograms()
        if (::genreListLevel.isInitialized) {
            genreListLevel.setItems(emptyList())
        }
        if (::programsListLevel.isInitialized) {
            programsListLevel.setItems(emptyList())
        }
        interactorMediateka.clear()
        viewPort?.resetViews()
        restoreDisposable.disposeQuietly()
        watchedMeDisposable?.disposeQuietly()
        watchedMeDisposable = null
    }

    /**
     * True only when playback has a program and its programId equals that of the controller's
     * current program.
     */
    fun isCurrentProgramSelected(): Boolean {
        interactorMediateka.getPlayback().getProgram()?.let {
            return (it.programId == interactorMediateka.getCurrentProgram()?.programId)
        }
        return false
    }

    override fun onSortClicked(view: View) {
        openSortPopupDebounceFirst(view)
    }

    /**
     * Back steps through one layer at a time: open popup, then shown detail, then genre pane. With
     * no viewPort every check is false, so the else branch closes the library.
     */
    fun onBackPressed() {
        viewPort.let {
            when {
                it?.popupWindow?.isShowing == true -> it.popupWindow?.dismiss()
                it?.getProgramsDetailLevel()?.isDetailShown() == true -> it.hideProgramDetail()
                it?.getGenresShown() == true -> it.showPrograms()
                else -> {
                    closeAction.invoke()
                    channelMenuInteractor.closeMediateka()
                    interactorMediateka.getPlayback().onCloseMediateka()
                }
            }
        }
    }

    override fun onHdOnlyChanged(newState: Boolean) {
        interactorMediateka.filters.setHdOnly(newState)
    }

    /**
     * Sets the program with the genre reset to All, then asks the owner to open the screen.
     */
    fun openProgramDetail(selectedProgram: MediatekaProgram) {
        applyStack(MediatekaStack(program = selectedProgram))
        openAction.invoke()
    }

    /**
     * The stored key is cleared before parsing, so a pending program is used at most once even
     * when its JSON is broken.
     */
    fun openPendingProgram() {
        try {
            val pendingProgram = appStorage.getString(AppPreferences.mediatekaProgramToPaymentKey)
            appStorage.putString(AppPreferences.mediatekaProgramToPaymentKey, "")

            val program = Gson().fromJson(pendingProgram, MediatekaProgram::class.java)
            if (program != null) {
                openProgramDetail(program)
            }
        } catch (e: Throwable) {
            // a missing or broken pending program is ignored
        }
    }

    fun openCurrentProgram() {
        applyStack(MediatekaStack(program = interactorMediateka.getCurrentProgram()))
    }

    /**
     * A null stack clears the program and falls back to the All genre id.
     */
    fun applyStack(stack: MediatekaStack?) {
        interactorMediateka.setProgram(stack?.program)
        interactorMediateka.setGenreId(stack?.genreId ?: Genre.All.id)
    }

    fun showProgramDetail(selectedProgram: MediatekaProgram) {
        viewPort?.showProgramDetail(selectedProgram)
    }

    /**
     * Computes the title flag after openCurrentProgram, then starts the genre load. If a program
     * is playing, programs load after restoreProgram ends, on success or error; otherwise the
     * restored program is cleared and they load at once.
     */
    fun showMediateka() {
        if (isCurrentProgramSelected()) openCurrentProgram()
        showDefaultGenreTitle = !isCurrentProgramSelected()
        viewPort?.onShow()
        loadGenreList(
            success = {}
        )
        val rc = interactorMediateka.getPlayingProgram()
            ?.let { mediatekaProgram ->
                interactorMediateka
                    .restoreProgram(mediatekaProgram)
                    .subscribe(
                        {
                            loadProgramByGenre(interactorMediateka.getCurrentGenre())
                        },
                        {
                            loadProgramByGenre(interactorMediateka.getCurrentGenre())
                        }
                    )
            }
        // The new restore subscription already exists here; only the previous one is disposed.
        restoreDisposable.disposeQuietly()
        restoreDisposable = rc
        if (rc == null) {
            interactorMediateka.setRestoredProgram(null)
            loadProgramByGenre(interactorMediateka.getCurrentGenre())
        }
        // The playing program's detail opens at once, without waiting for the restore.
        interactorMediateka.getPlayingProgram()?.let { showProgramDetail(it) }
        val mediatekaViewPortHeader = viewPort?.findViewById<MediatekaHeaderPort>(R.id.mediatekaViewPortHeader)
        // Syncs the HD-only checkbox with the stored filter, since the header view may keep an
        // earlier state.
        mediatekaViewPortHeader?.hdOnlyCb?.isChecked = interactorMediateka.filters.isHdOnly()
    }

    /**
     * Disposes the genre and program loads, empties both containers, detaches the header callback,
     * releases the controller and drops viewPort; a new bindView is needed before loading again.
     */
    fun unbind() {
        genreListDisposable.disposeQuietly()
        programsDisposable.disposeQuietly()
        viewPort?.findViewById<FrameLayout>(R.id.container_genres)?.removeAllViews()
        viewPort?.findViewById<FrameLayout>(R.id.container_programs)?.removeAllViews()
        viewPort?.findViewById<MediatekaHeaderPort>(R.id.mediatekaViewPortHeader)?.headerCallback = null
        interactorMediateka.release()
        viewPort = null
    }

    fun onResume() {
        viewPort?.onResume()
    }
}
