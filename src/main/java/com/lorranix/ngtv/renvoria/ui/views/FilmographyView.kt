/*
 * Shows a person's filmography: the name, the original name, an expandable description, a poster
 * and a grid of video items. The presenter is injected at construction and attached or detached
 * along with the window; it fills the view through setData and switches between the progress and
 * content states. The close button, and any back key that no child handles, both call
 * presenter.close(), and focus searches are kept inside this view. clear() empties everything so
 * the view can be filled again.
 */
package com.lorranix.ngtv.renvoria.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.util.DeviceUtils
import com.bumptech.glide.Glide
import com.lorranix.ngtv.App
import com.lorranix.ngtv.renvoria.data.model.PersonFilmography
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.ui.adapters.ItemsAdapter
import com.lorranix.ngtv.renvoria.ui.layoutmanager.FocusableGridLayoutManager
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaFilmographyPresenter
import com.lorranix.ngtv.mediateka.share.isContainerFor
import javax.inject.Inject
import tv.hls.omegatv.box.R
import util.math.GridLayoutUtils

class FilmographyView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val adapter: ItemsAdapter = ItemsAdapter(1)

    private val videosList: SimpleRecyclerView<VideoItem>
    private val posterProgressBar: ProgressBar
    private val progressBar: ProgressBar
    private val nameText: TextView
    private val nameOriginalText: TextView
    private val descriptionView: ExpandableTextView
    private val posterView: ImageView
    private val contentGroup: View
    private val closeButton: View
    private val videosHeader: TextView

    @Inject
    lateinit var presenter: RenvoriaFilmographyPresenter

    init {
        inflate(context, R.layout.renvoria_filmography_view, this)
        // In the layout editor the application context is not App, so injection here and presenter
        // binding below are skipped.
        if (!isInEditMode) (context.applicationContext as App).getAppComponent().injectFilmography(this)

        videosList = findViewById(R.id.rv_videos)
        posterProgressBar = findViewById(R.id.pb_load_poster)
        progressBar = findViewById(R.id.info_progress)
        nameText = findViewById(R.id.tv_info_name)
        nameOriginalText = findViewById(R.id.tv_info_name_original)
        descriptionView = findViewById(R.id.tv_info)
        posterView = findViewById(R.id.iv_view_poster)
        contentGroup = findViewById(R.id.group_content)
        closeButton = findViewById(R.id.bt_close)
        videosHeader = findViewById(R.id.tv_videos_header)

        videosList.layoutManager = FocusableGridLayoutManager(
            context,
            GridLayoutUtils.getSpanCount(videosList.countItemsInRow),
            GridLayoutManager.VERTICAL,
            false
        )
        videosList.adapter = adapter
        closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        presenter.close()
    }

    fun setData(data: PersonFilmography) {
        // Switches from the progress state to content before filling it, then gives focus to the
        // close button so focus has a starting point inside the view.
        showContent()

        nameText.text = data.name
        nameOriginalText.text = data.nameOriginal
        descriptionView.setText(data.description)
        adapter.setItems(data.filmography)
        setPoster(data.image?.big)
        closeButton.requestFocus()
    }

    private fun setPoster(posterUrl: String?) {
        // The loading indicator is hidden at once. Glide shows the stub drawable while the poster
        // loads, and also when the URL is null.
        posterProgressBar.visibility = View.GONE
        Glide.with(posterView.context)
            .load(posterUrl)
            .centerCrop()
            .placeholder(R.drawable.stub_actors)
            .fallback(R.drawable.stub_actors)
            .into(posterView)
    }

    fun setActionListener(actionListener: SimpleRecyclerView.ActionListener<VideoItem>) {
        videosList.addListener(actionListener)
    }

    fun hide() {
        visibility = View.GONE
    }

    fun clear() {
        // Scroll position, texts, description, list position, items and poster are all reset, so
        // the next setData starts from a blank view.
        scrollTo(0, 0)
        nameText.text = null
        nameOriginalText.text = null
        descriptionView.reset()
        videosList.scrollToPosition(0)
        adapter.clear()
        posterView.setImageDrawable(null)
    }

    fun showContent() {
        progressBar.visibility = View.GONE
        contentGroup.visibility = View.VISIBLE
    }

    fun showProgress() {
        progressBar.visibility = View.VISIBLE
        contentGroup.visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
        requestFocus()
    }

    fun showCatalogHeader() {
        videosHeader.setText(R.string.renvoria_catalog)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val dispatchResult = super.dispatchKeyEvent(event)
        // Acts only after the children decline the event, and only on the key-down of a back key.
        // Returning true consumes the event so it goes no further up.
        if (!dispatchResult && event.action == KeyEvent.ACTION_DOWN && DeviceUtils.isBackKey(event.keyCode)) {
            presenter.close()
            return true
        }
        return dispatchResult
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) presenter.detachView()
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val focusedView = super.focusSearch(focused, direction)
        // If isContainerFor rejects the candidate, the currently focused view is returned, so
        // focus stays where it is instead of leaving this view.
        if (!this.isContainerFor(focusedView)) return focused
        return focusedView
    }
}
