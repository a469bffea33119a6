/*
 * Supplies the LokiSender that the component injects into EventSenderService as its remote logger.
 * It is the deepest factory in the graph: one get pulls four inputs from their providers. Through
 * the component's cached providers, a first call can also start the database, dao, repository,
 * label helper and HTTP client.
 */
package com.lorranix.debuglogger.di;

import com.lorranix.debuglogger.data.LabelHelper;
import com.lorranix.debuglogger.db.LoggerRepository;

import app.debuglog.LogConfig;

import okhttp3.OkHttpClient;

import app.loki.LokiSender;

import javax.inject.Provider;

/**
 * Supplies RemoteLogger from DebugLoggerModule.provideEventSender, which needs the OkHttpClient client, the
 * repository, the LabelHelper and the config.
 */
@SuppressWarnings("all")
public final class RemoteLoggerProvider implements dagger.internal.Factory<LokiSender> {

    /**
     * The same module instance that every other factory of this component holds.
     */
    private final DebugLoggerModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<LoggerRepository> repositoryProvider;

    private final Provider<LabelHelper> labelHelperProvider;

    private final Provider<LogConfig> configProvider;

    public RemoteLoggerProvider(DebugLoggerModule module, Provider<OkHttpClient> okHttpClientProvider,
            Provider<LoggerRepository> repositoryProvider, Provider<LabelHelper> labelHelperProvider,
            Provider<LogConfig> configProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.repositoryProvider = repositoryProvider;
        this.labelHelperProvider = labelHelperProvider;
        this.configProvider = configProvider;
    }

    @Override
    public LokiSender get() {
        // Inputs are fetched in parameter order: client, repository, label helper, config. Nothing
        // is cached here, so each get builds a new sender unless DoubleCheck wraps this factory.
        return provideRemoteLogger(module, okHttpClientProvider.get(), repositoryProvider.get(), labelHelperProvider.get(), configProvider.get());
    }

    public static RemoteLoggerProvider create(DebugLoggerModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<LoggerRepository> repositoryProvider,
            Provider<LabelHelper> labelHelperProvider,
            Provider<LogConfig> configProvider) {
        return new RemoteLoggerProvider(module, okHttpClientProvider, repositoryProvider, labelHelperProvider, configProvider);
    }

    public static LokiSender provideRemoteLogger(DebugLoggerModule instance,
            OkHttpClient httpClient, LoggerRepository repository, LabelHelper labelHelper, LogConfig config) {
        // The module method is named provideEventSender; a null return throws a
        // NullPointerException with the message below.
        return dagger.internal.Preconditions.checkNotNull(instance.provideEventSender(httpClient, repository, labelHelper, config),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
