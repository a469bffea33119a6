/*
 * Turns Channel items into D-pad-navigable rows for the channel selector. onCreateViewHolder
 * inflates a row and passes the adapter's parental control manager to its holder. Each holder
 * binds its views through ButterKnife when constructed, then bindChannel fills in the number,
 * name, blocked and favorite markers and logo. The focus and selection overrides toggle two
 * background layers and the name view's selected flag. A companion object caches one placeholder
 * drawable that every holder uses for missing or failed logos.
 */
package com.lorranix.ngtv.ui.selector

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import com.lorranix.ngtv.data.model.channel.Channel
import com.lorranix.ngtv.widgets.dpadrecyclerview.DpadRecyclerAdapter
import com.lorranix.ngtv.widgets.dpadrecyclerview.DpadViewHolder
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import tv.hls.omegatv.box.R

class SelectorChannelAdapter(private val parentalControlManager: ParentalControlManager) : DpadRecyclerAdapter() {



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectorChannelViewHolder {
        // Passing false for attachToRoot leaves the RecyclerView to attach the row itself.
        return SelectorChannelViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_channel_of_selector, parent, false), parentalControlManager
        )
    }

    class SelectorChannelViewHolder(itemView: View, private val parentalControlManager: ParentalControlManager) : DpadViewHolder(itemView) {


        @BindView(R.id.bg_selector_item_focused)
        lateinit var bgFocused: View

        @BindView(R.id.bg_selector_item_selected)
        lateinit var bgSelected: View

        @BindView(R.id.item_selector_tv_channel_number)
        lateinit var tvKeyCodeChannel: TextView

        @BindView(R.id.item_selector_iv_channel_logo)
        lateinit var ivLogo: AppCompatImageView

        @BindView(R.id.item_selector_tv_channel_name)
        lateinit var tvNameChannel: TextView

        @BindView(R.id.item_selector_iv_blocked_channel_fg)
        lateinit var ivBlocked: ImageView

        @BindView(R.id.item_channel_iv_favorite)
        lateinit var ivFavorite: AppCompatImageView
        init {
            // This must run before bind or any state method reads the lateinit fields, or they
            // throw UninitializedPropertyAccessException.
            ButterKnife.bind(this, itemView)
        }

        override fun bind(item: Any?) {
            // A null or non-Channel item fails this cast with an exception.
            bindChannel(item as Channel)
        }

        override fun setSelectedState() {
            bgSelected.visibility = View.VISIBLE
            bgFocused.visibility = View.INVISIBLE
            tvNameChannel.isSelected = false
        }

        override fun setFocusedState() {
            bgSelected.visibility = View.INVISIBLE
            bgFocused.visibility = View.VISIBLE
            // Only the focused state marks the name view selected; the selected and cleared states
            // unset it.
            tvNameChannel.isSelected = true
        }

        override fun clearState() {
            bgSelected.visibility = View.INVISIBLE
            bgFocused.visibility = View.INVISIBLE
            tvNameChannel.isSelected = false
        }

        fun bindChannel(item: Channel) {
            tvNameChannel.text = item.name
            // The number is shown as plain digits, so 7 becomes "7".
            tvKeyCodeChannel.text = item.number.toString()
            // A blocked channel always shows the blocked icon, but its name is replaced by the
            // blocked_channel text only while parental control is enabled; with control off, the
            // real name stays next to the icon.
            if (item.isBlocked) {
                if(parentalControlManager.isParentalControlEnabled()) {
                    tvNameChannel.text = tvNameChannel.resources.getString(R.string.blocked_channel)
                }
                ivBlocked.visibility = View.VISIBLE
            } else {
                // The blocked icon uses GONE and frees its space, while the favorite icon below
                // uses INVISIBLE and keeps its space.
                ivBlocked.visibility = View.GONE
            }

            if(item.isFavorite){
                ivFavorite.visibility = View.VISIBLE
            } else {
                ivFavorite.visibility = View.INVISIBLE
            }

            // Binding only reapplies the selected look; when isSelected() is false, the current
            // background state is left unchanged.
            if (isSelected()) {
                setSelectedState()
            }

            val logoUrl = item.logo

            // Null, empty and whitespace-only logo values all take the placeholder branch.
            if (logoUrl.isNullOrBlank().not()) {
                Picasso.get().load(logoUrl).into(ivLogo, object  : Callback{
                    override fun onSuccess() {

                    }

                    override fun onError(e: Exception) {
                        // Picasso has already filled the view on success, so only the failure path
                        // needs to act, swapping in the placeholder.
                        setPlaceholderImage(this@SelectorChannelViewHolder)
                    }

                })
            } else {
                // Cancelling a pending load for this view stops an earlier request on a recycled
                // row from later replacing the placeholder.
                Picasso.get().cancelRequest(ivLogo)
                setPlaceholderImage(this@SelectorChannelViewHolder)
            }
        }

    }

    companion object {
        // Fallback logo, loaded once and shared by all holders
        private var placeholderDrawable: Drawable? = null

        private fun setPlaceholderImage(holder: SelectorChannelViewHolder) {
            // The drawable is created on first use from the application context, then every holder
            // gets the same instance.
            if (placeholderDrawable == null) {
                placeholderDrawable = AppCompatResources.getDrawable(holder.ivLogo.context.applicationContext, R.drawable.ic_tv_rotated)
            }
            holder.ivLogo.setImageDrawable(placeholderDrawable)
        }
    }

}
