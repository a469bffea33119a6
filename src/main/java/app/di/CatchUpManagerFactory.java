package app.di;

import app.contract.PlaybackStateStore;
import app.contract.PlayerScreen;
import app.contract.PlaylistPresenter;
import app.contract.ProgramLoader;
import app.contract.TimeshiftController;
import app.platform.ResourceProvider;
import app.scheduler.SchedulerProvider;
import com.lorranix.core.AuthConfig;
import com.lorranix.ngtv.domain.catchup.CatchUpManager;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Builds CatchUpManager from eight inputs through InteractorModule.provideCatchUpManager. Its
 * TimeshiftController can come from TimeshiftManagerFactory, its ProgramLoader from EpgSyncFactory
 * and its AuthConfig from CoreComponentFactory. In that case one get() starts each of those chains
 * too.
 */
public final class CatchUpManagerFactory implements c_2<CatchUpManager> {
    private final InteractorModule module;
    private final a_2<PlaylistPresenter> playlistPresenterProvider;
    private final a_2<TimeshiftController> timeshiftControllerProvider;
    private final a_2<ProgramLoader> programLoaderProvider;
    private final a_2<PlaybackStateStore> playbackStateStoreProvider;
    private final a_2<PlayerScreen> playerScreenProvider;
    private final a_2<ResourceProvider> resourceProvider;
    private final a_2<AuthConfig> authConfigProvider;
    private final a_2<SchedulerProvider> schedulerProvider;

    public CatchUpManagerFactory(
            InteractorModule module,
            a_2<PlaylistPresenter> playlistPresenterProvider,
            a_2<TimeshiftController> timeshiftControllerProvider,
            a_2<ProgramLoader> programLoaderProvider,
            a_2<PlaybackStateStore> playbackStateStoreProvider,
            a_2<PlayerScreen> playerScreenProvider,
            a_2<ResourceProvider> resourceProvider,
            a_2<AuthConfig> authConfigProvider,
            a_2<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.playlistPresenterProvider = playlistPresenterProvider;
        this.timeshiftControllerProvider = timeshiftControllerProvider;
        this.programLoaderProvider = programLoaderProvider;
        this.playbackStateStoreProvider = playbackStateStoreProvider;
        this.playerScreenProvider = playerScreenProvider;
        this.resourceProvider = resourceProvider;
        this.authConfigProvider = authConfigProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static CatchUpManagerFactory create(
            InteractorModule module,
            a_2<PlaylistPresenter> playlistPresenterProvider,
            a_2<TimeshiftController> timeshiftControllerProvider,
            a_2<ProgramLoader> programLoaderProvider,
            a_2<PlaybackStateStore> playbackStateStoreProvider,
            a_2<PlayerScreen> playerScreenProvider,
            a_2<ResourceProvider> resourceProvider,
            a_2<AuthConfig> authConfigProvider,
            a_2<SchedulerProvider> schedulerProvider) {
        return new CatchUpManagerFactory(
                module,
                playlistPresenterProvider,
                timeshiftControllerProvider,
                programLoaderProvider,
                playbackStateStoreProvider,
                playerScreenProvider,
                resourceProvider,
                authConfigProvider,
                schedulerProvider);
    }

    /**
     * The parameter names here (playlistInteractor, epgInteractor, endpoint, config) differ from
     * the field names but keep the same order and types. The module call must receive them in
     * exactly this order.
     */
    public static CatchUpManager provideCatchUpManager(
            InteractorModule instance,
            PlaylistPresenter playlistInteractor,
            TimeshiftController timeshiftInteractor,
            ProgramLoader epgInteractor,
            PlaybackStateStore repository,
            PlayerScreen router,
            ResourceProvider config,
            AuthConfig endpoint,
            SchedulerProvider schedulerProvider) {
        return e_2.c(
                instance.provideCatchUpManager(
                        playlistInteractor,
                        timeshiftInteractor,
                        epgInteractor,
                        repository,
                        router,
                        config,
                        endpoint,
                        schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CatchUpManager get() {
        // The inputs are resolved left to right before the module runs, from the playlist
        // presenter first to the scheduler last. A throwing provider stops the rest, and no
        // manager is built.
        return provideCatchUpManager(
                module,
                playlistPresenterProvider.get(),
                timeshiftControllerProvider.get(),
                programLoaderProvider.get(),
                playbackStateStoreProvider.get(),
                playerScreenProvider.get(),
                resourceProvider.get(),
                authConfigProvider.get(),
                schedulerProvider.get());
    }
}
