/*
 * Analytics event change_aspect_ratio, sent with only its name and no parameters.
 */
package app.tv.analytics

import analytics2.AnalyticsEvent

class ChangeAspectRatioEvent : AnalyticsEvent(EVENT_NAME) {
    companion object {
        private const val EVENT_NAME = "change_aspect_ratio"
    }
}
