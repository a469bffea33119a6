/*
 * Dagger-style factory that builds a SettingsDataSource from three dependencies. get pulls a
 * PreferenceStore, a SessionManager and an AppPreferences from their providers and hands them to
 * SettingsModule.provideSettingsRepository through the static provideInteractor. The factory keeps
 * no result, so each get call asks every provider again and calls the module method again.
 */
package di.settings;

import com.lorranix.core.SessionManager;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsDataSource;

import app.di3.Preconditions;
import app.di3.ScopedProvider;

import app.prefs2.AppPreferences;

import app.contract.PreferenceStore;

import javax.inject.Provider;

public final class SettingsInteractorFactory implements ScopedProvider<SettingsDataSource> {
    private final SettingsModule module;
    /**
     * Holds the PreferenceStore provider; its value becomes the first argument to
     * provideSettingsRepository.
     */
    private final Provider<PreferenceStore> channelProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public SettingsInteractorFactory(SettingsModule module,
                                     Provider<PreferenceStore> channelProvider,
                                     Provider<SessionManager> sessionManagerProvider,
                                     Provider<AppPreferences> preferencesProvider) {
        this.module = module;
        this.channelProvider = channelProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static counterpart of the constructor, taking the same four arguments in the same order.
     */
    public static SettingsInteractorFactory create(SettingsModule module, Provider<PreferenceStore> channelProvider,
                                                   Provider<SessionManager> sessionManagerProvider,
                                                   Provider<AppPreferences> preferencesProvider) {
        return new SettingsInteractorFactory(module, channelProvider, sessionManagerProvider, preferencesProvider);
    }

    public static SettingsDataSource provideInteractor(SettingsModule instance, PreferenceStore store,
                                                     SessionManager sessionManager, AppPreferences preferences) {
        // The module's result goes through Preconditions.checkNotNull with the message for a null
        // return.
        return Preconditions.checkNotNull(instance.provideSettingsRepository(store, sessionManager, preferences),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SettingsDataSource get() {
        // Java evaluates the three provider calls left to right before the module runs, so a
        // provider that throws stops construction.
        return provideInteractor(module, channelProvider.get(), sessionManagerProvider.get(), preferencesProvider.get());
    }
}
