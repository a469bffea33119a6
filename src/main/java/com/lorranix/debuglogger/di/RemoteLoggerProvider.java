package com.lorranix.debuglogger.di;

import com.lorranix.debuglogger.data.LabelHelper;
import com.lorranix.debuglogger.db.LoggerRepository;

import logger.LoggerConfig;

import okhttp3.y_2;

import sender.RemoteLogger;

import wc.a_2;

/**
 * Supplies RemoteLogger from DebugLoggerModule.provideEventSender, which needs the y_2 client, the
 * repository, the LabelHelper and the config.
 */
@SuppressWarnings("all")
public final class RemoteLoggerProvider implements ec.c_2<RemoteLogger> {

    private final DebugLoggerModule module;

    private final a_2<y_2> okHttpClientProvider;

    private final a_2<LoggerRepository> repositoryProvider;

    private final a_2<LabelHelper> labelHelperProvider;

    private final a_2<LoggerConfig> configProvider;

    public RemoteLoggerProvider(DebugLoggerModule module, a_2<y_2> okHttpClientProvider,
            a_2<LoggerRepository> repositoryProvider, a_2<LabelHelper> labelHelperProvider,
            a_2<LoggerConfig> configProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.repositoryProvider = repositoryProvider;
        this.labelHelperProvider = labelHelperProvider;
        this.configProvider = configProvider;
    }

    @Override
    public RemoteLogger get() {
        // All four providers are read on every get call, in the same order as
        // provideRemoteLogger's parameters. Keep the two orders aligned when adding a dependency.
        return provideRemoteLogger(module, okHttpClientProvider.get(), repositoryProvider.get(), labelHelperProvider.get(), configProvider.get());
    }

    public static RemoteLoggerProvider create(DebugLoggerModule module,
            a_2<y_2> okHttpClientProvider,
            a_2<LoggerRepository> repositoryProvider,
            a_2<LabelHelper> labelHelperProvider,
            a_2<LoggerConfig> configProvider) {
        return new RemoteLoggerProvider(module, okHttpClientProvider, repositoryProvider, labelHelperProvider, configProvider);
    }

    /**
     * The module method is named provideEventSender, not provideRemoteLogger. Renaming either side
     * must keep this call in step.
     */
    public static RemoteLogger provideRemoteLogger(DebugLoggerModule instance,
            y_2 httpClient, LoggerRepository repository, LabelHelper labelHelper, LoggerConfig config) {
        return ec.e_2.c(instance.provideEventSender(httpClient, repository, labelHelper, config),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
