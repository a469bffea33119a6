package metrics

import analytics2.AnalyticsEvent

/**
 * A genre filter was selected in the Renvoria catalogue; carries its (English) title.
 */
class GenreTitleEvent(genreTitle: String) : AnalyticsEvent("renvoria_genre_select") {
    init {
        putString("genre_title", genreTitle)
    }
}
