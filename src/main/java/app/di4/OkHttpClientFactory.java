/*
 * Supplies the OkHttpClient by asking the module's provideHttpClient with no arguments;
 * MediatekaClientFactory takes this client as its first input.
 */
package app.di4;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements ScopedProvider<OkHttpClient> {
    private final MediatekaModule module;

    public OkHttpClientFactory(MediatekaModule module) {
        this.module = module;
    }

    public static OkHttpClientFactory create(MediatekaModule module) {
        return new OkHttpClientFactory(module);
    }

    public static OkHttpClient provideOkHttpClient(MediatekaModule instance) {
        // The check rejects a null client from the module.
        return Preconditions.checkNotNull(
            instance.provideHttpClient(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        // Keeps nothing between calls, so each get() runs provideHttpClient again.
        return provideOkHttpClient(module);
    }
}
