/*
 * Builds Episode cells sized to a share of the screen width and drawn at 0.9 scale until the
 * poster gains focus. onCreateViewHolder sets the size. The focus listener that EpisodeViewHolder
 * puts on the poster scales the whole cell and highlights the play icon. bind fills the poster,
 * the title and a progress bar that shows only when progress exists.
 */
package com.lorranix.ngtv.renvoria.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.lorranix.ngtv.renvoria.data.model.Episode
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import tv.hls.omegatv.box.R

class EpisodeAdapter(val countIntRow: Float) : AbstractItemAdapter<Episode>() {
    val focusScale = 0.9f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<Episode> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.renvoria_item_episodes, parent, false)
        // For example, 1920 px / 5f gives a cell 384 px wide, while the height stays wrap_content.
        val viewWidth = parent.resources.displayMetrics.widthPixels / countIntRow
        view.scaleX = focusScale
        view.scaleY = focusScale
        view.layoutParams.also { layoutParams ->
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = viewWidth.toInt()
            view.layoutParams = layoutParams
        }
        return EpisodeViewHolder(view)
    }

    inner class EpisodeViewHolder(v: View) : BaseViewHolder2<Episode>(v) {
        private val posterView: ImageView = v.findViewById(R.id.iv_episode)
        private val titleView: TextView = v.findViewById(R.id.tv_episode_name)
        /**
         * The poster itself is the focus target, so focus changes come from this ImageView rather
         * than from the cell root.
         */
        private val container: View = posterView
        private val progressBar = v.findViewById<SeekBar>(R.id.progress_seekbar)
        private val playIcon: ImageView = v.findViewById(R.id.iv_play)

        /**
         * Resolved once per holder and reused for the tint each time the poster gains focus.
         */
        private val accentColor: Int = ResourcesCompat.getColor(v.resources, R.color.color_accent_new, null)

        init {
            container.setOnFocusChangeListener { view, hasFocus ->
                if (view == container) {
                    if (hasFocus) {
                        v.animate().scaleX(1.0f).scaleY(1.0f).start()
                        playIcon.alpha = 1.0f
                        // mutate() gives this icon its own drawable state, so the tint does not
                        // spread to other views that share the same drawable.
                        playIcon.drawable.mutate().setTint(accentColor)
                    } else {
                        v.animate().scaleX(focusScale).scaleY(focusScale).start()
                        playIcon.alpha = 0.6f
                        playIcon.drawable.mutate().setTint(Color.TRANSPARENT)
                    }
                }
            }
        }

        override fun bind(item: Episode) {
            super.bind(item)
            Glide.with(itemView.context).load(item.images?.small).centerCrop()
                .placeholder(R.drawable.mediateka_stub_program_posrter)
                .error(R.drawable.mediateka_stub_program_posrter)
                .into(posterView)
            titleView.text = item.title
            progressBar?.visibility = when {
                item.progress != null -> View.VISIBLE
                else -> View.GONE
            }
            // A missing progress becomes 0, which pairs with the bar being hidden just above.
            progressBar.progress = item.progress ?: 0
        }
    }
}
