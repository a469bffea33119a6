package com.lorranix.omegatvb2c.domain.model

/**
 * Краткое описание тарифа из прайс-листа: used to compare tariffs (fewest channels against the
 * most expensive) and to list them on the phone-input screen.
 * @property id идентификатор тарифа
 * @property name название тарифа
 * @property pricePerMonth цена за месяц; exactly 0 means a free tariff
 * @property countChannel количество каналов
 * @property countChannelHD количество HD каналов
 * @property maxCountDevices максимальное количество устройств
 */
data class TariffInfo(
    val id: Int,
    val name: String,
    val pricePerMonth: Float,
    val countChannel: Int,
    val countChannelHD: Int,
    val maxCountDevices: Int
)
