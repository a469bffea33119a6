/*
 * Serves the QrAuthEndpointConfig built by ConfigModule.provideQrAuthEndpointConfig from a
 * ResourceProvider. get() resolves the ResourceProvider and hands it, with the stored module, to
 * the static provideQrAuthEndpointConfig, which passes the module's result through
 * Preconditions.checkNotNull.
 */
package app.di;

import app.platform.ResourceProvider;
import com.lorranix.core.QrAuthEndpointConfig;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class QrAuthEndpointConfigFactory implements ScopedProvider<QrAuthEndpointConfig> {
    private final ConfigModule module;
    private final Provider<ResourceProvider> configProvider;

    public QrAuthEndpointConfigFactory(
            ConfigModule module, Provider<ResourceProvider> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static QrAuthEndpointConfigFactory create(
            ConfigModule module, Provider<ResourceProvider> configProvider) {
        return new QrAuthEndpointConfigFactory(module, configProvider);
    }

    /**
     * Its return type is the input that DeeplinkHandlerFactory.provideDeeplinkHandler takes.
     */
    public static QrAuthEndpointConfig provideQrAuthEndpointConfig(
            ConfigModule instance, ResourceProvider config) {
        return Preconditions.checkNotNull(
                instance.provideQrAuthEndpointConfig(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No instance is kept; each call reaches the module again.
     */
    @Override
    public QrAuthEndpointConfig get() {
        return provideQrAuthEndpointConfig(module, configProvider.get());
    }
}
