package com.lorranix.omegatvb2c.domain.model

import com.lorranix.omegatvb2c.data.api.response.PriceResponse
import com.lorranix.omegatvb2c.data.api.response.TariffInfoResponse
import com.lorranix.omegatvb2c.data.api.response.UserInfoResponse
import com.lorranix.omegatvb2c.data.api.response.toDevicesList

/** A tariff as the account API describes it; current and blocked come as 1/0 flags. */
fun TariffInfoResponse.toTariff(): Tariff = Tariff(
    id = id,
    name = name,
    pricePerMonth = valueMonth,
    pricePerDay = valueDay,
    countChannel = countChannel,
    countChannelHD = countChannelHD,
    maxCountDevices = countDeviceMax,
    currentCountBoundDevices = countDeviceReg,
    isCurrent = current == 1,
    isBlocked = statusBlock == 1,
    nextPay = nextPay,
    daysLeft = daysLeft
)

/** The price list, one entry per tariff. */
fun List<PriceResponse>.toTariffInfo(): List<TariffInfo> = map {
    TariffInfo(
        id = it.id,
        name = it.name,
        pricePerMonth = it.valueMonth,
        countChannel = it.countChannel,
        countChannelHD = it.countChannelHD,
        maxCountDevices = it.countDeviceMax
    )
}

/** The signed-in account: personal data, current tariff, bound devices and playlists, balance. */
fun UserInfoResponse.toUser(): User = User(
    firstName = personalData.firstName,
    lastName = personalData.lastName,
    gender = Gender.fromCode(personalData.gender),
    dateBirthday = personalData.birthday,
    listPhones = personalData.phones.map { it.phone.toString() },
    listEmails = personalData.emails.map { it.email },
    currentTariff = tariffInfoResponse.toTariff(),
    connectedDevices = com.lorranix.omegatvb2c.data.api.response.DeviceListResponse(devices, playlist).toDevicesList(),
    balance = balance,
    transactions = finLogs.map { MoneyTransactions(it.addSum, it.beforeSum, it.afterSum, it.datetimeString) },
    promotion = promotion?.let { Promotion(it.type, it.day, it.durationAtDay) },
    paymentPromotion = promotionPayment?.let { PaymentPromotion(it.firstPaymentOneHryvnia) }
)
