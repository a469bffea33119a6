package com.lorranix.omegatvb2c.domain.model

import extensions.isNotNull

/**
 * Общая модель клиента (пользователя)
 * @property accountId уникальный идентификатор аккаунта
 * @property firstName Имя
 * @property lastName Фамилия
 * @property gender Пол
 * @property dateBirthday Дата рождения
 * @property listPhones Список телефонов
 * @property listEmails Список Электронных почт
 * @property currentTariff Текущий тариф
 * @property connectedDevices Список подключенных устройств
 * @property balance Баланс лицевого счета
 */
data class User(
    val accountId: Int = 0,
    val firstName: String = "",
    val lastName: String = "",
    val gender: Gender = Gender.MALE,
    val dateBirthday: String = "",
    val listPhones: List<String> = mutableListOf(),
    val listEmails: List<String> = mutableListOf(),
    val currentTariff: Tariff,
    val connectedDevices: List<Device> = mutableListOf(),
    val balance: Float = 0.0f,
    val transactions: List<MoneyTransactions>,
    val promotion: Promotion? = null,
    val paymentPromotion: PaymentPromotion? = null
) {

    fun getPromotionPaymentType(priceTariff: Float = 129.0F): PaymentPromotionType {
        return when {
            // A null paymentPromotion falls through to the dummy type; both types carry
            // priceTariff, 129.0 when omitted.
            paymentPromotion?.firstPaymentOneHryvnia == true -> PaymentPromotionType.FirstMonthOneUAHPromotion(
                true,
                priceTariff
            )
            else -> PaymentPromotionType.DummyPaymentPromotion(
                priceTariff
            )
        }
    }

    /** Последние 9 символов первого телефона. */
    fun getUserId(): String {
        // Throws when listPhones is empty; a phone under nine characters is returned whole.
        return listPhones.first().takeLast(9)
    }

    fun hasPromotionTariff(): Boolean {
        // promotion is a val, so the !! after the null check cannot fail.
        return promotion.isNotNull() && promotion!!.type == "gift_tariff"
    }

    /**
     * Exact float equality: only a price of exactly 0.0 counts as free.
     */
    fun hasFreeTariff(): Boolean = currentTariff.pricePerMonth == 0.0f

    fun hasPaymentPromotionOneHryvnia(): Boolean = paymentPromotion?.firstPaymentOneHryvnia == true

    /** Бесплатный тариф с одним устройством. */
    fun hasBaseTariff(): Boolean =
        hasFreeTariff() && currentTariff.maxCountDevices == 1

    /**
     * Zero or negative free slots count as exceeded, e.g. 3 max with 4 bound gives -1.
     */
    fun isDeviceLimitExceeded(): Boolean = (currentTariff.maxCountDevices - currentTariff.currentCountBoundDevices) <= 0

    fun hasAvailableSlotForBindDevive() = (currentTariff.maxCountDevices - currentTariff.currentCountBoundDevices) >= 1

    /** Привязано ли устройство с данным uniq к аккаунту. */
    fun isBoundDevice(uniq: String): Boolean = connectedDevices.find { it.uniq == uniq }.isNotNull()
}
