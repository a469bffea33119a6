/*
 * Plain factory for the home-menu presenters, the presenter port and the menu-item builder. Every
 * dependency comes in as an argument and nothing is cached, so each call builds a new instance.
 */
package com.lorranix.ngtv.ui.homemenu

import android.content.Context
import app.auth3.AppSettings
import app.feature.FeatureChecker
import app.platform.ResourceProvider
import app.prefs2.AppPreferences
import app.session.SessionManager2
import com.lorranix.core.AuthConfig
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.ngtv.contracts.ParentalControl
import com.lorranix.ngtv.domain.playlist.SourcesConfig
import com.lorranix.ngtv.ui.bottommenu.HomeMenuPresenterPort
import com.lorranix.ngtv.ui.homemenu.about.AboutAppPresenterBase
import com.lorranix.ngtv.ui.homemenu.about.AboutAppPresenter
import com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlPresenterBase
import com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlPresenter
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import router.ActivityRouter

class HomeMenuModule {

    /**
     * Returns the base type, so callers depend only on SettingParentalControlPresenterBase.
     */
    fun createParentalControlPresenter(
        parentalControlManager: ParentalControl.ParentalControlManager,
        loggerManager: LoggerManager,
    ): SettingParentalControlPresenterBase =
        SettingParentalControlPresenter(parentalControlManager, loggerManager)

    /**
     * All eight arguments are forwarded in declaration order to AboutAppPresenter's constructor.
     */
    fun createAboutAppPresenter(
        settingsInteractor: SettingsInteractor,
        b2CSessionManager: SessionManager2,
        activityRouter: ActivityRouter,
        resourceProvider: ResourceProvider,
        authConfig: AuthConfig,
        gsonUtils: AppSettings,
        getUserInfoUseCase: GetUserInfoUseCase,
        appStorage: AppPreferences
    ): AboutAppPresenterBase =
        AboutAppPresenter(
            settingsInteractor,
            b2CSessionManager,
            activityRouter,
            resourceProvider,
            authConfig,
            gsonUtils,
            getUserInfoUseCase,
            appStorage
        )

    /**
     * featuresManager and context are handed to the builder unchanged.
     */
    fun createHomeMenuItemsBuilder(
        authConfig: AuthConfig,
        sourcesConfig: SourcesConfig,
        settingsInteractor: SettingsInteractor,
        featuresManager:FeatureChecker,
        context: Context
    ): HomeMenuItemsBuilder =
        HomeMenuItemsBuilder(authConfig, sourcesConfig, settingsInteractor,featuresManager, context)

    /**
     * The new presenter has no view, so its calls do nothing until attachView is called.
     */
    fun createHomeMenuPresenter(): HomeMenuPresenter = HomeMenuPresenterImpl()

    /**
     * A separate port instance per call, not linked to any presenter made here.
     */
    fun createPresenterPort(): HomeMenuPresenterPort {
        return HomeMenuPresenterPort()
    }

}
