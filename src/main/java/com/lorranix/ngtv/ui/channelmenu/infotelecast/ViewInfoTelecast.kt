/*
 * Drawer content view that shows a program's details: title, a scrollable description, a poster
 * gallery, tags and a watch button. setData shows the progress bar and asks the presenter to load.
 * The presenter answers through showLoading, showInfo or, when no detail is available,
 * showProgram. The presenter is injected and bound in init, bound again in show and unbound when
 * the view is detached. Registered item listeners hear about open, close and focus leaving in the
 * return-back direction, and both focusSearch overrides redirect focus between the scroll view,
 * gallery and watch button.
 */
package com.lorranix.ngtv.ui.channelmenu.infotelecast

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import com.lorranix.ngtv.App
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.widgets.gallery.GalleryView
import com.lorranix.ngtv.widgets.tagview.TagView
import app.drawer.ContentListener
import app.drawer.DrawerContent
import app.logging.AppLogging
import app.player.StageController
import tv.hls.omegatv.box.R

open class ViewInfoTelecast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), DrawerContent<Program>, InfoTelecastListener {

    @BindView(R.id.tags_view)
    lateinit var tagsView: TagView

    @BindView(R.id.view_info_telecast_tv_detail_desc)
    lateinit var tvDescription: TextView

    @BindView(R.id.tv_info_telecast_name)
    lateinit var tvName: TextView

    @BindView(R.id.gallery_view_poster)
    lateinit var galleryPosters: GalleryView

    @BindView(R.id.view_info_telecast_scroll_view)
    lateinit var scrollView: ScrollView

    @BindView(R.id.btn_watch_now)
    lateinit var btnWatchNow: View

    @BindView(R.id.info_telecast_progress)
    lateinit var progressBar: ProgressBar

    /**
     * Notified with onOpen in show, onClose in close and onReturnBack from focusSearch.
     */
    private val listeners = ArrayList<ContentListener.ItemListener<Program>>()

    /**
     * Passed to the presenter on every watch click when it is set.
     */
    var listenerOnWatchSuccess: (() -> Any)? = null
    /**
     * Set by showInfo when images exist and cleared by close; focusList reads it to pick a focus
     * target.
     */
    private var postersShown = false
    /**
     * The default of 0 equals no View.FOCUS_* constant, so onReturnBack fires only after
     * setDirectionReturnBack.
     */
    private var directionReturnBack = 0

    lateinit var infoTelecastPresenter: InfoTelecastView


    /**
     * Views are bound before injection, and showOptions runs right after it so presenter callbacks
     * reach this view. The poster container, when present, is clipped to its outline.
     */
    init {
        inflate(context, R.layout.item_info_telecast, this).also {
            ButterKnife.bind(this, it)
            if (!isInEditMode) {
                (context.applicationContext as App).getAppComponent().injectViewInfoTelecast(this)
            }
            infoTelecastPresenter.showOptions(this)

            it.findViewById<View?>(R.id.gallery_view_poster_container)?.clipToOutline = true
        }
    }

    /**
     * Binds again because unbindView on detach clears the presenter's listener.
     */
    fun show() {
        infoTelecastPresenter.showOptions(this)
        AppLogging.getUiLogger().trackScreenOpen("DESC_PROGRAM")
        listeners.forEach { it.onOpen() }
        visibility = View.VISIBLE
    }

    override fun isOpened(): Boolean {
        return visibility == View.VISIBLE
    }

    /** ContentListener's name for show. */
    override fun open() = show()

    /** True while the progress bar stands in for the content. */
    override fun isLoading(): Boolean = progressBar.visibility == View.VISIBLE

    override fun showLoading() {
        setVisibilityContentViewsInfoTelecast(GONE)
        setVisibilityProgressDownload(VISIBLE)
    }

    /**
     * Focus is assigned in order: the title only when needFocusOnTitle, and the scroll view only
     * when there is a description and at most one image. The watch button is focused last, so it
     * wins whenever the program can be played.
     */
    override fun showInfo(infoTelecast: TelecastInfo) {
        setVisibilityProgressDownload(GONE)
        setVisibilityContentViewsInfoTelecast(VISIBLE)
        setTitle(infoTelecast.title)
        tvName.isFocusable = false
        tvDescription.text = infoTelecast.description

        if (infoTelecast.needFocusOnTitle) {
            tvName.run {
                isFocusable = true
                requestFocus()
            }
        } else {
            tvName.isFocusable = false
        }
        if (infoTelecast.needFocusOnDescription) {
            if (infoTelecast.onlyOneImageOrImageMissing) {
                scrollView.run {
                    isFocusable = true
                    requestFocus()
                }
            } else {
                scrollView.isFocusable = false
            }
        }
        // Without images the gallery keeps the visibility set just above and only its main image
        // is reset.
        if (infoTelecast.atLeastOneImage) {
            postersShown = true
            galleryPosters.visibility = View.VISIBLE
            galleryPosters.setData(infoTelecast.arrayPosters)
        } else {
            galleryPosters.resetMainImage()
        }
        if (infoTelecast.atLeastOneTag) {
            tagsView.visibility = View.VISIBLE
            tagsView.setTags(infoTelecast.arrayTags, "  ")
        } else {
            tagsView.visibility = View.GONE
        }
        reset()
        if (infoTelecast.canPlayProgram) {
            btnWatchNow.visibility = View.VISIBLE
            btnWatchNow.requestFocus()
        } else {
            btnWatchNow.visibility = View.INVISIBLE
        }
    }

