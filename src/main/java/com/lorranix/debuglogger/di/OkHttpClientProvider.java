package com.lorranix.debuglogger.di;

import app.debuglog.LogConfig;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Supplies the OkHttpClient built by DebugLoggerModule.provideHttpClient from the LogConfig, read from
 * its provider on each get call.
 */
@SuppressWarnings("all")
public final class OkHttpClientProvider implements dagger.internal.Factory<OkHttpClient> {

    private final DebugLoggerModule module;

    private final Provider<LogConfig> configProvider;

    public OkHttpClientProvider(DebugLoggerModule module, Provider<LogConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(module, configProvider.get());
    }

    public static OkHttpClientProvider create(DebugLoggerModule module,
            Provider<LogConfig> configProvider) {
        return new OkHttpClientProvider(module, configProvider);
    }

    /**
     * The module result goes through Preconditions.checkNotNull with the non-null message before being returned.
     */
    public static OkHttpClient provideOkHttpClient(DebugLoggerModule instance,
            LogConfig config) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideHttpClient(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
