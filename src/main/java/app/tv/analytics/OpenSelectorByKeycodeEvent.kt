/*
 * Builds the open_selector_by_keycode event and stores whether a channel was selected as the text
 * true or false under selected.
 */
package app.tv.analytics

import analytics2.AnalyticsEvent

class OpenSelectorByKeycodeEvent(selectedChannel: Boolean) : AnalyticsEvent(EVENT_NAME) {
    companion object {
        private const val EVENT_NAME = "open_selector_by_keycode"
        private const val SELECTED_KEY = "selected"
    }

    init {
        putString(SELECTED_KEY, selectedChannel.toString())
    }
}
