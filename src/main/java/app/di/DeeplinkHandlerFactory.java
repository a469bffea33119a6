/*
 * Only the static provideDeeplinkHandler is usable. It asks ConfigModule for a handler built from
 * a QrAuthEndpointConfig and passes it through checkNotNull.
 */
package app.di;

import com.lorranix.core.QrAuthEndpointConfig;
import com.lorranix.ngtv.deeplink.DeeplinkHandler;
import app.di3.ScopedProvider;
import app.di3.Preconditions;

public final class DeeplinkHandlerFactory implements ScopedProvider<DeeplinkHandler> {
    public static DeeplinkHandler provideDeeplinkHandler(ConfigModule module, QrAuthEndpointConfig config) {
        return Preconditions.checkNotNull(module.provideDeeplinkHandler(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Always throws IllegalStateException; obtain the handler through the static method instead.
     */
    @Override
    public DeeplinkHandler get() {
        throw new IllegalStateException();
    }
}
