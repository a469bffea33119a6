/*
 * Dagger-style factory that builds a SettingsInteractor by pulling a SettingsDataSource from its
 * provider and passing it to SettingsModule.provideSettingsInteractor. Nothing is cached, so each
 * get call repeats both steps.
 */
package di.settings;

import app.di3.Preconditions;
import app.di3.ScopedProvider;

import com.lorranix.ngtv.ui.homemenu.settings.SettingsDataSource;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;

import javax.inject.Provider;

public final class AppPreferencesFactory implements ScopedProvider<SettingsInteractor> {
    private final SettingsModule module;
    private final Provider<SettingsDataSource> provider;

    public AppPreferencesFactory(SettingsModule module, Provider<SettingsDataSource> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AppPreferencesFactory create(SettingsModule module, Provider<SettingsDataSource> provider) {
        return new AppPreferencesFactory(module, provider);
    }

    /**
     * Static, so it can be called without a factory instance; the module's result is passed to
     * Preconditions.checkNotNull with the message for a null return.
     */
    public static SettingsInteractor provideSettings(SettingsModule instance, SettingsDataSource canalRepository) {
        return Preconditions.checkNotNull(instance.provideSettingsInteractor(canalRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SettingsInteractor get() {
        return provideSettings(module, provider.get());
    }
}
