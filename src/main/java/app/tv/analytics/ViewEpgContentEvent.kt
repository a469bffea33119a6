/*
 * Builds the view_epg_content event naming which EPG screen was viewed; LIST_EPG and
 * DETAIL_TELECAST are the expected values, though any string is accepted.
 */
package app.tv.analytics

import analytics2.AnalyticsEvent

class ViewEpgContentEvent(typeContent: String) : AnalyticsEvent(EVENT_NAME) {
    companion object {
        private const val EVENT_NAME = "view_epg_content"
        private const val CONTENT_NAME_KEY = "content_name"

        val LIST_EPG = "list_epg"
        val DETAIL_TELECAST = "detail_telecast"
    }

    init {
        putString(CONTENT_NAME_KEY, typeContent)
    }
}
