/*
 * Builds the PlayerController for dependency injection from nine collaborators passed to
 * AppModule.provideNavigator: the main navigation view, the screen, home menu, channel selector,
 * playback, clock, Renvoria and Mediateka presenters, and the FilmOnTv controller. The constructor
 * and create only store the providers, so nothing is resolved until get() runs. get() then
 * resolves each provider once, in argument order. It routes the result through
 * Preconditions.checkNotNull via the static proxyProvideNavigator, which callers that already hold
 * ready instances can use directly.
 */
package com.lorranix.ngtv.di.application;

import app.contract.MainNavigationView;
import app.contract.PlayerController;
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaPresenter;
import com.lorranix.ngtv.mediateka.FilmOnTvController;
import com.lorranix.ngtv.mediateka.ui.MediatekaPresenter;
import com.lorranix.ngtv.ui.clock.ClockContract;
import com.lorranix.ngtv.ui.homemenu.HomeMenuPresenter;
import com.lorranix.ngtv.ui.main.PlaybackContract;
import com.lorranix.ngtv.ui.screen.ScreenContract;
import com.lorranix.ngtv.ui.selector.SelectorOfChannelContract;

import dagger.internal.Factory;
import app.di3.Preconditions;

import javax.inject.Provider;

/**
 * The factory holds no PlayerController of its own, so each get() call asks every provider again
 * and calls provideNavigator again.
 */
public final class ProvidePresenterFactory implements Factory<PlayerController> {
    private final AppModule module;

    /**
     * Each Provider field is read only in get(), once per call.
     */
    private final Provider<MainNavigationView> navigationViewProvider;

    private final Provider<ScreenContract.Presenter> screenPresenterProvider;

    private final Provider<HomeMenuPresenter> homeMenuPresenterProvider;

    private final Provider<SelectorOfChannelContract.Presenter> selectorPresenterProvider;

    private final Provider<PlaybackContract.Presenter> playbackPresenterProvider;

    private final Provider<ClockContract.Presenter> clockPresenterProvider;

    private final Provider<RenvoriaPresenter> renvoriaPresenterProvider;

    private final Provider<MediatekaPresenter> mediatekaPresenterProvider;

    private final Provider<FilmOnTvController> filmOnTvControllerProvider;

    /**
     * Each provider is stored unchanged; since every one has a distinct type argument, passing
     * them in the wrong order does not compile.
     */
    public ProvidePresenterFactory(AppModule module,
                                   Provider<MainNavigationView> navigationViewProvider,
                                   Provider<ScreenContract.Presenter> screenPresenterProvider,
                                   Provider<HomeMenuPresenter> homeMenuPresenterProvider,
                                   Provider<SelectorOfChannelContract.Presenter> selectorPresenterProvider,
                                   Provider<PlaybackContract.Presenter> playbackPresenterProvider,
                                   Provider<ClockContract.Presenter> clockPresenterProvider,
                                   Provider<RenvoriaPresenter> renvoriaPresenterProvider,
                                   Provider<MediatekaPresenter> mediatekaPresenterProvider,
                                   Provider<FilmOnTvController> filmOnTvControllerProvider) {
        this.module = module;
        this.navigationViewProvider = navigationViewProvider;
        this.screenPresenterProvider = screenPresenterProvider;
        this.homeMenuPresenterProvider = homeMenuPresenterProvider;
        this.selectorPresenterProvider = selectorPresenterProvider;
        this.playbackPresenterProvider = playbackPresenterProvider;
        this.clockPresenterProvider = clockPresenterProvider;
        this.renvoriaPresenterProvider = renvoriaPresenterProvider;
        this.mediatekaPresenterProvider = mediatekaPresenterProvider;
        this.filmOnTvControllerProvider = filmOnTvControllerProvider;
    }

    /**
     * Static alias for the constructor, taking the same ten arguments in the same order.
     */
    public static ProvidePresenterFactory create(AppModule module,
                                                 Provider<MainNavigationView> navigationViewProvider,
                                                 Provider<ScreenContract.Presenter> screenPresenterProvider,
                                                 Provider<HomeMenuPresenter> homeMenuPresenterProvider, Provider<SelectorOfChannelContract.Presenter> selectorPresenterProvider, Provider<PlaybackContract.Presenter> playbackPresenterProvider, Provider<ClockContract.Presenter> clockPresenterProvider, Provider<RenvoriaPresenter> renvoriaPresenterProvider, Provider<MediatekaPresenter> mediatekaPresenterProvider, Provider<FilmOnTvController> filmOnTvControllerProvider) {
        return new ProvidePresenterFactory(module, navigationViewProvider, screenPresenterProvider, homeMenuPresenterProvider, selectorPresenterProvider, playbackPresenterProvider, clockPresenterProvider, renvoriaPresenterProvider, mediatekaPresenterProvider, filmOnTvControllerProvider);
    }

    /**
     * Forwards the nine collaborators to provideNavigator in exactly the order received and passes
     * the result through Preconditions.checkNotNull, so the module method is expected to return a
     * non-null controller.
     */
    public static PlayerController proxyProvideNavigator(AppModule instance, MainNavigationView mainNavigationView, ScreenContract.Presenter screenContractPresenter, HomeMenuPresenter homeMenuPresenter, SelectorOfChannelContract.Presenter selectorPresenter, PlaybackContract.Presenter playbackPresenter, ClockContract.Presenter clockPresenter, RenvoriaPresenter renvoriaPresenter, MediatekaPresenter mediatekaPresenter, FilmOnTvController filmOnTvController) {
        return Preconditions.checkNotNull(instance.provideNavigator(mainNavigationView, screenContractPresenter, homeMenuPresenter, selectorPresenter, playbackPresenter, clockPresenter, renvoriaPresenter, mediatekaPresenter, filmOnTvController), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PlayerController get() {
        // The providers are resolved left to right: the navigation view first, the screen
        // presenter second, and the FilmOnTv controller last. A provider that throws stops the
        // call before provideNavigator runs.
        return proxyProvideNavigator(module, navigationViewProvider.get(), screenPresenterProvider.get(), homeMenuPresenterProvider.get(), selectorPresenterProvider.get(), playbackPresenterProvider.get(), clockPresenterProvider.get(), renvoriaPresenterProvider.get(), mediatekaPresenterProvider.get(), filmOnTvControllerProvider.get());
    }
}
