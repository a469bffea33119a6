package metrics

import analytics2.AnalyticsEvent

/**
 * A Renvoria category was chosen in the catalogue menu; carries its (English) title.
 */
class CategoryTitleEvent(categoryTitle: String) : AnalyticsEvent("renvoria_category_select") {
    init {
        putString("category_title", categoryTitle)
    }
}
