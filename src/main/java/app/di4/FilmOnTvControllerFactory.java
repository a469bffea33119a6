/*
 * Builds a FilmOnTvController by pulling one value from each of seven providers and passing them,
 * with the held MediatekaModule, to the module's provideFilmOnTvController. There are two entry
 * points: the static create wraps providers in a factory, and the static provideFilmOnTvController
 * builds the controller from values the caller already has. get joins the two. Its inputs include
 * the MediatekaController, MediatekaRemoteSource and MediatekaDialogManager2 types that other
 * factories in this package produce, so those must be available before this one can be resolved.
 */
package app.di4;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import schedulers.SchedulerProvider;
import com.lorranix.ngtv.domain.catchup.CatchUpManager;
import com.lorranix.ngtv.mediateka.FilmOnTvController;
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2;
import com.lorranix.ngtv.mediateka.MediatekaController;
import com.lorranix.ngtv.mediateka.MediatekaFavorites;
import com.lorranix.ngtv.mediateka.MediatekaRemoteSource;
import com.lorranix.ngtv.mediateka.SeasonsSeriesHolder;

/**
 * Stores no built controller, so each get() calls into the module again; any reuse of one
 * controller has to come from outside this class.
 */
public final class FilmOnTvControllerFactory implements ScopedProvider<FilmOnTvController> {
    private final MediatekaModule module;

    /**
     * Field names do not match what they hold (sessionProvider yields a SchedulerProvider,
     * seasonsProvider yields MediatekaFavorites, interactorProvider yields
     * MediatekaDialogManager2), so go by the generic type when wiring.
     */
    private final Provider<MediatekaController> repositoryProvider;
    private final Provider<MediatekaRemoteSource> storageProvider;
    private final Provider<SchedulerProvider> sessionProvider;
    private final Provider<CatchUpManager> catchUpProvider;
    private final Provider<MediatekaFavorites> seasonsProvider;
    private final Provider<SeasonsSeriesHolder> seasonsHolderProvider;
    private final Provider<MediatekaDialogManager2> interactorProvider;

    /**
     * Only stores references and calls no provider, so no dependency is resolved until get() runs.
     */
    public FilmOnTvControllerFactory(
        MediatekaModule module,
        Provider<MediatekaController> repositoryProvider,
        Provider<MediatekaRemoteSource> storageProvider,
        Provider<SchedulerProvider> sessionProvider,
        Provider<CatchUpManager> catchUpProvider,
        Provider<MediatekaFavorites> seasonsProvider,
        Provider<SeasonsSeriesHolder> seasonsHolderProvider,
        Provider<MediatekaDialogManager2> interactorProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
        this.catchUpProvider = catchUpProvider;
        this.seasonsProvider = seasonsProvider;
        this.seasonsHolderProvider = seasonsHolderProvider;
        this.interactorProvider = interactorProvider;
    }

    /**
     * Same as the constructor; it exists so callers can build the factory through a static method.
     */
    public static FilmOnTvControllerFactory create(
        MediatekaModule module,
        Provider<MediatekaController> repositoryProvider,
        Provider<MediatekaRemoteSource> storageProvider,
        Provider<SchedulerProvider> sessionProvider,
        Provider<CatchUpManager> catchUpProvider,
        Provider<MediatekaFavorites> seasonsProvider,
        Provider<SeasonsSeriesHolder> seasonsHolderProvider,
        Provider<MediatekaDialogManager2> interactorProvider) {
        return new FilmOnTvControllerFactory(
            module,
                repositoryProvider,
                storageProvider,
                sessionProvider,
                catchUpProvider,
                seasonsProvider,
                seasonsHolderProvider,
                interactorProvider);
    }

    public static FilmOnTvController provideFilmOnTvController(
        MediatekaModule instance,
        MediatekaController mediatekaController,
        MediatekaRemoteSource mediatekaRemoteSource,
        SchedulerProvider schedulerProvider,
        CatchUpManager catchUpManager,
        MediatekaFavorites mediatekaFavorites,
        SeasonsSeriesHolder seasonsSeriesHolder,
        MediatekaDialogManager2 mediatekaDialogManager2) {
        // The module's result is checked with Preconditions.checkNotNull, with a message about a
        // non-@Nullable @Provides method, so a null from the module is caught at this point and
        // not inside a later consumer.
        return Preconditions.checkNotNull(
            instance.provideFilmOnTvController(
                mediatekaController,
                    mediatekaRemoteSource,
                    schedulerProvider,
                    catchUpManager,
                    mediatekaFavorites,
                    seasonsSeriesHolder,
                    mediatekaDialogManager2),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FilmOnTvController get() {
        // Java evaluates arguments left to right, so the providers are asked once each, in field
        // order, on every call. Each parameter has a different type, so passing them in the wrong
        // order would not compile.
        return provideFilmOnTvController(
            module,
                repositoryProvider.get(),
                storageProvider.get(),
                sessionProvider.get(),
                catchUpProvider.get(),
                seasonsProvider.get(),
                seasonsHolderProvider.get(),
                interactorProvider.get());
    }
}
