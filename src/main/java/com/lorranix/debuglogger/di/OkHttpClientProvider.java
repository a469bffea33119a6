package com.lorranix.debuglogger.di;

import logger.LoggerConfig;

import okhttp3.y_2;

import wc.a_2;

/**
 * Supplies the y_2 built by DebugLoggerModule.provideHttpClient from the LoggerConfig, read from
 * its provider on each get call.
 */
@SuppressWarnings("all")
public final class OkHttpClientProvider implements ec.c_2<y_2> {

    private final DebugLoggerModule module;

    private final a_2<LoggerConfig> configProvider;

    public OkHttpClientProvider(DebugLoggerModule module, a_2<LoggerConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public y_2 get() {
        return provideOkHttpClient(module, configProvider.get());
    }

    public static OkHttpClientProvider create(DebugLoggerModule module,
            a_2<LoggerConfig> configProvider) {
        return new OkHttpClientProvider(module, configProvider);
    }

    /**
     * The module result goes through ec.e_2.c with the non-null message before being returned.
     */
    public static y_2 provideOkHttpClient(DebugLoggerModule instance,
            LoggerConfig config) {
        return ec.e_2.c(instance.provideHttpClient(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
