/*
 * Drives the settings screen. On bind it subscribes to each stored toggle on the io scheduler and
 * pushes every value to the view on the main thread, while the set methods write straight through
 * to the interactor. Subscriptions are registered through addDisposable and released through
 * clearDisposables in bindView and unbindView. A speed check waits two seconds, runs a blocking
 * download test, formats the result and posts it to the main looper. Unbinding the device
 * deactivates it on the server first and only then clears local login state.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lorranix.core.SessionManager
import com.lorranix.omegatvb2c.data.api.response.error.ServerInternalError
import com.lorranix.omegatvb2c.domain.usecases.ClearSessionUseCase
import com.lorranix.omegatvb2c.domain.usecases.UnbindDeviceUseCase as DeactivateDeviceUseCase
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import preferences.PreferencesHelper
import router.ActivityRouter
import schedulers.SchedulerProvider
import app.prefs2.AppPreferences

class SettingsPresenter(
    private val settingsInteractor: SettingsInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val activityRouter: ActivityRouter,
    private val sessionManager: SessionManager,
    private val preferencesHelper: PreferencesHelper,
    private val logOutUseCase: ClearSessionUseCase,
    private val unbindDeviceUseCase: DeactivateDeviceUseCase,
    private val appStorage: AppPreferences,
    private val ipUtil: IpUtil
) : SettingsPresenterBase() {

    /**
     * Last formatted download speed, or null when the latest test returned no value; each
     * measureSpeed run overwrites it.
     */
    private var speedText: String? = null

    /**
     * Annotated for ON_DESTROY so that, when registered as a lifecycle observer, destruction
     * releases subscriptions and drops the view without an explicit call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun unbindView() {
        log("unbindView")
        clearDisposables()
        setView(null)
    }

    override fun bindView(view: SettingsView) {
        // Cleared first so that calling bindView again does not leave the previous seven
        // subscriptions running alongside the new ones.
        clearDisposables()
        setView(view)
        // Every toggle follows the same pattern: it is read on the io scheduler and delivered on
        // the main thread to the matching show method.
        addDisposable(
            settingsInteractor.getStartChecked()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(view::showStartChecked)
        )

        addDisposable(
            settingsInteractor.getGrandmaEnabled()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(view::showGrandmaEnabled)
        )

        addDisposable(
            settingsInteractor.getDebugMode()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(view::showDebugMode)
        )

        addDisposable(
            settingsInteractor.getScreenChecked()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(view::showScreenChecked)
        )

        addDisposable(
            settingsInteractor.getPlayerChecked()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(view::showPlayerChecked)
        )

        addDisposable(
            settingsInteractor.getProgramChecked()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(view::showProgramChecked)
        )

        addDisposable(
            settingsInteractor.getUserPermission()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(view::showUserPermission)
        )
    }

    /**
     * A null speed shows the test as failed; the view is looked up when the post runs, so an
     * unbound view is skipped.
     */
    fun postSpeedResult(speed: String?, ip: String?) {
        // A Handler on the main looper lets a caller on any thread, such as the timer's, hand the
        // result to the UI thread.
        Handler(Looper.getMainLooper()).post {
            getView()?.showSpeedResult(speed, ip)
        }
    }

    /**
     * Completable.timer fires on RxJava's computation scheduler by default, so measureSpeed and
     * its blocking wait run off the main thread.
     */
    override fun startSpeedCheck() {

        addDisposable(
            Completable
                .timer(2, TimeUnit.SECONDS)
                .subscribe {
                    measureSpeed()
                }
        )
    }

    /**
     * The setters pass values to the interactor on the caller's thread and make no view update
     * here.
     */
    override fun setStartChecked(checked: Boolean) {
        settingsInteractor.setStartChecked(checked)
    }

    override fun setGrandmaEnabled(checked: Boolean) {
        settingsInteractor.setGrandmaEnabled(checked)
    }

    override fun setProgramChecked(checked: Boolean) {
        settingsInteractor.setProgramChecked(checked)
    }

    override fun setDebugMode(checked: Boolean) {
        settingsInteractor.setDebugMode(checked)
    }

    override fun setScreenChecked(checked: Boolean) {
        settingsInteractor.setScreenChecked(checked)
    }

    override fun setUserPermission(checked: Boolean) {
        settingsInteractor.setUserPermission(checked)
    }

    override fun resetSettings() {
        settingsInteractor.resetSettings()
    }

    override fun setPlayerChecked(checked: Boolean) {
        settingsInteractor.setPlayerChecked(checked)
    }

    /**
     * Requires a session with a non-null userId, because the !! is evaluated when this method is
     * called, before anything subscribes.
     */
    override fun unbindDeviceAndExit() {
        // These side effects run only when this Completable is subscribed, which andThen does
        // after deactivation completes. A failed deactivation therefore leaves the b2c mode flag,
        // the logged-in flag and the session untouched.
        val logOut = logOutUseCase.clearSessionCompletable.doOnSubscribe {
            appStorage.putBoolean(AppPreferences.b2cModeSetKey, false)
            preferencesHelper.setLoggedIn(false)
            sessionManager.clearSession()

        }
        val unbindWithSignOut = unbindDeviceUseCase.deactivateByUniq(sessionManager.getSession()?.userId!!)
            .andThen(logOut)
            .observeOn(schedulerProvider.mainThread())

        addDisposable(
            unbindWithSignOut.subscribeBy(
                onError = { error ->
                    getView()
                        ?.let {
                            // A ServerInternalError supplies its own messageError text; any other
                            // throwable falls back to its standard message, which may be null.
                            if (error is ServerInternalError) it.showError(error.messageError)
                            else it.showError(error.message)
                        }
                },
                onComplete = {}
            )
        )
    }

    // Blocks the calling thread until the speed test completes.
    fun measureSpeed() {
        // execute().get() starts the task and waits for its result in one call, so this thread
        // stays blocked for the whole test. The IP is read before that wait.
        val speedThread = SpeedTestTask()
        val ip = ipUtil.getIpAddress()
        val downloadSpeed = speedThread.execute().get()
        // The # digits are optional, so at most two decimals appear and trailing zeros drop:
        // 3.14159 becomes "3.14" and 7.0 becomes "7", using the default locale's separator.
        val numberFormat = DecimalFormat("##.##")
        speedText = downloadSpeed?.let { numberFormat.format(it) }
        postSpeedResult(speedText, ip)
    }
}
