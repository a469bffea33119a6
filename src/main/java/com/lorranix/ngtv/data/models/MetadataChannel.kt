package com.lorranix.ngtv.data.models

/**
 * What the user set for a channel, kept across playlist downloads (a row of the metadata_channel
 * table): found again by channelId, or by channelUrl for channels without an id; favourite,
 * blocked and unlocked-adult flags, the chosen aspect ratio, the preferred audio language and the
 * highest video height to pick.
 */
class MetadataChannel {

    var uid: Int = 0

    var channelId: Int? = null

    var channelUrl: String? = null

    var isFavorite: Boolean = false

    var isBlocked: Boolean = false

    var aspectRatio: Int = 0

    var preferAudioLang: String? = null

    var preferVideoHeightMax: Int = 0

    var isUnblockedAdultChannel: Boolean = false
}
