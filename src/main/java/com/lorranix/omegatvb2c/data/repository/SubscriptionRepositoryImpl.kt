/*
 * Builds the payment options for a purchase by calling the API's LiqPay and Platon endpoints and
 * turning each response into a PaymentMethodOmega. A tariffId of -1 picks the endpoints that take
 * only an amount, and any other value picks the tariff variants. Each request goes through the
 * inherited authenticateSingle and is subscribed on the IO scheduler. The two public methods merge
 * the LiqPay result with one of two Platon builders, which differ only in the formid they add to
 * the post parameters.
 */
package com.lorranix.omegatvb2c.data.repository

import com.lorranix.omegatvb2c.domain.model.PaymentMethodOmega
import com.lorranix.omegatvb2c.domain.model.PaymentMethodType
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.repositories.BaseRepository
import com.lorranix.omegatvb2c.domain.repositories.PaymentRepository
import io.reactivex.Single
import api.ApiService
import schedulers.SchedulerProvider
import app.session.SessionManager2
import java.util.Locale

/**
 * Implements PaymentRepository on top of BaseRepository, which is given the session manager and
 * auth repository.
 */
class SubscriptionRepositoryImpl(
    b2CSessionManager: SessionManager2,
    authRepository: AuthRepository,
    private val apiB2CService: ApiService,
    private val schedulerProvider: SchedulerProvider
) : BaseRepository(b2CSessionManager, authRepository),
    PaymentRepository {

    /**
     * Merge subscribes to both Singles, and toList collects them into a two-entry list: one QRCODE
     * entry and one CARD entry, in the order the requests complete rather than argument order. An
     * error from either request fails the whole list.
     */
    override fun getPaymentMethods(amount: Int, tariffId: Int): Single<List<PaymentMethodOmega>> {
        return Single.merge(
            liqpayOmegaPayment(amount, tariffId),
            platonOmegaPortPayment(amount, tariffId)
        ).toList()
    }

    private fun platonOmegaPortPayment(
        amount: Int,
        tariffId: Int
    ): Single<PaymentMethodOmega> {
        // A tariffId of -1 means no tariff, so only the amount is sent; any other id, including 0,
        // goes to the tariff endpoint along with the amount.
        return if (tariffId == -1) {
            authenticateSingle(apiB2CService.paymentOnOmegaPlaton(amount))
                .subscribeOn(schedulerProvider.io())
                .map {
                    val typePayment = PaymentMethodType.CARD
                    val url = it.url
                    // apply changes the response's own map in place and returns it, and put
                    // overwrites any formid or lang the server already sent. The language code is
                    // uppercased: for example, "uk" is sent as "UK".
                    val postParams = it.hashMapPostParams.apply {
                        // A single-space formid is the only thing that sets this builder apart
                        // from platonOmegaPayment.
                        put("formid", " ")
                        put("lang", Locale.getDefault().language.uppercase())
                    }
                    val orderId = it.orderId
                    return@map PaymentMethodOmega(typePayment, url, postParams, orderId)
                }
        } else {
            authenticateSingle(apiB2CService.paymentOnOmegaPlatonTariff(amount, tariffId))
                .subscribeOn(schedulerProvider.io())
                .map {
                    val typePayment = PaymentMethodType.CARD
                    val url = it.url
                    val postParams = it.hashMapPostParams.apply {
                        put("formid", " ")
                        put("lang", Locale.getDefault().language.uppercase())
                    }
                    val orderId = it.orderId
                    return@map PaymentMethodOmega(typePayment, url, postParams, orderId)
                }
        }
    }

    /**
     * Same merge as getPaymentMethods, but it pairs LiqPay with platonOmegaPayment, so the card
     * entry carries formid "TV" instead of a space.
     */
    override fun getAvailablePaymentMethods(
        amount: Int
        , tariffId: Int
    ): Single<List<PaymentMethodOmega>> {
        return Single.merge(
            liqpayOmegaPayment(amount, tariffId),
            platonOmegaPayment(amount, tariffId)
        ).toList()
    }

    private fun platonOmegaPayment(
        amount: Int,
        tariffId: Int
    ): Single<PaymentMethodOmega> {
        return if (tariffId == -1)
            authenticateSingle(apiB2CService.paymentOnOmegaPlaton(amount))
                .subscribeOn(schedulerProvider.io())
                .map {
                    val typePayment = PaymentMethodType.CARD
                    val url = it.url
                    val postParams = it.hashMapPostParams.apply {
                        // "TV" is the only difference from the matching branch of
                        // platonOmegaPortPayment.
                        put("formid", "TV")
                        put("lang", Locale.getDefault().language.uppercase())
                    }
                    val orderId = it.orderId
                    return@map PaymentMethodOmega(typePayment, url, postParams, orderId)
                }
        else
            authenticateSingle(apiB2CService.paymentOnOmegaPlatonTariff(amount, tariffId))
                .subscribeOn(schedulerProvider.io())
                .map {
                    val typePayment = PaymentMethodType.CARD
                    val url = it.url
                    val postParams = it.hashMapPostParams.apply {
                        put("formid", "TV")
                        put("lang", Locale.getDefault().language.uppercase())
                    }
                    val orderId = it.orderId
                    return@map PaymentMethodOmega(typePayment, url, postParams, orderId)
                }
    }

    private fun liqpayOmegaPayment(
        amount: Int,
        tariffId: Int
    ): Single<PaymentMethodOmega> {
        // The same -1 rule chooses between the plain and tariff LiqPay endpoints.
        return if (tariffId == -1)
            authenticateSingle(apiB2CService.paymentOnOmegaLiqpay(amount))
                .subscribeOn(schedulerProvider.io())
                .map {
                    val typePayment = PaymentMethodType.QRCODE
                    val url = it.url
                    // LiqPay entries keep the server's post parameters exactly as received, with
                    // no formid or lang added.
                    val postParams = it.hashMapPostParams
                    val orderId = it.orderId
                    return@map PaymentMethodOmega(typePayment, url, postParams, orderId)
                }
        else
            authenticateSingle(apiB2CService.paymentOnOmegaLiqpayTariff(amount, tariffId))
                .subscribeOn(schedulerProvider.io())
                .map {
                    val typePayment = PaymentMethodType.QRCODE
                    val url = it.url
                    val postParams = it.hashMapPostParams
                    val orderId = it.orderId
                    return@map PaymentMethodOmega(typePayment, url, postParams, orderId)
                }
    }

    companion object
}
