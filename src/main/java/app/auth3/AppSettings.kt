/*
 * Stores app settings as JSON strings in AppPreferences via Gson. Each save serializes an object
 * under its own key, and each getter parses that key again on every access, so every read returns
 * a new object and a value must be saved before it is read. Support info goes through
 * SupportInfoStore rather than a direct key, and tvSession is the only getter typed nullable.
 */
package app.auth3

import android.content.Context
import app.prefs2.AppPreferences
import com.google.gson.Gson
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentOrderInfo
import com.lorranix.omegatv.auth.ui.b2c.welcome.SupportInfo
import com.lorranix.omegatvb2c.domain.model.Tariff

class AppSettings constructor(private val context: Context, private val appStorage: AppPreferences) {
    /**
     * One Gson shared by every getter and saver here; SupportInfoStore creates its own.
     */
    private val gson = Gson()

    /**
     * Read back as an array although saveTariffs writes a List; both use the same JSON array form.
     */
    val tariffs: Array<Tariff>
        get() = gson.fromJson<Array<Tariff>>(appStorage.getString(AppPreferences.availableTariffsKey), Array<Tariff>::class.java)

    val tariff: Tariff
        get() = gson.fromJson(appStorage.getString(AppPreferences.currentTariffKey), Tariff::class.java)

    val paymentOrderInfo: PaymentOrderInfo
        get() = gson.fromJson(appStorage.getString(AppPreferences.paymentOrderInfoKey), PaymentOrderInfo::class.java)

    val supportInfo: SupportInfo
        get() = SupportInfoStore.loadSupportInfo(appStorage, context)

    val tvSession: TVSession?
        get() = gson.fromJson(appStorage.getString(AppPreferences.tvSessionKey), TVSession::class.java)

    fun saveTariffs(tariffs: List<Tariff>) {
        appStorage.putString(AppPreferences.availableTariffsKey, gson.toJson(tariffs))
    }

    fun savePaymentOrderInfo(paymentOrderInfo: PaymentOrderInfo) {
        appStorage.putString(AppPreferences.paymentOrderInfoKey, gson.toJson(paymentOrderInfo))
    }

    fun saveSupportInfo(supportInfo: SupportInfo) {
        SupportInfoStore.saveSupportInfo(appStorage, supportInfo)
    }

    fun saveTvSession(tvSession: TVSession) {
        appStorage.putString(AppPreferences.tvSessionKey, gson.toJson(tvSession))
    }
}
