/*
 * Builds and binds tiles for a video list: a program tile for a VideoItem, a "more" tile and a
 * non-focusable progress tile. The "more" and progress tiles are anonymous BaseViewHolder2
 * subclasses that keep the base bind. The program and "more" views start at DEFAULT_SCALE, grow to
 * full size when they gain focus and shrink back when they lose it. In horizontal lists each
 * tile's width is the screen width divided by countInRow.
 */
package com.lorranix.ngtv.renvoria.ui.viewholders

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.squareup.picasso.Picasso
import tv.hls.omegatv.box.R

class ProgramViewHolder(
    itemView: View,
    private val orientation: Int
) : BaseViewHolder2<VideoItem>(itemView) {
    private val titleView = itemView.findViewById<TextView>(R.id.tv_name_program)
    private val posterView = itemView.findViewById<ImageView>(R.id.iv_poster)
    private val progressBar = itemView.findViewById<SeekBar>(R.id.progress_seekbar)
    private val ratingView = itemView.findViewById<TextView>(R.id.rating_imdb_label)
    private val qualityView = itemView.findViewById<TextView>(R.id.quality_label)

    companion object {
        private const val DEFAULT_SCALE = 0.9f

        fun createMoreView(context: Context?, parent: ViewGroup, orientation: Int, countInRow: Float): BaseViewHolder2<VideoItem> {
            val moreView = LayoutInflater.from(context).inflate(R.layout.renvoria_item_more, parent, false)
            if (orientation == RecyclerView.HORIZONTAL) {
                // Example: a 1920-pixel-wide display and countInRow 4.5 give 426.67, which toInt
                // truncates to 426 pixels; only the width is overridden and the height stays as
                // the layout defines it.
                val width = parent.resources.displayMetrics.widthPixels / countInRow
                moreView.layoutParams.width = width.toInt()
            }
            // Throws if the layout lacks bt_more; the focus listener captures the button so its
            // activated state follows the tile's focus.
            val moreButton = moreView.findViewById<View>(R.id.bt_more)!!
            moreView.scaleX = getDefaultScale()
            moreView.scaleY = getDefaultScale()
            moreView.setOnFocusChangeListener { v, hasFocus -> animateActivation(moreView, moreView, moreButton, v, hasFocus) }
            // The anonymous holder keeps the base bind, so binding it only records the item and
            // sets activation.
            return object : BaseViewHolder2<VideoItem>(
                moreView
            ) {}
        }

        fun createProgramView(context: Context, parent: ViewGroup, orientation: Int, countInRow: Float): View {
            val programView = LayoutInflater.from(context).inflate(R.layout.renvoria_item_program, parent, false)
            if (orientation == RecyclerView.HORIZONTAL) {
                val width = parent.resources.displayMetrics.widthPixels / countInRow
                programView.layoutParams.width = width.toInt()
            }
            programView.scaleX = getDefaultScale()
            programView.scaleY = getDefaultScale()
            programView.setOnFocusChangeListener { v, hasFocus -> animateFocus(programView, programView, v, hasFocus) }
            return programView
        }

        fun createProgressView(context: Context, parent: ViewGroup?): BaseViewHolder2<VideoItem> {
            val view = LayoutInflater.from(context).inflate(R.layout.renvoria_item_progress, parent, false)
            // Turned off so D-pad focus skips this row and it takes no clicks.
            view.isFocusable = false
            view.isClickable = false
            return object : BaseViewHolder2<VideoItem>(
                view
            ) {}
        }

        private fun animateFocus(programView: View, scaledView: View, view: View, hasFocus: Boolean) {
            if (view == programView) {
                if (hasFocus) {
                    scaledView.animate().scaleX(1.0f).scaleY(1.0f).start()
                } else {
                    scaledView.animate().scaleX(getDefaultScale()).scaleY(getDefaultScale()).start()
                }
            }
        }

        private fun animateActivation(moreView: View, scaledView: View, moreButton: View, view: View, hasFocus: Boolean) {
            if (view == moreView) {
                if (hasFocus) {
                    scaledView.animate().scaleX(1.0f).scaleY(1.0f).start()
                    moreButton.isActivated = true
                } else {
                    scaledView.animate().scaleX(getDefaultScale()).scaleY(getDefaultScale()).start()
                    moreButton.isActivated = false
                }
            }
        }

        fun getDefaultScale(): Float = DEFAULT_SCALE
    }

    override fun bind(item: VideoItem) {
        super.bind(item)
        titleView?.text = item.title
        progressBar?.visibility = if (item.progress != null) View.VISIBLE else View.GONE
        // A null progress hides the bar and resets it to 0, so a recycled view does not keep the
        // previous item's value.
        progressBar?.progress = item.progress ?: 0
        // The stub drawable shows while the poster loads and when loading fails.
        Picasso.get().load(item.image?.small)
            .placeholder(R.drawable.mediateka_stub_program_posrter)
            .error(R.drawable.mediateka_stub_program_posrter)
            .into(posterView)
        // Example: a ratingImdbFloat of 7.5 shows "7.5"; 0 or below hides the label, although its
        // text is still set.
        ratingView?.visibility = if (item.ratingImdbFloat > 0) View.VISIBLE else View.GONE
        ratingView?.text = item.ratingImdbFloat.toString()
        qualityView?.visibility = if (item.quality != null) View.VISIBLE else View.GONE
        qualityView?.text = item.quality?.title
        item.quality?.apply {
            // mutate gives this view its own drawable state, so tinting one badge does not recolor
            // other views that share the background. The cast expects a GradientDrawable, and
            // colorId is read from the quality object through apply.
            val background = qualityView?.background?.mutate() as GradientDrawable?
            background?.setColor(ResourcesCompat.getColor(itemView.resources, colorId, null))
        }
    }
}
