/*
 * Builds the MediatekaRemoteSource from the MediatekaClient, a Context and a SchedulerProvider by
 * calling the module's provideProgramsLoader. The client comes from MediatekaClientFactory. The
 * remote source it returns is consumed by MediatekaCacheFactory, MediatekaRepositoryFactory and
 * FilmOnTvControllerFactory.
 */
package app.di4;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import schedulers.SchedulerProvider;
import com.lorranix.ngtv.mediateka.MediatekaRemoteSource;
import com.lorranix.ngtv.mediateka.data.service.MediatekaClient;

public final class MediatekaStorageFactory implements ScopedProvider<MediatekaRemoteSource> {
    private final MediatekaModule module;

    private final Provider<MediatekaClient> clientProvider;
    private final Provider<Context> contextProvider;
    /**
     * Despite the name, this supplies the SchedulerProvider, which goes last in the module call.
     */
    private final Provider<SchedulerProvider> sessionProvider;

    public MediatekaStorageFactory(
        MediatekaModule module,
        Provider<MediatekaClient> clientProvider,
        Provider<Context> contextProvider,
        Provider<SchedulerProvider> sessionProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    public static MediatekaStorageFactory create(
        MediatekaModule module,
        Provider<MediatekaClient> clientProvider,
        Provider<Context> contextProvider,
        Provider<SchedulerProvider> sessionProvider) {
        return new MediatekaStorageFactory(module, clientProvider, contextProvider, sessionProvider);
    }

    /**
     * The module method is provideProgramsLoader, and the arguments go in the order client,
     * context, scheduler provider.
     */
    public static MediatekaRemoteSource provideMediatekaStorage(
        MediatekaModule instance, MediatekaClient client, Context context, SchedulerProvider schedulerProvider) {
        // A null from the module is rejected by the check.
        return Preconditions.checkNotNull(
            instance.provideProgramsLoader(client, context, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MediatekaRemoteSource get() {
        // The three providers are resolved in order on each call.
        return provideMediatekaStorage(module, clientProvider.get(), contextProvider.get(), sessionProvider.get());
    }
}
