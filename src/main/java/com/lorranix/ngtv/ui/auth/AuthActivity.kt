/*
 * Runs the app's startup and authentication screen. onCreate sets the language, B2C mode and
 * feature flags, then startAuth subscribes to the view model's auth Completable on the io
 * scheduler and handles the result on the ui scheduler. When auth completes, it schedules the
 * recommended-programs update and reads UpdateChecker; it either runs the updater's
 * install-permission check or goes straight to openSelectedFile, which routes to the next screen.
 * An OutdatedAppException leads to the update path or the critical update dialog, and any other
 * error goes to openMainScreen. QR and deep-link events arrive through LiveData observers, while
 * the auth subscription, update flags and settings observer are shared fields that the lifecycle
 * callbacks release or retry.
 */
package com.lorranix.ngtv.ui.auth

import activity.PermissionRequester
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.ContentObserver
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.ButterKnife
import com.lorranix.core.AuthConfig
import com.lorranix.core.exception.OutdatedAppException
import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.data.models.channel.RecommendedProgram
import com.lorranix.ngtv.deeplink.DeeplinkHandler
import com.lorranix.ngtv.di.application.AppComponent
import com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater
import com.lorranix.ngtv.ui.activity.BaseActivity
import com.lorranix.omegatv.auth.ui.QrAuthMethod
import com.lorranix.omegatv.auth.ui.b2c.welcome.WelcomeTexts
import app.util.DeviceUtils
import extensions.disposeQuietly
import app.feature.FeatureFlags
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.logging.Logger
import app.logging.AppLogging
import app.contract.FlagHolder
import migration.MigrationManager
import app.session.SessionStore
import app.prefs3.AppPreferences as PlaybackPreferences
import schedulers.SchedulerProvider
import app.auth3.AppSettings
import app.prefs2.AppPreferences
import tv.hls.omegatv.box.R
import app.util2.AppUtils
import com.lorranix.ngtv.domain.helpers.DialogManager
import app.util2.IntentUtils
import app.util2.UpdateChecker

class AuthActivity : BaseActivity() {

    @BindView(R.id.pb_auth)
    lateinit var pbAuth: ProgressBar
    @Inject
    lateinit var authConfig: AuthConfig
    @Inject
    lateinit var migrationManager: MigrationManager
    @Inject
    lateinit var sharedPrefManager: PlaybackPreferences
    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    @Inject
    lateinit var mainApkUpdater: PermissionRequester
    @Inject
    lateinit var appStorage: AppPreferences
    @Inject
    lateinit var gsonUtils: AppSettings
    @Inject
    lateinit var guidePreferences: FlagHolder
    @Inject
    lateinit var appDatabase: AppDatabase
    @Inject
    lateinit var sessionStore: SessionStore
    @Inject
    lateinit var qrAuthMethod: QrAuthMethod
    @Inject
    lateinit var deepLinkHandler: DeeplinkHandler
    /**
     * Holds the running auth chain; disposing it also runs resetFeatureState through doOnDispose,
     * so every replacement or release reports the disposal.
     */
    private var authDisposable: Disposable? = null
    /**
     * Set by checkMainUpdate; on API 26 and above onResume reads it to retry the update check once
     * the app may install packages.
     */
    private var updateCheckPending = false
    /**
     * True after startActivityForResult with request code 375 and false again once
     * openSelectedFile runs; while true, onStop releases the auth chain.
     */
    private var awaitingResult = false
    /**
     * Stays null until registerInstallObserver runs; both callers register only while it is null,
     * so at most one observer is registered, and onDestroy unregisters it.
     */
    private var installSourceObserver: ContentObserver? = null
    /**
     * The one-second timer that reveals pbAuth; scheduleProgressDisplay replaces it and onStop
     * clears it.
     */
    private var progressDisposable: Disposable? = null
    lateinit var viewModel: AuthViewModel

    /**
     * If the intent has extras, loads the recommended programs for the stored id, which defaults
     * to -1 when the key is absent. It stores the first program's mediatekaProgramStr for payment;
     * an empty list stores nothing and errors are only printed.
     */
    private fun getRecommendChannel() {
        val number = intent.extras?.getLong(RecommendedProgram.RECOMMENDED_PROGRAM_KEY, -1)
        if (number != null) {
            appDatabase.recommendDao().getRecommendedPrograms(number)
                .subscribeOn(schedulerProvider.io())
                .doOnSuccess {
                    val firstProgram = it.firstOrNull()
                    if (firstProgram != null) appStorage.putString(
                        AppPreferences.mediatekaProgramToPaymentKey, firstProgram.mediatekaProgramStr
                    )
                }
                .subscribe({ }, { it.printStackTrace() })
        }
    }

