package com.lorranix.debuglogger.di;

import com.lorranix.debuglogger.db.LoggerRepository;
import com.lorranix.debuglogger.service.FilterLoggerEvent;

import logger.LoggerConfig;

import wc.a_2;

/**
 * Supplies FilterLoggerEvent from DebugLoggerModule.provideFilterLoggerEvent, built from the
 * repository and the config.
 */
@SuppressWarnings("all")
public final class FilterLoggerEventProvider implements ec.c_2<FilterLoggerEvent> {

    private final DebugLoggerModule module;

    private final a_2<LoggerRepository> repositoryProvider;

    private final a_2<LoggerConfig> configProvider;

    public FilterLoggerEventProvider(DebugLoggerModule module,
            a_2<LoggerRepository> repositoryProvider, a_2<LoggerConfig> configProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
    }

    @Override
    public FilterLoggerEvent get() {
        // Both dependencies are fetched from their providers each time get is called. This class
        // keeps no built FilterLoggerEvent of its own.
        return provideFilterLoggerEvent(module, repositoryProvider.get(), configProvider.get());
    }

    public static FilterLoggerEventProvider create(DebugLoggerModule module,
            a_2<LoggerRepository> repositoryProvider, a_2<LoggerConfig> configProvider) {
        return new FilterLoggerEventProvider(module, repositoryProvider, configProvider);
    }

    /**
     * The parameter order (repository, then config) must match the module method, since both are
     * plain positional arguments.
     */
    public static FilterLoggerEvent provideFilterLoggerEvent(DebugLoggerModule instance,
            LoggerRepository repository, LoggerConfig config) {
        return ec.e_2.c(instance.provideFilterLoggerEvent(repository, config),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
