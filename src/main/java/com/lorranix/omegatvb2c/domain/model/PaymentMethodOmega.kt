package com.lorranix.omegatvb2c.domain.model

/**
 * Готовый к открытию способ оплаты: the checkout page is opened by POSTing [postParameters] to
 * [url], and [orderId] is then polled to learn the payment result.
 * @property type способ оплаты
 * @property url адрес страницы оплаты
 * @property postParameters параметры POST-запроса
 * @property orderId номер заказа
 */
data class PaymentMethodOmega(
    val type: PaymentMethodType,
    val url: String,
    val postParameters: HashMap<String, String>,
    val orderId: String
)
