package com.lorranix.ngtv.data.models.channel

/**
 * One entry that the app published to a home-screen channel of Android TV (a row of the
 * recommend_channels table): the app channel it stands for, the home-screen channel it was put
 * in, its title, description and poster, and the id and URI of the preview programme the system
 * gave it.
 */
class RecommendChannel {

    var channelId: Int? = null

    var homescreenChannelId: Long? = null

    var title: String? = null

    var description: String? = null

    var programmId: Long? = null

    var programmUri: String? = null

    var posterArtUri: String? = null

    fun setInfo(
        channelId: Int?,
        homescreenChannelId: Long?,
        title: String?,
        description: String?,
        posterArtUri: String?,
        programmId: Long?,
        programmUri: String?
    ) {
        this.channelId = channelId
        this.homescreenChannelId = homescreenChannelId
        this.title = title
        this.description = description
        this.posterArtUri = posterArtUri
        this.programmId = programmId
        this.programmUri = programmUri
    }
}
