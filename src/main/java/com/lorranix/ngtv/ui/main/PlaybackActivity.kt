/*
 * Runs the main playback screen. It wires injected presenters to the views bound from
 * activity_playback, and it picks a landscape or a portrait setup by whether the
 * bottom_menu_portrait view exists. In portrait, a ViewStatePortrait value selects the visible
 * panel. Bottom menu taps, back presses and presenter open/close callbacks all change it through
 * setViewStatePortrait, which tears down the old state before entering the new one. Keys go
 * through dispatchKeyEvent, which may remap them, delay them or repost them on the decor view's
 * handler, and then through onKeyDown, which routes them to the active panel. onStart attaches
 * views, onStop detaches them, onResume observes payment work, and deeplink and QR-auth events
 * become dialogs.
 */
package com.lorranix.ngtv.ui.main

import android.annotation.TargetApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Bundle
import android.os.Message
import android.os.PowerManager
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import androidx.work.WorkInfo
import androidx.work.WorkManager
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import com.lorranix.ngtv.deeplink.DeeplinkHandler
import com.lorranix.ngtv.di.application.AppComponent
import com.lorranix.ngtv.domain.helpers.MediaSessionHelper
import com.lorranix.ngtv.domain.helpers.PlaybackKeyHandler
import com.lorranix.ngtv.initializereciever.InitializeReciever
import com.lorranix.ngtv.renvoria.FilmItem
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaPresenter
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaView
import com.lorranix.ngtv.mediateka.ui.ChannelMenuComplex
import com.lorranix.ngtv.mediateka.ui.MediatekaPresenter
import com.lorranix.ngtv.mediateka.ui.port.MediatekaPresenterPort
import com.lorranix.ngtv.mediateka.ui.port.MediatekaViewPort
import com.lorranix.ngtv.mediateka.ui.views.MediatekaView
import com.lorranix.ngtv.ui.activity.BaseActivity
import com.lorranix.ngtv.ui.auth.AuthActivity
import com.lorranix.ngtv.ui.bottommenu.HomeMenuPresenterPort
import com.lorranix.ngtv.ui.bottommenu.HomeMenuViewPortrait
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import com.lorranix.ngtv.ui.clock.ClockContract
import com.lorranix.ngtv.ui.homemenu.HomeMenu
import com.lorranix.ngtv.ui.homemenu.HomeMenuPresenter
import com.lorranix.ngtv.ui.homemenu.about.AboutAppContract
import com.lorranix.ngtv.ui.homemenu.settings.SettingsFragment
import com.lorranix.ngtv.ui.portraitmenu.presenters.PortraitMenuPresenter
import com.lorranix.ngtv.ui.portraitmenu.views.PortraitMenuChanelView
import com.lorranix.ngtv.ui.screen.ScreenQRView
import com.lorranix.ngtv.ui.screen.ScreenView
import com.lorranix.ngtv.ui.selector.SelectorOfChannelContract
import com.lorranix.ngtv.ui.selector.SelectorOfChannelView
import com.lorranix.ngtv.widgets.multileveldrawer.MultiLevelNavigationDrawer
import com.lorranix.omegatv.auth.ui.QrAuthMethod
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase
import app.contract.MainNavigationView
import app.contract.PlaybackStateStore
import app.contract.PlayerController
import app.whatsnew.WhatNewDialog
import extensions.disposeQuietly
import app.feature.FeatureChecker
import app.feature.FeatureFlags
import app.logging.AppLogging
import app.platform.ResourceProvider
import app.renvoria.position.RenvoriaPositionRepository
import receiver.HdmiReceiver
import ui.stage.ViewStage
import app.prefs2.AppPreferences
import app.util.DeviceUtils
import app.util.ElapsedTimeLogger
import javax.inject.Inject
import java.util.Locale
import tv.hls.omegatv.box.R

/**
 * Implements LanguageChangeListener so the settings screen can call onLanguageChanged, which
 * reapplies the stored locale and refreshes menu texts.
 */
class PlaybackActivity : BaseActivity(), SettingsFragment.LanguageChangeListener {

    companion object {
        private val TAG = PlaybackActivity::class.java.simpleName
    }

    /**
     * Created lazily in setupPlaybackNotification and only on Android TV, so elsewhere it stays
     * null and every use goes through a safe call.
     */
    private var mediaSessionHelper: MediaSessionHelper? = null

    @Inject
    lateinit var presenter: PlaybackContract.Presenter

    @Inject
    lateinit var getAvailableTariffsUseCase: GetAvailableTariffsUseCase

    @Inject
    lateinit var channelMenuPresenter: MainNavigationView

    @Inject
    lateinit var channelMenuPresenterPortrait: PortraitMenuPresenter

    @Inject
    lateinit var homeMenuPresenter: HomeMenuPresenter

    @Inject
    lateinit var homeMenuPresenterPort: HomeMenuPresenterPort

    @Inject
    lateinit var mediatekaPresenterPort: MediatekaPresenterPort

    @Inject
    lateinit var mediatekaPresenterLand: MediatekaPresenter

    @Inject
    lateinit var selectorPresenter: SelectorOfChannelContract.Presenter

    @Inject
    lateinit var playbackHelper: RenvoriaPositionRepository

    @Inject
    lateinit var clockPresenter: ClockContract.Presenter

    @Inject
    lateinit var parentalControlManager: ParentalControlManager

    @Inject
    lateinit var playlistHelper: PlaybackStateStore

    @Inject
    lateinit var authConfig: AuthConfig

