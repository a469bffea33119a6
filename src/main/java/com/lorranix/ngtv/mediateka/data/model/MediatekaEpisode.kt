package com.lorranix.ngtv.mediateka.data.model

/**
 * Серия сезона
 *
 * Parsed by Gson from /v1/catalog/series/{id}/list.json; watched episodes are also the rows of
 * the Room table watched_me_table_episode (see WatchedMeDaoImpl).
 */
open class MediatekaEpisode : MediatekaProgram() {

    /**
     * Name of the season this episode belongs to (e.g. "Сезон 2"); set by [copyDataFromTree] when
     * the tree data comes from a season, otherwise null. Not stored.
     */
    var seasonTitle: String? = null

    /**
     * Takes the data shared by the whole tree from its season (or, when the season is unknown,
     * from the program). Null leaves the episode unchanged.
     */
    fun copyDataFromTree(program: MediatekaProgram?) {
        program ?: return
        copyTreeData(program)
        if (program is MediatekaSeason) {
            seasonTitle = program.onlyPartName
        }
    }

    @Suppress("unused")
    object NULL : MediatekaEpisode(), MediatekaProgram.NullProgram
}
