/*
 * Loads either every sublist or one category's items through the interactor and feeds them to the
 * adapters, paginations and the view, whose header title and genre strip follow each load. Each
 * load records itself as the last action, and update() replays it when the interactor's update
 * stream (subscribed in bind) emits a matching cause. The header's sort and filter buttons open
 * popups that only change interactor state. A new load, or close(), disposes the previous load
 * subscription, so at most one load is active at a time.
 */
package com.lorranix.ngtv.renvoria.ui.presenters

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import com.lorranix.ngtv.renvoria.data.model.AgeLimit
import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.data.model.Country
import com.lorranix.ngtv.renvoria.data.model.Filter
import com.lorranix.ngtv.renvoria.data.model.Genre
import com.lorranix.ngtv.renvoria.data.model.RenvoriaSortType
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.data.model.YearsPeriod
import com.lorranix.ngtv.renvoria.data.model.toFilters
import com.lorranix.ngtv.renvoria.data.service.CauseUpdate
import com.lorranix.ngtv.renvoria.data.service.RenvoriaInteractor
import com.lorranix.ngtv.renvoria.ui.adapters.GenreAdapter
import com.lorranix.ngtv.renvoria.ui.adapters.ItemsAdapter
import com.lorranix.ngtv.renvoria.ui.adapters.SubListProgramAdapter
import com.lorranix.ngtv.renvoria.ui.paginations.PaginationByGenre
import com.lorranix.ngtv.renvoria.ui.paginations.PaginationSubList
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import com.lorranix.ngtv.renvoria.ui.views.ContentHeaderRenvoria
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaProgramsView
import com.lorranix.ngtv.renvoria.ui.views.SimpleRecyclerView
import com.lorranix.ngtv.renvoria.ui.views.VisibilityCallback
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2
import extensions.disposeQuietly
import io.reactivex.disposables.Disposable
import app.platform.ResourceProvider
import schedulers.SchedulerProvider
import tv.hls.omegatv.box.R

