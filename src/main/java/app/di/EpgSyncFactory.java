/*
 * Builds the ProgramLoader served here through EpgModule.provideEpgInteractor, which takes a
 * ProgramRepository, an EpgHolder, a SchedulerProvider and a DownloadEpgManager. Two of these
 * types, ProgramRepository and EpgHolder, are the ones served by SourceRepositoryFactory and
 * EpgHolderFactory in this package. get() resolves all four providers and passes the values to the
 * static provideEpgSync.
 */
package app.di;

import app.contract.ProgramLoader;
import app.contract.ProgramRepository;
import schedulers.SchedulerProvider;
import com.lorranix.ngtv.domain.epg.DownloadEpgManager;
import com.lorranix.ngtv.domain.epg.EpgHolder;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class EpgSyncFactory implements ScopedProvider<ProgramLoader> {
    private final EpgModule module;
    /**
     * syncProvider yields the ProgramRepository and sessionProvider yields the SchedulerProvider.
     */
    private final Provider<ProgramRepository> syncProvider;
    private final Provider<EpgHolder> epgHolderProvider;
    private final Provider<SchedulerProvider> sessionProvider;
    private final Provider<DownloadEpgManager> downloadEpgManagerProvider;

    public EpgSyncFactory(
            EpgModule module,
            Provider<ProgramRepository> syncProvider,
            Provider<EpgHolder> epgHolderProvider,
            Provider<SchedulerProvider> sessionProvider,
            Provider<DownloadEpgManager> downloadEpgManagerProvider) {
        this.module = module;
        this.syncProvider = syncProvider;
        this.epgHolderProvider = epgHolderProvider;
        this.sessionProvider = sessionProvider;
        this.downloadEpgManagerProvider = downloadEpgManagerProvider;
    }

    public static EpgSyncFactory create(
            EpgModule module,
            Provider<ProgramRepository> syncProvider,
            Provider<EpgHolder> epgHolderProvider,
            Provider<SchedulerProvider> sessionProvider,
            Provider<DownloadEpgManager> downloadEpgManagerProvider) {
        return new EpgSyncFactory(
                module, syncProvider, epgHolderProvider, sessionProvider, downloadEpgManagerProvider);
    }

    /**
     * The module method invoked is provideEpgInteractor. Arguments keep the order repository,
     * holder, scheduler, download manager, and the result passes through checkNotNull.
     */
    public static ProgramLoader provideEpgSync(
            EpgModule instance,
            ProgramRepository sync,
            EpgHolder epgHolder,
            SchedulerProvider schedulerProvider,
            DownloadEpgManager downloadEpgManager) {
        return Preconditions.checkNotNull(
                instance.provideEpgInteractor(sync, epgHolder, schedulerProvider, downloadEpgManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the four providers in field order on each call and retains nothing.
     */
    @Override
    public ProgramLoader get() {
        return provideEpgSync(
                module,
                syncProvider.get(),
                epgHolderProvider.get(),
                sessionProvider.get(),
                downloadEpgManagerProvider.get());
    }
}
