/*
 * Declares the callbacks a presenter uses to drive a paid-content screen: a dialog, a channel's
 * tariff comparison, the tariff list, an error and a tariff purchase.
 */
package com.lorranix.ngtv.ui.channelmenu.paidcontent

import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatvb2c.domain.model.ChannelTariff
import com.lorranix.omegatvb2c.domain.model.PaymentPromotionType
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.model.TariffInfo

interface InfoPaidContentView  {
    fun showDialog(dialogBundle: DialogBundle)

    fun onStageShown()
    fun showChannelInfo(
        channelItem: ChannelItem,
        compareTariffsPair: Pair<TariffInfo, TariffInfo>,
        type: PaymentPromotionType,
        isUp: Boolean,
    )

    fun showError(errorMessage: String)
    fun buyTariff(tariff: Tariff, pointLimit: Int)
    /**
     * pair.first holds the tariffs to list and pair.second carries the channel's tariff response.
     */
    fun showTariffs(pair: Pair<List<Tariff>, ChannelTariff>, channelName: String, loc: Int)
}
