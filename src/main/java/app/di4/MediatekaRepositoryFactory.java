/*
 * Produces the MediatekaController through the module's provideMediatekaInteractor. Its inputs are
 * the GenreProgramsCache, MediatekaFavorites, a SchedulerProvider, the MediatekaRemoteSource, a
 * PlaylistPresenter, the SeasonsSeriesHolder and SortSettings. The GenreProgramsCache comes from
 * MediatekaInteractorProviderFactory, the remote source from MediatekaStorageFactory and the
 * SortSettings from MediatekaPresenterPortProviderFactory. The controller it builds feeds
 * FilmOnTvControllerFactory, both presenter factories and ProgramDetailPresenterFactory.
 */
package app.di4;

import app.contract.PlaylistPresenter;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import schedulers.SchedulerProvider;
import q9.SortSettings;
import com.lorranix.ngtv.mediateka.GenreProgramsCache;
import com.lorranix.ngtv.mediateka.MediatekaController;
import com.lorranix.ngtv.mediateka.MediatekaFavorites;
import com.lorranix.ngtv.mediateka.MediatekaRemoteSource;
import com.lorranix.ngtv.mediateka.SeasonsSeriesHolder;

/**
 * Keeps no controller instance, so each get() produces whatever the module returns on that call.
 */
public final class MediatekaRepositoryFactory implements ScopedProvider<MediatekaController> {
    private final MediatekaModule module;

    /**
     * Field names describe other types: remoteProvider yields the GenreProgramsCache,
     * sessionProvider MediatekaFavorites, catchUpProvider a SchedulerProvider, prefsProvider a
     * PlaylistPresenter and cacheProvider SortSettings.
     */
    private final Provider<GenreProgramsCache> remoteProvider;
    private final Provider<MediatekaFavorites> sessionProvider;
    private final Provider<SchedulerProvider> catchUpProvider;
    private final Provider<MediatekaRemoteSource> storageProvider;
    private final Provider<PlaylistPresenter> prefsProvider;
    private final Provider<SeasonsSeriesHolder> seasonsHolderProvider;
    private final Provider<SortSettings> cacheProvider;

    /**
     * Stores the seven providers without calling them.
     */
    public MediatekaRepositoryFactory(
        MediatekaModule module,
        Provider<GenreProgramsCache> remoteProvider,
        Provider<MediatekaFavorites> sessionProvider,
        Provider<SchedulerProvider> catchUpProvider,
        Provider<MediatekaRemoteSource> storageProvider,
        Provider<PlaylistPresenter> prefsProvider,
        Provider<SeasonsSeriesHolder> seasonsHolderProvider,
        Provider<SortSettings> cacheProvider) {
        this.module = module;
        this.remoteProvider = remoteProvider;
        this.sessionProvider = sessionProvider;
        this.catchUpProvider = catchUpProvider;
        this.storageProvider = storageProvider;
        this.prefsProvider = prefsProvider;
        this.seasonsHolderProvider = seasonsHolderProvider;
        this.cacheProvider = cacheProvider;
    }

    public static MediatekaRepositoryFactory create(
        MediatekaModule module,
        Provider<GenreProgramsCache> remoteProvider,
        Provider<MediatekaFavorites> sessionProvider,
        Provider<SchedulerProvider> catchUpProvider,
        Provider<MediatekaRemoteSource> storageProvider,
        Provider<PlaylistPresenter> prefsProvider,
        Provider<SeasonsSeriesHolder> seasonsHolderProvider,
        Provider<SortSettings> cacheProvider) {
        return new MediatekaRepositoryFactory(
            module,
                remoteProvider,
                sessionProvider,
                catchUpProvider,
                storageProvider,
                prefsProvider,
                seasonsHolderProvider,
                cacheProvider);
    }

    /**
     * The module method called is provideMediatekaInteractor, even though this one is named
     * provideMediatekaRepository. The SeasonsSeriesHolder and SortSettings arrive under the names
     * mediatekaInteractor2 and mediatekaPresenter.
     */
    public static MediatekaController provideMediatekaRepository(
        MediatekaModule instance,
        GenreProgramsCache remoteSource,
        MediatekaFavorites mediatekaFavorites,
        SchedulerProvider schedulerProvider,
        MediatekaRemoteSource mediatekaRemoteSource,
        PlaylistPresenter playlistPresenter,
        SeasonsSeriesHolder mediatekaInteractor2,
        SortSettings mediatekaPresenter) {
        // Arguments pass straight through in order, and the check keeps a null controller from
        // being returned.
        return Preconditions.checkNotNull(
            instance.provideMediatekaInteractor(
                remoteSource,
                    mediatekaFavorites,
                    schedulerProvider,
                    mediatekaRemoteSource,
                    playlistPresenter,
                    mediatekaInteractor2,
                    mediatekaPresenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MediatekaController get() {
        // Each provider's get() is called exactly once, in field order, before the module runs.
        return provideMediatekaRepository(
            module,
                remoteProvider.get(),
                sessionProvider.get(),
                catchUpProvider.get(),
                storageProvider.get(),
                prefsProvider.get(),
                seasonsHolderProvider.get(),
                cacheProvider.get());
    }
}
