package com.lorranix.omegatvb2c.domain.model

/**
 * Способ оплаты: CARD is the Platon card form, QRCODE the LiqPay QR page. Stored by name in
 * PaymentOrderInfo.
 */
enum class PaymentMethodType {
    CARD,
    QRCODE
}
