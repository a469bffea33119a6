package com.lorranix.ngtv.ui.homemenu.about

import app.auth3.AppSettings
import app.platform.ResourceProvider
import app.prefs2.AppPreferences
import app.session.SessionManager2
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor
import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import router.ActivityRouter
import tv.hls.omegatv.box.R

/**
 * Presenter of the about screen: the app version, this device's id and MAC (and, with a B2C
 * session, the account), a QR code carrying the same device information, the update check, and
 * the support contacts saved by the auth flow (seeded from the bundled support strings).
 */
class AboutAppPresenter(
    private val settingsInteractor: SettingsInteractor,
    private val b2CSessionManager: SessionManager2,
    private val activityRouter: ActivityRouter,
    private val resourceProvider: ResourceProvider,
    private val authConfig: AuthConfig,
    private val appSettings: AppSettings,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val appStorage: AppPreferences
) : AboutAppPresenterBase() {

    private val accountItem = SettingsItem.TextItem(R.string.about_account_id, "", order = 3)

    override fun onBindView(view: AboutAppView) {
        clearDisposables()
        val items = mutableListOf<SettingsItem>(
            SettingsItem.TextItem(R.string.about_version, settingsInteractor.getAppVersion(), order = 0),
            SettingsItem.TextItem(R.string.about_device_id, settingsInteractor.getDeviceToken(), order = 1),
            SettingsItem.TextItem(R.string.about_mac_address, settingsInteractor.getMacAddress(), order = 2)
        )
        if (hasB2CAccount()) {
            items.add(accountItem)
            // The account number arrives later; the item redraws itself when its text is set.
            addDisposable(
                getUserInfoUseCase.getUserInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ user -> accountItem.text = user.accountId.toString() }, { })
            )
        }
        items.add(SettingsItem.ButtonItem(R.string.about_show_qr, onClickAction = {
            getView()?.showQrInfo(buildQrInfo())
        }, order = 4))
        items.add(SettingsItem.ButtonItem(R.string.about_check_update, onClickAction = {
            getView()?.checkForUpdate()
        }, order = 5))
        view.showMenuItems(items.sortedWith(SettingsItem.comparator))

        val supportInfo = appSettings.supportInfo
        view.showSupportInfo(supportInfo.primaryText, supportInfo.secondaryText, R.drawable.ic_phone)
    }

    override fun unbindView() {
        clearDisposables()
        setView(null)
    }

    private fun hasB2CAccount(): Boolean =
        authConfig.isEnableB2C && b2CSessionManager.hasSession()

    /**
     * The text the QR code carries: one "title: value" line for each device field, plus the account
     * number when a B2C session is open (left out if it can't be loaded).
     */
    private fun buildQrInfo(): Single<String> {
        val deviceInfo = Single.fromCallable {
            listOf(
                line(R.string.about_version, settingsInteractor.getAppVersion()),
                line(R.string.about_device_id, settingsInteractor.getDeviceToken()),
                line(R.string.about_mac_address, settingsInteractor.getMacAddress())
            ).joinToString("\n")
        }
        if (!hasB2CAccount()) return deviceInfo
        return deviceInfo.flatMap { info ->
            getUserInfoUseCase.getUserInfo()
                .map { user -> info + "\n" + line(R.string.about_account_id, user.accountId.toString()) }
                .onErrorReturnItem(info)
        }
    }

    private fun line(titleId: Int, value: String): String =
        resourceProvider.getStringRes(titleId) + ": " + value
}
