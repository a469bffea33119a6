/*
 * Shows a tariff's channels in a RecyclerView. It keeps the full channel list plus a filtered
 * copy, and that copy alone drives binding and item count. setChannels replaces the full list and
 * filter installs a genre predicate; both rerun applyFilter, which rebuilds the copy and refreshes
 * the whole list. Each row shows the channel name and a logo loaded by Picasso.
 */
package com.lorranix.ngtv.ui.homemenu.tariff

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.binding.ItemTariffChannelsBinding

import com.lorranix.omegatvb2c.domain.model.ChannelInfo
import com.squareup.picasso.Picasso

import tv.hls.omegatv.box.R

class ChannelTariffAdapter : RecyclerView.Adapter<ChannelTariffAdapter.ChannelViewHolder>() {

    private val channels = mutableListOf<ChannelInfo>()
    private val filteredList = mutableListOf<ChannelInfo>()

    private var channelFilter: ((ChannelInfo) -> Boolean)? = null

    fun setChannels(channels: List<ChannelInfo>) {
        this.channels.clear()
        this.channels.addAll(channels)
        applyFilter()
    }

    /**
     * This only clears the predicate. The visible list stays filtered until the next setChannels
     * or filter call runs applyFilter.
     */
    fun clearFilter() {
        channelFilter = null
    }

    fun filter(category: String) {
        // The match is an exact string comparison. For example, category "Sport" selects only
        // channels whose genre name is exactly "Sport".
        channelFilter = { it.genre.name == category }
        applyFilter()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // getItemViewType always returns this layout id, so the id doubles as the single view type
        // and the else branch is reached only for other values.
        return when (viewType) {
            R.layout.item_tariff_channels -> {
                val itemBinding = ItemTariffChannelsBinding.inflate(inflater, parent, false)
                ChannelViewHolder(itemBinding)
            }
            else -> throw IllegalArgumentException("Invalid viewType")
        }
    }


    override fun getItemViewType(position: Int): Int {
        return R.layout.item_tariff_channels
    }


    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bind(filteredList[position])
    }

    override fun getItemCount(): Int = filteredList.size

    private fun applyFilter() {
        filteredList.clear()
        // With no predicate set, every channel is copied unchanged.
        val result = channelFilter?.let { channels.filter(it) } ?: channels
        filteredList.addAll(result)
        // The whole list is redrawn rather than just the changed positions.
        notifyDataSetChanged()
    }

    inner class ChannelViewHolder(private val binding: ItemTariffChannelsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(channelInfo: ChannelInfo) {
            binding.name.text = channelInfo.name
            loadLogo(binding.logo, channelInfo.logoUrl)
        }

        private fun loadLogo(view: ImageView, url: String) {
            // Picasso fetches the URL asynchronously and puts the image into the view when it
            // arrives.
            Picasso.get().load(url).into(view)
        }
    }
}
