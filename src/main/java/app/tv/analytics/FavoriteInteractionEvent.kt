/*
 * Builds the interaction_favorite event, whose action_type is add or remove depending on whether
 * the favorite was added.
 */
package app.tv.analytics

import analytics2.AnalyticsEvent

class FavoriteInteractionEvent(wasAdded: Boolean) : AnalyticsEvent(EVENT_NAME) {
    companion object {
        private const val EVENT_NAME = "interaction_favorite"
        private const val ACTION_TYPE_KEY = "action_type"

        val ADD_ACTION = "add"
        val REMOVE_ACTION = "remove"

        /**
         * Public, so callers can map the same flag outside an event: true gives add.
         */
        fun toActionType(wasAdded: Boolean) : String {
            return if (wasAdded) ADD_ACTION else REMOVE_ACTION
        }
    }

    init {
        putString(ACTION_TYPE_KEY, toActionType(wasAdded))
    }
}
