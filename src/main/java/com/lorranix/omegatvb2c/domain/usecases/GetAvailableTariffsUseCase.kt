/*
 * Builds tariff lists from the tariff repository. getAllTariffs fetches and sorts the full list
 * using a flag read from preferences. getAvailableTariffs prefers the promotional list when the
 * promo response carries one. getMaxDevicesByTariffs builds on that result, and
 * getCompareTariffInfo keeps its derived pair in cachedCompareTariffs for the life of this
 * instance.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.data.api.response.PromoActionResponse
import com.lorranix.omegatvb2c.data.api.response.TariffInfoResponsePromo
import com.lorranix.omegatvb2c.domain.model.ChannelTariff
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single
import app.logging.Logger
import app.prefs2.AppPreferences
import schedulers.SchedulerProvider

class GetAvailableTariffsUseCase(
    private val tariffRepository: TariffRepository,
    private val rxSchedulerProvider: SchedulerProvider,
    private val appStorage: AppPreferences
) {

    /**
     * Set only after getCompareTariffInfo succeeds; while it is null, every call goes to the
     * repository, including calls made before the first one completes.
     */
    private var cachedCompareTariffs: Pair<TariffInfo, TariffInfo>? = null

    private val observeScheduler = ObserveScheduler()

    fun getAllTariffInfo(): Single<List<TariffInfo>> {
        return tariffRepository.getTariffInfos()
    }

    /**
     * The preference flag is read when getAllTariffs is called, not when the Single is subscribed.
     * The order comes from observeScheduler, which is passed to toSortedList as the comparison.
     */
    fun getAllTariffs(): Single<List<Tariff>> =
        tariffRepository.getTariffsByRenvoria(appStorage.getBoolean(AppPreferences.megogoFirebaseEnabledKey))
            .toObservable()
            .flatMapIterable { it }
            .toSortedList(observeScheduler)
            .flatMap {
                Single.just(it)
            }

    fun getAvailableTariffs(): Single<List<Tariff>> {

        // zip subscribes to both sources, so the full tariff list is fetched even when the promo
        // list is used, and an error from either one fails the result.
        return Single.zip(
            tariffRepository.getPromoActionInfo(),
            getAllTariffs()
        ) { promoActionResponse: PromoActionResponse, allTariffs: List<Tariff> ->
            promoActionResponse.response?.let {
                // A null response and a response with a null list both fall through to allTariffs.
                if (it.list != null) return@zip toTariffs(it)
            }
            return@zip allTariffs
        }
    }

    private fun toTariffs(info: TariffInfoResponsePromo): List<Tariff> {
        val list = ArrayList<Tariff>()
        info.list.forEach {
            list.add(
                Tariff(
                    it.id, it.name, it.valueMonth, it.valueDay, it.countChannel, it.countChannelHD,
                    it.countDeviceMax, it.countDeviceReg, it.current == 1, it.statusBlock == 1,
                    it.nextPay, it.daysLeft, info.daysPromo
                )
            )
        }
        return list
    }

    fun getAvailableTariffsForChannel(channelId: Int): Single<ChannelTariff> {
        val megogoFirebaseEnabledKey =
            appStorage.getBoolean(AppPreferences.megogoFirebaseEnabledKey)

        val availableTariffs: Single<ChannelTariff> =
            tariffRepository.getAvailableTariffsByChannelId(channelId, megogoFirebaseEnabledKey)
        return availableTariffs
    }


    /**
     * Returns a pair of the tariff with the fewest channels and the most expensive tariff;
     * the pair is cached after the first success.
     */
    fun getCompareTariffInfo(): Single<Pair<TariffInfo, TariffInfo>> {
        cachedCompareTariffs?.let {
            return Single.just(it)
        }

        return tariffRepository.getTariffInfos()
            .subscribeOn(rxSchedulerProvider.io())
            .map { allTariffs ->
                val smallest = allTariffs.minByOrNull { it.countChannel }!!
                val expensive = allTariffs.maxByOrNull { it.pricePerMonth }!!

                return@map Pair(smallest, expensive)
            }
            .doOnSuccess {
                Logger.log("getCompareTariffInfo: $it")
                cachedCompareTariffs = it
            }
    }

    fun getMaxDevicesByTariffs() = getAvailableTariffs().map {
        it.maxBy { tariff -> tariff.maxCountDevices }
    }.map { it.maxCountDevices }
}
