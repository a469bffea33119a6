package com.lorranix.ngtv.data.models.channel

/**
 * The loading row of a channel list (shown while more rows load); the channel adapter draws it
 * as a progress view.
 */
object ChannelProgress : ChannelItem()
