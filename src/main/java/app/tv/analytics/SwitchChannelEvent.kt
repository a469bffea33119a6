/*
 * Builds the switch_channel event with the given source recorded unchanged under source_of_switch.
 */
package app.tv.analytics

import analytics2.AnalyticsEvent

class SwitchChannelEvent(source: String) : AnalyticsEvent(EVENT_NAME) {
    companion object {
        private const val EVENT_NAME = "switch_channel"
        private const val SOURCE_KEY = "source_of_switch"
    }

    init {
        putString(SOURCE_KEY, source)
    }
}
