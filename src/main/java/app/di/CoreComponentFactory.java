package app.di;

import app.platform.ResourceProvider;
import com.lorranix.core.AuthConfig;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Supplies AuthConfig through NetworkModule.provideAuthConfig. CatchUpManagerFactory takes an
 * AuthConfig among its inputs.
 */
public final class CoreComponentFactory implements c_2<AuthConfig> {
    private final NetworkModule module;
    private final a_2<ResourceProvider> configProvider;

    public CoreComponentFactory(
            NetworkModule module, a_2<ResourceProvider> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static CoreComponentFactory create(
            NetworkModule module, a_2<ResourceProvider> configProvider) {
        return new CoreComponentFactory(module, configProvider);
    }

    /**
     * Nothing is kept between calls. Each get() looks up the ResourceProvider again and asks the
     * module again.
     */
    public static AuthConfig provideCoreComponent(
            NetworkModule instance, ResourceProvider config) {
        return e_2.c(
                instance.provideAuthConfig(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AuthConfig get() {
        return provideCoreComponent(module, configProvider.get());
    }
}
