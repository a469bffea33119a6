package com.lorranix.omegatvb2c.domain.model

/**
 * Устройство, привязанное к аккаунту. A bound playlist is a Device with a [url]; a plain device has
 * none, which is how UnbindDeviceUseCase picks the deactivation call.
 * @property uniq уникальный идентификатор устройства
 * @property model модель устройства
 * @property comment комментарий пользователя; null or blank when none was set
 * @property url адрес плейлиста, null for a device
 * @property isCurrent это устройство, на котором запущено приложение
 */
data class Device(
    val uniq: String,
    val model: String,
    var comment: String? = null,
    val url: String? = null,
    var isCurrent: Boolean = false
)
