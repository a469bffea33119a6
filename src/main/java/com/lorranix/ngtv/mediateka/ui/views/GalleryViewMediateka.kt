/*
 * Shows one large image above a strip of thumbnails. onItemClicked and onItemFocused load the
 * given item's thumbUri into the main image with Picasso. A progress bar is shown on each load and
 * hidden by the Picasso callback or by a 2000 ms timer, whichever runs first. adapter and the
 * click listener are lateinit, so a caller must assign adapter before setData, showError,
 * clearContent or any focus handling, and must call setOnClickImageListener before the first
 * click. clearContent passes a deferred focus request for the first thumbnail to onLayout through
 * pendingFocus.
 */
package com.lorranix.ngtv.mediateka.ui.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.lorranix.ngtv.widgets.gallery.GalleryRecyclerView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import qa.GalleryAdapter
import qa.GalleryItem
import tv.hls.omegatv.box.R

/**
 * Компонент для отображения различных изображений.
 */
class GalleryViewMediateka @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), MediatekaViewContract {
    /**
     * Never assigned in this class. It must be set from outside before any method below reads it,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: GalleryAdapter

    @BindView(R.id.gallery_view_recycler_holder)
    lateinit var recyclerViewHolder: ViewGroup
    @BindView(R.id.gallery_view_recycler_view)
    lateinit var recyclerView: GalleryRecyclerView
    @BindView(R.id.gallery_view_arrow_left)
    lateinit var arrowLeft: ImageView
    @BindView(R.id.gallery_view_arrow_right)
    lateinit var arrowRight: ImageView
    @BindView(R.id.gallery_view_main_download_progress)
    lateinit var mainDownloadProgressBar: ProgressBar
    @BindView(R.id.gallery_view_main_image)
    lateinit var mainImageView: ImageView

    init {
        // Inflation must come before ButterKnife.bind, which looks up the @BindView fields in this
        // layout.
        View.inflate(context, R.layout.gallery_view, this)
        ButterKnife.bind(this)
    }

    private fun loadImage(image: GalleryItem) {
        // Both callbacks hide the bar, so it goes away when Picasso finishes either way. fit()
        // defers the request until mainImageView has a size, and error517 is shown on failure.
        Picasso.get()
            .load(image.thumbUri)
            .fit()
            .centerCrop()
            .error(R.drawable.error517)
            .into(mainImageView, object : Callback {
                override fun onError(e2: Exception) {
                    mainDownloadProgressBar.visibility = View.GONE
                }

                override fun onSuccess() {
                    mainDownloadProgressBar.visibility = View.GONE
                }
            })
    }



    /**
     * Hides the thumbnail strip and fills the main image with the error517 drawable rather than
     * with any item.
     */
    override fun showContent() {
        recyclerViewHolder.visibility = View.GONE
        Picasso.get()
            .load(R.drawable.error517)
            .fit()
            .centerCrop()
            .into(mainImageView)
    }

    override fun onItemClicked(position: Int, image: GalleryItem) {
        mainDownloadProgressBar.visibility = View.VISIBLE
        // Whichever comes first, this timer or loadImage's callback, hides the bar. The later hide
        // changes nothing visible.
        mainDownloadProgressBar.postDelayed({
            mainDownloadProgressBar.visibility = View.GONE
        }, 2000)
        this.loadImage(image)
        // Throws if setOnClickImageListener has not been called yet, because this listener is
        // lateinit with no default.
        onClickImageListener()
    }

    override fun showError() {
        adapter.setItems(null)
    }

    override fun clearContent() {
        if (adapter.itemCount > 0) {
            // The flag is consumed in onLayout, which focuses item 0 once the strip is shown. With
            // an empty adapter nothing is scheduled.
            pendingFocus = true
            recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onItemFocused(position: Int, image: GalleryItem) {
        mainDownloadProgressBar.visibility = View.VISIBLE
        mainDownloadProgressBar.postDelayed({
            mainDownloadProgressBar.visibility = View.GONE
        }, 2000)
        this.loadImage(image)
    }

    private lateinit var onClickImageListener: () -> Unit
    private lateinit var onHasFocusListener: (hasFocus: Boolean) -> Unit

    override fun setOnClickImageListener(listener: () -> Unit) {
        onClickImageListener = listener
    }

    override fun setOnHasFocusListener(listener: (hasFocus: Boolean) -> Unit) {
        onHasFocusListener = listener
    }

    override fun setVisibilityViews(visibility: Int) {
        visibilityViews = visibility
    }

    fun getGalleryPosterList(): ViewGroup = recyclerViewHolder

    /**
     * The JVM names keep the generated setter from clashing with the setVisibilityViews(Int)
     * override, which has the same signature. Both accessors read and write this view's own
     * visibility.
     */
    @get:JvmName("visibilityViewsValue") @set:JvmName("applyVisibilityViews")
    var visibilityViews: Int
        get() = this.visibility
        set(value) {
            this.visibility = value
    }

    private var pendingFocus = false

    /**
     * При получении фокуса он передаётся запомненному элементу
     * списка постеров.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        if (gainFocus) {
            // -1 means no remembered position. If that holder is not laid out,
            // findViewHolderForAdapterPosition returns null and focus stays on this view.
            if (adapter.getFocusedPosition() != -1) {
                recyclerView.findViewHolderForAdapterPosition(adapter.getFocusedPosition())?.itemView?.requestFocus()
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Checked on every layout, so the request waits until the strip holder is shown. The flag
        // is cleared after one attempt, even if no holder for position 0 was found.
        if (pendingFocus && recyclerViewHolder.isShown) {
            recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            pendingFocus = false
        }
    }


    /**
     * Установка данных.
     */
    override fun setData(newData: ArrayList<GalleryItem>) {
        mainDownloadProgressBar.visibility = View.VISIBLE
        mainDownloadProgressBar.postDelayed({
            mainDownloadProgressBar.visibility = View.GONE
        }, 2000)

        adapter.setItems(newData)

        // Only the first item is loaded. With an empty list the main image keeps whatever it
        // showed before.
        newData.firstOrNull()?.let {
            this.loadImage(it)
        }

        // Если у нас меньше 3-х постеров, то
        // ничего листать не нужно трогать. Убираем
        // возможность перехода.
        if (adapter.itemCount < 3) {
            arrowLeft.visibility = View.GONE
            arrowRight.visibility = View.GONE
        } else {
            arrowLeft.visibility = View.VISIBLE
            arrowRight.visibility = View.VISIBLE
        }

        // Worked counts: 0 items leaves the strip visible with no arrows, 1 hides the strip, 2
        // shows it without arrows, and 3 or more shows the strip and the arrows.
        if (adapter.itemCount == 1) {
            recyclerViewHolder.visibility = View.GONE
        } else {
            recyclerViewHolder.visibility = View.VISIBLE
        }
    }
}
