package com.lorranix.omegatvb2c.domain.model

/**
 * Тариф клиента. Stored as Gson JSON under AppPreferences.currentTariffKey and
 * availableTariffsKey, so the property names are the stored keys.
 * @property id идентификатор тарифа
 * @property name название тарифа
 * @property pricePerMonth цена за месяц
 * @property pricePerDay цена за день
 * @property countChannel количество каналов
 * @property countChannelHD количество HD каналов
 * @property maxCountDevices максимальное количество устройств
 * @property currentCountBoundDevices количество привязанных устройств
 * @property isCurrent текущий тариф клиента
 * @property isBlocked тариф заблокирован ("status_block" == 1)
 * @property nextPay время следующего списания
 * @property daysLeft дней до окончания оплаченного периода
 * @property daysPromo дней промо-периода; 0 when the tariff has no promo
 */
data class Tariff(
    val id: Int,
    val name: String,
    val pricePerMonth: Float,
    val pricePerDay: Float,
    val countChannel: Int,
    val countChannelHD: Int,
    val maxCountDevices: Int,
    val currentCountBoundDevices: Int,
    val isCurrent: Boolean,
    val isBlocked: Boolean,
    val nextPay: Long,
    val daysLeft: Int,
    val daysPromo: Int = 0
)
