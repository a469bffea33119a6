package com.lorranix.omegatvb2c.data.repository

import api.ApiService
import com.lorranix.omegatvb2c.data.api.response.PromoActionResponse
import com.lorranix.omegatvb2c.data.api.response.TariffInfoResponse
import com.lorranix.omegatvb2c.data.api.response.toListChannel
import com.lorranix.omegatvb2c.data.api.response.toListChannelMax
import com.lorranix.omegatvb2c.domain.model.ChannelInfo
import com.lorranix.omegatvb2c.domain.model.ChannelTariff
import com.lorranix.omegatvb2c.domain.model.Payment
import com.lorranix.omegatvb2c.domain.model.Promocode
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import com.lorranix.omegatvb2c.domain.model.toTariff
import com.lorranix.omegatvb2c.domain.model.toTariffInfo
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.repositories.BaseRepository
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import gc.a_2
import gc.t_2
import app.context.factory.ContextService
import scheduler.SchedulerProvider
import app.session.SessionManager2

/**
 * The session manager and auth repository are handed to BaseRepository, which supplies
 * authenticateSingle for the calls below.
 */
class TariffRepositoryImpl(
    b2CSessionManager: SessionManager2,
    authRepository: AuthRepository,

    private val apiService: ApiService,
    private val sharedPrefApi: ContextService,
    private val schedulerProvider: SchedulerProvider

) : BaseRepository(b2CSessionManager, authRepository), TariffRepository {

    /**
     * Holds the raw tariff from the most recent getCurrentTariff response and stays null until one
     * arrives.
     */
    private var currentTariffInfo: TariffInfoResponse? = null

    override fun getPriceTariffs(): t_2<List<TariffInfo>> {
        return authenticateSingle(apiService.getTariffPrice())
            .O(schedulerProvider.backgroundThread())
            .A { response -> response.list.toTariffInfo() }
    }

    override fun getCurrentTariff(): t_2<Tariff> {
        // The raw response is stored in currentTariffInfo before it is mapped, so the cache keeps
        // the response type, not Tariff.
        return authenticateSingle(apiService.getTariffInfoByUser())
            .O(schedulerProvider.backgroundThread())
            .q { response ->
                currentTariffInfo = response.tariffResponse
            }
            .A { response ->
                response.tariffResponse.toTariff()
            }
    }

    override fun getAvailableTariffsByChannelId(
        channelId: Int,
        renvoria: Boolean
    ): t_2<ChannelTariff> {
        // Unlike most calls here, this request is not passed through authenticateSingle.
        return apiService.getAvailableTariffsByChannelId(channelId, renvoria)
            .O(schedulerProvider.backgroundThread())
    }

    /**
     * Uses the same endpoint as getListChannelsByMaxTariff and differs only in the mapper applied.
     */
    override fun getListChannelsOfBiggerTariff(): t_2<List<ChannelInfo>> {
        return authenticateSingle(apiService.getFullListChannelsByTariff())
            .O(schedulerProvider.backgroundThread())
            .A { response -> response.toListChannel() }
    }

    override fun getAvailableTariffs(renvoria: Boolean): t_2<List<Tariff>> {
        return authenticateSingle(apiService.getListTariffs(renvoria))
            .O(schedulerProvider.backgroundThread())
            .A { response ->
                response.list.map { info ->
                    info.toTariff()
                }
            }
    }

    override fun getListChannelsByMaxTariff(): t_2<List<ChannelInfo>> {
        return authenticateSingle(apiService.getFullListChannelsByTariff())
            .O(schedulerProvider.backgroundThread())
            .A { response -> response.toListChannelMax() }
    }

    /**
     * The caller receives only tariffDiff from the response, not the new tariff.
     */
    override fun changeCurrentTariff(tariff: Tariff): t_2<Int> {
        return authenticateSingle(apiService.changeTariff(tariff.id))
            .O(schedulerProvider.backgroundThread())
            .A { response ->
                return@A response.tariffDiff
            }
    }

    /**
     * Returned as is, with neither authenticateSingle nor the background scheduler applied.
     */
    override fun checkPayment(orderId: String): t_2<Payment> {
        return apiService.checkPayment(orderId)
    }

    /**
     * Returned as is, with neither authenticateSingle nor the background scheduler applied.
     */
    override fun setPromocode(code: String): t_2<Promocode> {
        return apiService.setPromocode(code)
    }
    override fun getPromoActionInfo(): t_2<PromoActionResponse> {
            return apiService.getPromoActionInfo()
                .O(schedulerProvider.backgroundThread())
                .promoActionErrorSingle()
    }

    override fun resetTariff(): a_2 {
        return authenticateSingle(apiService.resetTariff())
            .O(schedulerProvider.backgroundThread())
            .y()
    }

    companion object
}

// Ignores the source and always emits the error response.
private fun <T> t_2<T>.promoActionErrorSingle(): t_2<PromoActionResponse> {
    val promoActionResponseError = PromoActionResponse(0, "error", null)
    return t_2.z(promoActionResponseError)
}
