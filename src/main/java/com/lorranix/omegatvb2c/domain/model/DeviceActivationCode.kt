package com.lorranix.omegatvb2c.domain.model

/**
 * Код для привязки нового устройства к аккаунту.
 * @property code код активации, entered on the new device or sent with its auth request
 * @property customerId идентификатор клиента, выдавшего код
 */
data class DeviceActivationCode(
    val code: String,
    val customerId: Int
)
