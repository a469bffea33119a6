/*
 * A horizontal RecyclerView that shows one gallery image per page, snapping with a PagerSnapHelper
 * and loading each thumbnail through Picasso. setData swaps the whole list and jumps back to the
 * first page, showError empties it, and showContent shows a single built-in image. While
 * scrolling, the first fully visible position is reported to onChangeVisiblePosition, and
 * setCurrent moves to a given item. The dot indicator is drawn only after
 * setPagerIndicatorVisible(true), though its touch handler is always installed.
 */
package com.lorranix.ngtv.mediateka.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import qa.GalleryItem
import tv.hls.omegatv.box.R

class FlippableGalleryView(context: Context, attributeSet: AttributeSet?) :
    RecyclerView(context, attributeSet), MediatekaViewContract {
    private val pagerIndicator : CirclePagerIndicator
    private val snapHelper : PagerSnapHelper
    private var data = arrayListOf<GalleryItem>()

    private var onClickImageListener  : () -> Unit
    private var onHasFocusListener : (Boolean) -> Unit = {}
    private  var onChangeVisiblePosition : ((Int) -> Unit)? = null
    /**
     * pagerIndicator is read only when a touch arrives, which is after init has set it. Until the
     * indicator has been drawn as a decoration it has no dot centres, so touches trigger no
     * scroll.
     */
    private val touchListener : RecyclerView.OnItemTouchListener = (object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {
            return pagerIndicator.handleTouch(motionEvent , rv)
        }
    })

    init {
        (CirclePagerIndicator(context, attributeSet)).also { pagerIndicator = it }
        (PagerSnapHelper()).also { snapHelper = it }
        layoutManager = CirclePagerIndicator.GalleryLinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
       adapter = ItemAdapter()
       snapHelper.attachToRecyclerView(this)
       addOnItemTouchListener(touchListener)
        onClickImageListener = {}
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView : ImageView =  (itemView.findViewById(R.id.im_view))
        private val progressBar : ProgressBar =  (itemView.findViewById(R.id.download_progressBar))
        /**
         * The progress bar is shown on every bind and hidden when Picasso reports either success
         * or, after placing the error drawable, failure.
         */
        fun bind(item : GalleryItem){
            progressBar.visibility = View.VISIBLE
            Picasso.get().
            load(item.thumbUri).fit().centerCrop(48)
                .error(R.drawable.error517).into(imageView , object :
                    Callback {
                override fun onError(e: Exception) {
           progressBar.visibility = View.GONE
                }

                override fun onSuccess() {
                    progressBar.visibility = View.GONE
                }

            })
        }

    }

    inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        override fun getItemCount(): Int =
        data.size

        override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
            data.get(position).let { viewHolder.bind(it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
           return LayoutInflater.from(parent.context)
               .inflate(R.layout.gallery_view_item_mediateka, parent, false)
               .let { ItemViewHolder(it) }
        }

    }

    /**
     * A position of -1 means no item is fully visible, as in the middle of a swipe, and is not
     * reported. The same position may be reported on many successive scroll calls.
     */
    override fun onScrolled(dx: Int, dy: Int) {
        ( layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()?.also { position ->
            if (position == -1) {
                return@also
            }
            onChangeVisiblePosition?.invoke(position)
        }

        super.onScrolled(dx, dy)
    }

    override fun showContent() {
        setData(arrayListOf(GalleryItem.fromResource(context ,R.drawable.ic_error_404)))
    }


    /**
     * Keeps the caller's list itself, not a copy, so a later showError() clears that same list.
     */
    override fun setData(data : ArrayList<GalleryItem>){
        this.data = data
        scrollToPosition(0)
        adapter?.notifyDataSetChanged()
    }

    fun setPagerIndicatorVisible(isVisibility: Boolean) {
        if (isVisibility) {
            addItemDecoration(pagerIndicator)
        } else {
            removeItemDecoration(pagerIndicator)
        }
    }

    override fun clearContent() {

    }

    override fun showError() {
        data.clear()
        adapter?.notifyDataSetChanged()
    }


    override fun onItemFocused(position: Int, item: GalleryItem) {

    }

    override fun onItemClicked(position: Int, item: GalleryItem) {
        getOnClickImageListener().invoke()
    }

    fun getGalleryPosterList(): ViewGroup {
        return this
    }


    override fun setOnHasFocusListener(input: (Boolean) -> Unit) {
       this.onHasFocusListener = input
    }

    override fun setOnClickImageListener(input: () -> Unit) {
     this.onClickImageListener = input
    }

    fun getVisibilityViews(): Int =
        visibility


    override fun setVisibilityViews(input: Int) {
        visibility = input
    }

    fun getOnHasFocusListener(): (Boolean) -> Unit =
          onHasFocusListener


    fun getOnClickImageListener(): () -> Unit =
     onClickImageListener

    fun getOnChangeVisiblePosition(): ((Int) -> Unit)? =
       onChangeVisiblePosition

    fun setOnChangeVisiblePosition(listener: ((Int) -> Unit)?) {
        this.onChangeVisiblePosition = listener
    }

     /**
      * indexOf finds the first equal item. If the layout manager is not a LinearLayoutManager, the
      * elvis falls back to position and nothing happens; nothing happens either if the item is
      * already the first fully visible one. Otherwise the list jumps without animation: an item at
      * index 3 while index 1 is visible scrolls to 3.
      */
     fun setCurrent(item: GalleryItem) {
        val position = data.indexOf(item)

        (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition().also {
            if (position == it ?: position) {
                return@also
            }

            scrollToPosition(position)
        }
    }
}
