/*
 * Builds one episode row per EpisodeItem and styles it by watch state. onCreateViewHolder inflates
 * the row and wraps it in EpisodeViewHolder. bind sets the title and then picks one of three label
 * states: each sets the label's text, text color and background color, or hides the label. The
 * label background is mutated once per holder, so recoloring it in one row does not recolor other
 * rows built from the same drawable. In portrait only, the label methods also switch the title
 * background between a top-rounded shape and a fully rounded one.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorranix.ngtv.renvoria.ui.adapters.AbstractItemAdapter
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import tv.hls.omegatv.box.R
import app.util2.isPortrait

open class EpisodeAdapter(private val countIntRow: Float) : AbstractItemAdapter<EpisodeItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<EpisodeItem> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.mediateka_item_episode, parent, false)

        return EpisodeViewHolder(view)
    }

    inner class EpisodeViewHolder(view: View) : BaseViewHolder2<EpisodeItem>(view) {
        private val titleView: TextView = view.findViewById(R.id.tv_episode_name)

        private val labelView: TextView = view.findViewById(R.id.tv_episode_label)
        /**
         * Null when the label has no background or its background is not a GradientDrawable. The
         * label methods then still set the text color but skip the background color.
         */
        private val labelBackground: GradientDrawable? = labelView.background?.mutate() as? GradientDrawable

        init {
            // Scroll the title as a marquee while the item is focused
            view.setOnFocusChangeListener { _, hasFocus ->
                titleView.isSelected = hasFocus
                // A marquee only scrolls while the TextView is selected, which the line above
                // sets. When focus is lost, the title goes back to an end ellipsis.
                titleView.ellipsize = if (hasFocus) {
                    TextUtils.TruncateAt.MARQUEE
                } else {
                    TextUtils.TruncateAt.END
                }
            }
        }

        override fun bind(item: EpisodeItem) {
            super.bind(item)
            this.titleView.text = item.episode.titlePart

            // The combined case must come first, or a watched item that is still in progress would
            // match the watched-only branch. Example: isWatched true with isInProgress true gives
            // the watching label. isWatched false hides the label whatever isInProgress is.
            when {
                item.isWatched && item.isInProgress -> {
                    this.showWatchingLabel()
                }
                item.isWatched -> {
                    this.showWatchedLabel()
                }
                else -> {
                    this.hideLabel()
                }
            }

            // Text and visibility may have changed on a recycled holder, so both views are asked
            // to measure again.
            labelView.requestLayout()
            titleView.requestLayout()
        }

        fun showWatchedLabel() {
            with(labelView) {
                visibility = View.VISIBLE
                setText(R.string.text_label_watched)

                setTextColor(
                    androidx.core.content.res.ResourcesCompat.getColor(
                        itemView.resources,
                        R.color.color_episode_watched_label_text,
                        null
                    )
                )
                labelBackground?.setColor(
                    androidx.core.content.res.ResourcesCompat.getColor(
                        itemView.resources,
                        R.color.color_episode_watched_label_background,
                        null
                    )
                )

                // with is inline, so this return leaves showWatchedLabel itself. In landscape the
                // title background is not touched and keeps whatever it had before.
                if (!itemView.isPortrait()) {
                    return
                }
                titleView.setBackgroundResource(R.drawable.bg_button_mediateka_episode_rounded_top_corner)
            }
        }

        fun showWatchingLabel() {
            with(labelView) {
                visibility = View.VISIBLE
                setText(R.string.text_label_watching)

                setTextColor(
                    androidx.core.content.res.ResourcesCompat.getColor(
                        itemView.resources,
                        R.color.color_episode_watching_label_text,
                        null
                    )
                )
                labelBackground?.setColor(
                    androidx.core.content.res.ResourcesCompat.getColor(
                        itemView.resources,
                        R.color.color_episode_watching_label_background,
                        null
                    )
                )

                if (!itemView.isPortrait()) {
                    return
                }
                titleView.setBackgroundResource(R.drawable.bg_button_mediateka_episode_rounded_top_corner)
            }
        }

        fun hideLabel() {
            with(labelView) {
                // GONE removes the label's space. In portrait the title then takes the fully
                // rounded shape, not the top-rounded one used next to a visible label.
                visibility = View.GONE

                if (!itemView.isPortrait()) {
                    return
                }
                titleView.setBackgroundResource(R.drawable.bg_button_mediateka_episode_rounded)
            }
        }
    }
}
