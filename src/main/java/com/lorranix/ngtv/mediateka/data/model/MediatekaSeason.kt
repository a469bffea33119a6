package com.lorranix.ngtv.mediateka.data.model

/**
 * Сезон (или фильм) из списка сезонов программы
 *
 * Parsed by Gson from /v1/catalog/seasons/{id}/list.json, or built from a program to show that
 * program as a season. Entries without a series list are films.
 */
open class MediatekaSeason() : MediatekaProgram() {

    /**
     * Copies every field of [program], including its derived season ids and its root program.
     */
    constructor(program: MediatekaProgram) : this() {
        copyServerFields(program)
        rootProgram = program.rootProgram
    }

    /**
     * A film has no series list of its own, so there are no episodes to open.
     */
    val isFilm: Boolean
        get() = !hasEpisodes

    /**
     * Only the part of the name (e.g. "Сезон 2"); the full name without type when there is no
     * part.
     */
    val onlyPartName: String
        get() = titlePart.takeUnless { it.isNullOrBlank() } ?: getFullNameWithoutType()

    /**
     * Takes the data shared by the whole tree (channel, category, quality, paid flag, root) from
     * the program the season list was opened for. Null leaves the season unchanged.
     */
    fun copyDataFromTree(program: MediatekaProgram?) {
        program?.let { copyTreeData(it) }
    }

    @Suppress("unused")
    object NULL : MediatekaSeason(), MediatekaProgram.NullProgram
}

/**
 * Tree data shared by seasons and episodes: own values that are set (channel, poster, title,
 * ratings) are kept, the rest comes from [from].
 */
internal fun MediatekaProgram.copyTreeData(from: MediatekaProgram) {
    if (channel == null) channel = from.channel
    if (channelId == null) channelId = from.channelId
    if (poster == null) poster = from.poster
    if (title == null) title = from.title
    if (ratingImdb == null) ratingImdb = from.ratingImdb
    if (ratingKinopoisk == null) ratingKinopoisk = from.ratingKinopoisk
    categoryId = from.categoryId
    quality = from.quality
    isPaidContent = from.isPaidContent
    storageTimeSec = from.storageTimeSec
    rootProgram = from.rootProgram
}
