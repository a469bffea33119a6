/*
 * Shows seasons as equal-width, focusable cards. onCreateViewHolder sizes each inflated card from
 * the screen width and countIntRow and gives it a rounded outline. SeasonViewHolder then loads the
 * poster and channel logo through Picasso and fills in the name, rating and quality. The logo,
 * rating and quality views are nullable, so layouts without those ids still bind.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import com.lorranix.ngtv.renvoria.ui.adapters.AbstractItemAdapter
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.ui.views.QualityView
import com.lorranix.ngtv.mediateka.ui.views.RatingView
import com.squareup.picasso.Picasso
import extensions.isNotNull
import extensions.setRoundedOutlineRes
import tv.hls.omegatv.box.R

open class SeasonAdapter(open val countIntRow: Float) : AbstractItemAdapter<MediatekaSeason>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<MediatekaSeason> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.mediateka_content_item, parent, false)

        // Items split the screen width evenly across a row
        val itemWidthPx = parent.resources.displayMetrics.widthPixels / countIntRow
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = itemWidthPx.toInt()
        view.layoutParams = layoutParams
        view.apply {
            isClickable = true
            isFocusable = true
            setRoundedOutlineRes(R.dimen.button_radius)
        }

        return SeasonViewHolder(view)
    }

    inner class SeasonViewHolder(view: View) : BaseViewHolder2<MediatekaSeason>(view) {
        private var posterView: ImageView = view.findViewById(R.id.iv_program_poster)
        private var nameView: TextView = view.findViewById(R.id.tv_name_program)
        private val channelLogoView: ImageView? = view.findViewById(R.id.iv_channel_logo)
        private val ratingView: RatingView? = view.findViewById(R.id.rating_imdb_label)
        private val qualityView: QualityView? = view.findViewById(R.id.quality_label)

        init {
            view.setOnFocusChangeListener { view, hasFocus ->
                view.isSelected = hasFocus
            }
        }

        override fun bind(item: MediatekaSeason) {
            super.bind(item)
            val poster = Picasso.get()
                .load(item.poster)
                .centerCrop()
                .error(R.drawable.mediateka_stub_program_posrter)
                .placeholder(R.drawable.mediateka_stub_program_posrter)
            // A width of 0 lets Picasso keep the aspect ratio while aiming for maxHeightPoster.
            // onlyScaleDown leaves images that are already shorter than that at their own size.
            poster.resize(0, item.maxHeightPoster)
                .onlyScaleDown()
                .into(posterView)

            // Films show their full name without the type, and other seasons show only their part
            // name.
            nameView.text = when {
                item.isFilm -> item.getFullNameWithoutType()
                else -> item.onlyPartName
            }

            // Hidden first because holders are recycled: an item with no channel or no logo must
            // not keep the previous item's visible logo.
            channelLogoView?.visibility = View.GONE
            item.channel?.logo?.toUri()?.let {
                channelLogoView?.visibility = if (it.isNotNull()) View.VISIBLE else View.GONE
                Picasso.get().load(it)
                    .placeholder(R.drawable.ngd_transparent)
                    .into(channelLogoView)
            }

            ratingView?.rating = item.ratingImdb
            qualityView?.quality = item.quality
        }
    }
}
