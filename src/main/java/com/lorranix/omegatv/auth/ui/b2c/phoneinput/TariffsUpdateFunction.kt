package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatvb2c.domain.model.TariffInfo

/** Hands the tariffs to the adapter and passes the largest device and channel counts to the fragment. */
internal class TariffsUpdateFunction(private val tariffAdapter: TariffAdapter, private val fragment: PhoneInputFragment) : (List<TariffInfo>) -> Unit {
    override fun invoke(list: List<TariffInfo>) {
        tariffAdapter.setTariffs(list)
        val max = list.maxOfOrNull { it.maxCountDevices }
        val count = list.maxOfOrNull { it.countChannel } ?: 200
        fragment.loginByPhoneOldMystery(maxCountDevices = max, channelCount = count / 10 * 10)
    }
}
