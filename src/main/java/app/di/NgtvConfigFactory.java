/*
 * Supplies the AppConfig built by ConfigModule.provideAppConfig from a ResourceProvider. get()
 * resolves the ResourceProvider and hands it, with the stored module, to the static
 * provideNgtvConfig, which sends the module's result through Preconditions.checkNotNull.
 */
package app.di;

import app.platform.ResourceProvider;
import com.lorranix.ngtv.AppConfig;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class NgtvConfigFactory implements ScopedProvider<AppConfig> {
    private final ConfigModule module;
    private final Provider<ResourceProvider> configProvider;

    public NgtvConfigFactory(
            ConfigModule module, Provider<ResourceProvider> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static NgtvConfigFactory create(
            ConfigModule module, Provider<ResourceProvider> configProvider) {
        return new NgtvConfigFactory(module, configProvider);
    }

    public static AppConfig provideNgtvConfig(
            ConfigModule instance, ResourceProvider config) {
        return Preconditions.checkNotNull(
                instance.provideAppConfig(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This class keeps no instance, so every call builds the config again with a fresh
     * ResourceProvider.
     */
    @Override
    public AppConfig get() {
        return provideNgtvConfig(module, configProvider.get());
    }
}
