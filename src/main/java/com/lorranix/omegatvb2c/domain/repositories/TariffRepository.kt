/*
 * Declares tariff and channel calls as RxJava streams: channel lists, tariff infos, the current
 * tariff, tariffs for a channel or filtered by the renvoria flag, payment checks by order id,
 * promo action info and promocode setting.
 */
package com.lorranix.omegatvb2c.domain.repositories

import com.lorranix.omegatvb2c.data.api.response.PromoActionResponse
import com.lorranix.omegatvb2c.domain.model.ChannelInfo
import com.lorranix.omegatvb2c.domain.model.ChannelTariff
import com.lorranix.omegatvb2c.domain.model.Payment
import com.lorranix.omegatvb2c.domain.model.Promocode
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import io.reactivex.Completable
import io.reactivex.Single

interface TariffRepository {
    fun getChannels(): Single<List<ChannelInfo>>
    fun getTariffInfos(): Single<List<TariffInfo>>
    /**
     * ChangeTariffUseCase stores the emitted Int as Result.changeType.
     */
    fun changeCurrentTariff(tariff: Tariff): Single<Int>
    fun checkPayment(orderId: String): Single<Payment>
    fun resetTariff(): Completable
    fun getCurrentTariff(): Single<Tariff?>
    fun getAvailableTariffsByChannelId(channelId: Int, renvoria: Boolean): Single<ChannelTariff>
    fun getPromoActionInfo(): Single<PromoActionResponse>
    fun getAllChannels(): Single<List<ChannelInfo>>
    fun getTariffsByRenvoria(renvoria: Boolean): Single<List<Tariff>>
    fun setPromocode(code: String?): Single<Promocode>
}
