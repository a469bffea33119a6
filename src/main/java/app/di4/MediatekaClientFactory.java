/*
 * Builds the MediatekaClient from a shared OkHttpClient, a SessionManager and AppPreferences
 * through the module's provideMediatekaClient. The OkHttpClient input is the type
 * OkHttpClientFactory yields, and the client produced here is what MediatekaStorageFactory needs
 * to build the remote source.
 */
package app.di4;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import app.prefs2.AppPreferences;
import com.lorranix.core.SessionManager;
import com.lorranix.ngtv.mediateka.data.service.MediatekaClient;
import okhttp3.OkHttpClient;

public final class MediatekaClientFactory implements ScopedProvider<MediatekaClient> {
    private final MediatekaModule module;

    private final Provider<OkHttpClient> okHttpProvider;
    private final Provider<SessionManager> sessionProvider;
    /**
     * Despite the name, coreProvider supplies AppPreferences.
     */
    private final Provider<AppPreferences> coreProvider;

    public MediatekaClientFactory(
        MediatekaModule module,
        Provider<OkHttpClient> okHttpProvider,
        Provider<SessionManager> sessionProvider,
        Provider<AppPreferences> coreProvider) {
        this.module = module;
        this.okHttpProvider = okHttpProvider;
        this.sessionProvider = sessionProvider;
        this.coreProvider = coreProvider;
    }

    public static MediatekaClientFactory create(
        MediatekaModule module,
        Provider<OkHttpClient> okHttpProvider,
        Provider<SessionManager> sessionProvider,
        Provider<AppPreferences> coreProvider) {
        return new MediatekaClientFactory(module, okHttpProvider, sessionProvider, coreProvider);
    }

    /**
     * The AppPreferences argument is named mediatekaPresenterPort here. It is passed as the third
     * argument to the module.
     */
    public static MediatekaClient provideMediatekaClient(
        MediatekaModule instance, OkHttpClient okHttpClient, SessionManager sessionManager, AppPreferences mediatekaPresenterPort) {
        // A null client from the module is rejected by the check instead of being returned.
        return Preconditions.checkNotNull(
            instance.provideMediatekaClient(okHttpClient, sessionManager, mediatekaPresenterPort),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MediatekaClient get() {
        // Asks each of the three providers once per call, in order, and keeps nothing between
        // calls.
        return provideMediatekaClient(module, okHttpProvider.get(), sessionProvider.get(), coreProvider.get());
    }
}
