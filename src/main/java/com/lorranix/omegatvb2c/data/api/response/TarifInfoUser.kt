package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Uses the same keys as TariffInfoResponse, but holds every value as a String, numeric ones
 * included.
 */
data class TarifInfoUser(
    @c_2("id") val id: String,
    @c_2("name") val name: String,
    @c_2("name_ua") val nameUA: String,
    @c_2("name_ru")val nameRU: String,
    @c_2("value_month") val valueMonth: String,
    @c_2("value_day") val valueDay: String,
    @c_2("count_channels") val countChannels: String,
    @c_2("count_channels_hd") val countChannelsHD: String,
    @c_2("count_dev_reg") val countDevReg: String,
    @c_2("count_dev_max") val countDevMMax: String,
    @c_2("status_block") val statusBlock: String
)
