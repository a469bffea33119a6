package com.lorranix.omegatvb2c.domain.model

/**
 * Акция на оплату тарифа. Both kinds carry the price charged from the next month on.
 */
sealed class PaymentPromotionType {

    abstract val nextMonthPrice: Float

    /**
     * Первый месяц за 1 грн; [enabled] shows the promotion footnote and button label.
     */
    data class FirstMonthOneUAHPromotion(
        val enabled: Boolean,
        override val nextMonthPrice: Float
    ) : PaymentPromotionType()

    /**
     * No promotion: the tariff is paid at [nextMonthPrice] from the start.
     */
    data class DummyPaymentPromotion(
        override val nextMonthPrice: Float
    ) : PaymentPromotionType()
}