    @Inject
    lateinit var appStorage: AppPreferences

    @Inject
    lateinit var keyEventManager: PlaybackKeyHandler

    @Inject
    lateinit var playbackNavigator: PlayerController

    @BindView(R.id.channel_menu_portrait)
    lateinit var chanelMenuPortraitView: PortraitMenuChanelView

    @BindView(R.id.clock_view)
    internal lateinit var clockView: View

    @Inject
    lateinit var featuresManager: FeatureChecker

    @BindView(R.id.view_download_playlist_state)
    lateinit var downloadPlaylistStateView: DownloadPlaylistStateView

    @Inject
    lateinit var renvoriaPresenter: RenvoriaPresenter

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var qrAuthMethod: QrAuthMethod

    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler

    @BindView(R.id.home_menu)
    lateinit var homeMenu: HomeMenu

    @Inject
    lateinit var aboutAppPresenter: AboutAppContract.Presenter

    /**
     * Found only in the portrait layout; isPortrait treats a non-null value here as the sign that
     * the portrait layout is in use.
     */
    private var bottomNavigationView: BottomNavigationView? = null
    private var bottomMenuDivider: View? = null

    @BindView(R.id.renvoria_fragment_container)
    lateinit var renvoriaView: RenvoriaView

    /**
     * Disposed and set back to null in onStop.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null
    /**
     * Assigned in onCreate and unregistered in onDestroy, so it lives exactly as long as this
     * activity instance.
     */
    lateinit var initializeReciever: BroadcastReceiver

    @BindView(R.id.channel_menu)
    lateinit var multiLevelNavigationDrawer: MultiLevelNavigationDrawer


    /**
     * Set when request 34 returns RESULT_OK; the next onStart reads it once, clears it and skips
     * presenter.release for that start only.
     */
    private var paymentResultReceived = false
    /**
     * Also set on a successful payment result and cleared at the end of onStart; while it is true,
     * neither view initializer restores the pending mediateka program.
     */
    private var paymentFlowActive = false

    /**
     * Replaced in each onStart and disposed in onStop, so only one channel subscription is alive
     * at a time.
     */
    private var channelSubscription: io.reactivex.disposables.Disposable? = null

    /**
     * Kept so observePaymentWork can remove its old observers before observing again on each
     * onResume.
     */
    private var paymentWorkLiveData: androidx.lifecycle.LiveData<*>? = null

    private var orientationListener: OrientationEventListener? = null

    @BindView(R.id.screen_qr_view)
    lateinit var qrScreenView: ScreenQRView

    /**
     * Disposed in onStop whenever it holds a subscription.
     */
    private var secondarySubscription: io.reactivex.disposables.Disposable? = null

    @BindView(R.id.screen_view)
    lateinit var screenView: ScreenView

    @BindView(R.id.selector_of_channel)
    lateinit var selectorOfChannelView: SelectorOfChannelView

    /**
     * Set only when the landscape layout contains mediateka_view_land; onKeyDown checks it for
     * null before giving it keys.
     */
    private var mediatekaLandView: MediatekaView? = null

    /**
     * Registered on each onResume and unregistered in onStop, where an IllegalArgumentException
     * for a receiver that is not registered is swallowed.
     */
    private val hdmiReceiver = HdmiReceiver()

    private var compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Records lifecycle markers for onCreate, onStart, onResume and onNewIntent under this
     * activity's tag.
     */
    private val logger = ElapsedTimeLogger(TAG)


