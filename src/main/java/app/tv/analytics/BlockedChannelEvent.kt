/*
 * Builds the interaction_blocked_channel analytics event and records the caller's action type
 * string unchanged under action_type; no channel name is added.
 */
package app.tv.analytics

import analytics2.AnalyticsEvent

class BlockedChannelEvent(private var actionType: String) : AnalyticsEvent(EVENT_NAME) {
    companion object {
        private const val EVENT_NAME = "interaction_blocked_channel"
        private const val CHANNEL_NAME_KEY = "NAME_CHANNEL"
        private const val ACTION_TYPE_KEY = "action_type"
    }

    init {
        putString(ACTION_TYPE_KEY, actionType)
    }
}