    /**
     * Only a present value other than -1 moves the last channel; for example, an extra of 12 calls
     * setLastChannel(12).
     */
    private fun handleRecommendedExtra() {
        val recommendId = intent.extras?.getInt("recommended", -1)
        if (recommendId != null && recommendId != -1) {
            sharedPrefManager.setLastChannel(recommendId)
        }
    }

    /**
     * Converts pixels to dp by dividing by density; for example, 1920 px at density 2.0 logs
     * 960.0, width first and then height.
     */
    private fun logScreenSize() {
        val config = resources.configuration
        val displayMetrics = resources.displayMetrics
        val widthDp: Float = displayMetrics.widthPixels / displayMetrics.density
        val heightDp: Float = displayMetrics.heightPixels / displayMetrics.density

        Logger.log(widthDp.toString())
        Logger.log(heightDp.toString())
    }

    override fun injectComponent(appComponent: AppComponent) {
        // The supplied component is not used; injection goes through AndroidInjection.
        setupInjection()
    }

    /**
     * Only an OutdatedAppException takes the update path, and only when UpdateChecker's first flag
     * is true does the updater run. A Failure outcome is reported and ends in openMainScreen,
     * while any other outcome shows the critical update dialog.
     */
    private fun handleAuthError(error: Throwable) {
        if (error is OutdatedAppException) {
            val (perm, fromUnknown) = checkUpdateAvailability()
            if (perm) {
                mainApkUpdater.checkPermission(this, fromUnknown, 0L) { outcome ->
                    when (outcome) {
                        is PermissionRequester.Outcome.Failure -> {
                            AppLogging.getErrorReporter().reportError(outcome.cause)
                            openMainScreen()
                        }
                        else -> showCriticalUpdateDialog()
                    }
                }
            } else {
                showCriticalUpdateDialog()
            }
        } else {
            openMainScreen()
        }
    }

    private fun setupInjection() {
        AndroidInjection.inject(this)
    }

    /**
     * Called from onResume once install permission exists; it repeats the availability check so
     * that a first flag turned false skips the permission request.
     */
    private fun retryUpdateCheck() {
        val (perm, fromUnknown) = checkUpdateAvailability()
        if (perm) {
            checkMainUpdate(fromUnknown)
        }
    }

    /**
     * Disposes the updater and the auth subscription, which triggers resetFeatureState, then calls
     * onAttached on the view model. It runs from onDestroy, onNewIntent, and onStop while a 375
     * result is awaited.
     */
    private fun releaseAuth() {
        mainApkUpdater.dispose()
        clearAuthDisposable()
        viewModel.onAttached(this)
    }

    /**
     * If no language is stored, device "en" and "uk" are kept, "ru" becomes "uk" and any other
     * language becomes "en", so a device set to "de" stores "en". A stored "ru" is rewritten to
     * "uk", and the stored value is then applied to the resources configuration.
     */
    private fun applyLocale() {
        val dm = resources.displayMetrics
        val conf = resources.configuration
        if(appStorage.getString(AppPreferences.appLanguageKey) == null ) {
            when (conf.locale.language) {
                "en" -> appStorage.putString(AppPreferences.appLanguageKey, conf.locale.language)
                "ru" -> appStorage.putString(AppPreferences.appLanguageKey, "uk")
                "uk" -> appStorage.putString(AppPreferences.appLanguageKey, conf.locale.language)
                else -> appStorage.putString(AppPreferences.appLanguageKey, "en")
            }
        } else if (appStorage.getString(AppPreferences.appLanguageKey) == "ru") {
            appStorage.putString(AppPreferences.appLanguageKey, "uk")
        }
        if (appStorage.getString(AppPreferences.appLanguageKey) != null) {
            conf.setLocale(Locale(appStorage.getString(AppPreferences.appLanguageKey)))
        }
        resources.updateConfiguration(conf, dm)
    }

    /**
     * Watches the INSTALL_NON_MARKET_APPS setting URI, including descendant URIs. Each change that
     * reads the value as 1 reruns the availability check and, if allowed, the updater's permission
     * check.
     */
    private fun registerInstallObserver() {
        // The main-looper Handler makes onChange run on the main thread.
        installSourceObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                if (android.provider.Settings.System.getInt(
                        contentResolver, android.provider.Settings.Secure.INSTALL_NON_MARKET_APPS, 0
                    ) == 1
                ) {
                    val (perm, fromUnknown) = checkUpdateAvailability()
                    if (perm) {
                        checkMainUpdate(fromUnknown)
                    }
                }
            }

