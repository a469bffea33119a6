package app.di;

import com.lorranix.core.QrAuthEndpointConfig;
import com.lorranix.ngtv.deeplink.DeeplinkHandler;
import app.di3.c_2;
import app.di3.e_2;

public final class DeeplinkHandlerFactory implements c_2<DeeplinkHandler> {
    public static DeeplinkHandler provideDeeplinkHandler(NetworkModule module, QrAuthEndpointConfig config) {
        return e_2.c(module.provideDeeplinkHandler(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * get() always throws IllegalStateException. Obtain the handler through
     * provideDeeplinkHandler, passing a module and a QrAuthEndpointConfig.
     */
    @Override
    public DeeplinkHandler get() {
        throw new IllegalStateException();
    }
}