class RenvoriaProgramsPresenter(
    private val interactor: RenvoriaInteractor,
    val schedulerProvider: SchedulerProvider,
    val errorDialogManager: MediatekaDialogManager2,
    val resourceProvider: ResourceProvider
) : BasePresenter2<RenvoriaProgramsView>() {

    /**
     * Every use goes through safe calls, so callbacks arriving after the view is gone do nothing.
     */
    override var view: RenvoriaProgramsView? = null
    private val programAdapter = ItemsAdapter(1)

    /**
     * Created anew on each successful showAll; the previous instance is disposed first.
     */
    private var subListPagination: PaginationSubList? = null
    /**
     * Both loaders dispose this before starting, so results of an earlier, slower request are
     * never applied over a newer one.
     */
    private var loadSubscription: Disposable? = null
    /**
     * One instance reused for every category; its adapter and category are reassigned after each
     * successful showByGenre.
     */
    private var genrePagination: PaginationByGenre = PaginationByGenre(interactor, schedulerProvider)
    private val genreAdapter = GenreAdapter()

    var returnToLeft: () -> Unit = {}
    var onSearchListener: () -> Unit = {}
    var actionCloseAll: () -> Unit = {}

    /**
     * Wraps the public categoryListener so a MoreVideoItem tile is turned into a click on its
     * category instead of an item click.
     */
    private val categoryActionListener = object : CategoryListener<Category> {
        override fun onFocusEntered() {
            view?.header?.searchButton?.requestFocus()
        }

        override fun onItemClicked(viewHolder: BaseViewHolder2<VideoItem>, item: VideoItem) {
            if (item is VideoItem.MoreVideoItem) {
                categoryListener?.onCategoryClicked(item.category)
            } else {
                categoryListener?.onItemClicked(viewHolder, item)
            }
        }

        override fun onCategoryClicked(category: Category) {
            categoryListener?.onCategoryClicked(category)
        }
    }
    private val genreActionListener = object : SimpleRecyclerView.ActionListener<Genre> {

        override fun onItemClicked(viewHolder: BaseViewHolder2<Genre>, model: Genre) {
            genreListener?.onItemClicked(viewHolder, model)
        }
    }
    var categoryListener: CategoryListener<Category>? = null
    var genreListener: SimpleRecyclerView.ActionListener<Genre>? = null

    private val subListAdapter = SubListProgramAdapter(categoryActionListener)
    /**
     * Replayed by update(); the default no-op means an update arriving before any load does
     * nothing.
     */
    private var lastActionForUpdate: () -> Unit = {}
    override fun attachView(view: RenvoriaProgramsView?) {
        this.view = view
    }

    fun showAll() {
        lastActionForUpdate = ::showAll
        view?.show()
        loadSubscription?.disposeQuietly()
        // The chain's side effects run in doOn* operators, so the order of these calls is the
        // order in which the UI changes.
        loadSubscription = interactor.getSublists()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { view?.showLoading() }
            .doOnSuccess { view?.showContent() }
            .doOnSuccess {
                subListAdapter.setItems(it)
                // The old pagination is disposed before being replaced, so its work on the shared
                // subListAdapter is released first.
                subListPagination?.dispose()
                subListPagination = PaginationSubList(interactor, schedulerProvider)
                    .also { pagination ->
                        pagination.setAdapter(subListAdapter)
                    }
                // The !! cannot fail here: the field was assigned just above within this same
                // callback.
                view?.showSubList(subListAdapter, subListPagination!!)
                // Passing null genres means the genre adapter receives a null list, since nothing
                // is reordered.
                applyGenreFilter(null, interactor.getSelectedFilterIds())
            }
            .doOnError { error ->
                errorDialogManager.showError(
                    error,
                    resourceProvider.getStringRes(R.string.retry) to this::showAll,
                    resourceProvider.getStringRes(R.string.close) to { actionCloseAll() }
                )
            }
            .doOnError { actionCloseAll() }
            .subscribe({}, {})
        // Runs synchronously, before the request completes, so the header and genre strip are set
        // while loading is shown.
        updateHeaderTitle(Category.All)
        applyGenreFilter(null, interactor.getSelectedFilterIds())
    }

    fun showByGenre(category: Category) {
        // The closure captures the category, so update() reloads this same category.
        lastActionForUpdate = {
            showByGenre(category)
        }
        view?.show()
        loadSubscription?.disposeQuietly()
        loadSubscription = interactor.loadListByCategory(category)
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { view?.showLoading() }
            .doOnSuccess { view?.showContent() }
            .doOnSuccess {
                programAdapter.setItems(it)
                genrePagination.adapter = programAdapter
                view?.showVideoGrid(programAdapter, genrePagination)
                genrePagination.category = category
            }
            .doOnError { error ->
                errorDialogManager.showError(
                    error,
                    resourceProvider.getStringRes(R.string.retry) to { showByGenre(category) },
                    resourceProvider.getStringRes(R.string.close) to {
                        // A failed search must not close the whole screen, unlike a failed regular
                        // category.
                        if (category !is Category.SearchCategory) {
                            actionCloseAll()
                        }
                    }
                )
            }
            .doOnError {
                // Hides the loading state, because doOnSuccess never runs on failure.
                view?.showContent()
                if (category !is Category.SearchCategory) {
                    actionCloseAll()
                }
            }
            .doOnSuccess {
                updateHeaderTitle(category)
                // Category genre ids that findGenre cannot resolve are dropped, and the rest are
                // sorted before the selected filters are applied.
                applyGenreFilter(
                    category.genres?.mapNotNull { interactor.findGenre(it) }
                        ?.sortedWith(Genre.COMPARATOR),
                    interactor.getSelectedFilterIds()
                )
            }
            .subscribe({}, {})
    }

    /**
     * Four causes reload through lastActionForUpdate; any other cause only sets the focus hint
     * below.
     */
    fun update(cause: CauseUpdate) {
        when (cause) {
            CauseUpdate.GENRE -> lastActionForUpdate.invoke()
            CauseUpdate.SORT -> lastActionForUpdate.invoke()
            CauseUpdate.UPDATE_LIST -> lastActionForUpdate.invoke()
            CauseUpdate.FILTER -> lastActionForUpdate.invoke()
            else -> {}
        }
        view?.requestFocusCause = cause
    }

    private var bindSubscription: Disposable? = null

    /**
     * Wires the listeners and header callback into the view, then swaps in a fresh subscription to
     * interactor updates so rebinding does not subscribe twice.
     */
    override fun bind(v: RenvoriaProgramsView) {
        super.bind(v)
        v.setActionCategoryListener(this.categoryActionListener)
        v.setActionGenreListener(this.genreActionListener)
        v.header.headerCallback = headerCallback
        bindSubscription?.disposeQuietly()
        bindSubscription = interactor.observeUpdates().subscribe {
            update(it)
        }
    }

    /**
     * Cancels the active load and both paginations before clearing the view.
     */
    fun close() {
        loadSubscription?.disposeQuietly()
        subListPagination?.dispose()
        genrePagination.cancelPending()

        view?.clearContent()
    }

    override fun onResume() {
        view?.showEmptyText()
    }

    private val headerCallback = object : ContentHeaderRenvoria.HeaderCallback {
        override fun onSortClick(view: View) {
            openSortView(view)
        }

        override fun onFilterClick(view: View) {
            RenvoriaProgramsPresenter@ openFilterView(view)
        }

        override fun onSearchClick(view: View) {
            onSearchClicked(view)
        }
    }

    /**
     * Focus is remembered before hiding and restored after showing, so returning to the screen
     * lands on the same item.
     */
    val visibilityCallback = object : VisibilityCallback {
        override fun onShow() {
            view?.visibility = View.VISIBLE
            view?.requestFocus()
            view?.restoreFocus()
        }

        override fun onHide() {
            view?.rememberFocus()
            view?.visibility = View.GONE
        }
    }

    val headerText: String
        get() {
            // Empty when no view is attached.
            return view?.header?.getHeaderText() ?: ""
        }

    /**
     * A null list means the top-level filters from the interactor; a header entry reopens this
     * method with its own sub-filters. A leaf entry sets the matching interactor filter by type,
     * and any other object resets the interactor. The popup is dismissed after every selection.
     */
    fun openFilterView(anchor: View?, list: List<Filter<Any>>? = null) {
        val filters = list ?: interactor.buildFilters()
        val view = RenvoriaProgramsPresenter@ view ?: return
        val context = view.context ?: return

        val filterView = FilterView(context).also {
            it.adapter.setItems(filters)
        }

        val popup = PopupWindow(
            filterView,
            WRAP_CONTENT,
            WRAP_CONTENT,
            true
        ).apply {
            setBackgroundDrawable(ColorDrawable(0xff222222.toInt()))
        }
        filterView.adapter.onSelectListener = {
            if (it.isHeader) {
                openFilterView(anchor, it.filters)
            } else {
                when (val filterObject = it.filterObject) {
                    is Country -> interactor.setCountry(filterObject)
                    is AgeLimit -> interactor.setAgeLimit(filterObject)
                    is YearsPeriod -> interactor.setYearsPeriod(filterObject)
                    else -> interactor.reset()
                }
            }

            popup.dismiss()
        }

        filterView.dismissCallback = { popup.dismiss() }
        // Falls back to the presenter's view as anchor, offset by 10 pixels in each direction.
        popup.showAsDropDown(anchor ?: view, 10, 10, Gravity.TOP)
        popup.update()
        // The content view is assigned again after the popup has been shown and updated.
        popup.contentView = filterView
    }

    fun onSearchClicked(anchor: View?) {
        onSearchListener()
    }

    fun openSortView(anchor: View?) {
        val view = RenvoriaProgramsPresenter@ view ?: return
        val context = view.context ?: return

        // Every RenvoriaSortType value becomes an option, with the interactor's current sort type
        // passed in as the only selected entry.
        val filterView = FilterView(context).also {
            it.adapter.setItems(
                RenvoriaSortType.values().toList().toFilters(
                    listOf(interactor.getSortType())
                ) as List<Filter<Any>>
            )
        }

        val popup = PopupWindow(
            filterView,
            WRAP_CONTENT,
            WRAP_CONTENT,
            true
        ).apply {
            setBackgroundDrawable(ColorDrawable(0xff222222.toInt()))
        }
        filterView.adapter.onSelectListener = {
            val obj = it.filterObject as? RenvoriaSortType
            if (obj != null) {
                interactor.setSortType(obj)
            }

            popup.dismiss()
        }

        filterView.dismissCallback = { popup.dismiss() }
        popup.showAsDropDown(anchor ?: view, 10, 10, Gravity.TOP)
        popup.update()
        popup.contentView = filterView
    }

    fun returnToLeft() {
        returnToLeft.invoke()
    }

    // Genres selected in the filter are moved to the top of the list and marked as selected.
    private fun applyGenreFilter(genres: List<Genre>?, filterIds: IntArray?) {
        // Selection and items are both cleared, so no genre stays highlighted from a previous
        // load.
        genreAdapter.clearSelection()
        genreAdapter.clear()
        val convertedList = genres?.toMutableList()
        // Each matched genre is moved to index 0 in filterIds order, so the last id ends up first.
        // Example: genres [A, B, C] with filter ids for C and then A gives [C, A, B] and then [A,
        // C, B]. Genres missing from the list are neither moved nor selected.
        filterIds?.map { interactor.findGenre(it) }?.filterNotNull()?.forEach {
            if (convertedList?.contains(it) == true) {
                val value = convertedList.removeAt(convertedList.indexOf(it))
                convertedList.add(0, value)
                genreAdapter.select(it)
            }
        }

        // Genre.All is prepended only when some filter ids exist and the list is non-null; the
        // example above becomes [All, A, C, B].
        if (filterIds?.isNotEmpty() == true) {
            convertedList?.add(0, Genre.All)
        }
        genreAdapter.setItems(convertedList)
        view?.setGenreAdapter(genreAdapter)
    }

    private fun updateHeaderTitle(category: Category) {
        category.nameId?.also {
            // Both branches return, so the text title below is used only when nameId is null;
            // "All" is the fallback when the title is also null.
            view?.header?.setTitle(it.toInt()) ?: return
            return
        }
        view?.header?.setHeaderText(category.title ?: "All")
    }
}
