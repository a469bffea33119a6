package app.di;

import app.contract.PlaylistPresenter;
import app.contract.TimeshiftController;
import app.scheduler.SchedulerProvider;
import com.lorranix.core.SessionManager;
import com.lorranix.ngtv.data.repository.timeshift.DefaultTimeshiftRepository;
import com.lorranix.ngtv.domain.interactors.EpgInteractor;
import app.di3.c_2;
import app.di3.e_2;
import timeshift.TimeshiftApiProvider;
import wc.a_2;

/**
 * Builds the TimeshiftController from six inputs through
 * InteractorModule.provideTimeshiftInteractor. It takes a PlaylistPresenter, as
 * CatchUpManagerFactory does. It also takes an EpgInteractor, a different type from the
 * ProgramLoader that CatchUpManager takes.
 */
public final class TimeshiftManagerFactory implements c_2<TimeshiftController> {
    private final InteractorModule module;
    private final a_2<DefaultTimeshiftRepository> timeshiftRepositoryProvider;
    private final a_2<TimeshiftApiProvider> timeshiftApiProvider;
    private final a_2<SessionManager> sessionManagerProvider;
    private final a_2<SchedulerProvider> schedulerProvider;
    private final a_2<PlaylistPresenter> playlistPresenterProvider;
    private final a_2<EpgInteractor> epgInteractorProvider;

    public TimeshiftManagerFactory(
            InteractorModule module,
            a_2<DefaultTimeshiftRepository> timeshiftRepositoryProvider,
            a_2<TimeshiftApiProvider> timeshiftApiProvider,
            a_2<SessionManager> sessionManagerProvider,
            a_2<SchedulerProvider> schedulerProvider,
            a_2<PlaylistPresenter> playlistPresenterProvider,
            a_2<EpgInteractor> epgInteractorProvider) {
        this.module = module;
        this.timeshiftRepositoryProvider = timeshiftRepositoryProvider;
        this.timeshiftApiProvider = timeshiftApiProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.playlistPresenterProvider = playlistPresenterProvider;
        this.epgInteractorProvider = epgInteractorProvider;
    }

    public static TimeshiftManagerFactory create(
            InteractorModule module,
            a_2<DefaultTimeshiftRepository> timeshiftRepositoryProvider,
            a_2<TimeshiftApiProvider> timeshiftApiProvider,
            a_2<SessionManager> sessionManagerProvider,
            a_2<SchedulerProvider> schedulerProvider,
            a_2<PlaylistPresenter> playlistPresenterProvider,
            a_2<EpgInteractor> epgInteractorProvider) {
        return new TimeshiftManagerFactory(
                module,
                timeshiftRepositoryProvider,
                timeshiftApiProvider,
                sessionManagerProvider,
                schedulerProvider,
                playlistPresenterProvider,
                epgInteractorProvider);
    }

    /**
     * The order must follow provideTimeshiftInteractor: repository, API provider, session manager,
     * scheduler, playlist presenter, then EpgInteractor. A change there must be mirrored here.
     */
    public static TimeshiftController provideTimeshiftManager(
            InteractorModule instance,
            DefaultTimeshiftRepository timeshiftRepository,
            TimeshiftApiProvider timeshiftApiProvider,
            SessionManager sessionManager,
            SchedulerProvider schedulerProvider,
            PlaylistPresenter playlistPresenter,
            EpgInteractor epgInteractor) {
        return e_2.c(
                instance.provideTimeshiftInteractor(
                        timeshiftRepository,
                        timeshiftApiProvider,
                        sessionManager,
                        schedulerProvider,
                        playlistPresenter,
                        epgInteractor),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TimeshiftController get() {
        // Every call asks all six providers again, and this class keeps no TimeshiftController
        // between calls.
        return provideTimeshiftManager(
                module,
                timeshiftRepositoryProvider.get(),
                timeshiftApiProvider.get(),
                sessionManagerProvider.get(),
                schedulerProvider.get(),
                playlistPresenterProvider.get(),
                epgInteractorProvider.get());
    }
}
