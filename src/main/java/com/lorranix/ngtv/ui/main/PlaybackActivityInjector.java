/*
 * Sets the dependencies of PlaybackActivity, one static method per field, each a single assignment
 * without checks, so the calls are independent and their order does not matter. Together they fill
 * presenters for the channel menus, home menu, Mediateka, Renvoria, selector, clock, about screen
 * and playback, plus helpers for preferences, auth, features, deep links, key handling, parental
 * control and QR sign-in. Method names and field names often differ, so trace a dependency by the
 * field it lands in.
 */
package com.lorranix.ngtv.ui.main;

import com.lorranix.core.AuthConfig;
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager;
import com.lorranix.ngtv.deeplink.DeeplinkHandler;
import com.lorranix.ngtv.domain.helpers.PlaybackKeyHandler;
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaPresenter;
import com.lorranix.ngtv.mediateka.ui.MediatekaPresenter;
import com.lorranix.ngtv.mediateka.ui.port.MediatekaPresenterPort;
import com.lorranix.ngtv.ui.bottommenu.HomeMenuPresenterPort;
import com.lorranix.ngtv.ui.clock.ClockContract;
import com.lorranix.ngtv.ui.homemenu.HomeMenuPresenter;
import com.lorranix.ngtv.ui.homemenu.about.AboutAppContract;
import com.lorranix.ngtv.ui.portraitmenu.presenters.PortraitMenuPresenter;
import com.lorranix.ngtv.ui.selector.SelectorOfChannelContract;
import com.lorranix.omegatv.auth.ui.QrAuthMethod;
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase;

import app.contract.MainNavigationView;
import app.contract.PlayerController;
import app.contract.PlaybackStateStore;
import app.feature.FeatureChecker;
import app.renvoria.position.RenvoriaPositionRepository;
import app.platform.ResourceProvider;
import app.prefs2.AppPreferences;

public final class PlaybackActivityInjector {
    public static void injectAboutAppPresenter(PlaybackActivity playbackActivity, AboutAppContract.Presenter aboutAppPresenter) {
        playbackActivity.aboutAppPresenter = aboutAppPresenter;
    }

    /**
     * The AppPreferences is stored in appStorage.
     */
    public static void injectPreferencesHelper(PlaybackActivity playbackActivity, AppPreferences preferencesHelper) {
        playbackActivity.appStorage = preferencesHelper;
    }

    /**
     * The AuthConfig is written to authConfig.
     */
    public static void injectCoreDependency(PlaybackActivity playbackActivity, AuthConfig coreDependency) {
        playbackActivity.authConfig = coreDependency;
    }

    /**
     * The MainNavigationView passed as channelMenu is stored in channelMenuPresenter.
     */
    public static void injectChannelMenu(PlaybackActivity playbackActivity, MainNavigationView channelMenu) {
        playbackActivity.channelMenuPresenter = channelMenu;
    }

    /**
     * The PortraitMenuPresenter gets its own field, independent of channelMenuPresenter.
     */
    public static void injectChannelMenuPresenterPortrait(PlaybackActivity playbackActivity, PortraitMenuPresenter channelMenuPresenterPortrait) {
        playbackActivity.channelMenuPresenterPortrait = channelMenuPresenterPortrait;
    }

    public static void injectClockPresenter(PlaybackActivity playbackActivity, ClockContract.Presenter clockPresenter) {
        playbackActivity.clockPresenter = clockPresenter;
    }

    public static void injectDeeplinkHandler(PlaybackActivity playbackActivity, DeeplinkHandler deeplinkHandler) {
        playbackActivity.deeplinkHandler = deeplinkHandler;
    }

    public static void injectFeaturesManager(PlaybackActivity playbackActivity, FeatureChecker featuresManager) {
        playbackActivity.featuresManager = featuresManager;
    }

    /**
     * This stores the use case instance itself, not a Provider, so every later read of the field
     * sees the same object until the field is assigned again.
     */
    public static void injectGetAvailableTariffsUseCase(PlaybackActivity playbackActivity, GetAvailableTariffsUseCase getAvailableTariffsUseCase) {
        playbackActivity.getAvailableTariffsUseCase = getAvailableTariffsUseCase;
    }

