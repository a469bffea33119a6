package com.lorranix.ngtv.data.models.channel

/**
 * The divider row of a channel list (a Mediateka genre divider shown among channels); the
 * channel adapter draws it as a line.
 */
object ChannelDivider : ChannelItem()
