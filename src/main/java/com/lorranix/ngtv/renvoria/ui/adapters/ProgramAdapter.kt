/*
 * Builds poster cells for VideoItem entries with a fixed portrait ratio, starting at 0.9 scale and
 * growing to full size while the cell has focus. onCreateViewHolder sizes each cell from the
 * screen width, and ProgramViewHolder listens for focus on the root view. bind fills the title and
 * progress, loads the poster through Picasso, and sets a rating badge from ratingImdbFloat and a
 * colored quality badge.
 */
package com.lorranix.ngtv.renvoria.ui.adapters

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.squareup.picasso.Picasso
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import tv.hls.omegatv.box.R

class ProgramAdapter(val countIntRow: Float) : AbstractItemAdapter<VideoItem>() {
    val focusScale = 0.9f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<VideoItem> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.renvoria_item_program, parent, false)
        val viewWidth = parent.resources.displayMetrics.widthPixels / countIntRow
        view.scaleX = focusScale
        view.scaleY = focusScale
        view.layoutParams.also { layoutParams ->
            layoutParams.height = (viewWidth * 1.65).toInt()
            layoutParams.width = viewWidth.toInt()
            view.layoutParams = layoutParams
        }
        return ProgramViewHolder(view)
    }

    inner class ProgramViewHolder(v: View) : BaseViewHolder2<VideoItem>(v) {
        private val titleView: TextView = v.findViewById(R.id.tv_name_program)
        private val posterView: ImageView = v.findViewById(R.id.iv_poster)
        private val progressBar = v.findViewById<SeekBar>(R.id.progress_seekbar)
        private val ratingView = v.findViewById<TextView>(R.id.rating_imdb_label)
        private val qualityView = v.findViewById<TextView>(R.id.quality_label)
        /**
         * Unlike the other adapters, which listen on an inner view, this one uses the root view as
         * the focus target.
         */
        private val container = v

        init {
            v.scaleX = focusScale
            v.scaleY = focusScale
            container.setOnFocusChangeListener { view, hasFocus ->
                if (view == container) {
                    if (hasFocus) {
                        v.animate().scaleX(1.0f).scaleY(1.0f).start()
                    } else {
                        v.animate().scaleX(focusScale).scaleY(focusScale).start()
                    }
                }
            }
        }

        override fun bind(item: VideoItem) {
            super.bind(item)
            titleView.text = item.title
            progressBar?.visibility = when {
                item.progress != null -> View.VISIBLE
                else -> View.GONE
            }
            progressBar.progress = item.progress ?: 0
            Picasso.get().load(item.image?.small)
                .placeholder(R.drawable.mediateka_stub_program_posrter)
                .error(R.drawable.mediateka_stub_program_posrter).into(posterView)
            ratingView?.apply {
                // The badge shows only for a positive rating, and a value of 0 or below hides it,
                // though its text is still set.
                visibility = if (item.ratingImdbFloat > 0) View.VISIBLE else View.GONE
                text = item.ratingImdbFloat.toString()
            }
            qualityView?.apply {
                // A null quality hides the badge and leaves its text null.
                qualityView.visibility = if (item.quality != null) View.VISIBLE else View.GONE
                text = item.quality?.title
                // mutate() keeps the color change local to this cell's background, which is filled
                // with the color from quality.colorId, and a null background skips this step.
                item.quality?.let { quality ->
                    (background?.mutate() as GradientDrawable?)?.let { bg ->
                        bg.setColor(ResourcesCompat.getColor(itemView.resources, quality.colorId, null))
                    }
                }
            }
        }
    }
}
