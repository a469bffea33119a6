package com.lorranix.omegatvb2c.data.api.response

import com.lorranix.omegatvb2c.domain.model.ChannelInfo
import com.lorranix.omegatvb2c.domain.model.Device

/** Bound devices first, then playlists (a playlist keeps its url). */
fun DeviceListResponse.toDevicesList(): List<Device> =
    listDevices.map { Device(uniq = it.uniq, model = it.model, comment = it.comment) } +
        playlists.map { Device(uniq = it.uniq, model = it.model, comment = it.comment, url = it.url) }

/** Every channel of the tariff catalogue, with its genre. */
fun ChannelsTariffResponse.toListChannel(): List<ChannelInfo> = channels.map { it.toChannelInfo(genres) }

/** The channels of the tariff that holds the most channels. */
fun ChannelsTariffResponse.toListChannelMax(): List<ChannelInfo> {
    val maxIds = tariffsResponse.maxByOrNull { it.listChannelIds.size }?.listChannelIds?.toSet() ?: emptySet()
    return channels.filter { it.id in maxIds }.map { it.toChannelInfo(genres) }
}

private fun ChannelInfoResponse.toChannelInfo(genres: List<GenreResponse>): ChannelInfo {
    val genre = genres.firstOrNull { it.id == genreId }
    return ChannelInfo(
        id = id,
        name = name,
        names = names,
        logoUrl = logo,
        keycode = keyCode.toString(),
        genre = ChannelInfo.Genre(
            id = genreId,
            name = genre?.name ?: "",
            names = genre?.names ?: HashMap(),
            priority = genre?.priority ?: 0,
            iconUrl = genre?.icons?.sd ?: ""
        ),
        aspect = aspectRation,
        type = type,
        timeshift = timeshift,
        adultOnly = adultOnly,
        hd = hd,
        storageTime = storageTimeSec,
        isActive = active
    )
}
