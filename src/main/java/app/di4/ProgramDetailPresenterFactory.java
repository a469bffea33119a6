/*
 * Builds the ProgramDetailPresenter2 from thirteen inputs through the module's
 * provideProgramDetailPresenter, and needs more inputs than any other factory here. Several inputs
 * come from factories in this package: the MediatekaDataSource from MediatekaCacheFactory, the
 * MediatekaController from MediatekaRepositoryFactory and the FilmOnTvController from
 * FilmOnTvControllerFactory. So building the presenter also pulls in the chain behind those three.
 * The rest, such as the CatchUpManager, PlayerController, AppAnalytics and PlaybackController,
 * come from providers passed in.
 */
package app.di4;

import app.contract.PlayerController;
import app.contract.ProgramRepository;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import schedulers.SchedulerProvider;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.domain.catchup.CatchUpManager;
import com.lorranix.ngtv.mediateka.FilmOnTvController;
import com.lorranix.ngtv.mediateka.MediatekaController;
import com.lorranix.ngtv.mediateka.MediatekaDataSource;
import com.lorranix.ngtv.mediateka.MediatekaFavorites;
import com.lorranix.ngtv.mediateka.SeasonsSeriesHolder;
import com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailPresenter2;
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor;
import com.lorranix.ngtv.ui.screen.playback.PlaybackController;
import app.platform.ResourceProvider;

/**
 * Holds only the module and providers. Every get() resolves all thirteen dependencies and calls
 * the module again, so no presenter is reused by this class.
 */
public final class ProgramDetailPresenterFactory implements ScopedProvider<ProgramDetailPresenter2> {
    private final MediatekaModule module;

    /**
     * Field names often name something other than their type: billingProvider yields a
     * ProgramRepository, sessionProvider a SchedulerProvider, purchaseProvider a ResourceProvider
     * and statsProvider a PlayerController. playbackSourceProvider yields the MediatekaDataSource
     * and seasonsSourceProvider MediatekaFavorites, so match them by type.
     */
    private final Provider<ChannelMenuInteractor> channelMenuProvider;
    private final Provider<ProgramRepository> billingProvider;
    private final Provider<SchedulerProvider> sessionProvider;
    private final Provider<ResourceProvider> purchaseProvider;
    private final Provider<CatchUpManager> catchUpProvider;
    private final Provider<PlayerController> statsProvider;
    private final Provider<AppAnalytics> analyticsProvider;
    private final Provider<MediatekaDataSource> playbackSourceProvider;
    private final Provider<MediatekaFavorites> seasonsSourceProvider;
    private final Provider<MediatekaController> repositoryProvider;
    private final Provider<SeasonsSeriesHolder> seasonsHolderProvider;
    private final Provider<FilmOnTvController> controllerProvider;
    private final Provider<PlaybackController> playbackControllerProvider;

    /**
     * Assigns each provider to its field without calling any, so building the factory does not
     * pull in the dependency chain behind it.
     */
    public ProgramDetailPresenterFactory(
        MediatekaModule module,
        Provider<ChannelMenuInteractor> channelMenuProvider,
        Provider<ProgramRepository> billingProvider,
        Provider<SchedulerProvider> sessionProvider,
        Provider<ResourceProvider> purchaseProvider,
        Provider<CatchUpManager> catchUpProvider,
        Provider<PlayerController> statsProvider,
        Provider<AppAnalytics> analyticsProvider,
        Provider<MediatekaDataSource> playbackSourceProvider,
        Provider<MediatekaFavorites> seasonsSourceProvider,
        Provider<MediatekaController> repositoryProvider,
        Provider<SeasonsSeriesHolder> seasonsHolderProvider,
        Provider<FilmOnTvController> controllerProvider,
        Provider<PlaybackController> playbackControllerProvider) {
        this.module = module;
        this.channelMenuProvider = channelMenuProvider;
        this.billingProvider = billingProvider;
        this.sessionProvider = sessionProvider;
        this.purchaseProvider = purchaseProvider;
        this.catchUpProvider = catchUpProvider;
        this.statsProvider = statsProvider;
        this.analyticsProvider = analyticsProvider;
        this.playbackSourceProvider = playbackSourceProvider;
        this.seasonsSourceProvider = seasonsSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.seasonsHolderProvider = seasonsHolderProvider;
        this.controllerProvider = controllerProvider;
        this.playbackControllerProvider = playbackControllerProvider;
    }

