package app.di;

import app.contract.ProgramLoader;
import app.contract.ProgramRepository;
import app.scheduler.SchedulerProvider;
import com.lorranix.ngtv.domain.epg.DownloadEpgManager;
import com.lorranix.ngtv.domain.epg.EpgHolder;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Builds the ProgramLoader from four inputs through EpgModule. One of them is an EpgHolder, which
 * EpgHolderFactory can supply.
 */
public final class EpgSyncFactory implements c_2<ProgramLoader> {
    private final EpgModule module;
    private final a_2<ProgramRepository> syncProvider;
    private final a_2<EpgHolder> epgHolderProvider;
    private final a_2<SchedulerProvider> sessionProvider;
    private final a_2<DownloadEpgManager> downloadEpgManagerProvider;

    /**
     * The providers are only stored here; none of them is called until get().
     */
    public EpgSyncFactory(
            EpgModule module,
            a_2<ProgramRepository> syncProvider,
            a_2<EpgHolder> epgHolderProvider,
            a_2<SchedulerProvider> sessionProvider,
            a_2<DownloadEpgManager> downloadEpgManagerProvider) {
        this.module = module;
        this.syncProvider = syncProvider;
        this.epgHolderProvider = epgHolderProvider;
        this.sessionProvider = sessionProvider;
        this.downloadEpgManagerProvider = downloadEpgManagerProvider;
    }

    public static EpgSyncFactory create(
            EpgModule module,
            a_2<ProgramRepository> syncProvider,
            a_2<EpgHolder> epgHolderProvider,
            a_2<SchedulerProvider> sessionProvider,
            a_2<DownloadEpgManager> downloadEpgManagerProvider) {
        return new EpgSyncFactory(
                module, syncProvider, epgHolderProvider, sessionProvider, downloadEpgManagerProvider);
    }

    /**
     * Delegates to EpgModule.provideEpgInteractor. A rename or reorder of that method's parameters
     * must be mirrored here.
     */
    public static ProgramLoader provideEpgSync(
            EpgModule instance,
            ProgramRepository sync,
            EpgHolder epgHolder,
            SchedulerProvider schedulerProvider,
            DownloadEpgManager downloadEpgManager) {
        return e_2.c(
                instance.provideEpgInteractor(sync, epgHolder, schedulerProvider, downloadEpgManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProgramLoader get() {
        // Java evaluates these get() calls left to right before the module runs. A provider that
        // throws leaves the later ones uncalled.
        return provideEpgSync(
                module,
                syncProvider.get(),
                epgHolderProvider.get(),
                sessionProvider.get(),
                downloadEpgManagerProvider.get());
    }
}
