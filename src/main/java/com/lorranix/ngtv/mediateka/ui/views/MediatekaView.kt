/*
 * Hosts the media library screen as a hidden full-size panel: the constructor inflates a layout
 * holding a list area, a content area and two headers. Drawers registered with addPanelView and
 * views registered with addToContent both go into the children list that close walks, but only
 * drawers are also indexed by id. start opens the drawers with ids 5 and 6, shows the view,
 * focuses the list and reports true to the stage listener; close closes every child, hides the
 * view and reports false.
 */
package com.lorranix.ngtv.mediateka.ui.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import com.lorranix.ngtv.mediateka.ui.programs.grid.GridHeaderView
import com.lorranix.ngtv.widgets.multileveldrawer.header.HeaderDrawerView
import com.lorranix.ngtv.widgets.multileveldrawer.header.HeaderInteractor
import app.drawer.ContentListener
import app.drawer.ExpandableListDrawer
import java.util.ArrayList
import app.player.StageController
import tv.hls.omegatv.box.R

class MediatekaView : FrameLayout, StageController {

    private val children: ArrayList<ContentListener<*>>
    /**
     * Drawers keyed by the id given to addPanelView; start looks up ids 5 and 6 here, so both must
     * be added before start is called.
     */
    private val childrenById: SparseArray<ContentListener<*>>
    private var stageChangedListener: StageController.OnStageChangedListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        childrenById = SparseArray()
        children = ArrayList(5)
        val root = inflate(context, R.layout.mediateka_view_land, this)
        llDrawerList = root.findViewById(R.id.list_drawer_mediateka)
        llDrawerContent = root.findViewById(R.id.list_drawer_content_mediateka)
        headerDrawer = root.findViewById(R.id.drawer_list_header)
        headerGridDrawer = root.findViewById(R.id.drawer_grid_header)
        visibility = GONE
    }

    override fun start() {
        childrenById[5].open()
        childrenById[6].open()
        headerDrawer!!.onDrawerOpened()
        visibility = View.VISIBLE
        childrenById[5].focusList()
        stageChangedListener?.onStageChanged(true)
    }

    override fun close() {
        children.forEach {
            it.close()
        }

        headerDrawer!!.onDrawerClosed()
        visibility = GONE
        stageChangedListener?.onStageChanged(false)
    }

    override fun isActive(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun isReady(): Boolean {
        return super.isReady()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the list area's views are removed; the content area and both children collections
        // are left as they are.
        clearDrawerList()
    }


    override fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?) {
        stageChangedListener = listener
    }


    fun addPanelView(drawer: ExpandableListDrawer<*>?, id: Int) {
        if (drawer == null) return
        drawer.id = id
        // A second drawer with the same id replaces the SparseArray entry, but the earlier one
        // stays in children and in its container.
        childrenById.put(id, drawer)
        children += drawer
        // The drawer with id 6 goes to the content area, all others to the list area
        if (id == 6) {
            llDrawerContent!!.addView(drawer)
        } else {
            llDrawerList!!.addView(drawer)
        }
    }

    fun addToContent(view: View?, id: Int) {
        if (view == null) return
        // The view must implement ContentListener or the cast throws ClassCastException; it is not
        // indexed by id, so start never opens it, though close does close it.
        children += view as ContentListener<*>
        view.id = id
        llDrawerContent!!.addView(view)
    }

    var llDrawerList: FrameLayout?
    var llDrawerContent: FrameLayout?
    var headerDrawer: HeaderDrawerView?
    var headerGridDrawer: GridHeaderView?

    val headerInteractor: HeaderInteractor?
        get() {
            return headerDrawer
        }

    fun refreshHeaderGrid() {
        headerGridDrawer?.bindLabels()
    }


    fun clearDrawerList() {
        llDrawerList!!.removeAllViews()
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val v = super.focusSearch(focused, direction)
        // When the framework finds no next view, for example at an edge, focus stays on the
        // current view instead of leaving this layout.
        if (v != null) {
            return v
        }
        return focused
    }

    // Descendants never take focus on their own when focus is requested
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return false
    }

    companion object {
    }

}
