package com.lorranix.ngtv.ui.selector

import com.lorranix.ngtv.data.models.channel.ChannelItem

/**
 * What the channel selector shows for a typed channel number: the channel list, and the position
 * in it of the channel whose keycode is that number. Number -1 with an empty list is the cleared
 * state.
 */
class NumberedChannels(
    private val number: Int,
    private val items: ArrayList<ChannelItem>,
) {

    private val selectedIndex: Int = number.toString().let { keycode ->
        items.indexOfFirst { it.keycode == keycode }
    }

    /**
     * True when a channel carries the typed number, so there is a row to select.
     */
    fun hasResults(): Boolean = selectedIndex != -1

    fun items(): ArrayList<ChannelItem> = items

    /**
     * Position of the channel with the typed number, or -1 when none has it.
     */
    fun selectedIndex(): Int = selectedIndex
}