    /**
     * Receives left/right D-pad keys when dispatchKeyEvent routes them here in TV state. The
     * listener either posts the event through the handler or feeds it to screenView as a seek key.
     */
    private val keyDispatcher =
        KeyDispatcher(object : KeyDispatcher.Listener {
            override fun onKeyPressed(event: KeyEvent) {
                // Goes through postKeyEvent, so the event is re-dispatched later from the decor
                // view's handler rather than inline.
                postKeyEvent(event)
            }

            override fun onDpadKeyRemapped(event: KeyEvent) {
                // Left becomes rewind and right becomes fast-forward. For example, an ACTION_DOWN
                // DPAD_LEFT reaches screenView as ACTION_DOWN KEYCODE_MEDIA_REWIND. Other key
                // codes pass through unchanged.
                var keyCode = event.keyCode
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> keyCode = KeyEvent.KEYCODE_MEDIA_REWIND
                    KeyEvent.KEYCODE_DPAD_RIGHT -> keyCode = KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                    else -> {
                    }
                }

                // The rebuilt KeyEvent carries only the action and key code; repeat count,
                // timestamps, meta state and device id from the original are not copied.
                screenView.dispatchKeyEvent(KeyEvent(event.action, keyCode))
            }
        })

    /**
     * Starts as TV and changes only through setViewStatePortrait, which many branches in this
     * class read.
     */
    private var viewState = ViewStatePortrait.TV

    /**
     * Both results are informational dialogs with one button. With reauth, the message is shown
     * and the button opens the auth screen. Without reauth, the message argument is not used and
     * the button only closes the dialog.
     */
    private fun getSuccessPaymentBundle(message: String?, reauth: Boolean): DialogBundle {
        if (reauth) {
            return DialogBundle(
                message = message,
                okButton = Pair(
                    first = getString(R.string.dialog_seen),
                    second = { startAuthScreen() }
                ),
                type = DialogType.INFORMATION
            )
        } else {
            return DialogBundle(
                okButton = Pair(
                    first = getString(R.string.dialog_seen),
                    second = {}
                ),
                type = DialogType.INFORMATION
            )
        }
    }

    /**
     * A non-blank scan result is parsed as an intent URI and passed to deeplinkHandler, whose
     * idEvent, errorEvent and intentEvent are observed in onCreate.
     */
    private val activityResult = registerForActivityResult(com.journeyapps.barcodescanner.ScanContract()) { result ->
        if (!result?.getContents().isNullOrBlank()) {
            deeplinkHandler.handleIntent(Intent.parseUri(result?.getContents(), Intent.URI_INTENT_SCHEME), this)
        }
    }

    /**
     * The scanner accepts QR codes only, beeps on a read, uses QrScannerCaptureActivity as its
     * camera screen and leaves orientation unlocked.
     */
    private val qrScannerOptions = com.journeyapps.barcodescanner.ScanOptions()
        .setDesiredBarcodeFormats("QR_CODE")
        .setBeepEnabled(true)
        .setCaptureActivity(QrScannerCaptureActivity::class.java)
        .setOrientationLocked(false)

    /**
     * Called from onStart when the portrait bottom menu is absent. It rebinds the clock, drawer,
     * home menu and selector on every start, matching the unbinds in onStop.
     */
    private fun initLandscapeViews() {
        clockPresenter.bindView(ViewStage(clockView))
        channelMenuPresenter.setDrawer(multiLevelNavigationDrawer)
        homeMenuPresenter.attachView(homeMenu)
        selectorPresenter.bindView(selectorOfChannelView)
        (findViewById<MediatekaView?>(R.id.mediateka_view_land))?.let {
            // Remembered so onKeyDown can give this view key priority while it is active.
            mediatekaLandView = it
            mediatekaPresenterLand.attachView(it)
            // Right after a payment returns, restoring the saved program is skipped;
            // paymentFlowActive is reset at the end of the same onStart.
            if (!paymentFlowActive) {
                (channelMenuPresenter as? ChannelMenuComplex)?.restoreProgram(appStorage)
            }
        }
    }

    /**
     * Bottom items are removed before the listener is attached. Tariffs stay only for OmegaB2C,
     * mediateka only with the feature on, and renvoria only when the stored flag is true.
     */
    private fun initPortraitViews() {
        (findViewById<HomeMenuViewPortrait?>(R.id.home_menu_port))?.let {
            homeMenuPresenterPort.attachView(it)
        }
        // Presenter close actions return to TV and mediateka opening switches to FILM_ON_TV.
        // Navigation started inside a panel therefore runs through the same state machine as the
        // bottom menu.
        homeMenuPresenterPort.setCloseAction { setViewStatePortrait(ViewStatePortrait.TV) }
        mediatekaPresenterPort.closeAction = { setViewStatePortrait(ViewStatePortrait.TV) }
        mediatekaPresenterPort.openAction = { setViewStatePortrait(ViewStatePortrait.FILM_ON_TV) }
        channelMenuPresenterPortrait.bind(chanelMenuPortraitView)
        bottomNavigationView = findViewById(R.id.bottom_menu_portrait)
        bottomMenuDivider = findViewById(R.id.bottom_menu_divider)


        if (!authConfig.isOmegaB2C) {
            bottomNavigationView?.menu?.removeItem(R.id.bottom_menu_tariffs)
        }
        if (!featuresManager.isFeatureEnabled(FeatureFlags.MEDIATEKA)) {
            bottomNavigationView?.menu?.removeItem(R.id.bottom_menu_mediateka)
        }
        if (!appStorage.getBoolean(AppPreferences.megogoAuthEnabledKey)) {
            bottomNavigationView?.menu?.removeItem(R.id.bottom_menu_renvoria)
        }

        // Every branch of onBottomMenuItemSelected returns false, so the widget does not check
        // items itself; setViewStatePortrait sets the checked item instead.
        bottomNavigationView?.setOnNavigationItemSelectedListener {
            onBottomMenuItemSelected(
                it
            )
        }
        (findViewById<MediatekaViewPort?>(R.id.mediateka_port))?.let {
            mediatekaPresenterPort.bindView(it)
            // Same payment guard as in landscape: a pending program opens only when no payment
            // result has just arrived.
            if (!paymentFlowActive) {
                mediatekaPresenterPort.openPendingProgram()
            }
        }
    }

    /**
     * Tapping the TV item while a film channel is current opens the film player instead of
     * changing state. Otherwise the state whose bottomNavButtonId matches the item is chosen. An
     * unmatched id falls back to the current state, which setViewStatePortrait ignores.
     */
    private fun onBottomMenuItemSelected(item: MenuItem): Boolean {
        if (channelMenuInteractor.isFilmChannel
            && ViewStatePortrait.TV.bottomNavButtonId == item.itemId
        ) {
            renvoriaPresenter.showFilmPlayer()
            return false
        }
        setViewStatePortrait(ViewStatePortrait.values().firstOrNull {
            it.bottomNavButtonId == item.itemId
        } ?: viewState)
        return false
    }

    override fun injectComponent(component: AppComponent) {
        component.injectPlaybackActivity(this)
    }

    /**
     * Returns false when the power service is unavailable. When DeviceUtils.isEnabled is true it
     * asks isInteractive, otherwise the older isScreenOn.
     */
    @TargetApi(20)
    private fun isScreenActive(): Boolean {
        // Check if the screen is on
        val powerManager: PowerManager? =
            applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (powerManager != null) {
            val isScreenOn: Boolean = if (DeviceUtils.isEnabled()) {
                powerManager.isInteractive()
            } else {
                powerManager.isScreenOn()
            }
            return isScreenOn
        }
        return false
    }

    /**
     * Set as keyEventManager's empty-playlist action in onCreate. It reuses the error text shown
     * in downloadPlaylistStateView; OK exits the activity and the cancel button starts
     * re-authentication.
     */
    private fun onEmptyPlaylistDPadAction() {
        val value = DialogBundle(
            message = downloadPlaylistStateView.tvErrorMsg.text.toString(),
            okButton = Pair(
                first = getString(R.string.exit),
                second = { finish() }
            ),
            cancelButton = Pair(
                first = getString(R.string.reauth),
                second = { startAuthScreen() }
            ),
            type = DialogType.ERROR
        )
        dialogManager().showDialog(value)
    }

    /**
     * A null message falls back to the error_payment_without_code string; in both cases the dialog
     * is an error with a single dismiss button.
     */
    private fun getErrorPaymentBundle(message: String?): DialogBundle {
        return if (message == null) {
            val value = resources.getString(R.string.error_payment_without_code)
            DialogBundle(
                message = value,
                okButton = Pair(
                    first = getString(R.string.dialog_seen),
                    second = {}
                ),
                type = DialogType.ERROR
            )
        } else {
            DialogBundle(
                message = message,
                okButton = Pair(
                    first = getString(R.string.dialog_seen),
                    second = {}
                ),
                type = DialogType.ERROR
            )
        }
    }


    /**
     * Queues the event, wrapped in RepeatKeyEvent with what = 11, on the decor view's handler, so
     * it is re-dispatched after the current dispatch returns. This relies on the decor view being
     * attached, since View.getHandler is null otherwise.
     */
    private fun postKeyEvent(event: KeyEvent) {
        val handler = window.decorView.handler
        val message = Message()
        message.what = 11
        message.obj = RepeatKeyEvent(event)
        handler.sendMessage(message)
    }


    /**
     * Runs on each onResume. The uuid stored under workManagerUuidKey names the payment job; with
     * no uuid stored, nothing is observed.
     */
    private fun observePaymentWork() {
        // Drops the observer added on the previous resume so one work result is not handled twice.
        paymentWorkLiveData?.removeObservers(this)
        appStorage.getUuid(AppPreferences.workManagerUuidKey)?.let { uuid ->
            val workInfoLiveData = WorkManager.getInstance().getWorkInfoByIdLiveData(uuid)
            paymentWorkLiveData = workInfoLiveData
            workInfoLiveData.observe(this) {
                // On success, payment_result decides whether any dialog appears, and reauth
                // decides which success dialog it is.
                if (it.state == WorkInfo.State.SUCCEEDED) {
                    val resultPayment =
                        it.outputData.getBoolean("payment_result", false)
                    val amountToPay = it.outputData.getFloat("payment_amount", 0f)
                    val reauth = it.outputData.getBoolean("reauth", false)
                    val message = it.outputData.getString("message")
                    val prevTariffId = it.outputData.getBoolean("prev_tariff_id", false)
                    if (resultPayment) {
                        if (reauth) {
                            // With reauth, the paid-program value is copied into the to-payment
                            // key before the dialog, whose button then opens the auth screen.
                            appStorage.putString(
                                AppPreferences.mediatekaProgramToPaymentKey,
                                appStorage.get(AppPreferences.mediatekaProgramToPaidKey)
                            )
                            dialogManager().showDialog(
                                getSuccessPaymentBundle(message, true)
                            )
                        } else {
                            dialogManager().showDialog(
                                getSuccessPaymentBundle(message, false)
                            )
                        }
                    }
                    // After any success the uuid is cleared and the work cancelled, so a later
                    // resume does not observe the same job.
                    appStorage.putUuid(AppPreferences.workManagerUuidKey, null)
                    WorkManager.getInstance().cancelWorkById(uuid)
                }
                if (it.state == WorkInfo.State.FAILED) {
                    // Code -11 shows no dialog and keeps the stored uuid, so the next onResume
                    // observes the same work id again. The work is cancelled in both cases.
                    if (it.outputData.getInt("code", 0) != -11) {
                        dialogManager().showDialog(
                            getErrorPaymentBundle(
                                it.outputData.getString("message")
                            )
                        )
                        appStorage.putUuid(AppPreferences.workManagerUuidKey, null)
                    }
                    WorkManager.getInstance().cancelWorkById(uuid)
                }
            }
        }
    }

    /**
     * Asks the framework only on Nougat or later, where picture-in-picture exists; earlier
     * versions always report false.
     */
    override fun isInPictureInPictureMode(): Boolean {
        return DeviceUtils.isAtLeastNougat() && super.isInPictureInPictureMode()
    }

    fun getViewStatePortrait(): ViewStatePortrait {
        return viewState
    }

    /**
     * Leaves the old state, enters the new one, sets orientation, stores the state, updates the
     * layout and checks the matching bottom item. Passing the current state returns at once, so no
     * teardown runs.
     */
    fun setViewStatePortrait(value: ViewStatePortrait) {
        if (value == viewState) {
            return
        }
        when (viewState) {
            ViewStatePortrait.TV -> {
                // Leaving TV pauses a playing film and remembers its state so that entering TV
                // later can resume it.
                if (channelMenuInteractor.isFilmChannel)
                    screenView.pauseAndRememberState()
            }
            ViewStatePortrait.FILM_ON_TV -> {
                mediatekaPresenterPort.reset()
            }
            ViewStatePortrait.KINOPZAL -> {
                renvoriaPresenter.hide()
            }

            ViewStatePortrait.TARRIFS,
            ViewStatePortrait.MAIN_MENU -> {
                // Both menu states share the same teardown.
                homeMenuPresenterPort.refreshView()
            }
        }

        when (value) {
            ViewStatePortrait.TARRIFS -> {
                homeMenuPresenterPort.showTariffs()
            }
            ViewStatePortrait.MAIN_MENU -> {
                homeMenuPresenterPort.showMenu()
            }
            ViewStatePortrait.TV -> {
                if (channelMenuInteractor.isFilmChannel)
                    // A film resumes only if it is the current channel, while the presenter update
                    // runs on every entry to TV.
                    screenView.resumeIfNeeded()
                screenView.requestPresenterUpdate()
            }
            ViewStatePortrait.KINOPZAL -> {
                // A current channel that is not a FilmItem passes null to show.
                renvoriaPresenter.show(channelMenuInteractor.currentChannel as? FilmItem)
            }
            ViewStatePortrait.FILM_ON_TV -> {
                mediatekaPresenterPort.showMediateka()
            }
        }
        // Only TV follows the sensor; any other state locks the current orientation. For example,
        // tariffs opened in portrait stays portrait while the phone rotates.
        requestedOrientation =
            if (value == ViewStatePortrait.TV)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            else ActivityInfo.SCREEN_ORIENTATION_LOCKED
        // Must come before onPlaybackRenvoriaPort, which compares viewState with TV.
        viewState = value

        // This has to stay after the assignment above, because onPlaybackRenvoriaPort reads
        // viewState.
        onPlaybackRenvoriaPort(channelMenuInteractor.isFilmChannel)
        // Keeps the bottom bar in step when the state changes from presenter callbacks or back
        // presses, not only from taps.
        bottomNavigationView?.menu?.children?.firstOrNull {
            it.itemId == value.bottomNavButtonId
        }?.isChecked = true
    }

    /**
     * Read from the portrait menu presenter in both layouts; onStart subscribes to its channel
     * updates either way.
     */
    val channelMenuInteractor: ChannelMenuInteractor
        get() = channelMenuPresenterPortrait.channelMenuInteractor

    /**
     * True only after initPortraitViews has found the bottom menu; in landscape, and before the
     * first onStart, it is false.
     */
    fun isPortrait(): Boolean {
        return bottomNavigationView != null
    }

    // Hides the bottom menu and stretches the player while a film plays on the TV screen
    fun onPlaybackRenvoriaPort(value: Boolean) {
        if (isPortrait()) {
            bottomNavigationView?.visibility =
                if (value && viewState == ViewStatePortrait.TV) View.GONE else View.VISIBLE
            chanelMenuPortraitView.visibility =
                if (value && viewState == ViewStatePortrait.TV) View.GONE else View.VISIBLE
            // Outside the full-screen case the height goes back to 0. For example, a film channel
            // in TV gives MATCH_PARENT, while the same film in KINOPZAL gives 0.
            screenView.layoutParams?.height =
                if (value && viewState == ViewStatePortrait.TV) ViewGroup.LayoutParams.MATCH_PARENT else 0
            bottomMenuDivider?.visibility =
                if (value && viewState == ViewStatePortrait.TV) View.GONE else View.VISIBLE
        }
    }

    /**
     * Seek and media keys go straight to the framework wrapped in RepeatKeyEvent. In grandma mode,
     * a key down from an ordinary device is swallowed with handled left true, and the key is acted
     * on when its up arrives. Otherwise, left/right in TV go to keyDispatcher and everything else
     * goes to the framework.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        var handled = true
        // By operator precedence this reads as: (seek mode and a media key) or rewind or
        // fast-forward or (seek mode and left/right and the seek bar visible).
        if (playbackNavigator.isSeekMode() && DeviceUtils.isMediaKey(event.keyCode)
            || event.keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
            || event.keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
            || playbackNavigator.isSeekMode()
            && (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
            && screenView.isSeekBarVisible()
        ) {
            handled = super.dispatchKeyEvent(RepeatKeyEvent.wrap(event))
        } else if (!appStorage.getBoolean(AppPreferences.grandmaModeKey)
            || event.action != KeyEvent.ACTION_DOWN
            || event.deviceId == -15
        ) {
            // In grandma mode a key is handled on release, posted as a down/up pair
            if (appStorage.getBoolean(AppPreferences.grandmaModeKey)
                && event.action == KeyEvent.ACTION_UP
                && event.deviceId != -15
            ) {
                // Both events are queued through postKeyEvent, so the down/up pair is
                // re-dispatched only after this call returns.
                postKeyEvent(KeyEvent.changeAction(event, KeyEvent.ACTION_DOWN))
                postKeyEvent(event)
            } else {
                // Events with deviceId -15 skip both the grandma handling and keyDispatcher and
                // always take the framework path.
                handled = if (viewState == ViewStatePortrait.TV
                    && (playbackNavigator.isSeekMode() || !playbackNavigator.isChannelMode())
                    && event.deviceId != -15
                    && (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                ) {
                    keyDispatcher.dispatch(event)
                } else {
                    super.dispatchKeyEvent(RepeatKeyEvent.wrap(event))
                }
            }
        }
        return handled
    }

    fun startQrScanner() {
        // The scan result comes back through the activityResult callback registered above.
        activityResult.launch(qrScannerOptions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult: $requestCode")
        // Request 34 is treated as the payment flow. OK sets both payment flags so the next
        // onStart keeps the presenter and skips the program restore; any other result toggles the
        // home menu content inside screenView.
        if (requestCode == 34) {

            if (resultCode == Activity.RESULT_OK) {
                paymentResultReceived = true
                paymentFlowActive = true
                paymentCallback().onPaymentCompleted()
            } else {
                screenView.findViewById<HomeMenu?>(R.id.home_menu)?.toggleMenuContent()
                Log.i(TAG, "Payment: Error")
            }
        }
    }

    /**
     * Back never calls super, so the activity closes by this path only through the exit dialog. In
     * TV with a film channel playing, back opens the renvoria state instead.
     */
    override fun onBackPressed() {
        when (viewState) {
            ViewStatePortrait.TV -> {
                if (channelMenuInteractor.isFilmChannel) {
                    setViewStatePortrait(ViewStatePortrait.KINOPZAL)
                } else {
                    // Order matters: a selected mediateka program closes first, then an open
                    // channel popup, and only then is exit offered.
                    if (mediatekaPresenterPort.isCurrentProgramSelected()) {
                        channelMenuPresenter.closeDrawer()
                        mediatekaPresenterPort.closeAction.invoke()
                    } else if (chanelMenuPortraitView.isPopupShowing) {
                        chanelMenuPortraitView.dismissPopupIfShowing()
                    } else
                        showExitDialog()
                }
            }

            ViewStatePortrait.FILM_ON_TV -> {
                mediatekaPresenterPort.onBackPressed()
            }
            ViewStatePortrait.TARRIFS,
            ViewStatePortrait.MAIN_MENU -> {
                homeMenuPresenterPort.onBackPressed()
            }
            ViewStatePortrait.KINOPZAL -> {
                renvoriaPresenter.onBackPressed()
            }
        }
    }

    /**
     * Empties extras, action, data and flags and stores the intent back as current, so a later
     * onStart does not act on the same launch request again.
     */
    private fun clearIntent(i: Intent) {
        i.replaceExtras(Bundle())
        i.action = null
        i.data = null
        i.flags = 0
        setIntent(i)
    }

    private fun registerInitializeReceiver() {
        initializeReciever = InitializeReciever()
        // Listens for the TV program initialization broadcast for as long as the activity exists.
        val filter = IntentFilter("android.media.tv.action.INITIALIZE_PROGRAMS")
        registerReceiver(initializeReciever, filter)
    }

    private fun registerStatusReceiver() {
        val filter = IntentFilter()
        // Receives only the plug action that hdmiReceiver exposes.
        filter.addAction(hdmiReceiver.hdmiPlugAction)
        registerReceiver(hdmiReceiver, filter)
    }

    /**
     * Android TV only. It reuses an existing helper, sets the app name and banner artwork, and
     * activates the helper for this activity. onCreate, onStart and onNewIntent all call it, so
     * activation can repeat.
     */
    private fun setupPlaybackNotification() {
        if (!isAndroidTv()) {
            return
        }
        if (mediaSessionHelper == null) {
            mediaSessionHelper = MediaSessionHelper.obtain()
        }
        mediaSessionHelper?.run {
            setAppName(resources.getString(R.string.app_name))
            setArtwork(BitmapFactory.decodeResource(resources, R.drawable.banner))
            this.activate(this@PlaybackActivity)
        }
    }

    /**
     * Marks playback as stopped and deactivates the session; the helper object is kept for the
     * next start.
     */
    private fun stopPlaybackNotification() {
        if (!isAndroidTv()) {
            return
        }
        mediaSessionHelper?.run {
            updatePlaybackState(false)
            deactivate()
        }
    }

    /**
     * Does nothing when no language is stored. Otherwise it makes the stored code the JVM default
     * locale and applies it to the base context resources and to resourceProvider.
     */
    private fun applyAppLanguage() {
        appStorage.get(AppPreferences.appLanguageKey)?.let { lang ->
            val locale = Locale(lang)
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            baseContext.resources.updateConfiguration(
                config,
                baseContext.resources.displayMetrics
            )
            resourceProvider.applyConfiguration(config)
        }
    }

    private fun bindViews() {
        // Must run after setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    private fun showExitDialog() {
        val bundle = DialogBundle(
            message = getString(R.string.dialog_app_exit),
            okButton = Pair(
                first = getString(R.string.dialog_yes),
                second = {
                    AppLogging.getUiLogger().trackClick("BUTTON", "BUTTON_OK")
                    finish()
                }
            ),
            cancelButton = Pair(
                first = getString(R.string.dialog_no),
                second = {}
            ),
            type = DialogType.INFORMATION
        )
        dialogManager().showDialog(bundle)
    }


    private fun initExternalSdk() {
        // WhatNewDialog decides from the stored preferences whether the dialog is due.
        WhatNewDialog.showIfNeeded(this, appStorage)
    }

    /**
     * Reloads titles after a language change. Items removed in initPortraitViews are no longer in
     * the menu and are not visited.
     */
    private fun retitleBottomMenu() {
        bottomNavigationView?.menu?.children?.forEach { menuItem ->
            when (menuItem.itemId) {
                R.id.bottom_menu_renvoria -> menuItem.setTitle(R.string.renvoria_category_name)
                R.id.bottom_menu_mediateka -> menuItem.setTitle(R.string.mediateka_name)
                R.id.bottom_menu_menu -> menuItem.setTitle(R.string.bottom_menu_menu)
                R.id.bottom_menu_tariffs -> menuItem.setTitle(R.string.bottom_menu_tariffs)
                R.id.bottom_menu_tv -> menuItem.setTitle(R.string.bottom_menu_tv)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the language is applied before setContentView so inflated text uses the
        // stored locale, and views are bound right after inflation.
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        registerInitializeReceiver()
        if (authConfig.isLandscapeOnly) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        applyAppLanguage()
        setContentView(R.layout.activity_playback)
        bindViews()
        setupPlaybackNotification()
        // Hardware volume keys adjust the media stream while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
        logger.write("onCreate")

        keyEventManager.setEmptyPlaylistAction {
            onEmptyPlaylistDPadAction()
        }
        // When the phone comes within 5 degrees of 90 or 270 in TV state, and landscape is not
        // forced, orientation is handed to the sensor. Both bounds are exclusive: 87 matches (85 <
        // 87 < 95), 85 does not.
        orientationListener = object : OrientationEventListener(this) {
            private val threshold = 5
            private val landscapeAngle = 90
            private val reverseLandscapeAngle = 270

            override fun onOrientationChanged(i: Int) {
                if ((isWithin(i, landscapeAngle, threshold)
                            || isWithin(i, reverseLandscapeAngle, threshold))
                    && !authConfig.isLandscapeOnly
                    && viewState == ViewStatePortrait.TV
                ) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    // Disabled after the first match, so the switch happens at most once;
                    // onDestroy disables it as well.
                    this.disable()
                }
            }

            private fun isWithin(i: Int, i2: Int, diff: Int): Boolean {
                return i > i2 - diff && i < i2 + diff
            }
        }.also { it.enable() }

        qrScreenView.visibility = View.GONE
        // A successful QR auth shows a single OK action; an error shows its message with close,
        // plus retry when qrAuthMethod allows it.
        qrAuthMethod.getAuthSuccess().observe(this) {
            if (it) {
                dialogManager().showAction(getString(R.string.ok) to Runnable { })
            }
        }
        qrAuthMethod.getAuthError().observe(this) { error ->
            if (error != null) {
                dialogManager().showChoiceDialog(
                    qrAuthMethod.getErrorMessage(error, this),
                    getString(R.string.close) to Runnable { },
                    if (qrAuthMethod.canRetry(error))
                        getString(R.string.retry) to Runnable { qrAuthMethod.start() }
                    else
                        null
                )
            }
        }

        // Scanned ids start QR auth, errors show a close-only dialog, and update intents are
        // started as activities.
        deeplinkHandler.idEvent.observe(this){
            startAuthByQr(it)
        }
        deeplinkHandler.errorEvent.observe(this){
            errorLink(it)
        }
        deeplinkHandler.intentEvent.observe(this){
            updateApp(it)
        }
    }

    override fun onDestroy() {
        // Mirrors onCreate: the orientation listener and the initialize receiver are released
        // here, while the HDMI receiver is handled in onStop.
        super.onDestroy()
        orientationListener?.disable()
        unregisterReceiver(initializeReciever)
    }

    /**
     * Key owners are checked in priority order: renvoria, keyEventManager, selector, landscape
     * mediateka, drawer, screen, home menu. Branches that do not return fall through to
     * super.onKeyDown. Mediateka and the drawer forward only playback keys to screenView.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when {
            renvoriaView.isOpened() -> {
                if (!renvoriaView.hasFocus()) {
                    renvoriaView.requestFocus()
                }
                return renvoriaView.dispatchKeyEvent(event)
            }
            // Runs before the selector and menu checks, so keyEventManager sees every key that an
            // open renvoria view did not take.
            keyEventManager.handleKeyEvent(event) -> return true
            selectorPresenter.isVisible() -> {
                if (!selectorOfChannelView.hasFocus()) {
                    selectorOfChannelView.requestFocus()
                }
                return selectorOfChannelView.dispatchKeyEvent(event)
            }
            mediatekaLandView != null && mediatekaLandView!!.isActive() -> {
                if (!mediatekaLandView!!.hasFocus()) {
                    mediatekaLandView!!.requestFocus()
                }
                if (ScreenView.isPlaybackKey(keyCode)) {
                    return screenView.onKeyDown(keyCode, event)
                }
            }
            multiLevelNavigationDrawer.isActive() -> {
                if (!multiLevelNavigationDrawer.hasFocus()) {
                    multiLevelNavigationDrawer.requestFocus()
                }
                if (ScreenView.isPlaybackKey(keyCode)) {
                    return screenView.onKeyDown(keyCode, event)
                }
            }

            screenView.isActive() -> if (!screenView.hasFocus()) {
                screenView.requestFocus()
            }

            homeMenuPresenter.isActive() -> {
                if (!homeMenu.hasFocus()) {
                    homeMenu.requestFocus()
                }
            }

            else ->
                return if (ScreenView.isNavigationKey(keyCode)) {
                    screenView.onKeyDown(keyCode, event)
                } else {
                    super.onKeyDown(keyCode, event)
                }
        }

        return super.onKeyDown(keyCode, event);
    }

    override fun onNewIntent(intent: Intent) {
        // Handles a new launch into the running activity: playback resumes, the intent is handled
        // and cleared, then the presenter restarts.
        super.onNewIntent(intent)
        setupPlaybackNotification()
        playbackNavigator.play()
        presenter.handleIntent(intent)
        clearIntent(intent)
        presenter.start()
        logger.write("onNewIntent")
    }


    @TargetApi(21)
    override fun onPause() {
        // We need to check if activity is about to go into background
        // because of PiP, in that case do nothing
        if (!isInPictureInPictureMode) {
            // Playback continues in the background when the activity is not finishing and either
            // the device is not Android TV, runs Oreo or later, or is granted visible-behind.
            // Otherwise the screen view is stopped.
            if (!isFinishing && (!isAndroidTv() || DeviceUtils.isAtLeastOreo() || requestVisibleBehind(
                    true
                ))
            ) {
                if (!isFinishing) {
                    if (isScreenActive()) {
                        if (!permissionManager().isRequestInProgress()) {
                            // Skipped while a permission request is in progress.
                            playbackNavigator.play()
                        }
                        mediaSessionHelper?.run {
                            updatePlaybackState(true)
                            refreshMetadata()
                        }
                        // Drops the keep-screen-on flag that onResume adds.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }
            } else {
                screenView.onStop()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (isAndroidTv()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        registerStatusReceiver()
        logger.write("onResume")
        // Runs after onStart has attached the views, so a payment dialog can appear over an
        // initialized screen.
        observePaymentWork()
    }

    override fun onStart() {
        // Rebinds everything that onStop released, then picks the layout-specific setup.
        super.onStart()
        parentalControlManager.bindActivity(this)
        dialogManager().openSettings(this)
        permissionManager().attach(this)
        playbackNavigator.toggleFullscreen()

        intent.let { i ->
            presenter.handleIntent(i)
            clearIntent(i)
        }
        presenter.bindView(downloadPlaylistStateView)

        // Right after a payment result, the presenter is kept instead of released, for this start
        // only.
        if (paymentResultReceived) {
            paymentResultReceived = false
        } else {
            presenter.release()
        }

        setupPlaybackNotification()
        logger.write("onStart")

        renvoriaPresenter.attachView(renvoriaView)

        // The layout choice follows from the inflated resource, so the landscape and portrait
        // setups never both run on one start.
        if (findViewById<View?>(R.id.bottom_menu_portrait) == null) {
            initLandscapeViews()
        } else {
            initPortraitViews()
        }

        renvoriaPresenter.closeAction = { setViewStatePortrait(ViewStatePortrait.TV) }
        renvoriaPresenter.openAction = { setViewStatePortrait(ViewStatePortrait.KINOPZAL) }
        // A stored language is reapplied on every start through the same path a settings change
        // uses.
        appStorage.get(AppPreferences.appLanguageKey)?.let { lang ->
            onLanguageChanged(lang)
        }
        channelSubscription?.disposeQuietly()
        // Maps channel updates to whether the channel is a film and drops repeats. The portrait
        // layout is then updated on the main thread; errors are ignored.
        channelSubscription = channelMenuInteractor.currentChannelUpdate
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { it is FilmItem }
            .distinctUntilChanged()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ onPlaybackRenvoriaPort(it) }, { })
        // Cleared last, after both view initializers have read it.
        paymentFlowActive = false
        initExternalSdk()
    }

    override fun onStop() {
        // Undoes onStart: stops playback, unbinds presenters and views, releases or locks parental
        // control, and disposes the subscriptions.
        screenView.stopPlayback()
        clockPresenter.unbindView()
        selectorPresenter.unbindView()
        channelMenuPresenter.close()
        homeMenuPresenter.onDetach()
        homeMenuPresenterPort.onDetach()
        mediatekaPresenterPort.unbind()
        renvoriaPresenter.detachView(renvoriaView)
        channelMenuPresenterPortrait.unbind()
        // A finishing activity releases parental control, while one that is only going to the
        // background locks everything.
        if (isFinishing) {
            parentalControlManager.release()
        } else {
            parentalControlManager.lockAll()
        }
        disposable.disposeQuietly()
        disposable = null
        presenter.unbindView(downloadPlaylistStateView)
        try {
            unregisterReceiver(hdmiReceiver)
        } catch (ignored: IllegalArgumentException) {
        }
        stopPlaybackNotification()
        channelSubscription?.disposeQuietly()
        secondarySubscription?.disposeQuietly()
        super.onStop()
    }

    override fun onLanguageChanged(lang: String) {
        // Applies the locale first so that every refresh below reads strings in the new language.
        applyAppLanguage()
        retitleBottomMenu()
        homeMenu.onLanguageChanged(resources)
        channelMenuPresenterPortrait.onConfigurationChanged(resources)
        homeMenuPresenterPort.updateTexts()
        channelMenuPresenter.refresh()
        mediatekaPresenterPort.onResume()
        mediatekaPresenterLand.destroy()
        screenView.close()
    }

    fun startAuthByQr(qrUniq: String) {
        // The result arrives through the success and error observers set in onCreate.
        qrAuthMethod.setQrUniq(qrUniq)
        qrAuthMethod.start()
    }

    fun updateApp(updateIntent: Intent) {
        startActivity(updateIntent);
    }

    fun startAuthScreen() {
        // Finishes this activity after starting auth, so back from the auth screen does not return
        // here.
        val i = Intent(this, AuthActivity::class.java)
        startActivity(i)
        finish()
    }

    fun errorLink(e: Throwable?) {
        if (dialogManager() == null) {
            Thread.sleep(3000)
        }
        // Shows the error text from qrAuthMethod with only a close button.
        dialogManager().showChoiceDialog(
            qrAuthMethod.getErrorMessage(e, this),
            getString(R.string.close) to Runnable { },
            null
        )
    }
}
