package com.lorranix.ngtv.data.models.categories

/**
 * A genre that comes with the playlist (the channel's "ganre"), or a category built from a
 * catalogue item. Stored as Gson JSON in the channel table. Setting names picks the name for the
 * device language; iconUrl is the icon shown when the genre has no icon set.
 */
open class PlaylistCategory(
    name: String,
    id: Int? = null,
    names: HashMap<String, String>? = null,
    priority: Int? = null,
    iconUrl: String? = null
) : Category(name) {

    init {
        this.id = id
        this.priority = priority
        if (names != null) {
            this.names = names
        }
        if (iconUrl != null) {
            drawableUrlSd = iconUrl
        }
    }
}
