/*
 * Full-screen catalogue container that starts hidden and is opened and closed through show() and
 * hide(). Each of these also reports true or false to onStateChangedListener. Header search, sort
 * and filter buttons forward their clicks to parts of the presenter. A back key that no child
 * consumes goes to the presenter's onBackPressed.
 */
package com.lorranix.ngtv.renvoria.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.lorranix.ngtv.App
import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaPresenter
import app.player.StageController
import tv.hls.omegatv.box.R
import util.isBackKey

/** Renvoria Container. */
class RenvoriaView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Must be assigned before any header click or unhandled back key reaches this view, because
     * both paths read it. Reading a lateinit property before it is assigned throws.
     */
    lateinit var presenter: RenvoriaPresenter
    var onStateChangedListener: StageController.OnStageChangedListener? = null

    private var backToProgramsButton: View? = null

    init {
        visibility = View.GONE
        val v = inflate(context, R.layout.renvoria_level, this)

        v.findViewById<View?>(R.id.header_searchView_port)?.setOnClickListener {
            presenter.renvoriaSearchPresenter.showSearch()
        }
        v.findViewById<View?>(R.id.header_sort_port)?.setOnClickListener { v ->
            presenter.contentListPresenter.openSortView(v)
        }
        v.findViewById<View?>(R.id.header_filter_port)?.setOnClickListener { v ->
            presenter.contentListPresenter.openFilterView(v)
        }

        backToProgramsButton = v.findViewById(R.id.bt_back_to_programs)

        // The layout preview runs without the App application, so the cast and the injection are
        // skipped there.
        if (!isInEditMode) {
            (context.applicationContext as App).getAppComponent().injectRenvoria(this)
        }
    }

    // "Назад", не обработанный дочерними view, передаём презентеру
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val dispatchKeyEvent = super.dispatchKeyEvent(event)
        // Only the ACTION_DOWN of an unhandled back key goes to the presenter. The matching
        // ACTION_UP falls through and returns whatever the children reported.
        if (!dispatchKeyEvent && event.action == KeyEvent.ACTION_DOWN) {
            if (isBackKey(event.keyCode)) {
                presenter.onBackPressed()
                return true
            }
        }
        return dispatchKeyEvent
    }

    fun isOpened(): Boolean {
        return visibility == View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
        onStateChangedListener?.onStageChanged(false)
    }

    fun returnToPrograms(category: Category) {
        // Replays a click on the back-to-programs button, so the result is whatever that button's
        // listener does. If the layout has no such button, nothing happens.
        backToProgramsButton?.performClick()
    }

    fun showConfirmPage() {
        // The confirm page must exist in the inflated layout, otherwise this call throws on null.
        findViewById<RenvoriaConfirmPageView>(R.id.renvoria_confirm_page).show()
    }

    fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?) {
        // Ничего не делает
    }

    fun show() {
        visibility = View.VISIBLE
        // The remote's keys go to the catalogue now, not to the player beneath it.
        if (!hasFocus()) requestFocus()
        onStateChangedListener?.onStageChanged(true)
    }

    fun refreshHeader() {
        // A safe cast: if the header is missing or of another type, nothing is refreshed.
        val title = findViewById<View>(R.id.renvoria_header_port) as? RenvoriaHeaderPort
        title?.setCategoryName()
    }
}
