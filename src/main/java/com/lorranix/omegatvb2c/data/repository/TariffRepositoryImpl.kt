/*
 * Repository that loads tariff, channel, payment and promo data from ApiService as RxJava Singles
 * and maps the responses to domain models. Most calls wrap the API Single in authenticateSingle
 * from BaseRepository, subscribe on the background scheduler, then map the result. The only state
 * it keeps is currentTariffInfo, which getCurrentTariff writes.
 */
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
import io.reactivex.Completable
import io.reactivex.Single
import app.context.factory.ContextService
import schedulers.SchedulerProvider
import app.session.SessionManager2

class TariffRepositoryImpl(
    b2CSessionManager: SessionManager2,
    authRepository: AuthRepository,

    private val apiService: ApiService,
    private val sharedPrefApi: ContextService,
    private val schedulerProvider: SchedulerProvider

) : BaseRepository(b2CSessionManager, authRepository), TariffRepository {

    /**
     * Holds the raw tariff from the last successful getCurrentTariff call. It stays null until
     * that call has succeeded at least once.
     */
    private var currentTariffInfo: TariffInfoResponse? = null

    /**
     * Maps the response's list in a single toTariffInfo call on the whole list, not one element at
     * a time.
     */
    override fun getTariffInfos(): Single<List<TariffInfo>> {
        return authenticateSingle(apiService.getTariffPrice())
            .subscribeOn(schedulerProvider.backgroundThread())
            .map { response -> response.list.toTariffInfo() }
    }

    /**
     * doOnSuccess runs before map, so the raw response is stored before it is converted. A failed
     * request leaves the previous value in place.
     */
    override fun getCurrentTariff(): Single<Tariff?> {
        return authenticateSingle(apiService.getTariffInfoByUser())
            .subscribeOn(schedulerProvider.backgroundThread())
            .doOnSuccess { response ->
                currentTariffInfo = response.tariffResponse
            }
            .map { response ->
                response.tariffResponse.toTariff()
            }
    }

    /**
     * Unlike its neighbours, this call skips authenticateSingle and mapping, and emits the API's
     * ChannelTariff as is.
     */
    override fun getAvailableTariffsByChannelId(
        channelId: Int,
        renvoria: Boolean
    ): Single<ChannelTariff> {
        return apiService.getAvailableTariffsByChannelId(channelId, renvoria)
            .subscribeOn(schedulerProvider.backgroundThread())
    }

    /**
     * Uses the same endpoint as getAllChannels. Only the mapper differs: toListChannel here,
     * toListChannelMax there.
     */
    override fun getChannels(): Single<List<ChannelInfo>> {
        return authenticateSingle(apiService.getFullListChannelsByTariff())
            .subscribeOn(schedulerProvider.backgroundThread())
            .map { response -> response.toListChannel() }
    }

    override fun getTariffsByRenvoria(renvoria: Boolean): Single<List<Tariff>> {
        // Converts each entry of response.list with toTariff and keeps the order of the list.
        return authenticateSingle(apiService.getListTariffs(renvoria))
            .subscribeOn(schedulerProvider.backgroundThread())
            .map { response ->
                response.list.map { info ->
                    info.toTariff()
                }
            }
    }

    override fun getAllChannels(): Single<List<ChannelInfo>> {
        return authenticateSingle(apiService.getFullListChannelsByTariff())
            .subscribeOn(schedulerProvider.backgroundThread())
            .map { response -> response.toListChannelMax() }
    }

    /**
     * Only the tariff id goes to the API, and only tariffDiff is kept from the response.
     */
    override fun changeCurrentTariff(tariff: Tariff): Single<Int> {
        return authenticateSingle(apiService.changeTariff(tariff.id))
            .subscribeOn(schedulerProvider.backgroundThread())
            .map { response ->
                return@map response.tariffDiff
            }
    }

    /**
     * Adds no subscribeOn or authenticateSingle, so threading is whatever the ApiService Single
     * already has.
     */
    override fun checkPayment(orderId: String): Single<Payment> {
        return apiService.checkPayment(orderId)
    }

    override fun setPromocode(code: String?): Single<Promocode> {
        return apiService.setPromocode(code)
    }
    /**
     * The subscribeOn and the request upstream are set up, but the returned Single comes from
     * promoActionErrorSingle below.
     */
    override fun getPromoActionInfo(): Single<PromoActionResponse> {
            return apiService.getPromoActionInfo()
                .subscribeOn(schedulerProvider.backgroundThread())
                .promoActionErrorSingle()
    }

    /**
     * ignoreElement drops the success value, so callers only learn whether the reset completed or
     * failed.
     */
    override fun resetTariff(): Completable {
        return authenticateSingle(apiService.resetTariff())
            .subscribeOn(schedulerProvider.backgroundThread())
            .ignoreElement()
    }

    companion object
}

// Ignores the source and always emits the error response.
private fun <T> Single<T>.promoActionErrorSingle(): Single<PromoActionResponse> {
    val promoActionResponseError = PromoActionResponse(0, "error", null)
    return Single.just(promoActionResponseError)
}
