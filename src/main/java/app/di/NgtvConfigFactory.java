package app.di;

import app.platform.ResourceProvider;
import com.lorranix.ngtv.AppConfig;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Supplies AppConfig through NetworkModule.provideAppConfig. It takes the same ResourceProvider
 * input as the other NetworkModule config factories.
 */
public final class NgtvConfigFactory implements c_2<AppConfig> {
    private final NetworkModule module;
    private final a_2<ResourceProvider> configProvider;

    public NgtvConfigFactory(
            NetworkModule module, a_2<ResourceProvider> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static NgtvConfigFactory create(
            NetworkModule module, a_2<ResourceProvider> configProvider) {
        return new NgtvConfigFactory(module, configProvider);
    }

    /**
     * This can be called without a factory when the module and ResourceProvider are already at
     * hand.
     */
    public static AppConfig provideNgtvConfig(
            NetworkModule instance, ResourceProvider config) {
        return e_2.c(
                instance.provideAppConfig(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppConfig get() {
        return provideNgtvConfig(module, configProvider.get());
    }
}
