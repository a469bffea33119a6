/*
 * Derives SortSettings from AppPreferences through the module's provideAllFiltersMediateka. The
 * resulting SortSettings is an input to both MediatekaCacheFactory and MediatekaRepositoryFactory.
 */
package app.di4;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import app.prefs2.AppPreferences;
import q9.SortSettings;

public final class MediatekaPresenterPortProviderFactory implements ScopedProvider<SortSettings> {
    private final MediatekaModule module;

    /**
     * The single dependency, supplying the AppPreferences the settings are read from.
     */
    private final Provider<AppPreferences> dependencyProvider;

    public MediatekaPresenterPortProviderFactory(
        MediatekaModule module,
        Provider<AppPreferences> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static MediatekaPresenterPortProviderFactory create(
        MediatekaModule module,
        Provider<AppPreferences> dependencyProvider) {
        return new MediatekaPresenterPortProviderFactory(module, dependencyProvider);
    }

    /**
     * The name provideModuleResult is generic; the call goes to provideAllFiltersMediateka, and a
     * null result is rejected by the check.
     */
    public static SortSettings provideModuleResult(MediatekaModule instance, AppPreferences dependency) {
        return Preconditions.checkNotNull(
            instance.provideAllFiltersMediateka(dependency),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SortSettings get() {
        return provideModuleResult(module, dependencyProvider.get());
    }
}
