/*
 * Builds the watch_program_click event with the channel and program titles and whether the program
 * was available, all as strings.
 */
package app.tv.analytics

import analytics2.AnalyticsEvent

class WatchProgramClickEvent(
    available: Boolean,
    channelName: String?,
    programName: String?
) : AnalyticsEvent(EVENT_NAME) {
    companion object {
        private const val EVENT_NAME = "watch_program_click"
        private const val PROGRAM_TITLE_KEY = "program_title"
        private const val CHANNEL_TITLE_KEY = "channel_title"
        private const val AVAILABLE_KEY = "available"
    }

    init {
        // Missing titles are sent as not_set, so both title keys are always present.
        putString(CHANNEL_TITLE_KEY, channelName ?: "not_set")
        putString(PROGRAM_TITLE_KEY, programName ?: "not_set")
        putString(AVAILABLE_KEY, available.toString())
    }
}
