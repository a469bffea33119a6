package tracking

import analytics2.AnalyticsEvent
import analytics2.AnalyticsListener2
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends the app's analytics events, user properties and user id to Firebase Analytics. */
class FirebaseAnalyticsTracker(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsListener2 {

    override fun setUserProperty(key: String, value: String) {
        firebaseAnalytics.setUserProperty(key, value)
    }

    override fun trackEvent(analyticsEvent: AnalyticsEvent) {
        firebaseAnalytics.logEvent(analyticsEvent.name, analyticsEvent.params)
    }

    override fun setUserIdentifier(userIdentifier: String) {
        firebaseAnalytics.setUserId(userIdentifier)
    }
}
