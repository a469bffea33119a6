package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Numeric counterpart of TarifInfoUser. The last four parameters default to 0 when a caller omits
 * them.
 */
data class TariffInfoResponse(
    @c_2("id") val id: Int,
    @c_2("name") val name: String,
    @c_2("value_month") val valueMonth: Float,
    @c_2("value_day") val valueDay: Float,
    @c_2("count_channels") val countChannel: Int,
    @c_2("count_channels_hd") val countChannelHD: Int,
    @c_2("count_dev_reg") val countDeviceReg: Int,
    @c_2("count_dev_max") val countDeviceMax: Int,
    @c_2("status_block") val statusBlock: Int = 0,
    @c_2("current") val current: Int = 0,
    @c_2("next_pay") val nextPay: Long = 0,
    @c_2("days_left") val daysLeft: Int = 0
)
