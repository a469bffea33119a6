/*
 * Drives a gallery whose large image and thumbnail strip live in two separate views, MainImage and
 * ListImages, which it receives and reaches only through findViewById. The init block wires the
 * strip to the lazily built adapter and connects the arrow buttons to the scroll methods. It also
 * links the FlippableGalleryView so that a change of its visible position scrolls to and focuses
 * the matching thumbnail. Focus moving into or out of the strip is reported through
 * notifyHasFocus, while a touch on the upper right of the main image reports focus directly. The
 * listeners default to no-ops, so they may be called before they are set.
 */
package com.lorranix.ngtv.mediateka.ui.views

import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.lorranix.ngtv.mediateka.share.isContainerFor
import com.lorranix.ngtv.widgets.gallery.GalleryRecyclerView
import app.focus.FocusConfig
import qa.GalleryAdapter
import qa.GalleryItem
import tv.hls.omegatv.box.R

/**
 * Компонент для отображения различных изображений.
 * Имеет 2 части: [MainImage], где располагается основная картинка,
 * и [ListImages], где располагается список картинок.
 * Все ссылки на ui элементы и обработчики кликов и фокуса находятся здесь.
 */
open class GalleryViewMediatekaSplit(
    public val mainImage: MainImage,
    public val listImages: ListImages,
    attrs: AttributeSet? = null) : RelativeLayout(mainImage.context, attrs), MediatekaViewContract {

    private var pendingFocus = false
    /**
     * Built on first use, which is the setAdapter call in init, so getAdapterThumbsList runs
     * during this constructor. A subclass override therefore runs before that subclass's own
     * properties are initialised.
     */
    private val adapter: GalleryAdapter by lazy { getAdapterThumbsList() }

    /**
     * These six are assigned in init from the two parts, so their ids must exist in the layouts
     * that MainImage and ListImages inflate.
     */
    var imageViewFlippable: FlippableGalleryView
    var mainDownloadProgressBar: ProgressBar
    var recyclerView: GalleryRecyclerView
    var arrowLeft: ImageView
    var arrowRight: ImageView
    var recyclerViewHolder: ViewGroup

    /**
     * No-op defaults, so onItemClicked and the touch handler work before any setter is called.
     */
    private var onClickImageListener = { -> Unit }
    private var onHasFocusListener = { _: Boolean -> Unit }

    override fun setOnClickImageListener(listener: () -> Unit) {
        onClickImageListener = listener
    }

    override fun setOnHasFocusListener(listener: (hasFocus: Boolean) -> Unit) {
        onHasFocusListener = listener
    }

    init {
        imageViewFlippable = mainImage.findViewById(R.id.gallery_view_main_image_flippable)
        mainDownloadProgressBar = mainImage.findViewById(R.id.gallery_view_main_download_progress)

        recyclerView = listImages.findViewById(R.id.gallery_view_recycler_view)
        arrowLeft = listImages.findViewById(R.id.gallery_view_arrow_left)
        arrowRight = listImages.findViewById(R.id.gallery_view_arrow_right)
        recyclerViewHolder = listImages.findViewById(R.id.gallery_view_recycler_holder)

        // Makes the layout itself focusable, so onFocusChanged can hand focus on to the remembered
        // thumbnail.
        isFocusable = true

        recyclerView.registerListener(FocusConfig().withKeepFocus(false).withSpanCount(0).withScrollFactor(0.5f))
        recyclerView.setAdapter(adapter)
        // The thumbnails get the first chance at focus. The RecyclerView takes it only if none of
        // them wants it.
        recyclerView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        recyclerView.setRememberLastFocus(false)

        // The wiring is crossed. The right arrow calls scrollToPrevious, which moves to
        // adapter.nextPosition(). The left arrow calls scrollToNext, which moves to
        // adapter.previousPosition().
        listImages.findViewById<View>(R.id.gallery_view_arrow_right).setOnClickListener({ scrollToPrevious() })
        listImages.findViewById<View>(R.id.gallery_view_arrow_left).setOnClickListener({ scrollToNext() })

        val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            val hasFocus = recyclerView.isContainerFor(newFocus)
            // Runs on every focus change in the window, so the listener also receives false each
            // time focus moves between two views outside the strip.
            notifyHasFocus(hasFocus)
        }
        // A ViewTreeObserver listener must be added again on each attach and removed on detach.
        // This direct add covers a strip that is already attached when this object is built, since
        // onViewAttachedToWindow fires only for later attaches.
        if (recyclerView.isAttachedToWindow) {
            recyclerView.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        }
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
            }
            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
            }
        })

        (mainImage.findViewById<View>(R.id.gallery_view_main_image_flippable) as? FlippableGalleryView)?.apply {
            // Keeps the strip in step with the main image: when the flippable view reports a new
            // position, the strip scrolls to that position and focuses it.
            setOnChangeVisiblePosition(recyclerView::scrollToPositionAndFocus)
            setOnTouchListener { v, me ->
                if (me.action == MotionEvent.ACTION_DOWN) {
                    // x and y are relative to the view. They are compared with half the view's
                    // size, so only the upper right quarter of the view triggers the callback.
                    if (me.x > v.measuredWidth / 2) {
                        // Example: in a 400 by 300 view, a press at (250, 100) calls the listener
                        // and a press at (250, 200) does not.
                        if (me.y < v.measuredHeight / 2) {
                            // Called directly rather than through notifyHasFocus, so a subclass
                            // override of notifyHasFocus does not see touches.
                            onHasFocusListener(true)
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the view's other touch handling
                // still runs.
                false
            }
        }
    }

    protected open fun getAdapterThumbsList(): GalleryAdapter {
        return object : GalleryAdapter(this) {
            override fun getLayoutResId(): Int =
                R.layout.renvoria_gallery_view_item
            /**
             * Returns the same 1f for focused and unfocused alpha, so the two values do not
             * differ.
             */
            override fun getFocusedAlpha(): Float =
                1f
            override fun getUnfocusedAlpha(): Float =
                1f
        }
    }

    /**
     * Starts as INVISIBLE before either part has been changed. The getter returns this stored
     * value, not the parts' actual visibility, which setData can change for listImages alone.
     */
    private var visibilityValue: Int = View.INVISIBLE
    @get:JvmName("visibilityViewsValue") @set:JvmName("applyVisibilityViews")
    var visibilityViews: Int
        get() = visibilityValue
        set(value) {
            mainImage.visibility = value
            listImages.visibility = value
            visibilityValue = value
        }

    override fun setVisibilityViews(visibility: Int) {
        visibilityViews = visibility
    }

    fun getGalleryPosterList(): ViewGroup = listImages
    /**
     * Open, so subclasses can intercept the reports coming from the global focus listener.
     */
    protected open fun notifyHasFocus(value: Boolean) = onHasFocusListener(value)

    /**
     * При получении фокуса он передаётся запомненному элементу
     * списка постеров.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        if (gainFocus) {
            if (adapter.getFocusedPosition() != -1) {
                recyclerView.findViewHolderForAdapterPosition(adapter.getFocusedPosition())?.itemView?.requestFocus()
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // The same deferred focus that clearContent sets up, but it waits until the whole
        // ListImages part is shown.
        if (pendingFocus && listImages.isShown) {
            recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            pendingFocus = false
        }
    }

    /**
     * Ручная прокрутка галереи вперёд.
     */
    open fun scrollToNext() {
        recyclerView.scrollToPositionAndFocus(adapter.previousPosition())
    }

    /**
     * Ручная прокрутка галереи назад.
     */
    open fun scrollToPrevious() {
        recyclerView.scrollToPositionAndFocus(adapter.nextPosition())
    }

    private fun setCurrentImage(image: GalleryItem) {
        imageViewFlippable.setCurrent(image)
        // The flippable image shows its own spinner while it loads; this bar goes after 2000 ms.
        mainDownloadProgressBar.postDelayed({
            mainDownloadProgressBar.visibility = View.GONE
        }, 2000)
    }

    override fun showContent() {
        listImages.visibility = View.GONE
        imageViewFlippable.showContent()
    }

    override fun onItemClicked(position: Int, image: GalleryItem) {
        mainDownloadProgressBar.visibility = View.VISIBLE
        setCurrentImage(image)
        onClickImageListener?.invoke()
    }

    override fun showError() {
        // Hides both parts, empties the main image through MainImage.clearImage, and clears the
        // adapter. setData makes the parts visible again.
        visibilityViews = View.INVISIBLE
        mainImage.clearImage()
        adapter.setItems(null)
    }

    override fun clearContent() {
        if (adapter.itemCount > 0) {
            pendingFocus = true
            recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onItemFocused(position: Int, image: GalleryItem) {
        mainDownloadProgressBar.visibility = View.VISIBLE
        setCurrentImage(image)
    }


    override fun setData(newData: ArrayList<GalleryItem>) {
        // Undoes an earlier showError by making both parts visible before the data goes in.
        visibilityViews = View.VISIBLE
        mainDownloadProgressBar.visibility = View.VISIBLE

        adapter.setItems(newData)

        newData.firstOrNull()?.let {
            setCurrentImage(it)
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
        // A single item hides the whole ListImages part, arrows included. With 0 items the part
        // stays visible without arrows, 2 items show it without arrows, and 3 or more show it with
        // arrows.
        if (adapter.itemCount == 1) {
            listImages.visibility = View.GONE
        } else {
            listImages.visibility = View.VISIBLE
        }

        // The flippable view gets the whole list last, after the first item has already been made
        // current through setCurrentImage.
        imageViewFlippable.setData(newData)
    }

    companion object {
        /**
         * Returns null instead of constructing when either part is missing.
         */
        fun create(mainImage: MainImage?, listImages: ListImages?): GalleryViewMediatekaSplit? {
            if (mainImage == null || listImages == null) {
                return null
            }
            return GalleryViewMediatekaSplit(mainImage, listImages)
        }
    }
}
