/*
 * Models a playable film or episode as a ChannelItem, adding its series position, seasons, audio
 * tracks, a language choice, a resume offset and an age limit. The base class is built with a
 * fixed "4:3" ratio, and init then replaces it with the aspect value. init also applies the
 * blocked and favorite flags to the inherited state. copyWithoutOffset rebuilds the item from
 * those inherited values, and equality adds episode, language and trailer fields to the base
 * check.
 */
package com.lorranix.ngtv.renvoria

import com.lorranix.ngtv.data.models.categories.PlaylistCategory
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.exoplayer.video.AspectRatio
import com.lorranix.ngtv.renvoria.data.model.AudioTrack

class FilmItem(
    id: Int?,
    var seriaId: Int? = null,
    name: String,
    names: HashMap<String, String> = HashMap(),
    url: String?,
    logo: String? = null,
    keycode: String = "-1",
    category: PlaylistCategory,
    aspect: AspectRatio = AspectRatio.HORIZONTAL,
    type: String,
    var duration: Long = 0L,
    var season: Int = 0,
    val seasons: List<Int> = listOf(),
    var seria: Int = 0,
    var series: List<Int> = listOf(),
    var audioTracks: List<AudioTrack>? = null,
    val languageSelect: String = "",
    var timeOffset: Long = 0L,
    val ageLimit: Int,
    blocked: Boolean,
    favorite: Boolean,
    val isTrailer: Boolean = false
) : ChannelItem(
    id,
    name,
    names,
    url,
    logo,
    keycode,
    category,
    "4:3",
    type
) {
    init {
        aspectRatio = aspect.value
        setBlocked(blocked)
        isFavorite = favorite
    }

    // Copy of this film that starts from the beginning and is never a trailer
    fun copyWithoutOffset(): FilmItem = FilmItem(
        id,
        seriaId,
        name,
        names,
        url,
        logo,
        keycode!!,
        category!!,
        AspectRatio.fromValue(aspectRatio),
        type,
        duration,
        season,
        seasons,
        seria,
        series,
        audioTracks,
        languageSelect,
        0L,
        ageLimit,
        blockedField,
        isFavorite
    )

    fun hasSeriaId() = seriaId != null
    /**
     * Ages 18 and above count as adult-only, so an ageLimit of 16 returns false and 18 returns
     * true.
     */
    override fun isAdultOnly(): Boolean = ageLimit >= 18

    /**
     * duration, timeOffset and audioTracks are not compared, so an item resumed at 5000 still
     * equals its zero-offset copy. A trailer never equals its copy, because the copy always has
     * isTrailer set to false.
     */
    override fun equals(other: Any?) =
        super.equals(other) && (other is FilmItem) && seriaId == other.seriaId
                && languageSelect == other.languageSelect && seria == other.seria && season == other.season
                && isTrailer == other.isTrailer

    override fun toString(): String {
        return "FilmItem(duration=$duration, season=$season, seasons=$seasons, seria=$seria, series=$series, audioTracks=$audioTracks, languageSelect='$languageSelect', seriaId=$seriaId, timeOffset=$timeOffset, aspectRatio=$aspectRatio isTrailer=$isTrailer)"
    }
}
