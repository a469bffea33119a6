/*
 * Wires the settings screen's objects by hand. provideSettingsRepository wraps the preference
 * store, session manager and app preferences in a SettingsRepository. provideSettingsInteractor
 * puts a SettingsDelegate over that data source. provideSettingsPresenter joins the interactor
 * with scheduling, routing, session, logout and device-unbinding collaborators. The class holds no
 * state, and each call builds a new instance, so the caller decides what is shared. Each factory's
 * result type is a parameter of the next one, which gives the order repository, interactor,
 * presenter.
 */
package di.settings

import app.contract.PreferenceStore
import router.ActivityRouter
import preferences.PreferencesHelper
import app.prefs2.AppPreferences
import schedulers.SchedulerProvider
import app.settings.data.SettingsRepository
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.domain.interactors.SettingsDelegate
import com.lorranix.ngtv.ui.homemenu.settings.IpUtil
import com.lorranix.ngtv.ui.homemenu.settings.SettingsPresenterBase
import com.lorranix.ngtv.ui.homemenu.settings.SettingsDataSource
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor
import com.lorranix.ngtv.ui.homemenu.settings.SettingsPresenter
import com.lorranix.omegatvb2c.domain.usecases.ClearSessionUseCase
import com.lorranix.omegatvb2c.domain.usecases.UnbindDeviceUseCase

class SettingsModule {

    fun provideSettingsInteractor(settingsRepository: SettingsDataSource): SettingsInteractor {
        return SettingsDelegate(settingsRepository)
    }

    fun provideSettingsPresenter(
        settingsInteractor: SettingsInteractor,
        schedulerProvider: SchedulerProvider,
        activityRouter: ActivityRouter,
        sessionManager: SessionManager,
        preferencesHelper: PreferencesHelper,
        logOutUseCase: ClearSessionUseCase,
        unbindDeviceUseCase: UnbindDeviceUseCase,
        appStorage: AppPreferences,
        ipUtil: IpUtil
    ): SettingsPresenterBase {
        // Named arguments bind each dependency to its parameter by name, so reordering the
        // constructor's parameters cannot silently swap two values of the same type.
        return SettingsPresenter(
            settingsInteractor = settingsInteractor,
            schedulerProvider = schedulerProvider,
            activityRouter = activityRouter,
            sessionManager = sessionManager,
            preferencesHelper = preferencesHelper,
            logOutUseCase = logOutUseCase,
            unbindDeviceUseCase = unbindDeviceUseCase,
            appStorage = appStorage,
            ipUtil = ipUtil
        )
    }

    fun provideSettingsRepository(
        sharedPrefManager: PreferenceStore,
        sessionManager: SessionManager,
        appStorage: AppPreferences
    ): SettingsDataSource {
        return SettingsRepository(sharedPrefManager, sessionManager, appStorage)
    }
}
