package com.lorranix.ngtv.mediateka.data.model

import android.content.Context
import com.lorranix.ngtv.data.models.channel.ChannelItem

/**
 * A Mediateka genre shown as a row of the channel list: the channel adapter reads [genre] for
 * its title and icon, the channel presenter opens the genre on click. The row's id and name are
 * the genre's, its name taken from the genre's string resource when a context is given.
 */
class GenreChannelAdapter(val genre: Genre, context: Context? = null) : ChannelItem() {
    init {
        id = genre.id
        name = genre.nameId?.let { context?.getString(it) } ?: genre.getLocateName()
    }
}
