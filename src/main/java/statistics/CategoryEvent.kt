package statistics

import analytics2.AnalyticsEvent

/**
 * A Renvoria film was opened; carries the (English) name of the category it was opened from.
 */
class CategoryEvent(categoryName: String) : AnalyticsEvent("renvoria_film_open") {
    init {
        putString("category_name", categoryName)
    }
}
