/*
 * Builds season-name cells sized to a share of the screen width, drawn at 0.9 scale and enlarged
 * to full size while the title has focus. onCreateViewHolder sets the width and scale.
 * SeasonViewHolder hooks focus on the title TextView and scales the whole cell, and bind only
 * writes the title.
 */
package com.lorranix.ngtv.renvoria.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorranix.ngtv.renvoria.data.model.Season
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import tv.hls.omegatv.box.R

class SeasonAdapter(val countIntRow: Float) : AbstractItemAdapter<Season>() {
    val focusScale = 0.9f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<Season> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.renvoria_item_season, parent, false)
        // For example, 1920 px / 8f gives a cell 240 px wide, while the height stays wrap_content.
        val viewWidth = parent.resources.displayMetrics.widthPixels / countIntRow
        view.scaleX = focusScale
        view.scaleY = focusScale
        view.layoutParams.also { layoutParams ->
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = viewWidth.toInt()
            view.layoutParams = layoutParams
        }
        return SeasonViewHolder(view)
    }

    inner class SeasonViewHolder(v: View) : BaseViewHolder2<Season>(v) {
        private val titleView: TextView = v.findViewById(R.id.tv_season_name)
        /**
         * The title view is the focus target, so the scaling runs only when this TextView itself
         * takes focus.
         */
        private val container: View = titleView

        init {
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

        override fun bind(item: Season) {
            super.bind(item)
            titleView.text = item.title
        }
    }

}
