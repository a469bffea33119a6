/*
 * Builds the GenreProgramsCache by combining the MediatekaDataSource and MediatekaFavorites
 * through the module's provideProgramsGenreHolder. It sits between MediatekaCacheFactory, whose
 * output it consumes, and MediatekaRepositoryFactory, which takes this cache as its first input.
 */
package app.di4;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import com.lorranix.ngtv.mediateka.GenreProgramsCache;
import com.lorranix.ngtv.mediateka.MediatekaDataSource;
import com.lorranix.ngtv.mediateka.MediatekaFavorites;

public final class MediatekaInteractorProviderFactory implements ScopedProvider<GenreProgramsCache> {
    private final MediatekaModule module;

    /**
     * cacheProvider yields the MediatekaDataSource and storageProvider yields MediatekaFavorites.
     */
    private final Provider<MediatekaDataSource> cacheProvider;
    private final Provider<MediatekaFavorites> storageProvider;

    public MediatekaInteractorProviderFactory(
        MediatekaModule module,
        Provider<MediatekaDataSource> cacheProvider,
        Provider<MediatekaFavorites> storageProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.storageProvider = storageProvider;
    }

    public static MediatekaInteractorProviderFactory create(
        MediatekaModule module,
        Provider<MediatekaDataSource> cacheProvider,
        Provider<MediatekaFavorites> storageProvider) {
        return new MediatekaInteractorProviderFactory(module, cacheProvider, storageProvider);
    }

    /**
     * The module method called is provideProgramsGenreHolder, even though this method is named
     * provideMediatekaInteractorPort. The data source must be passed first and the favorites
     * second.
     */
    public static GenreProgramsCache provideMediatekaInteractorPort(
        MediatekaModule instance, MediatekaDataSource source, MediatekaFavorites storage) {
        // Null from the module is rejected rather than returned.
        return Preconditions.checkNotNull(
            instance.provideProgramsGenreHolder(source, storage),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GenreProgramsCache get() {
        return provideMediatekaInteractorPort(module, cacheProvider.get(), storageProvider.get());
    }
}