    /**
     * Static form of the constructor, with the same thirteen providers in the same order.
     */
    public static ProgramDetailPresenterFactory create(
        MediatekaModule module,
        Provider<ChannelMenuInteractor> channelMenuProvider,
        Provider<ProgramRepository> billingProvider,
        Provider<SchedulerProvider> sessionProvider,
        Provider<ResourceProvider> purchaseProvider,
        Provider<CatchUpManager> catchUpProvider,
        Provider<PlayerController> statsProvider,
        Provider<AppAnalytics> analyticsProvider,
        Provider<MediatekaDataSource> playbackSourceProvider,
        Provider<MediatekaFavorites> seasonsSourceProvider,
        Provider<MediatekaController> repositoryProvider,
        Provider<SeasonsSeriesHolder> seasonsHolderProvider,
        Provider<FilmOnTvController> controllerProvider,
        Provider<PlaybackController> playbackControllerProvider) {
        return new ProgramDetailPresenterFactory(
            module,
                channelMenuProvider,
                billingProvider,
                sessionProvider,
                purchaseProvider,
                catchUpProvider,
                statsProvider,
                analyticsProvider,
                playbackSourceProvider,
                seasonsSourceProvider,
                repositoryProvider,
                seasonsHolderProvider,
                controllerProvider,
                playbackControllerProvider);
    }

    /**
     * Parameter names also differ from the types, for example mediatekaInteractorPort is the
     * MediatekaDataSource and mediatekaPresenterPort is the MediatekaController. All thirteen
     * types are distinct, so a reordering mistake fails to compile.
     */
    public static ProgramDetailPresenter2 provideProgramDetailPresenter(
        MediatekaModule instance,
        ChannelMenuInteractor channelMenuInteractor,
        ProgramRepository paymentInteractor,
        SchedulerProvider sessionManager,
        ResourceProvider purchaseManager,
        CatchUpManager catchUpInteractorPort,
        PlayerController playerStatsInteractorPort,
        AppAnalytics textAppAnalyticsInteractorPort,
        MediatekaDataSource mediatekaInteractorPort,
        MediatekaFavorites mediatekaRemoteSource,
        MediatekaController mediatekaPresenterPort,
        SeasonsSeriesHolder mediatekaInteractor2,
        FilmOnTvController filmOnTvController,
        PlaybackController playerPresenterPort) {
        // Passes the values on in the order received, and the check stops a null presenter from
        // the module here.
        return Preconditions.checkNotNull(
            instance.provideProgramDetailPresenter(
                channelMenuInteractor,
                    paymentInteractor,
                    sessionManager,
                    purchaseManager,
                    catchUpInteractorPort,
                    playerStatsInteractorPort,
                    textAppAnalyticsInteractorPort,
                    mediatekaInteractorPort,
                    mediatekaRemoteSource,
                    mediatekaPresenterPort,
                    mediatekaInteractor2,
                    filmOnTvController,
                    playerPresenterPort),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProgramDetailPresenter2 get() {
        // Java evaluates these arguments left to right, so the thirteen providers are queried in
        // field order, once each per call. If one fails, the providers after it are not called and
        // the module is never reached.
        return provideProgramDetailPresenter(
            module,
                channelMenuProvider.get(),
                billingProvider.get(),
                sessionProvider.get(),
                purchaseProvider.get(),
                catchUpProvider.get(),
                statsProvider.get(),
                analyticsProvider.get(),
                playbackSourceProvider.get(),
                seasonsSourceProvider.get(),
                repositoryProvider.get(),
                seasonsHolderProvider.get(),
                controllerProvider.get(),
                playbackControllerProvider.get());
    }
}
