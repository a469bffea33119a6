/*
 * Builds and wires the media-library screen. attachView stores the MediatekaView, and bindView
 * creates a GenrePresenter, a MediatekaProgramPresenter, a genre list drawer, a programs grid
 * drawer, a program detail view and a paid-content info view, then hands the views to the two
 * presenters. MediatekaController is the shared state: it holds the filters, the sort type, the
 * current and playing programs and the seasons holder, which every presenter reads and writes. The
 * header callback passes header changes from either presenter to the view's header. attachView
 * must run before start, close or selectProgram have any effect, and clear drops every reference
 * and releases the controller.
 */
package com.lorranix.ngtv.mediateka.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.lorranix.common.android.ext.debounceFirst
import com.lorranix.ngtv.renvoria.ui.views.DividerDecoration
import com.lorranix.ngtv.renvoria.ui.views.SpacingItemDecoration
import com.lorranix.ngtv.mediateka.MediatekaController
import com.lorranix.ngtv.mediateka.*
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2
import com.lorranix.ngtv.mediateka.MediatekaPresenter2
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType
import com.lorranix.ngtv.mediateka.data.model.MediatekaStack
import com.lorranix.ngtv.mediateka.ui.genre.GenreAdapter
import com.lorranix.ngtv.mediateka.ui.genre.GenrePresenter
import com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailView
import com.lorranix.ngtv.mediateka.ui.programs.MediatekaProgramPresenter
import com.lorranix.ngtv.mediateka.ui.programs.ProgramsAdapter
import com.lorranix.ngtv.mediateka.ui.programs.ProgramsPagination
import com.lorranix.ngtv.mediateka.ui.programs.grid.GridConfig
import com.lorranix.ngtv.mediateka.ui.programs.grid.ExpandableListDrawer as GridDrawer
import com.lorranix.ngtv.mediateka.ui.views.MediatekaView
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentViewNew
import app.drawer.ExpandableListDrawer
import app.feature.FeatureChecker
import app.focus.FocusConfig
import app.focus.SelectionController
import media.item.TitledItemHolder
import app.platform.ResourceProvider
import app.player.StageController
import app.prefs2.AppPreferences
import presenter.ItemSelectionListener
import presenter.ListenerHub
import schedulers.SchedulerProvider
import tv.hls.omegatv.box.R
import app.util.DeviceUtils

