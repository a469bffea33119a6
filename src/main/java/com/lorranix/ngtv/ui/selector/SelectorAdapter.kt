/*
 * Binds ChannelItem rows for the channel selector list. onCreateViewHolder inflates the row
 * binding and hands each holder the adapter's ParentalControlManager. onBindItem fills in the
 * name, the keycode and the badge icons, then loads the logo through Picasso and falls back to a
 * default TV icon. select, deselect and onRecycle switch between two background views and the
 * name's selected state. The companion caches the default logo drawable once and reuses it for
 * every holder.
 */
package com.lorranix.ngtv.ui.selector

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.binding.ItemChannelOfSelectorBinding

import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import drawables.DrawableProvider

import adapter.ItemListAdapter
import adapter.ItemViewHolder

import tv.hls.omegatv.box.R

class SelectorAdapter(private val parentalControlManager: ParentalControlManager) : ItemListAdapter<ChannelItem, SelectorAdapter.ViewHolder>() {

    class ViewHolder(
            binding: ItemChannelOfSelectorBinding,
            private val parentalControlManager: ParentalControlManager) : ItemViewHolder<ChannelItem>(binding.root) {
        /** Номер канала в списке  */
        private val channelNumberText: TextView

        /** Имя канала в списке  */
        private val channelNameText: TextView

        /** Иконка канала в списке  */
        private val channelLogo: ImageView

        /** Фон элемента при выборе  */
        private val channelBgFocused: View

        /** Фон выбранного элемента  */
        private val channelBgSelected: View

        private val favoriteIcon: ImageView

        private val blockedIcon: ImageView

        private val paidIcon: ImageView


        init {
            blockedIcon = binding.ivBlockedChannelFg
            favoriteIcon = binding.ivFavorite
            paidIcon = binding.ivPaid
            channelBgFocused = binding.channelBgFocused
            channelBgSelected = binding.channelBgSelected
            channelLogo = binding.ivChannelLogo
            channelNameText = binding.tvChannelName
            channelNumberText = binding.tvChannelNumber
        }


        override fun select() {
            channelBgSelected.setVisibility(View.INVISIBLE)
            channelBgFocused.setVisibility(View.VISIBLE)
            channelNameText.setSelected(true)
        }

        override fun deselect() {
            channelBgSelected.setVisibility(View.VISIBLE)
            channelBgFocused.setVisibility(View.INVISIBLE)
            channelNameText.setSelected(false)
        }

        /**
         * A recycled row hides both backgrounds, so it shows neither look until select or deselect
         * is called again.
         */
        override fun onRecycle() {
            channelBgFocused.setVisibility(View.INVISIBLE)
            channelBgSelected.setVisibility(View.INVISIBLE)
            channelNameText.setSelected(false)
        }

        /**
         * This exposes the logo view so the companion's loadDefaultLogo can set the fallback icon
         * on any holder.
         */
        val logoView: ImageView
            get() = channelLogo

        override fun onBindItem(item: ChannelItem) {
            channelNameText.text = item.name
            channelNumberText.text = item.keycode.toString()
            // The name is replaced by the blocked-channel text only while parental control is
            // enabled. The blocked icon below ignores the manager and follows isBlocked alone.
            if (item.isBlocked && parentalControlManager.isEnabled) {
                channelNameText.text = channelNameText.resources.getString(R.string.blocked_channel)
            }
            blockedIcon.visibility = if (item.isBlocked) View.VISIBLE else View.GONE
            favoriteIcon.visibility = if (item.isFavorite) View.VISIBLE else View.GONE
            // The paid badge uses INVISIBLE rather than GONE, so it keeps its space in the row.
            // The blocked and favorite badges collapse instead.
            paidIcon.visibility = if (item.isPaidChannel) View.VISIBLE else View.INVISIBLE
            // A holder still flagged as selected is reset through deselect, which shows the
            // selected background and hides the focused one.
            if (isSelected) deselect()
            // Only a non-blank logo URL is loaded. If Picasso reports an error, the default icon
            // is set in its place.
            if (item.logo != null && !item.logo.isNullOrBlank()) {
                Picasso.get().load(item.logo).into(channelLogo, object : Callback {
                    override fun onSuccess() {}
                    override fun onError(e: Exception) {
                        loadDefaultLogo(this@ViewHolder)
                    }
                })
            } else {
                // Cancelling any pending Picasso request on this reused ImageView keeps a logo
                // from an earlier row from landing on top of the default icon.
                Picasso.get().cancelRequest(channelLogo)
                loadDefaultLogo(this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChannelOfSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, parentalControlManager)
    }

    companion object {

        /** Логотип (иконка телевизора) для каналов, которые его не имеют  */
        private var defaultLogo: Drawable? = null

        private fun loadDefaultLogo(holder: ViewHolder) {
            // The drawable is fetched once from the application context and then shared by all
            // holders, so repeated misses do not reload it.
            if (defaultLogo == null) {
                defaultLogo = DrawableProvider.getDrawable(
                        holder.logoView.context.applicationContext,
                        R.drawable.ic_tv_rotated)
            }
            holder.logoView.setImageDrawable(defaultLogo)
        }
    }

}
