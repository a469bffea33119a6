package app.metrics

import com.lorranix.ngtv.renvoria.data.model.Category
import com.lorranix.ngtv.renvoria.data.model.Genre

/**
 * Names the Renvoria categories and genres for analytics events: trackFilters is given the lists
 * as the server names them in English (RenvoriaRepository.loadFiltersForAnalytics), so events
 * carry the same titles whatever the screen language. An id not seen there is reported as its
 * number.
 */
class UtilAnalytics {

    private val categoryTitles = HashMap<Int, String>()
    private val genreTitles = HashMap<Int, String>()

    /** Remembers the English titles of the given categories and genres. */
    fun trackFilters(categories: List<Category>, genres: List<Genre>) {
        categories.forEach { category -> category.title?.let { categoryTitles[category.id] = it } }
        genres.forEach { genre -> genreTitles[genre.id] = genre.title }
    }

    fun getCategoryTitle(categoryId: Int): String = categoryTitles[categoryId] ?: categoryId.toString()

    /** The category's title, as the detail screen reports the category a film was opened from. */
    fun getCategoryName(categoryId: Int): String = getCategoryTitle(categoryId)

    fun getGenreTitle(genreId: Int): String = genreTitles[genreId] ?: genreId.toString()
}
