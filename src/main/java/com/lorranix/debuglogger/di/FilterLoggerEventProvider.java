/*
 * Supplies a FilterLoggerEvent built by DebugLoggerModule.provideFilterLoggerEvent from the
 * repository and the LogConfig, both read from their providers only when get is called.
 */
package com.lorranix.debuglogger.di;

import com.lorranix.debuglogger.db.LoggerRepository;
import com.lorranix.debuglogger.service.FilterLoggerEvent;

import app.debuglog.LogConfig;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FilterLoggerEventProvider implements dagger.internal.Factory<FilterLoggerEvent> {

    private final DebugLoggerModule module;

    private final Provider<LoggerRepository> repositoryProvider;

    private final Provider<LogConfig> configProvider;

    public FilterLoggerEventProvider(DebugLoggerModule module,
            Provider<LoggerRepository> repositoryProvider, Provider<LogConfig> configProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
    }

    @Override
    public FilterLoggerEvent get() {
        // The repository is fetched before the config; through the component's cached providers,
        // this first repository get may also build the database and the dao.
        return provideFilterLoggerEvent(module, repositoryProvider.get(), configProvider.get());
    }

    public static FilterLoggerEventProvider create(DebugLoggerModule module,
            Provider<LoggerRepository> repositoryProvider, Provider<LogConfig> configProvider) {
        return new FilterLoggerEventProvider(module, repositoryProvider, configProvider);
    }

    public static FilterLoggerEvent provideFilterLoggerEvent(DebugLoggerModule instance,
            LoggerRepository repository, LogConfig config) {
        // A null from the module fails here with a NullPointerException carrying the message below
        // instead of reaching the injected service.
        return dagger.internal.Preconditions.checkNotNull(instance.provideFilterLoggerEvent(repository, config),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
