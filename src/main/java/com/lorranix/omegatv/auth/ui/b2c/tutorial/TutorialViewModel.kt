/*
 * Receives the session that the tutorial screen submits and hands it to the AuthView that the
 * fragment assigns. Nothing here reads its constructor dependencies or changes the loading flag.
 */
package com.lorranix.omegatv.auth.ui.b2c.tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import base.BaseViewModel
import com.lorranix.core.AuthConfig
import com.lorranix.omegatv.auth.domain.Authenticator
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.ui.AuthView
import com.lorranix.omegatvb2c.PhoneAuthMethod
import com.lorranix.omegatvb2c.domain.usecases.GetDeviceActivationCodeUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import app.platform.ResourceProvider
import preferences.PreferencesHelper
import schedulers.SchedulerProvider

internal class TutorialViewModel(
  private val authConfig: AuthConfig,
  private val authMethod: PhoneAuthMethod,
  private val getDeviceActivationCode: GetDeviceActivationCodeUseCase,
  private val getUserInfoUseCase: GetUserInfoUseCase,
  private val authenticator: Authenticator,
  private val rxSchedulerProvider: SchedulerProvider,
  private val resourceProvider: ResourceProvider,
  private val preferencesHelper: PreferencesHelper,
  private val eventTracker: AnalyticsTracker
) : BaseViewModel() {

  /**
   * Starts as true and is exposed only read-only through loadingStateLive.
   */
  private val loadingState = MutableLiveData<Boolean>(true)
  val loadingStateLive: LiveData<Boolean>
    get() = loadingState

  /**
   * Set by TutorialFragment.onActivityCreated. Reading it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var resultDispatcher: AuthView

  /**
   * A null session is dropped silently. Otherwise resultDispatcher is notified once per call.
   */
  fun handleSession(tvSession: TVSession?) {
    tvSession?.also {
      resultDispatcher.onSessionAccepted(it)
    }
  }
}