            // Returning true lets changes this observer itself notifies also reach onChange.
            override fun deliverSelfNotifications(): Boolean {
                return true
            }
        }
        contentResolver.registerContentObserver(
            android.provider.Settings.System.getUriFor(android.provider.Settings.Secure.INSTALL_NON_MARKET_APPS),
            true,
            installSourceObserver!!
        )
    }

    /**
     * Completing the dialog opens the market page for this package, while an error from the dialog
     * falls back to openMainScreen.
     */
    private fun showCriticalUpdateDialog() {
        (dialogManager as DialogManager).showUpdateDialog().subscribeBy(
            onError = { openMainScreen() },
            onComplete = { AppUtils.openMarket(applicationContext, packageName) }
        )
    }

    // Shows the progress bar after a short delay
    private fun scheduleProgressDisplay() {
        // Disposing the previous timer first means repeated onResume calls leave only one pending
        // reveal.
        progressDisposable.disposeQuietly()
        // The emitted value is ignored; after one second the result hops to the ui scheduler to
        // touch the view. Because onStop disposes the timer and hides the bar, a stop within that
        // second keeps the bar hidden.
        progressDisposable = Observable.just(false).delay(1L, TimeUnit.SECONDS).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui()).subscribe({
                if (progressAllowed) {
                    pbAuth.visibility = View.VISIBLE
                }
            })
    }

    /**
     * launch=true starts a fresh auth through viewModel.startAuth, and false resumes
     * viewModel.pendingAuth. If migrationManager reports playback ready, the calling thread blocks
     * until the playback source Completable finishes, so auth starts only after that.
     */
    private fun startAuth(launch: Boolean = true) {
        if (migrationManager.isPlaybackReady()){
            migrationManager.getPlaybackSource()
                .blockingAwait()
        }

        authDisposable.disposeQuietly()
        // Errors are sent to analytics and the error reporter before handleAuthError. Completion
        // schedules the recommended update and then picks the update path or openSelectedFile from
        // UpdateChecker's first flag.
        authDisposable = (if (launch) viewModel.startAuth(this) else viewModel.pendingAuth())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnDispose { resetFeatureState() }
            .doOnError { throwable: Throwable ->
                AppLogging.getAnalytics().trackAuthFailure(throwable)
                AppLogging.getErrorReporter().reportAuthError(throwable)
            }.subscribeBy(onError = ::handleAuthError, onComplete = {
                scheduleRecommendedUpdate()
                val (perm, fromUnknown) = checkUpdateAvailability()
                Logger.log("$perm -- $fromUnknown")
                if (perm) {
                    Logger.log("ENABLE UPDATE - 4000002")
                    // Below API 26, installing from unknown sources is a global setting that the
                    // observer can watch, whereas onResume checks canRequestPackageInstalls on
                    // newer versions; onResume may already have registered the observer, hence the
                    // null check.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && installSourceObserver == null) {
                        registerInstallObserver()
                    }
                    checkMainUpdate(fromUnknown)
                } else {
                    Logger.log("DISABLE UPDATE - 4000002")
                    openSelectedFile()
                }
            })
    }

    private fun resetFeatureState() {
        AppLogging.getAnalytics().onAuthDisposed()
    }

    private fun openSelectedFile() {
        // This screen is leaving: the result of the screen binding started here is the live screen's to show.
        qrAuthMethod.successLiveData.removeObservers(this)
        // Both QR observers are removed before the QR auth restarts, so its results no longer
        // reach this screen.
        qrAuthMethod.errorLiveData.removeObservers(this)
        qrAuthMethod.restartQrAuthIfEnabled()
        // Clearing the flag stops onStop from releasing auth after this screen has already routed
        // onward.
        awaitingResult = false
        // A view intent with data passes the resolved path under "path_to_file"; any other intent
        // opens the next screen without extras.
        val filename = pathFromIntent

        filename?.let {
            val extras = Bundle().apply {
                putString("path_to_file", it)
            }
            activityRouter.openNext(this, extras)
        } ?: run {
            activityRouter.openNext(this)
        }
    }

    /**
     * Callers destructure the result as (perm, fromUnknown), which reads indexes 0 and 1, so the
     * array must hold at least two entries.
     */
    private fun checkUpdateAvailability(): Array<Boolean> {
        val updateChecker = UpdateChecker(this)
        return updateChecker.getStatus()
    }

    /**
     * Marks the check as pending for onResume. Both outcomes end in openSelectedFile, and a
     * Failure outcome is also reported first.
     */
    private fun checkMainUpdate(fromUnknown: Boolean) {
        updateCheckPending = true
        mainApkUpdater.checkPermission(this, fromUnknown, 0L) { outcome ->
            when (outcome) {
                is PermissionRequester.Outcome.Failure -> {
                    AppLogging.getErrorReporter().reportError(outcome.cause)
                    openSelectedFile()
                }
                else -> openSelectedFile()
            }

        }
    }

    private fun scheduleRecommendedUpdate() = RecommendedProgramsUpdater.start(this, this)

    /**
     * Setting the field to null after disposing leaves later disposeQuietly calls with nothing to
     * dispose.
     */
    private fun clearAuthDisposable() {
        authDisposable.disposeQuietly()
        authDisposable = null
    }

    private fun openMainScreen() = DeviceUtils.finishActivity(this)

    private fun exitApp() {
        finishAffinity()
    }

    /**
     * Runs on every creation, so checkTrustedNetwork starts false for each new instance of this
     * screen.
     */
    private fun resetAuthConfig() {
        authConfig.checkTrustedNetwork = false
    }

    companion object {
        /**
         * Runs once when the class loads; onCreate repeats the same call for each instance.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
        /**
         * Shared by every instance and read only by the progress timer to decide whether pbAuth is
         * shown.
         */
        private var progressAllowed = true
    }

    /**
     * Only ACTION_VIEW intents with non-null data yield a path, namely the resolved URI as a
     * string. TextUtils.equals tolerates a null action, so any other intent returns null.
     */
    val pathFromIntent: String?
        get() {
            val intent = intent
            if (intent != null && TextUtils.equals(intent.action, Intent.ACTION_VIEW)) {
                val data = intent.data
                if (data != null) {
                    return IntentUtils.resolveUri(intent, this)?.toString()
                }
            }
            return null
        }

    /**
     * The token is set before QR auth is enabled; deep-link id events arrive here.
     */
    fun startAuthByQr(qrUniq: String) {
        qrAuthMethod.setQrToken(qrUniq)
        qrAuthMethod.enableQrAuth()
    }

    /**
     * Starts the intent that the deep-link handler emits as an update intent.
     */
    fun updateApp(updateIntent: Intent) {
        startActivity(updateIntent)
    }

    /**
     * Shows the QR failure dialog with only a close button, since the third argument is null.
     */
    fun errorLink(error : Throwable) {
        (dialogManager as DialogManager).showFailQrAuthDialog(qrAuthMethod.getErrorMessage(error, this),
            getString(R.string.close) to Runnable {onCloseDialog()},
            null)
    }

    private fun onCloseDialog() {

    }

    /**
     * Dispatches on resultCode, not requestCode. 5555555 drops the current chain and starts a
     * fresh auth, and 7777777 closes the whole task. 475 enables guidePreferences and forwards the
     * result as RESULT_OK, while any other code goes to the view model unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            5555555 -> {
                Logger.log("ReauthCode")
                clearAuthDisposable()
                startAuth()
            }
            7777777 -> {
                Logger.log("ExitAppCode")
                exitApp()
            }
            475 -> {
                guidePreferences.isEnabled = true
                viewModel.handleActivityResult(requestCode, Activity.RESULT_OK, data)
            }
            else -> viewModel.handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Locale and config are set before binding; ButterKnife.bind must precede any pbAuth access,
     * and the view model must exist before startAuth.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        applyLocale()
        resetAuthConfig()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        ButterKnife.bind(this)

        if (authConfig.isLandscapeOnly) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        val domainLibJson = FeatureFlags.LIST_DOMAINS.getStringValue(this)
        appStorage.putString(AppPreferences.listDomainsKey, domainLibJson)

        val config = resources.configuration
        val currentWidth = config.screenWidthDp
        // While the b2cModeSet flag is not true, B2C mode defaults to on; otherwise the stored
        // b2cMode value decides.
        val b2cModeSet = appStorage.getBoolean(AppPreferences.b2cModeSetKey)
        if (!b2cModeSet){
            authConfig.omega_b2c = true
        } else {
            val b2cMode = appStorage.getBoolean(AppPreferences.b2cModeKey)
            authConfig.omega_b2c = b2cMode
        }

        appStorage.putString(AppPreferences.privacyUrlKey, getString(R.string.url_privacy_policy))
        val megogoEnabled = FeatureFlags.megogoEnabled.isEnabled(this)

        // An enabled flag turns only the Firebase key on, while a disabled flag turns off both the
        // Firebase and auth keys.
        if (megogoEnabled){
            appStorage.putBoolean(AppPreferences.megogoFirebaseEnabledKey, true)
        } else {
            appStorage.putBoolean(AppPreferences.megogoFirebaseEnabledKey, false)
            appStorage.putBoolean(AppPreferences.megogoAuthEnabledKey,false)
        }

        logScreenSize()
        pbAuth.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        viewModel = ViewModelProvider(this).get(AuthViewModel::class.java)

        // A fresh launch opens the auth screen; a recreated activity waits for the result of the
        // one already open, which onActivityResult hands to the view model.
        startAuth(launch = savedInstanceState == null)

        // Only a true value shows the success dialog; false is ignored.
        qrAuthMethod.successLiveData.observe(this) { success: Boolean ->
            if (success) {
                (dialogManager as DialogManager).showSuccessQrAuthDialog(getString(R.string.ok) to Runnable { })
            }
        }
        // Null errors are skipped, and a retry button is offered only when isRetryableError holds
        // for the error.
        qrAuthMethod.errorLiveData.observe(this) { it: Throwable? ->
            it ?: return@observe
            (dialogManager as DialogManager).showFailQrAuthDialog(
                qrAuthMethod.getErrorMessage(it, this),
                getString(R.string.close) to Runnable { },
                if (qrAuthMethod.isRetryableError(it)) {
                    getString(R.string.retry) to Runnable { }
                } else null
            )
        }

        // Each deep-link event kind routes to startAuthByQr, errorLink or updateApp, and all three
        // observers are attached before handleIntent runs.
        deepLinkHandler.idEvent.observe(this){link ->
            startAuthByQr(link)
        }

        deepLinkHandler.errorEvent.observe(this){ err->
            errorLink(err)
        }

        deepLinkHandler.intentEvent.observe(this){intent ->
            updateApp(intent)
        }

        deepLinkHandler.handleIntent(intent, this)
    }

    /**
     * Releases the auth chain and unregisters the settings observer if one was registered.
     */
    override fun onDestroy() {
        releaseAuth()
        installSourceObserver?.let {
            contentResolver.unregisterContentObserver(it)
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent, so pathFromIntent and the
        // recommended-program extras read it, as does the deep-link handler.
        setIntent(intent)
        // Releasing first disposes the old chain, so only the fresh auth started below completes
        // and routes onward.
        releaseAuth()
        deepLinkHandler.handleIntent(intent, this)
        startAuth()
    }

    override fun onPause() {
        super.onPause()
        // Turns off the transition animation when the screen is paused.
        overridePendingTransition(0, 0)
    }

    /**
     * Registers the settings observer on any API level if none exists, and schedules the delayed
     * progress display. On API 26 and above, it retries a pending update check once package
     * installs are allowed.
     */
    override fun onResume() {
        super.onResume()

        if (installSourceObserver == null) {
            registerInstallObserver()
        }
        scheduleProgressDisplay()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (updateCheckPending && packageManager.canRequestPackageInstalls()) {
                retryUpdateCheck()
            }
        }
    }

    /**
     * Recommended-program extras are reread on every start. Support contacts are saved only when
     * none are stored yet, and all of this runs before super.onStart.
     */
    override fun onStart() {
        getRecommendChannel()
        handleRecommendedExtra()
        if (appStorage.getString(AppPreferences.supportInfoKey) == null) {
            val supPhone = getString(R.string.support_phone)
            val supMail = getString(R.string.support_mail)
            val supportInfo = WelcomeTexts(supPhone, supMail)
            gsonUtils.saveSupportInfo(supportInfo)
        }
        super.onStart()
    }

    /**
     * Hides the progress bar and cancels its timer on every stop, but releases auth only while a
     * 375 result is awaited.
     */
    override fun onStop() {
        if (awaitingResult) {
            releaseAuth()
        }
        progressDisposable.disposeQuietly()
        progressDisposable = null
        pbAuth.visibility = View.GONE
        super.onStop()
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        // Only request code 375 marks the screen as awaiting a result.
        if (requestCode == 375) {
            awaitingResult = true
        }
    }
}
