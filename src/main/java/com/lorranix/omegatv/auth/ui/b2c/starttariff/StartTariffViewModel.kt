/*
 * Keeps the state of the start screen that outlives the view, namely the cached serial number and
 * a loading flag that starts true. It reports the result through resultDispatcher, which the
 * fragment must assign before finishWithSession runs.
 */
package com.lorranix.omegatv.auth.ui.b2c.starttariff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import base.BaseViewModel
import com.lorranix.core.AuthConfig
import com.lorranix.omegatv.auth.domain.Authenticator
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.ui.AuthView
import com.lorranix.omegatvb2c.PhoneAuthMethod
import com.lorranix.omegatvb2c.domain.usecases.GetActivationCodeUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import app.platform.ResourceProvider
import preferences.PreferencesHelper
import schedulers.SchedulerProvider

class StartTariffViewModel(
    private val authConfig: AuthConfig,
    private val authMethod: PhoneAuthMethod,
    private val getDeviceActivationCode: GetActivationCodeUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val authenticator: Authenticator,
    private val rxSchedulerProvider: SchedulerProvider,
    private val resourceProvider: ResourceProvider,
    private val preferencesHelper: PreferencesHelper,
    private val eventTracker: AnalyticsTracker
) : BaseViewModel() {

    lateinit var resultDispatcher: AuthView

    private val mutableLoadingState = MutableLiveData(true)
    val loadingState: LiveData<Boolean> = mutableLoadingState

    /**
     * An empty string means the serial number is not built yet; the fragment fills it once.
     */
    var serialNumber = ""

    /**
     * A non-null session is passed to onSessionRejected; a null session is ignored, with no
     * callback.
     */
    fun finishWithSession(session: TVSession?) {
        session?.let {
            resultDispatcher.onSessionRejected(it)
        }
    }
}
