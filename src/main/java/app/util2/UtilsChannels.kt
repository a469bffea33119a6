package app.util2

/** Channel helpers for the downloaded playlist. */
class UtilsChannels {

    /**
     * The channel's name in the given language when the playlist has one ("names" by language
     * code), otherwise its plain name.
     */
    fun getLocalizedName(name: String, names: Map<String, String>?, language: String): String =
        names?.get(language)?.takeIf { it.isNotEmpty() } ?: name
}
