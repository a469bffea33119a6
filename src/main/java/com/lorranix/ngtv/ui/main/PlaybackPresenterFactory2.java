/*
 * Produces the playback screen's presenter. The factory holds a module plus ten providers, and
 * each get() resolves the ten providers and routes the values through the static
 * providePlaybackPresenter. Because that static method takes plain values, code that already has
 * the dependencies can build a presenter without any providers. The argument order is the same at
 * every hop, from get() through providePlaybackPresenter to createPresenter, and must stay that
 * way if a dependency is added.
 */
package com.lorranix.ngtv.ui.main;

import com.lorranix.core.SessionExpiryChecker;
import com.lorranix.core.SessionManager;
import com.lorranix.ngtv.contracts.SourceContract;

import dagger.internal.Factory;
import app.di3.Preconditions;

import app.contract.PlayerScreen;
import app.contract.PlaylistPresenter;
import app.contract.ProgramLoader;

import preferences.PreferencesHelper;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

import router.ActivityRouter;

import app.platform.ResourceProvider;

/**
 * Dagger factory that builds the PlaybackContract.Presenter through the module's createPresenter
 * on every get(). The module is held directly rather than behind a Provider, so every call goes
 * through the same module instance.
 */
public final class PlaybackPresenterFactory2 implements Factory<PlaybackContract.Presenter> {

    /**
     * Shared by all get() calls, so any state the module keeps is shared by every presenter it
     * creates.
     */
    private final PlaybackPresenterFactory module;
    private final Provider<PlaylistPresenter> playlistPresenterProvider;
    private final Provider<ProgramLoader> programLoaderProvider;
    /**
     * Stored from the constructor's sourceProvider parameter; the field name differs from the
     * parameter name.
     */
    private final Provider<SourceContract.SourceCallbacks> sourceContractProvider;
    /**
     * Holds the schedulerProvider argument; its value becomes the fourth argument of
     * createPresenter.
     */
    private final Provider<SchedulerProvider> apiProvider;
    private final Provider<SessionExpiryChecker> sessionExpiryCheckerProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<ActivityRouter> activityRouterProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<PlayerScreen> playerScreenProvider;

    /**
     * Stores the module and the providers without calling any of them, so nothing is built until
     * get(); a null provider is only noticed when get() dereferences it.
     */
    public PlaybackPresenterFactory2(PlaybackPresenterFactory module,
                                     Provider<PlaylistPresenter> playlistPresenterProvider,
                                     Provider<ProgramLoader> programLoaderProvider,
                                     Provider<SourceContract.SourceCallbacks> sourceProvider,
                                     Provider<SchedulerProvider> schedulerProvider,
                                     Provider<SessionExpiryChecker> sessionExpiryCheckerProvider,
                                     Provider<SessionManager> sessionManagerProvider,
                                     Provider<ActivityRouter> activityRouterProvider,
                                     Provider<PreferencesHelper> preferencesHelperProvider,
                                     Provider<ResourceProvider> resourceProvider,
                                     Provider<PlayerScreen> playerScreenProvider) {
        this.module = module;
        this.playlistPresenterProvider = playlistPresenterProvider;
        this.programLoaderProvider = programLoaderProvider;
        this.sourceContractProvider = sourceProvider;
        this.apiProvider = schedulerProvider;
        this.sessionExpiryCheckerProvider = sessionExpiryCheckerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.activityRouterProvider = activityRouterProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.resourceProvider = resourceProvider;
        this.playerScreenProvider = playerScreenProvider;
    }

    /**
     * Static entry point taking the same parameters in the same order, forwarded unchanged to the
     * constructor.
     */
    public static PlaybackPresenterFactory2 create(PlaybackPresenterFactory module,
                                                   Provider<PlaylistPresenter> playlistPresenterProvider,
                                                   Provider<ProgramLoader> programLoaderProvider,
                                                   Provider<SourceContract.SourceCallbacks> sourceProvider,
                                                   Provider<SchedulerProvider> schedulerProvider,
                                                   Provider<SessionExpiryChecker> sessionExpiryCheckerProvider,
                                                   Provider<SessionManager> sessionManagerProvider,
                                                   Provider<ActivityRouter> activityRouterProvider,
                                                   Provider<PreferencesHelper> preferencesHelperProvider,
                                                   Provider<ResourceProvider> resourceProvider,
                                                   Provider<PlayerScreen> playerScreenProvider) {
        return new PlaybackPresenterFactory2(module, playlistPresenterProvider, programLoaderProvider, sourceProvider, schedulerProvider, sessionExpiryCheckerProvider, sessionManagerProvider, activityRouterProvider, preferencesHelperProvider, resourceProvider, playerScreenProvider);
    }

    public static PlaybackContract.Presenter providePlaybackPresenter(PlaybackPresenterFactory module,
                                                                      PlaylistPresenter playlistPresenter,
                                                                      ProgramLoader programLoader,
                                                                      SourceContract.SourceCallbacks source,
                                                                      SchedulerProvider api,
                                                                      SessionExpiryChecker sessionExpiryChecker,
                                                                      SessionManager sessionManager,
                                                                      ActivityRouter activityRouter,
                                                                      PreferencesHelper preferencesHelper,
                                                                      ResourceProvider resourceProvider,
                                                                      PlayerScreen playerScreen) {
        return Preconditions.checkNotNull(module.createPresenter(playlistPresenter, programLoader, source, api, sessionExpiryChecker, sessionManager, activityRouter, preferencesHelper, resourceProvider, playerScreen), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Every call fetches all ten providers and builds a new presenter through the module, so
     * repeated calls give separate presenters unless createPresenter returns a shared one. For
     * example, two get() calls mean twenty provider lookups and two createPresenter calls.
     */
    @Override
    public PlaybackContract.Presenter get() {
        return providePlaybackPresenter(module, playlistPresenterProvider.get(), programLoaderProvider.get(),
                sourceContractProvider.get(), apiProvider.get(), sessionExpiryCheckerProvider.get(),
                sessionManagerProvider.get(), activityRouterProvider.get(), preferencesHelperProvider.get(), resourceProvider.get(), playerScreenProvider.get());
    }
}
