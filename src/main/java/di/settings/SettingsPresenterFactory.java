/*
 * Dagger-style factory for SettingsPresenterBase that holds the SettingsModule plus nine
 * providers. get pulls one value from each provider and passes them, in a fixed order, through the
 * static providePresenter to SettingsModule.provideSettingsPresenter. The constructor and create
 * only store the providers, and no provider is asked for a value until get runs. Nothing is
 * cached, so each get call fetches all nine dependencies again and calls the module method again.
 */
package di.settings;

import app.di3.Preconditions;
import app.di3.ScopedProvider;

import app.prefs2.AppPreferences;

import com.lorranix.core.SessionManager;
import com.lorranix.ngtv.ui.homemenu.settings.IpUtil;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsPresenterBase;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;
import com.lorranix.omegatvb2c.domain.usecases.ClearSessionUseCase;
import com.lorranix.omegatvb2c.domain.usecases.UnbindDeviceUseCase;

import preferences.PreferencesHelper;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

import router.ActivityRouter;

public final class SettingsPresenterFactory implements ScopedProvider<SettingsPresenterBase> {
    private final SettingsModule module;
    private final Provider<SettingsInteractor> settingsProvider;
    /**
     * Fields are paired with arguments by type and position, not by name: authProvider supplies
     * the SchedulerProvider that becomes provideSettingsPresenter's second argument, and
     * balanceProvider supplies the ActivityRouter that becomes the third.
     */
    private final Provider<SchedulerProvider> authProvider;
    private final Provider<ActivityRouter> balanceProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    /**
     * accountProvider supplies the PreferencesHelper passed fifth, right after the SessionManager.
     */
    private final Provider<PreferencesHelper> accountProvider;
    /**
     * tariffProvider carries the ClearSessionUseCase and tariffChangeProvider the
     * UnbindDeviceUseCase; they are passed sixth and seventh.
     */
    private final Provider<ClearSessionUseCase> tariffProvider;
    private final Provider<UnbindDeviceUseCase> tariffChangeProvider;
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<IpUtil> ipUtilProvider;

    public SettingsPresenterFactory(SettingsModule module,
                                    Provider<SettingsInteractor> settingsProvider,
                                    Provider<SchedulerProvider> authProvider,
                                    Provider<ActivityRouter> balanceProvider,
                                    Provider<SessionManager> sessionManagerProvider,
                                    Provider<PreferencesHelper> accountProvider,
                                    Provider<ClearSessionUseCase> tariffProvider,
                                    Provider<UnbindDeviceUseCase> tariffChangeProvider,
                                    Provider<AppPreferences> preferencesProvider,
                                    Provider<IpUtil> ipUtilProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.authProvider = authProvider;
        this.balanceProvider = balanceProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.accountProvider = accountProvider;
        this.tariffProvider = tariffProvider;
        this.tariffChangeProvider = tariffChangeProvider;
        this.preferencesProvider = preferencesProvider;
        this.ipUtilProvider = ipUtilProvider;
    }

    /**
     * Static counterpart of the constructor; the ten arguments must be given in the constructor's
     * order.
     */
    public static SettingsPresenterFactory create(SettingsModule module,
                                                  Provider<SettingsInteractor> settingsProvider,
                                                  Provider<SchedulerProvider> authProvider,
                                                  Provider<ActivityRouter> balanceProvider,
                                                  Provider<SessionManager> sessionManagerProvider,
                                                  Provider<PreferencesHelper> accountProvider,
                                                  Provider<ClearSessionUseCase> tariffProvider,
                                                  Provider<UnbindDeviceUseCase> tariffChangeProvider,
                                                  Provider<AppPreferences> preferencesProvider,
                                                  Provider<IpUtil> ipUtilProvider) {
        return new SettingsPresenterFactory(module, settingsProvider, authProvider, balanceProvider,
                sessionManagerProvider, accountProvider, tariffProvider,
                tariffChangeProvider, preferencesProvider, ipUtilProvider);
    }

    /**
     * Static, so callers can build a presenter from ready values without a factory; the parameter
     * order mirrors provideSettingsPresenter, starting with the SettingsInteractor and ending with
     * the IpUtil.
     */
    public static SettingsPresenterBase providePresenter(SettingsModule instance,
                                                                      SettingsInteractor settingsInteractor,
                                                                      SchedulerProvider authInteractor,
                                                                      ActivityRouter balanceInteractor,
                                                                      SessionManager sessionManager,
                                                                      PreferencesHelper account,
                                                                      ClearSessionUseCase tariffs,
                                                                      UnbindDeviceUseCase purchaseTariffUseCase,
                                                                      AppPreferences preferences,
                                                                      IpUtil ipUtil) {
        // The module's result goes through Preconditions.checkNotNull with the message for a null
        // return.
        return Preconditions.checkNotNull(instance.provideSettingsPresenter(settingsInteractor, authInteractor,
                balanceInteractor, sessionManager, account, tariffs, purchaseTariffUseCase, preferences, ipUtil),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SettingsPresenterBase get() {
        // Arguments are evaluated left to right, so settingsProvider is asked first and
        // ipUtilProvider last; if any provider throws, the later providers and the module method
        // are not called.
        return providePresenter(module, settingsProvider.get(), authProvider.get(),
                balanceProvider.get(), sessionManagerProvider.get(), accountProvider.get(), tariffProvider.get(),
                tariffChangeProvider.get(), preferencesProvider.get(), ipUtilProvider.get());
    }
}
