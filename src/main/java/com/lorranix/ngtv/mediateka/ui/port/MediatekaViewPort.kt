/*
 * Holds the portrait Mediateka screen: a MotionLayout that switches between a genres state and a
 * programs state, a genre button, a header and a program detail view. A transition listener
 * records whether the last completed state was the genres state, and getGenresShown reads that
 * record. The detail view and the transition container are shown one at a time, and an
 * AdapterDrawerLevelListener built from openDetailView and closeDetailView is registered on the
 * detail view. onShow, onResume and resetViews are the entry points for showing the screen,
 * refreshing its texts and tearing it down.
 */
package com.lorranix.ngtv.mediateka.ui.port

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import com.lorranix.ngtv.StyleableAttrIds
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.share.AdapterDrawerLevelListener
import com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailView
import com.lorranix.ngtv.ui.portraitmenu.views.PopupWindowPortrait
import tv.hls.omegatv.box.R

class MediatekaViewPort(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val transitionContainer: MotionLayout
    private val buttonGenre: Button

    private val headerView: MediatekaHeaderPort

    private val motionListener: TransitionAdapter
    private val detailViewListener: AdapterDrawerLevelListener<MediatekaProgram>

    private val programDetailView: ProgramDetailView

    val popupWindow: PopupWindowPortrait = PopupWindowPortrait(context)

    /**
     * Read from the first styled attribute with a default of 5, and only this class can set it.
     */
    var spanCountContent: Int = 5
        private set

    /**
     * The setter forwards the handler so the detail view always holds the same one.
     */
    var listenerOnClickPaidContent: (Int, MediatekaProgram) -> Unit = { _, _ -> }
        set(value) {
            field = value

            programDetailView.listenerOnClickPaidContent = value
        }

    init {
        inflate(context, R.layout.content_container_port, this)

        val attrIds = StyleableAttrIds.mediatekaViewPortAttrs
        // The TypedArray is recycled once the span count has been read.
        context.obtainStyledAttributes(attrs, attrIds).apply {
            spanCountContent = getInteger(0, spanCountContent)
            recycle()
        }

        transitionContainer = findViewById(R.id.transition_container)
        buttonGenre = findViewById(R.id.button_genre)
        headerView = findViewById(R.id.mediatekaViewPortHeader)

        motionListener = object : TransitionAdapter() {
            override fun onTransitionCompleted(layout: MotionLayout, stateId: Int) {
                // Completing any other state, such as state_programs, sets this to false.
                genresStateActive = stateId == R.id.state_genres
            }
        }
        // returnToBack also closes the detail view, just as the close action does.
        detailViewListener = AdapterDrawerLevelListener(
            ::openDetailView,
            ::closeDetailView,
            returnToBack = ::closeDetailView
        )

        buttonGenre.setOnClickListener { showGenres() }

        transitionContainer.addTransitionListener(motionListener)

        programDetailView = findViewById(R.id.program_detail_view)
        programDetailView.addListener(detailViewListener)
        // The default handler is passed here by hand, because the property initializer sets the
        // field without running the setter.
        programDetailView.listenerOnClickPaidContent = listenerOnClickPaidContent
    }

    /**
     * Starts false, and only the transition listener changes it.
     */
    private var genresStateActive = false
        set(value) {
            field = value
        }

    fun hideContent() {
        // The detail view is closed first, so the lists, not a stale detail, show the next time
        // the view appears.
        closeDetailView()
        this.visibility = View.GONE
    }

    fun closeDetailView() {
        // The detail view and the transition container always swap visibility together, so only
        // one of them shows at a time.
        programDetailView.visibility = View.GONE
        transitionContainer.visibility = View.VISIBLE
    }

    fun showPrograms() {
        transitionContainer.transitionToState(R.id.state_programs)
    }

    fun getGenresShown() = genresStateActive
    fun getProgramsDetailLevel() = programDetailView

    fun openDetailView() {
        programDetailView.visibility = View.VISIBLE
        transitionContainer.visibility = View.GONE
    }

    fun showContent() {
        this.visibility = View.VISIBLE
    }

    fun showProgramDetail(mediatekaProgram: MediatekaProgram) {
        // show runs before setData, so the detail view is already shown when it receives the
        // program.
        programDetailView.show()
        programDetailView.setData(mediatekaProgram)
    }

    fun showGenres() {
        transitionContainer.transitionToState(R.id.state_genres)
    }

    fun showPopupWindow(iv: View) {
        popupWindow.showContent(this, iv)
    }

    /**
     * Sets the texts again from resources on the detail buttons, the header and the genre bar
     * title, so a change of language takes effect.
     */
    fun updateGenreBarTitle() {
        programDetailView.setButtonTitles()
        headerView.applyTexts()

        val genreTitle = findViewById<TextView>(R.id.genre_bar_title);
        genreTitle.text = context.getString(R.string.mediateka_genre)
    }

    fun setTextButtonGenre(value: String) {
        buttonGenre.text = value
    }

    fun setTextButtonGenre(@StringRes value: Int) {
        buttonGenre.setText(value)
    }

    /**
     * Shows the paid-content panel over the lists; it is added to this view on first use.
     */
    fun showPaidContent(view: View) {
        // A view that already has a parent is not added a second time.
        if (view.parent == null) addView(view)
        // bringToFront puts the panel above the lists that were added earlier.
        view.bringToFront()
        view.visibility = View.VISIBLE
    }

    /** Closes the program detail; its listeners hear onClose and the lists come back. */
    fun hideProgramDetail() {
        programDetailView.close()
        closeDetailView()
    }

    /** The Mediateka was left: the popup is dismissed and the view hides with no detail shown. */
    fun resetViews() {
        popupWindow.dismiss()
        hideContent()
    }

    /** The Mediateka was opened: the view shows with its texts applied anew. */
    fun onShow() {
        showContent()
        updateGenreBarTitle()
    }

    /** Back on screen: the texts are applied anew (the language may have changed). */
    fun onResume() {
        updateGenreBarTitle()
    }
}
