/*
 * Builds the TimeshiftController served here through InteractorModule.provideTimeshiftInteractor.
 * Its inputs are a DefaultTimeshiftRepository, a TimeshiftApiProvider, a SessionManager, a
 * SchedulerProvider, a PlaylistPresenter and an EpgInteractor. The constructor and create only
 * store the module and the six providers. get() resolves each provider and passes the values, with
 * the module, to the static provideTimeshiftManager, which also serves callers already holding the
 * dependencies. The TimeshiftController produced is itself an input of CatchUpManagerFactory.
 */
package app.di;

import app.contract.PlaylistPresenter;
import app.contract.TimeshiftController;
import schedulers.SchedulerProvider;
import com.lorranix.core.SessionManager;
import com.lorranix.ngtv.data.repository.timeshift.DefaultTimeshiftRepository;
import com.lorranix.ngtv.domain.interactors.EpgInteractor;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import timeshift.TimeshiftApiProvider;
import javax.inject.Provider;

public final class TimeshiftManagerFactory implements ScopedProvider<TimeshiftController> {
    private final InteractorModule module;
    private final Provider<DefaultTimeshiftRepository> timeshiftRepositoryProvider;
    /**
     * This field is a Provider<TimeshiftApiProvider>. Calling get() on it returns the
     * TimeshiftApiProvider object that the module needs, not the provider wrapper itself.
     */
    private final Provider<TimeshiftApiProvider> timeshiftApiProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    /**
     * PlaylistPresenter is requested both here and by CatchUpManagerFactory. Whether both receive
     * one shared instance depends on how the graph binds this provider.
     */
    private final Provider<PlaylistPresenter> playlistPresenterProvider;
    private final Provider<EpgInteractor> epgInteractorProvider;

    public TimeshiftManagerFactory(
            InteractorModule module,
            Provider<DefaultTimeshiftRepository> timeshiftRepositoryProvider,
            Provider<TimeshiftApiProvider> timeshiftApiProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<PlaylistPresenter> playlistPresenterProvider,
            Provider<EpgInteractor> epgInteractorProvider) {
        this.module = module;
        this.timeshiftRepositoryProvider = timeshiftRepositoryProvider;
        this.timeshiftApiProvider = timeshiftApiProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.playlistPresenterProvider = playlistPresenterProvider;
        this.epgInteractorProvider = epgInteractorProvider;
    }

    /**
     * Forwards its seven arguments unchanged to the constructor. The six provider types are all
     * distinct, so a reordering mistake fails to compile rather than miswiring.
     */
    public static TimeshiftManagerFactory create(
            InteractorModule module,
            Provider<DefaultTimeshiftRepository> timeshiftRepositoryProvider,
            Provider<TimeshiftApiProvider> timeshiftApiProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<PlaylistPresenter> playlistPresenterProvider,
            Provider<EpgInteractor> epgInteractorProvider) {
        return new TimeshiftManagerFactory(
                module,
                timeshiftRepositoryProvider,
                timeshiftApiProvider,
                sessionManagerProvider,
                schedulerProvider,
                playlistPresenterProvider,
                epgInteractorProvider);
    }

    public static TimeshiftController provideTimeshiftManager(
            InteractorModule instance,
            DefaultTimeshiftRepository timeshiftRepository,
            TimeshiftApiProvider timeshiftApiProvider,
            SessionManager sessionManager,
            SchedulerProvider schedulerProvider,
            PlaylistPresenter playlistPresenter,
            EpgInteractor epgInteractor) {
        // The module method called is provideTimeshiftInteractor, with arguments in the order
        // received. Its result passes through checkNotNull with the non-@Nullable @Provides
        // message.
        return Preconditions.checkNotNull(
                instance.provideTimeshiftInteractor(
                        timeshiftRepository,
                        timeshiftApiProvider,
                        sessionManager,
                        schedulerProvider,
                        playlistPresenter,
                        epgInteractor),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Providers resolve in field order on each call, repository first and EpgInteractor last;
     * nothing is retained.
     */
    @Override
    public TimeshiftController get() {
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
