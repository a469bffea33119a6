/*
 * Produces the MediatekaDialogManager2 by calling the module's provideDialogManager with a
 * Context, a PlayerScreen and an AuthConfig. The value it returns is taken as an input by
 * FilmOnTvControllerFactory, MediatekaPresenterFactory and MediatekaPresenterPortFactory.
 */
package app.di4;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import app.contract.PlayerScreen;
import javax.inject.Provider;
import com.lorranix.core.AuthConfig;
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2;

public final class MediatekaInteractorFactory implements ScopedProvider<MediatekaDialogManager2> {
    private final MediatekaModule module;

    private final Provider<Context> contextProvider;
    /**
     * prefsProvider supplies a PlayerScreen and coreProvider supplies an AuthConfig; the field
     * names do not describe these types.
     */
    private final Provider<PlayerScreen> prefsProvider;
    private final Provider<AuthConfig> coreProvider;

    public MediatekaInteractorFactory(
        MediatekaModule module,
        Provider<Context> contextProvider,
        Provider<PlayerScreen> prefsProvider,
        Provider<AuthConfig> coreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.coreProvider = coreProvider;
    }

    public static MediatekaInteractorFactory create(
        MediatekaModule module,
        Provider<Context> contextProvider,
        Provider<PlayerScreen> prefsProvider,
        Provider<AuthConfig> coreProvider) {
        return new MediatekaInteractorFactory(module, contextProvider, prefsProvider, coreProvider);
    }

    /**
     * The method is named for an interactor, but it calls the module's provideDialogManager and
     * returns a MediatekaDialogManager2.
     */
    public static MediatekaDialogManager2 provideMediatekaInteractor(
        MediatekaModule instance, Context context, PlayerScreen prefs, AuthConfig core) {
        // The check turns a null manager from the module into a failure here.
        return Preconditions.checkNotNull(
            instance.provideDialogManager(context, prefs, core),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MediatekaDialogManager2 get() {
        // All three providers are queried on every call, and nothing is cached between calls.
        return provideMediatekaInteractor(module, contextProvider.get(), prefsProvider.get(), coreProvider.get());
    }
}
