/*
 * Adapts ConfigModule.provideEndpointConfig into a provider of EndpointConfig. get() reads a
 * ResourceProvider from configProvider and passes it, with the stored module, to the static
 * provideCoreService. That method sends the module's result through Preconditions.checkNotNull.
 */
package app.di;

import app.platform.ResourceProvider;
import com.lorranix.core.EndpointConfig;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class CoreServiceFactory implements ScopedProvider<EndpointConfig> {
    private final ConfigModule module;
    private final Provider<ResourceProvider> configProvider;

    public CoreServiceFactory(
            ConfigModule module, Provider<ResourceProvider> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static CoreServiceFactory create(
            ConfigModule module, Provider<ResourceProvider> configProvider) {
        return new CoreServiceFactory(module, configProvider);
    }

    public static EndpointConfig provideCoreService(
            ConfigModule instance, ResourceProvider config) {
        return Preconditions.checkNotNull(
                instance.provideEndpointConfig(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No result is kept, so each call builds through the module again with a freshly resolved
     * ResourceProvider.
     */
    @Override
    public EndpointConfig get() {
        return provideCoreService(module, configProvider.get());
    }
}