    /**
     * Scrolls back to the description top and makes the scroll view focusable again, undoing what
     * showInfo may have turned off.
     */
    override fun close() {
        postersShown = false
        listeners.forEach { it.onClose() }
        btnWatchNow.visibility = View.INVISIBLE
        visibility = View.GONE
        scrollView.scrollTo(0, tvDescription.top)
        scrollView.isFocusable = true
        galleryPosters.clearData()
    }

    /**
     * Fallback display: only the title and gallery are shown, and the other content views stay
     * hidden from the loading state.
     */
    override fun showProgram(program: Program) {
        setVisibilityProgressDownload(GONE)
        setTitle(program.title)
        tvName.visibility = View.VISIBLE
        galleryPosters.visibility = View.VISIBLE
        galleryPosters.resetMainImage()
        galleryPosters.requestFocus()
    }

    override fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?) {
        throw UnsupportedOperationException()
    }

    open fun addListener(listener: ContentListener.ItemListener<Program>) {
        listeners.add(listener)
    }

    open fun setDirectionReturnBack(direction: Int) {
        directionReturnBack = direction
    }

    /**
     * Up from the scroll view goes to the watch button if visible, otherwise to the gallery; down
     * from the gallery goes to the scroll view; every other case keeps the default result.
     */
    override fun focusSearch(focused: View, direction: Int): View? {
        val ret = super.focusSearch(focused, direction)
        if (direction == FOCUS_UP && focused == scrollView) {
            if (btnWatchNow.visibility == View.VISIBLE) {
                return btnWatchNow
            } else if (galleryPosters.visibility == View.VISIBLE) {
                return galleryPosters
            }
        } else if (direction == FOCUS_DOWN && focused == galleryPosters && tvDescription != null) {
            return scrollView
        }
        return ret
    }

    /**
     * Listeners are told about a return-back move, but the default next view is still returned.
     */
    override fun focusSearch(direction: Int): View {
        val nextFocused = super.focusSearch(direction)
        if (direction == directionReturnBack) {
            listeners.forEach { it.onReturnBack() }
        }
        return nextFocused
    }

    fun setTitle(title: String) {
        tvName.text = title
    }

    override fun onDetachedFromWindow() {
        infoTelecastPresenter.unbindView()
        super.onDetachedFromWindow()
    }

    /**
     * Content is set to INVISIBLE here; the presenter's showLoading then makes it GONE until a
     * result arrives.
     */
    override fun setData(program: Program) {
        setVisibilityContentViewsInfoTelecast(INVISIBLE)
        setVisibilityProgressDownload(VISIBLE)
        infoTelecastPresenter.showProgram(program)
    }

    /**
     * The same visibility is applied to all five content views together.
     */
    internal fun setVisibilityContentViewsInfoTelecast(visibility: Int) {
        tvName.visibility = visibility
        tvDescription.visibility = visibility
        galleryPosters.visibility = visibility
        tagsView.visibility = visibility
        scrollView.visibility = visibility
    }

    internal fun setVisibilityProgressDownload(visibility: Int) {
        progressBar.visibility = visibility
    }

    /**
     * Focuses the first poster when posters are shown, otherwise the description.
     */
    override fun focusList() {
        // Posters win when shown; an empty description leaves focus where it is.
        if (postersShown) {
            galleryPosters.focusFirstItem()
        } else if (!TextUtils.isEmpty(tvDescription.text.toString())) {
            tvDescription.requestFocus()
        }
    }

    @OnFocusChange(R.id.view_info_telecast_tv_detail_desc)
    fun onFocusChangeDescription(hasFocus: Boolean) {
        tvDescription.alpha = if (hasFocus) ALPHA_FOCUSED else ALPHA_UNFOCUSED
    }

    @OnClick(R.id.btn_watch_now)
    fun onWatchNowClick(view: View) {
        // When no callback is set, the presenter keeps whatever callback it stored before.
        listenerOnWatchSuccess?.let { infoTelecastPresenter.setPresenter(it) }
        infoTelecastPresenter.onWatchNow()
    }

    companion object {
        private val ALPHA_UNFOCUSED = 0.8f
        private val ALPHA_FOCUSED = 1f
    }

    override fun setData(bundle: Bundle?) {
    }

    override fun reset() {
    }
}
