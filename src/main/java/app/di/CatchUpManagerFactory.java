/*
 * Builds a CatchUpManager through InteractorModule.provideCatchUpManager. The constructor and the
 * static create only store the module and eight providers, so no dependency is fetched until get()
 * runs. get() then resolves each provider and passes the values, with the stored module, to the
 * static provideCatchUpManager. Callers that already hold the plain objects can use that static
 * method without a factory instance.
 */
package app.di;

import app.contract.PlaybackStateStore;
import app.contract.PlayerScreen;
import app.contract.PlaylistPresenter;
import app.contract.ProgramLoader;
import app.contract.TimeshiftController;
import app.platform.ResourceProvider;
import schedulers.SchedulerProvider;
import com.lorranix.core.AuthConfig;
import com.lorranix.ngtv.domain.catchup.CatchUpManager;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class CatchUpManagerFactory implements ScopedProvider<CatchUpManager> {
    /**
     * This module does the actual construction. It is held for the lifetime of this factory and
     * reused on every get().
     */
    private final InteractorModule module;
    /**
     * Each provider field is queried only inside get(), once per call. Whether the dependencies
     * handed over are fresh or shared therefore depends on how each provider is bound.
     */
    private final Provider<PlaylistPresenter> playlistPresenterProvider;
    private final Provider<TimeshiftController> timeshiftControllerProvider;
    private final Provider<ProgramLoader> programLoaderProvider;
    private final Provider<PlaybackStateStore> playbackStateStoreProvider;
    private final Provider<PlayerScreen> playerScreenProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<AuthConfig> authConfigProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public CatchUpManagerFactory(
            InteractorModule module,
            Provider<PlaylistPresenter> playlistPresenterProvider,
            Provider<TimeshiftController> timeshiftControllerProvider,
            Provider<ProgramLoader> programLoaderProvider,
            Provider<PlaybackStateStore> playbackStateStoreProvider,
            Provider<PlayerScreen> playerScreenProvider,
            Provider<ResourceProvider> resourceProvider,
            Provider<AuthConfig> authConfigProvider,
            Provider<SchedulerProvider> schedulerProvider) {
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

    /**
     * Forwards its nine arguments unchanged to the constructor. Each provider has a distinct
     * generic type, so putting two of them in the wrong order fails to compile instead of
     * miswiring them.
     */
    public static CatchUpManagerFactory create(
            InteractorModule module,
            Provider<PlaylistPresenter> playlistPresenterProvider,
            Provider<TimeshiftController> timeshiftControllerProvider,
            Provider<ProgramLoader> programLoaderProvider,
            Provider<PlaybackStateStore> playbackStateStoreProvider,
            Provider<PlayerScreen> playerScreenProvider,
            Provider<ResourceProvider> resourceProvider,
            Provider<AuthConfig> authConfigProvider,
            Provider<SchedulerProvider> schedulerProvider) {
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
     * Arguments reach the module by position, in the order received. The PlaylistPresenter arrives
     * as playlistInteractor, the TimeshiftController as timeshiftInteractor, the ProgramLoader as
     * epgInteractor, the PlaybackStateStore as repository, the PlayerScreen as router, the
     * ResourceProvider as config and the AuthConfig as endpoint.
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
        // The built manager is passed through Preconditions.checkNotNull with the non-@Nullable
        // @Provides message before it is returned.
        return Preconditions.checkNotNull(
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

    /**
     * Java evaluates arguments left to right, so the providers are resolved in field order before
     * the module is called. A provider that throws stops construction before provideCatchUpManager
     * runs. This class keeps no result between calls.
     */
    @Override
    public CatchUpManager get() {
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