class MediatekaPresenter(
    private val channelMenuInteractor: ChannelMenuInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val interactorMediateka: MediatekaController,
    private val featuresManager: FeatureChecker,
    private val dialogManager: MediatekaDialogManager2,
    private val resourceProvider: ResourceProvider,
    private val appStorage: AppPreferences,
    private var context: Context
) : MediatekaPresenter2 {

    private var stageChangedListener: StageController.OnStageChangedListener? = null
    private var mediatekaView: MediatekaView? = null
    private var genreListView: ExpandableListDrawer<Genre>? = null
    private var programsGridView: GridDrawer<MediatekaProgram>? = null
    private var programDetailView: ProgramDetailView? = null
    private var programsPresenter: MediatekaProgramPresenter? = null
    private var genrePresenter: GenrePresenter? = null
    private var genreListener: GenrePresenter.Listener? = null
    /**
     * Assigned in bindView, so reading it before attachView throws
     * UninitializedPropertyAccessException. Each of the five arguments (title, visibility, alpha,
     * sort enabled, filter enabled) is applied only when it is non-null, so a caller can change
     * one header property and leave the others as they are.
     */
    lateinit var gridContentHeaderCallback: Function5<String?, Boolean?, Float?, Boolean?, Boolean?, Unit>
    private var infoPaidContentView: InfoPaidContentViewNew? = null

    /**
     * Read once at construction and passed to ProgramsPagination as the number of items to load
     * per page.
     */
    private val paginationLoadCount = resourceProvider.getIntRes(R.integer.mediateka_pagination_load_item_count)

    /**
     * Fills the content area and is closed right after bindView adds it, so it stays hidden until
     * showPaidContent opens it.
     */
    private fun createInfoPaidContentView() = InfoPaidContentViewNew(context).apply {
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        setBackgroundResource(R.drawable.bg_black_with_left_line)
    }

    /**
     * Dereferences programsPresenter with !!, so it must run after bindView has created that
     * presenter, or it throws a NullPointerException.
     */
    private fun createProgramDetailView() = ProgramDetailView(context).apply {
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        addListener(programsPresenter?.detailListener!!)
        visibility = View.GONE
    }

    private fun createGenreList(): ExpandableListDrawer<Genre> {
        val adapter = GenreAdapter()

        val recyclerConfig = FocusConfig()
            .withKeepFocus(true)
            .withSpanCount(1)
            .withScrollFactor(0.5f)

        // The grid preference is set only when DeviceUtils.isEnabled() returns false.
        // createProgramsGrid applies the same condition.
        if (!DeviceUtils.isEnabled()) {
            recyclerConfig.withPreferGrid(true)
        }

        val builder = ExpandableListDrawer.Builder<Genre>(context)
        // Fans each selection event out to genrePresenter's listener first and then to the local
        // listener below, which closes the overlay views.
        val actionListener = ListenerHub<Genre>()
        actionListener.add(genrePresenter?.selectionListener)
        actionListener.add(object : ItemSelectionListener<Genre> {

            // Selecting or deselecting a genre closes any open program detail or paid-content
            // view, so the content area matches the new genre.
            override fun onItemSelected(
                selectedItem: Genre?,
                selectedHolder: TitledItemHolder<Genre>?,
                selectionController: SelectionController<Genre>
            ) {
                if (programDetailView?.isActive() == true) {
                    programDetailView?.close()
                }
                if (infoPaidContentView?.isActive() == true) {
                    infoPaidContentView?.close()
                }
            }

            override fun onItemDeselected(
                selectedItem: Genre?,
                selectedHolder: TitledItemHolder<Genre>?,
                selectionController: SelectionController<Genre>
            ) {
                if (programDetailView?.isActive() == true) {
                    programDetailView?.close()
                }
                if (infoPaidContentView?.isActive() == true) {
                    infoPaidContentView?.close()
                }
            }

            // On reset the detail view is only reset rather than closed, while the paid-content
            // view is still closed.
            override fun onItemReset(
                item: Genre,
                holder: TitledItemHolder<Genre>,
                selectionController: SelectionController<Genre>
            ) {
                if (programDetailView?.isActive() == true) {
                    programDetailView?.reset()
                }
                if (infoPaidContentView?.isActive() == true) {
                    infoPaidContentView?.close()
                }
            }

        })

        // genrePresenter's contentListener is registered here, so the genre presenter gets content
        // callbacks from the list it drives.
        return builder.setExpandableDirection2(View.FOCUS_RIGHT)
            .setLayoutParams(FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            .setActionListener(actionListener)
            .addCallback(genrePresenter?.contentListener)
            .setBackgroundRes(R.drawable.bg_black_with_left_line)
            .setAdapter2(adapter)
            .setRecyclerConfig2(recyclerConfig)
            .build()
    }

    /**
     * Dereferences both presenters with !!, so it must run after bindView has created them.
     */
    private fun createProgramsGrid(): GridDrawer<MediatekaProgram> {
        val adapter = ProgramsAdapter()
        val builder = GridDrawer.Builder<MediatekaProgram>(context)
        val recyclerConfig = GridConfig()
            .setSpanCount(5)
            .withKeepFocus(false)
            .withSpanCount(1)
            .withScrollFactor(0.5f)
            .withFixedSize(true)
            .withEnabled(true)
            .withStrategy(
                ProgramsPagination(
                    paginationLoadCount,
                    adapter,
                    schedulerProvider,
                    interactorMediateka
                )
            )

        if (!DeviceUtils.isEnabled()) {
            recyclerConfig.withPreferGrid(true)
        }
        // Two callbacks are attached: the programs presenter's content listener and the genre
        // presenter's header listener, which is how the genre side updates the grid header.
        return builder.setLayoutParams(FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            .setActionListener(programsPresenter?.selectionListener)
            .addCallback(programsPresenter?.contentListener!!)
            .addCallback(genrePresenter?.headerListener!!)
            .setAdapter(adapter)
            .setRecyclerConfig(recyclerConfig)
            .setEmptyView(
                View.inflate(
                    context,
                    R.layout.mediateka_programs__list_empty,
                    FrameLayout(context)
                ), FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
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
    }

    /**
     * Order matters. The view's context replaces the constructor context before any child view is
     * built, and both presenters exist before the create methods dereference them. Each call
     * replaces all presenters and child views. The second numbers passed to addPanelView and
     * addToContent are 5 and 6 for the panels and 7 and 8 for the content views.
     */
    private fun bindView() {
        mediatekaView?.also { view ->
            context = view.context
            view.headerGridDrawer?.onSortClickListener = sortPopupListener
            view.headerGridDrawer?.setHDFilterChecked(interactorMediateka.filters.isHdFilterChecked)
            // Writes the checkbox state back into the controller's filters. A null checkable is
            // stored as false.
            view.headerGridDrawer?.onHDFilterCheckedListener = { checkable ->
                interactorMediateka.filters.isHdFilterChecked = checkable?.isChecked == true
            }
            // When GenrePresenter runs this listener, it takes the same path as a back press.
            this.genreListener = object : GenrePresenter.Listener {
                override fun run() {
                    onBackPressed()
                }
            }

            gridContentHeaderCallback = { title, visibility, alpha, enableSort, enableFilter ->
                title?.also { view.headerGridDrawer?.setTitle(it) }
                visibility?.also { view.headerGridDrawer?.isVisible = it }
                alpha?.also { view.headerGridDrawer?.alpha = it }
                enableSort?.also { view.headerGridDrawer?.sortEnable = it }
                enableFilter?.also { view.headerGridDrawer?.filterEnable = it }
            }
            genrePresenter = GenrePresenter(
                interactorMediateka,
                genreListener!!,
                schedulerProvider,
                dialogManager,
                resourceProvider,
                appStorage
            )
            programsPresenter = MediatekaProgramPresenter(interactorMediateka)

            genreListView = createGenreList()
            view.addPanelView(genreListView, 5)

            programsGridView = createProgramsGrid()
            view.addPanelView(programsGridView, 6)

            programDetailView = createProgramDetailView()
            view.addToContent(programDetailView, 7)
            // A paid-content click in the detail view opens the info view over it with that
            // channel and program.
            programDetailView?.listenerOnClickPaidContent = { channelId, program ->
                showPaidContent(channelId, program)
            }

            infoPaidContentView = createInfoPaidContentView()
            view.addToContent(infoPaidContentView, 8)
            infoPaidContentView?.close()

            genrePresenter?.attachView(view)
            programsPresenter?.attachView(view)

            genrePresenter?.setGridContentHeaderCallback(gridContentHeaderCallback)
            programsPresenter?.setGridContentHeaderCallback(gridContentHeaderCallback)

            genrePresenter?.attachListView(genreListView)
            genrePresenter?.attachGridView(programsGridView)
            programsPresenter?.bindGridView(programsGridView)
            programsPresenter?.attachDetailView(programDetailView)
        }
    }

    /**
     * The popup lists the controller's sort types, with the selected one passed as a one-element
     * list. Choosing a type stores it on the controller and returns focus to the clicked sort
     * view.
     */
    private val sortPopupListener: (View) -> Unit = debounceFirst { v: View ->
        val interactor = interactorMediateka.filters
        MediatekaSortType.openPopupSortList(v, { type ->
            interactorMediateka.setSortType(type)
            v.requestFocus()
        }, interactor.sortTypes(), listOf(interactor.selectedSortType))
    }

    /**
     * The view is opened before its data is set. The Bundle carries the channel id under
     * "channel_id" and the program serialized to JSON by Gson under "mediateka_program".
     */
    private fun showPaidContent(channelId: Int, program: MediatekaProgram) {
        infoPaidContentView?.open()
        infoPaidContentView?.setData(Bundle().apply {
            putInt("channel_id", channelId)
            putString("mediateka_program", Gson().toJson(program))
        })
    }

    /**
     * With nothing playing, the selected program is cleared so the screen opens without one. With
     * a playing program, the detail view is shown and that program is loaded into it after the
     * view starts.
     */
    override fun start() {
        if (interactorMediateka.playingProgram == null) {
            interactorMediateka.program = null
        }
        mediatekaView?.start()

        interactorMediateka.playingProgram?.let {
            programDetailView?.show()
            programsPresenter?.loadProgram(it)
        }
    }

    /**
     * Returns false when no view is attached, as before attachView or after clear.
     */
    override fun isActive(): Boolean {
        mediatekaView?.also {
            return it.isActive()
        }
        return false
    }

    /**
     * Loads are cancelled and the touch listener is unregistered before the references are nulled.
     * After this only a new attachView rebuilds the screen. stageChangedListener and
     * gridContentHeaderCallback are kept.
     */
    fun clear() {
        genrePresenter?.cancelLoads()
        programsPresenter?.unregisterTouchListener()

        genrePresenter = null
        programsPresenter = null

        genreListView = null
        programsGridView = null
        programDetailView = null

        genreListener = null
        infoPaidContentView = null
        mediatekaView = null
        interactorMediateka.release()
    }

    /**
     * Clears the program selection, current genre and grid focus before closing the view. The
     * controller is not released, unlike in clear.
     */
    override fun close() {
        programsPresenter?.clearSelection()
        genrePresenter?.clearCurrentGenre()
        programsGridView?.clearFocus()
        mediatekaView?.close()
    }

    fun attachView(mediatekaView: MediatekaView) {
        this.mediatekaView = mediatekaView
        bindView()
    }

    /**
     * Back works in two levels. An open paid-content view is closed and the detail view is reset,
     * which keeps the screen open. Otherwise the screen closes, the channel menu's selected
     * category is refreshed and the controller's seasons holder is emptied.
     */
    fun onBackPressed() {
        if (infoPaidContentView?.isActive() == true) {
            infoPaidContentView?.close()
            programDetailView?.reset()
        } else {
            close()
            channelMenuInteractor.refreshSelectedCategory()
            interactorMediateka.seasonsHolder.clear()
        }
    }

    /**
     * Releases the controller but keeps every view and presenter. It then resets the detail view's
     * button titles and refreshes the header grid.
     */
    fun destroy() {
        interactorMediateka.release()
        programDetailView?.setButtonTitles()
        mediatekaView?.refreshHeaderGrid()
    }

    /**
     * Stored, and forwarded at once only if a view is attached. attachView does not reapply the
     * stored listener.
     */
    override fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?) {
        stageChangedListener = listener
        mediatekaView?.setOnStageChangedListener(listener)
    }

    /**
     * With no argument, the controller's currentProgram is used, and the resulting stack goes
     * through applyStack.
     */
    fun selectProgram(program: MediatekaProgram? = null) {
        val stack = MediatekaStack(
            program = program ?: interactorMediateka.currentProgram
        )
        applyStack(stack)
    }

    fun getMediatekaInteractor(): MediatekaController {
        return interactorMediateka
    }

    /**
     * Returns false when the seasons holder has no program. Otherwise the result is true only when
     * its programId equals the current program's programId.
     */
    fun isCurrentProgramSelected(): Boolean {
        var result = false
        if (interactorMediateka.seasonsHolder.program != null) {
            result = interactorMediateka.seasonsHolder.program?.programId == interactorMediateka.currentProgram?.programId
        }
        return result
    }

    /**
     * The stack's program is passed to addToFavorites even when it is null. Genre selection falls
     * back to Genre.All.id when the stack or its genreId is null, so a stack with only a program
     * selects the "All" genre.
     */
    fun applyStack(stack: MediatekaStack?) {
        interactorMediateka.addToFavorites(stack?.program)

        val genreId = stack?.genreId ?: Genre.All.id
        interactorMediateka.selectGenreId(genreId)
    }
}
