/*
 * Shows a list of video items in either a grid (showVideoGrid) or a single column (showSubList),
 * together with a genre row, a header and a search view, and shows a spinner while loading. The
 * presenter is injected at construction and bound only while the view is attached. clearContent
 * empties both lists between loads, and requestFocusCause decides where focus lands once new items
 * or genres arrive. rememberFocus and restoreFocus carry a focused view across a reload.
 */
package com.lorranix.ngtv.renvoria.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.App
import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.data.model.Genre
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.data.service.CauseUpdate
import com.lorranix.ngtv.renvoria.ui.adapters.AbstractItemAdapter
import com.lorranix.ngtv.renvoria.ui.adapters.SubListProgramAdapter
import com.lorranix.ngtv.renvoria.ui.layoutmanager.FocusableGridLayoutManager
import com.lorranix.ngtv.renvoria.ui.layoutmanager.FocusableLinearLayoutManager
import com.lorranix.ngtv.renvoria.ui.paginations.PaginationByGenre
import com.lorranix.ngtv.renvoria.ui.paginations.PaginationSubList
import com.lorranix.ngtv.renvoria.ui.presenters.CategoryListener
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaProgramsPresenter
import com.lorranix.ngtv.mediateka.share.isContainerFor
import kotlin.math.roundToInt
import tv.hls.omegatv.box.R

class RenvoriaProgramsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.renvoria_content, this)
        if (!isInEditMode) {
            (context.applicationContext as App).getAppComponent().injectRenvoriaPrograms(this)
        }
    }

    /**
     * This is declared after the injecting init block, which works because a lateinit property has
     * no initializer that could overwrite the injected value.
     */
    lateinit var presenter: RenvoriaProgramsPresenter
    private val progressBar: ProgressBar =
        findViewById(R.id.renvoria_content_list_progress_bar)
    private val recyclerView = findViewById<SimpleRecyclerView<VideoItem>>(R.id.rv_content_list)
    private val genreRecyclerView = findViewById<SimpleRecyclerView<Genre>>(R.id.rv_genre_chooser)
    val header = findViewById<ContentHeaderRenvoria>(R.id.header_content_list)
    val searchView = findViewById<RenvoriaSearchView>(R.id.renvoria_search_view)

    init {
        recyclerView.emptyViewContainer = findViewById(R.id.empty_view_container)
        recyclerView.addDirectionFocusForExit(View.FOCUS_LEFT, View.FOCUS_UP)
        genreRecyclerView.addDirectionFocusForExit(View.FOCUS_LEFT, View.FOCUS_UP, View.FOCUS_DOWN)
    }

    /**
     * Created on first use by showVideoGrid and reused after that, with a span count of
     * countItemsInRow rounded once at that moment. For example, 4.5 gives 5 and 4.4 gives 4, and
     * later changes to countItemsInRow are not picked up.
     */
    private val gridLayoutManager by lazy {
        FocusableGridLayoutManager(
            context,
            recyclerView.countItemsInRow.roundToInt(),
            RecyclerView.VERTICAL,
            false
        )
    }
    private val customLinearLayoutManager by lazy {
        FocusableLinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    fun showLoading() {
        recyclerView.visibility = View.GONE
        genreRecyclerView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    var dumpFocusedView: View? = null

    /**
     * If nothing inside this layout has focus, the previously saved view is kept, so a second call
     * does not erase the first target.
     */
    fun rememberFocus() {
        dumpFocusedView = findFocus() ?: dumpFocusedView
    }

    fun showContent() {
        recyclerView.visibility = View.VISIBLE
        genreRecyclerView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    fun clearContent() {
        // Pagination is detached first and both lists go back to the top; an adapter that is not
        // an AbstractItemAdapter is left as it is.
        recyclerView.removePagination()
        genreRecyclerView.scrollToPosition(0)
        recyclerView.scrollToPosition(0)

        (recyclerView.adapter as? AbstractItemAdapter<*>)?.clear()
        (genreRecyclerView.adapter as? AbstractItemAdapter<*>)?.clear()

    }

    /**
     * This is one-shot: the saved view is asked for focus once and then forgotten.
     */
    fun restoreFocus() {
        dumpFocusedView?.requestFocus()
        dumpFocusedView = null
    }

    fun showVideoGrid(adapter: AbstractItemAdapter<VideoItem>, genre: PaginationByGenre?) {
        showContent()
        recyclerView.setLayoutManager(gridLayoutManager)
        recyclerView.setAdapter(adapter)
        recyclerView.setPagination(genre)
        // The focus target depends on what caused the reload, and GENRE, null or any other cause
        // leaves focus alone. The cause is not reset here, so it applies again on the next call.
        when (requestFocusCause) {
            CauseUpdate.FIND -> header.searchButton.requestFocus()
            CauseUpdate.FILTER -> header.filterButton.requestFocus()
            CauseUpdate.SORT -> header.sortButton.requestFocus()
            CauseUpdate.CATEGORY -> recyclerView.focusFirstAfterLayout()
            else -> Unit
        }
    }

    /**
     * For example, pressing left on the first grid column finds a view outside this layout, so
     * returnToLeft runs and returning focused keeps focus in place. Every other move uses the
     * normal result, or the current view when the search finds nothing.
     */
    override fun focusSearch(focused: View?, direction: Int): View {
        val result = super.focusSearch(focused, direction)

        // Moving left out of this view hands focus back to the menu
        if (direction == View.FOCUS_LEFT && !isContainerFor(result)) {
            presenter.returnToLeft()
            return focused!!
        }

        return result ?: focused!!
    }

    fun showSubList(adapter: SubListProgramAdapter, list: PaginationSubList?) {
        showContent()
        // This reuses the grid's list in a single-column layout and requests no focus.
        recyclerView.setLayoutManager(customLinearLayoutManager)
        recyclerView.setAdapter(adapter)
        recyclerView.setPagination(list)
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun showEmptyText() {
        (findViewWithTag<View>("empty_text") as? TextView)?.setText(R.string.mediateka_msg_empty_list)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.bind(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            presenter.unbindView(this)
        }
    }

    fun setActionCategoryListener(listener: CategoryListener<Category>) {
        recyclerView.addListener(listener)
    }

    fun setActionGenreListener(listener: SimpleRecyclerView.ActionListener<Genre>) {
        genreRecyclerView.addListener(listener)
    }

    fun setGenreAdapter(adapter: AbstractItemAdapter<Genre>) {
        genreRecyclerView.setAdapter(adapter)
        // The genre row is hidden when the adapter's items are null or empty, and it takes focus
        // only when the reload was caused by a genre change.
        genreRecyclerView.visibility = if (adapter.items.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (requestFocusCause == CauseUpdate.GENRE) {
            genreRecyclerView.requestFocus()
        }
    }

    /**
     * showVideoGrid and setGenreAdapter read this to choose where focus goes, and it keeps its
     * value until it is set again.
     */
    var requestFocusCause: CauseUpdate? = null
}
