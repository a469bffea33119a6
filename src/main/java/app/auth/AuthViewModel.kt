/*
 * View model for the auth screen, built from auth configuration, use cases, an authenticator and
 * scheduler, resource, preference and analytics helpers; its only state is an enabled flag.
 */
package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorranix.core.AuthConfig
import com.lorranix.omegatv.auth.domain.Authenticator
import com.lorranix.omegatvb2c.PhoneAuthMethod
import com.lorranix.omegatvb2c.domain.usecases.GetDeviceActivationCodeUseCase
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import analytics.AnalyticsTracker
import app.platform.ResourceProvider
import preferences.PreferencesHelper
import base.BaseViewModel
import schedulers.SchedulerProvider

class AuthViewModel(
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
	 * Writable holder for the flag; it starts true, so the screen counts as enabled until false is
	 * posted.
	 */
	private val mutableEnabled = MutableLiveData(true)
	/**
	 * Read-only view of the same object, so observers see every value set on mutableEnabled but
	 * cannot change it.
	 */
	private val enabled: LiveData<Boolean> = mutableEnabled
}
