/*
 * A gallery with one large image above a thumbnail strip. The large image is loaded with Picasso
 * whenever the adapter reports a thumbnail click or focus through GalleryAdapter.Listener. The
 * init block inflates the layout and binds views with ButterKnife before any lateinit field is
 * touched, then attaches the adapter. Focus is routed into the strip: when this view gains focus,
 * it hands focus to the adapter's focused item. focusFirstItem defers focusing item 0 to the next
 * layout through pendingFocus. The arrows scroll to the adapter's previous or next position and
 * focus that item.
 */
package com.lorranix.ngtv.widgets.gallery

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.focus.FocusConfig
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.util.ArrayList
import qa.GalleryAdapter
import qa.GalleryItem
import tv.hls.omegatv.box.R

class GalleryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), GalleryAdapter.Listener {

    /**
     * Set by focusFirstItem and cleared in onLayout once item 0 has been asked to take focus.
     */
    private var pendingFocus: Boolean = false

    @BindView(R.id.gallery_view_main_image)
    lateinit var mainImageView: ImageView

    @BindView(R.id.gallery_view_main_download_progress)
    lateinit var mainDownloadProgressBar: ProgressBar

    @BindView(R.id.gallery_view_recycler_view)
    lateinit var recyclerView: GalleryRecyclerView

    @BindView(R.id.gallery_view_recycler_holder)
    lateinit var recyclerViewHolder: View

    @BindView(R.id.gallery_view_arrow_left)
    lateinit var arrowLeft: ImageView

    @BindView(R.id.gallery_view_arrow_right)
    lateinit var arrowRight: ImageView

    internal var adapter = GalleryAdapter(this)

    /**
     * Callers show the progress bar first; both callbacks hide it, so it never stays up after a
     * load ends. A failed load shows error517.
     */
    private fun loadMainImage(item: GalleryItem) {

        Picasso.get()
                .load(item.thumbUri)
                .fit()
                .centerCrop()
                .error(R.drawable.error517)
                .into(mainImageView, object : Callback {
                    override fun onSuccess() {
                        mainDownloadProgressBar.visibility = View.GONE
                    }

                    override fun onError(e: Exception) {
                        mainDownloadProgressBar.visibility = View.GONE
                    }
                })
    }

    /**
     * Hides the strip and shows the error drawable; the adapter's items are left unchanged.
     */
    fun resetMainImage() {
        recyclerViewHolder.visibility = View.GONE
        Picasso.get()
                .load(R.drawable.error517)
                .fit()
                .centerCrop()
                .into(mainImageView)
    }

    override fun onItemClicked(position: Int, image: GalleryItem) {
        mainDownloadProgressBar.visibility = View.VISIBLE
        loadMainImage(image)
    }

    fun clearData() {
        adapter.setItems(null)
    }

    fun focusFirstItem() {
        // With no items, nothing is scrolled and no focus is left pending.
        if (adapter.itemCount > 0) {
            pendingFocus = true
            recyclerView.scrollToPosition(0)
        }
    }

    override fun onItemFocused(position: Int, image: GalleryItem) {
        mainDownloadProgressBar.visibility = View.VISIBLE
        loadMainImage(image)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            // -1 means the adapter has no focused item. A holder that is not laid out yields null,
            // and focus stays on this view.
            if (adapter.getFocusedPosition() != -1) {
                val focusView = recyclerView.findViewHolderForAdapterPosition(adapter.getFocusedPosition())?.itemView
                focusView?.requestFocus()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // isShown is false while the strip is GONE, for example with one item or after
        // resetMainImage. The flag then survives until a layout where the strip is visible.
        if (pendingFocus && recyclerViewHolder.isShown) {
            val focusView = recyclerView.findViewHolderForAdapterPosition(0)?.itemView
            focusView?.requestFocus()
            pendingFocus = false
        }
    }

    @OnClick(R.id.gallery_view_arrow_left)
    fun scrollLeft() {
        recyclerView.scrollToPositionAndFocus(adapter.previousPosition())
    }

    @OnClick(R.id.gallery_view_arrow_right)
    fun scrollRight() {
        recyclerView.scrollToPositionAndFocus(adapter.nextPosition())
    }

    init {
        View.inflate(context, R.layout.gallery_view, this)
        isFocusable = true
        ButterKnife.bind(this)
        findViewById<View>(R.id.gallery_view_main_image_container)?.apply {
            clipToOutline = true
        }
        recyclerView.registerListener(FocusConfig().withKeepFocus(false).withSpanCount(0).withScrollFactor(0.5f))
        recyclerView.adapter = adapter
        // Replaces the FOCUS_BEFORE_DESCENDANTS set in GalleryRecyclerView, so thumbnails are
        // offered focus before the list itself.
        recyclerView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        recyclerView.setRememberLastFocus(false)
    }

    fun setData(newData: ArrayList<GalleryItem>) {
        adapter.setItems(newData)
        // A single image needs no strip. With 1 item the strip is GONE; with 0 or 3 items it is
        // VISIBLE.
        if (adapter.itemCount == 1) {
            recyclerViewHolder.visibility = View.GONE
        } else {
            recyclerViewHolder.visibility = View.VISIBLE
        }
    }

}
