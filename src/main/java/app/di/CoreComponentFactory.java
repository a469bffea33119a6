/*
 * Adapts ConfigModule.provideAuthConfig into a provider of AuthConfig. get() reads a
 * ResourceProvider from configProvider and passes it, with the stored module, to the static
 * provideCoreComponent. That method sends the module's result through Preconditions.checkNotNull.
 */
package app.di;

import app.platform.ResourceProvider;
import com.lorranix.core.AuthConfig;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class CoreComponentFactory implements ScopedProvider<AuthConfig> {
    private final ConfigModule module;
    private final Provider<ResourceProvider> configProvider;

    public CoreComponentFactory(
            ConfigModule module, Provider<ResourceProvider> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static CoreComponentFactory create(
            ConfigModule module, Provider<ResourceProvider> configProvider) {
        return new CoreComponentFactory(module, configProvider);
    }

    public static AuthConfig provideCoreComponent(
            ConfigModule instance, ResourceProvider config) {
        return Preconditions.checkNotNull(
                instance.provideAuthConfig(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No result is kept, so each call builds through the module again with a freshly resolved
     * ResourceProvider.
     */
    @Override
    public AuthConfig get() {
        return provideCoreComponent(module, configProvider.get());
    }
}
