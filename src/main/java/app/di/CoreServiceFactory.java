package app.di;

import app.platform.ResourceProvider;
import com.lorranix.core.EndpointConfig;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Supplies EndpointConfig through NetworkModule.provideEndpointConfig, built from the
 * ResourceProvider alone.
 */
public final class CoreServiceFactory implements c_2<EndpointConfig> {
    private final NetworkModule module;
    private final a_2<ResourceProvider> configProvider;

    public CoreServiceFactory(
            NetworkModule module, a_2<ResourceProvider> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static CoreServiceFactory create(
            NetworkModule module, a_2<ResourceProvider> configProvider) {
        return new CoreServiceFactory(module, configProvider);
    }

    /**
     * This is for callers that already hold the module and a ResourceProvider. It creates no
     * factory and keeps nothing.
     */
    public static EndpointConfig provideCoreService(
            NetworkModule instance, ResourceProvider config) {
        return e_2.c(
                instance.provideEndpointConfig(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EndpointConfig get() {
        return provideCoreService(module, configProvider.get());
    }
}
