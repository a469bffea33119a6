package analytics

import analytics2.AnalyticsEvent
import analytics2.AnalyticsManager

class AnalyticsTracker(private val analytics: AnalyticsManager) {

    fun trackMysteryMigrate() {
        analytics.trackEvent(MysteryMigrateEvent())
    }

    fun trackEvent(event: AnalyticsEvent) {
        analytics.trackEvent(event)
    }

    fun trackEnterPhone() {
        analytics.trackEvent(EnterPhoneEvent())
    }

    fun trackSuccessfulAuthByQr() {
        analytics.trackEvent(SuccessfulAuthByQrEvent())
    }

    fun trackActivateTariffPlan() {
        analytics.trackEvent(ActivateTariffPlanEvent())
    }

    fun trackPaymentSuccess(event: PaymentSuccessEvent) {
        analytics.trackEvent(event)
    }

    fun trackPaymentCanceled(event: PaymentCanceledEvent) {
        analytics.trackEvent(event)
    }

    fun trackMessageError(errorCode: Int) {
        analytics.trackEvent(MessageErrorEventFactory(errorCode).createEvent())
    }

    fun trackAuthError(errorCode: Int) {
        analytics.trackEvent(AuthErrorEventFactory(errorCode).createEvent())
    }

    fun trackSuccessfulAuthByPhone() {
        analytics.trackEvent(SuccessfulAuthByPhoneEvent())
    }

    fun trackWatchPromo(typePromo: String) {
        analytics.trackEvent(WatchPromoEvent(typePromo = typePromo))
    }

    fun trackClickWatchBase() {
        analytics.trackEvent(ClickWatchBaseEvent())
    }

    fun trackClickSubscribePremium(screenName: String) {
        analytics.trackEvent(ClickSubscribePremiumEvent(screenName = screenName))
    }

    fun trackTariffRequest(screenName: String, requestType: Int) {
        // Only codes 1, 2 and 8 send an event. Any other code is dropped without notice.
        when (requestType) {
            1 -> analytics.trackEvent(TariffRequestMaximumEvent(screenName))
            2 -> analytics.trackEvent(TariffRequestBaseEvent(screenName))
            8 -> analytics.trackEvent(TariffRequestPremiumEvent(screenName))
        }
    }

    class SuccessfulAuthByQrEvent : AnalyticsEvent("successful_auth_by_qr") {

    }

    class MysteryMigrateEvent : AnalyticsEvent("mystery_migrate") {

    }

    class SuccessfulAuthByPhoneEvent : AnalyticsEvent("successful_auth_by_phone") {

    }

    class EnterPhoneEvent : AnalyticsEvent("enter_phone") {
    }

    class ActivateTariffPlanEvent : AnalyticsEvent("activate_tariff_plan") {

    }

    class WatchPromoEvent(typePromo: String) : AnalyticsEvent("watch_promo") {
        init {
            putString("type_promo", typePromo)
        }
    }

    class ClickWatchBaseEvent : AnalyticsEvent("click_watch_base") {

    }

    class ClickSubscribePremiumEvent(screenName: String) : AnalyticsEvent("click_subscribe_premium") {

        init {
            putString("screen_name", screenName)
        }
    }

    class TariffRequestMaximumEvent(screenName: String) : AnalyticsEvent(eventName) {

        init {
            putString("screen_name", screenName)
        }

        companion object {
            private var eventName: String = "tariff_request_maximum"
        }
    }

    class TariffRequestPremiumEvent(screenName: String) : AnalyticsEvent(eventName) {

        init {
            putString("screen_name", screenName)
        }

        companion object {
            private var eventName: String = "tariff_request_premium"
        }
    }

    class TariffRequestBaseEvent(screenName: String) : AnalyticsEvent(eventName) {

        init {
            putString("screen_name", screenName)
        }

        companion object {
            private var eventName: String = "tariff_request_base"
        }
    }

    /**
     * Without an attribute, only "source" is sent. With one, PaymentAttribute's defaults ("none",
     * price -1) fill unset fields.
     */
    class PaymentSuccessEvent(source: String, paymentAttribute: PaymentAttribute?) : AnalyticsEvent("payment_success") {
        init {
            putString("source", source)
            paymentAttribute?.let { event ->
                putString("product_name", event.productName)
                putString("promotion", event.promotion)
                putInt("price", event.price)
            }
        }
    }

    class PaymentCanceledEvent(source: String, paymentAttribute: PaymentAttribute? = null) : AnalyticsEvent("payment_canceled") {
        init {
            putString("source", source)
            paymentAttribute?.let { event ->
                putString("product_name", event.productName)
                putString("promotion", event.promotion)
                putInt("price", event.price)
                // Only the canceled event carries the payment method; the success event leaves it
                // out.
                putString("payment_method", event.paymentMethod)
            }
        }
    }

    /**
     * The code is part of the event name, so each code is its own event. For example, 404 gives
     * "message_error_404".
     */
    class MessageErrorEventFactory(errorCode: Int) {
        private var eventName: String = ""

        init {
            eventName = "message_error_$errorCode"
        }

        fun createEvent(): AnalyticsEvent {
            return AnalyticsEvent(eventName)
        }
    }

    class AuthErrorEventFactory(errorCode: Int) {
        private var eventName: String = ""

        init {
            // A negative code keeps its sign, so -1 gives "auth_error_-1".
            eventName = "auth_error_$errorCode"
        }

        fun createEvent(): AnalyticsEvent {
            return AnalyticsEvent(eventName)
        }
    }

    data class PaymentAttribute(val productName: String = "none",
                                val price: Int = -1, val promotion: String = "none",
                                val paymentMethod: String = "none")
}
