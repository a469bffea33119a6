/*
 * Runs QR-code login for a B2C session. The QR URL is built from the stored TVSession's device
 * uniq, setQrToken holds a token taken from a scanned URI, and startQrAuth sends that token with
 * the access token to AuthB2CService. Outcomes reach observers through errorLiveData and
 * successLiveData, while a stored preference flag marks QR login as enabled.
 */
package com.lorranix.omegatv.auth.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorranix.core.QrAuthEndpointConfig
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import com.lorranix.omegatvb2c.data.unwrapResponse
import io.reactivex.Single
import schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import livedata.LiveEvent
import api.AuthB2CService
import app.session.SessionManager2
import app.prefs2.AppPreferences
import app.auth3.AppSettings
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class QrAuthMethod(private var authB2CService: AuthB2CService,
                   private var b2CSessionManager: SessionManager2,
                   private var appStorage: AppPreferences,
                   private var endpointConfig: QrAuthEndpointConfig,
                   private var gsonUtils: AppSettings) {

  private var qrToken: String? = null

  fun getUniq(): String {
    val tvSession = gsonUtils.tvSession
    // With no stored session or uniq, the fixed failover value is used, so a URL is still built.
    return tvSession?.uniqDevice ?: "FAILOVER"
  }

  private val loadingState = MutableLiveData<Boolean>(true)
  private val errorSubject = LiveEvent<Throwable>()
  private val successSubject = LiveEvent<Boolean>()

  val errorLiveData: LiveData<Throwable>
    get() = errorSubject

  val successLiveData: LiveData<Boolean>
    get() = successSubject

  companion object {
    fun extractQrToken(data: Uri?): String? {
      // A URI ending in /qr/abc123 yields abc123; a null URI gives null.
      return data?.lastPathSegment
    }
  }

  fun isRetryableError(t: Throwable?): Boolean {
    return t is SocketTimeoutException
        || t is IOException
        || t is HttpException
  }

  fun getErrorMessage(t: Throwable?, context: Context): String {
    // UnknownHostException has to stay ahead of the IOException branch it extends, or it would get
    // the connection-error text.
    var message: String? = when (t) {
      is ServerInternalError -> when (t.statusCode) {
        1810 -> context.getString(ResourceIds.already_bound_message)
        in listOf(4000, 4004, 4011, 4095) ->
          context.getString(ResourceIds.error_something_went_wrong) + "\n(${t.statusCode})"
        else -> t.messageError + "\n(${t.statusCode})"
      }
      is UnknownHostException -> context.getString(ResourceIds.no_internet_connection)
      is SocketTimeoutException, is IOException, is HttpException ->
        context.getString(ResourceIds.connection_error)
      else -> t?.localizedMessage
    }
    if (message == null) message = context.getString(ResourceIds.error_something_went_wrong)
    return message
  }

  fun restartQrAuthIfEnabled() {
    if (appStorage.getBoolean(AppPreferences.authByGrKey) == true) {
      startQrAuth()
    }
  }

  fun startQrAuth() {
    // Until a mode is stored the app runs in B2C mode, as AuthActivity sets it.
    val isB2CMode = !appStorage.getBoolean(AppPreferences.b2cModeSetKey) || appStorage.getBoolean(AppPreferences.b2cModeKey)
    // With nothing stored, the mode counts as B2C; once the set flag is true, b2cModeKey alone
    // decides, and false returns without posting any event.
    if (isB2CMode == false) return

    val session = b2CSessionManager.getSession()
    val accessToken = session?.accessToken
    // Both the scanned token and an access token are needed; otherwise an
    // UnsupportedOperationException is posted as the error.
    if (qrToken != null && accessToken != null) {
      authB2CService.authorizationByQrCode(qrToken!!, accessToken)
        .unwrapResponse()
        .subscribeOn(Schedulers.io())
        .doOnSubscribe { loadingState.postValue(true) }
        .doFinally { loadingState.postValue(false) }
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
          // Runs after success or failure, so restartQrAuthIfEnabled won't repeat the attempt
          // until enableQrAuth is called.
          disableQrAuth()
        }
        .subscribe({
          successSubject.postValue(true)
          // Posting null clears any earlier error for observers.
          errorSubject.postValue(null)
        }, {
          errorSubject.postValue(it)
          successSubject.postValue(false)
        })
    } else {
      errorSubject.postValue(UnsupportedOperationException("qr_token is null"))
      successSubject.postValue(false)
    }
  }

  fun buildQrUrlObservable(): Single<String> {
    // Single.just builds the URL when this method is called, not on subscription, so it uses the
    // session stored at that moment.
    return Single.just(endpointConfig.getUrlQrAuth(getUniq()))
  }

  fun setQrToken(uri: String?) {
    qrToken = uri
  }

  fun disableQrAuth() {
    appStorage.putBoolean(AppPreferences.authByGrKey, false)
  }

  fun enableQrAuth() {
    appStorage.putBoolean(AppPreferences.authByGrKey, true)
  }

  fun postError(th: Throwable?) {
    errorSubject.postValue(th)
  }

  fun postSuccess() {
    successSubject.postValue(true)
  }
}
