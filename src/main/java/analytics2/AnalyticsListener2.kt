/*
 * Contract for sinks that receive user properties, identifiers and tracked events.
 */
package analytics2

interface AnalyticsListener2 {
    fun setUserProperty(key: String, value: String)


    fun trackEvent(analyticsEvent: AnalyticsEvent)

    fun setUserIdentifier(userIdentifier: String)
}
