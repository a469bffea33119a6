/*
 * Groups programs by day; equal date and weekday give equal keys.
 */
package app.epg

data class HeaderEpg(
    val date: String,
    val dayOfWeek: String
)