    public static void injectHomeMenuPresenter(PlaybackActivity playbackActivity, HomeMenuPresenter homeMenuPresenter) {
        playbackActivity.homeMenuPresenter = homeMenuPresenter;
    }

    /**
     * The HomeMenuPresenterPort is kept in its own field beside homeMenuPresenter; setting one
     * never touches the other.
     */
    public static void injectHomeMenuPresenterPort(PlaybackActivity playbackActivity, HomeMenuPresenterPort homeMenuPresenterPort) {
        playbackActivity.homeMenuPresenterPort = homeMenuPresenterPort;
    }

    /**
     * The PlaybackKeyHandler is stored under the name keyEventManager.
     */
    public static void injectPlaybackKeyHandler(PlaybackActivity playbackActivity, PlaybackKeyHandler playbackKeyHandler) {
        playbackActivity.keyEventManager = playbackKeyHandler;
    }

    /**
     * A RenvoriaPositionRepository is stored in the field named playbackHelper.
     */
    public static void injectPlaybackHelper(PlaybackActivity playbackActivity, RenvoriaPositionRepository playbackHelper) {
        playbackActivity.playbackHelper = playbackHelper;
    }

    public static void injectRenvoriaPresenter(PlaybackActivity playbackActivity, RenvoriaPresenter renvoriaPresenter) {
        playbackActivity.renvoriaPresenter = renvoriaPresenter;
    }

    /**
     * The two Mediateka presenters go into separate fields: mediatekaPresenterLand here and
     * mediatekaPresenterPort below.
     */
    public static void injectMediatekaPresenterLand(PlaybackActivity playbackActivity, MediatekaPresenter mediatekaPresenterLand) {
        playbackActivity.mediatekaPresenterLand = mediatekaPresenterLand;
    }

    public static void injectMediatekaPresenterPort(PlaybackActivity playbackActivity, MediatekaPresenterPort mediatekaPresenterPort) {
        playbackActivity.mediatekaPresenterPort = mediatekaPresenterPort;
    }

    public static void injectParentalControlManager(PlaybackActivity playbackActivity, ParentalControlManager parentalControlManager) {
        playbackActivity.parentalControlManager = parentalControlManager;
    }

    /**
     * A PlayerController is stored in playbackNavigator.
     */
    public static void injectPlaybackNavigator(PlaybackActivity playbackActivity, PlayerController playbackNavigator) {
        playbackActivity.playbackNavigator = playbackNavigator;
    }

    /**
     * The playback presenter is assigned to the field called presenter; PlaybackPresenterFactory2
     * builds presenters of this PlaybackContract.Presenter type.
     */
    public static void injectPlaybackPresenter(PlaybackActivity playbackActivity, PlaybackContract.Presenter playbackPresenter) {
        playbackActivity.presenter = playbackPresenter;
    }

    /**
     * The QrAuthMethod is stored unchanged; like every other field here, it becomes null if null
     * is passed.
     */
    public static void injectQrAuthMethod(PlaybackActivity playbackActivity, QrAuthMethod qrAuthMethod) {
        playbackActivity.qrAuthMethod = qrAuthMethod;
    }

    public static void injectResourceProvider(PlaybackActivity playbackActivity, ResourceProvider resourceProvider) {
        playbackActivity.resourceProvider = resourceProvider;
    }

    /**
     * The selector presenter is stored in selectorPresenter.
     */
    public static void injectSelectorOfChannelPresenter(PlaybackActivity playbackActivity, SelectorOfChannelContract.Presenter selectorOfChannelPresenter) {
        playbackActivity.selectorPresenter = selectorOfChannelPresenter;
    }

    /**
     * A PlaybackStateStore is kept in the field named playlistHelper.
     */
    public static void injectPlaylistHelper(PlaybackActivity playbackActivity, PlaybackStateStore playlistHelper) {
        playbackActivity.playlistHelper = playlistHelper;
    }
}
