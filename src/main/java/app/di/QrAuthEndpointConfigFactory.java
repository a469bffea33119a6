package app.di;

import app.platform.ResourceProvider;
import com.lorranix.core.QrAuthEndpointConfig;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Supplies QrAuthEndpointConfig from NetworkModule. That value is the second input that
 * DeeplinkHandlerFactory.provideDeeplinkHandler takes.
 */
public final class QrAuthEndpointConfigFactory implements c_2<QrAuthEndpointConfig> {
    private final NetworkModule module;
    private final a_2<ResourceProvider> configProvider;

    public QrAuthEndpointConfigFactory(
            NetworkModule module, a_2<ResourceProvider> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static QrAuthEndpointConfigFactory create(
            NetworkModule module, a_2<ResourceProvider> configProvider) {
        return new QrAuthEndpointConfigFactory(module, configProvider);
    }

    /**
     * This static form needs only the module and a ResourceProvider. No factory instance is kept.
     */
    public static QrAuthEndpointConfig provideQrAuthEndpointConfig(
            NetworkModule instance, ResourceProvider config) {
        return e_2.c(
                instance.provideQrAuthEndpointConfig(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public QrAuthEndpointConfig get() {
        return provideQrAuthEndpointConfig(module, configProvider.get());
    }
}
