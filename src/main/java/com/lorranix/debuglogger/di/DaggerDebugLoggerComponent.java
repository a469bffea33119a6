/*
 * Wires the debug logger's objects together and fills them into a LoggerManager, an
 * EventSenderService or a LoggerDebugActivity on request. The constructor runs initialize, which
 * links factory providers into a chain. The Application yields the database, the database yields
 * the dao, and the dao plus storage yield the repository, from which come the filter and the
 * remote sender; the config also feeds the HTTP client. Module-built objects are made on their
 * first get and then reused for the life of this component, so every inject call shares one
 * repository. Nothing module-built is created until an inject method calls get.
 */
package com.lorranix.debuglogger.di;

import android.app.Application;

import com.lorranix.debuglogger.LoggerManager;
import com.lorranix.debuglogger.data.LabelHelper;
import com.lorranix.debuglogger.db.LoggerDatabase;
import com.lorranix.debuglogger.db.LoggerDao;
import com.lorranix.debuglogger.db.LoggerRepository;
import com.lorranix.debuglogger.db.LoggerStorage;
import com.lorranix.debuglogger.service.EventSenderService;
import com.lorranix.debuglogger.service.FilterLoggerEvent;
import com.lorranix.debuglogger.ui.LoggerDebugActivity;

import debugscreen.LoggerDebugInjector;

import app.debuglog.LogConfig;
import logger.LoggerManagerInjector;

import okhttp3.OkHttpClient;

import sender.EventSenderInjector;
import app.loki.LokiSender;

import javax.inject.Provider;

/**
 * Builds the debug logger object graph from three values bound on the Builder (the Application, a
 * LoggerStorage and a LogConfig) plus a DebugLoggerModule the builder creates itself.
 */
@SuppressWarnings("all")
public final class DaggerDebugLoggerComponent implements DebugLoggerComponent {

    private Provider<Application> applicationProvider;

    private Provider<LoggerDatabase> databaseProvider;

    private Provider<LoggerDao> daoProvider;

    private Provider<LoggerRepository> repositoryProvider;

    private Provider<LokiSender> remoteLoggerProvider;

    private Provider<FilterLoggerEvent> filterProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<LabelHelper> labelHelperProvider;

    /**
     * Held directly so provideApplication can return it without going through applicationProvider,
     * which wraps this same object for the factories.
     */
    private final Application application;

    /**
     * Holds the LoggerStorage given to bindStorage; both the repository and the label helper
     * factories read it.
     */
    private Provider<LoggerStorage> labelDaoProvider;

    private Provider<LogConfig> configProvider;

    /**
     * Only the Builder calls this, after build has passed each bound value to Preconditions.checkBuilderRequirement.
     */
    private DaggerDebugLoggerComponent(DebugLoggerModule debugLoggerModuleParam, Application applicationParam, LoggerStorage labelDaoParam, LogConfig configParam) {
        this.application = applicationParam;
        // Runs once per component, and the provider fields are not reassigned afterwards, so every
        // later get reaches the same cached objects.
        initialize(debugLoggerModuleParam, applicationParam, labelDaoParam, configParam);

    }

    /**
     * Each call returns a new, empty Builder; all three bind methods must be called before build,
     * or build throws.
     */
    public static DebugLoggerComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters: each create call receives provider fields assigned above it.
     * Moving a line below one of its users would pass a null provider into that factory. Bound
     * values go through InstanceFactory.create, module-built ones through DoubleCheck.provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DebugLoggerModule debugLoggerModuleParam, final Application applicationParam, final LoggerStorage labelDaoParam,
            final LogConfig configParam) {
        this.applicationProvider = dagger.internal.InstanceFactory.create(applicationParam);
        // Cached by DoubleCheck: the first get opens the database from the Application, and later
        // gets return that same object.
        this.databaseProvider = dagger.internal.DoubleCheck.provider(LoggerDatabaseProvider.create(debugLoggerModuleParam, applicationProvider));
        this.daoProvider = dagger.internal.DoubleCheck.provider(DaoProvider.create(debugLoggerModuleParam, databaseProvider));
        this.labelDaoProvider = dagger.internal.InstanceFactory.create(labelDaoParam);
        // Shared by the filter, the remote sender and all three inject paths, so they all see one
        // repository per component.
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryProvider.create(debugLoggerModuleParam, daoProvider, labelDaoProvider));
        this.configProvider = dagger.internal.InstanceFactory.create(configParam);
        this.filterProvider = dagger.internal.DoubleCheck.provider(FilterLoggerEventProvider.create(debugLoggerModuleParam, repositoryProvider, configProvider));
        // Depends only on the config, so building the client never touches the database chain.
        this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(OkHttpClientProvider.create(debugLoggerModuleParam, configProvider));
        this.labelHelperProvider = dagger.internal.DoubleCheck.provider(
                LabelHelperProvider.create(debugLoggerModuleParam, labelDaoProvider, applicationProvider));
        // Assigned last because it needs four providers set above; a first get on it can build the
        // client, the label helper and the whole database-to-repository chain.
        this.remoteLoggerProvider = dagger.internal.DoubleCheck.provider(
                RemoteLoggerProvider.create(debugLoggerModuleParam, okHttpClientProvider, repositoryProvider, labelHelperProvider, configProvider));

    }

    @Override
    public Application provideApplication() {
        return this.application;
    }

    private EventSenderService fillEventSenderService(EventSenderService eventSenderService) {
        // The filter is fetched before the remote sender; once the filter's get has built the
        // repository, the remote sender reuses that cached object instead of building another.
        EventSenderInjector.injectFilterLoggerEvent(eventSenderService, filterProvider.get());
        EventSenderInjector.injectRemoteLogger(eventSenderService, remoteLoggerProvider.get());

        return eventSenderService;
    }

    private LoggerManager fillLoggerManager(LoggerManager loggerManager) {
        // LoggerManager receives the same cached repository that the service's filter and sender
        // were built with.
        LoggerManagerInjector.injectRepository(loggerManager, repositoryProvider.get());
        return loggerManager;
    }

    private LoggerDebugActivity fillLoggerDebugActivity(LoggerDebugActivity loggerDebugActivity) {
        LoggerDebugInjector.injectRepository(loggerDebugActivity, repositoryProvider.get());
        return loggerDebugActivity;
    }

    @Override
    public void injectLoggerManager(LoggerManager loggerManager) {
        // The filled object returned by the helper is dropped, because the interface method
        // returns void.
        fillLoggerManager(loggerManager);
    }

    @Override
    public void injectEventSenderService(EventSenderService eventSenderService) {
        fillEventSenderService(eventSenderService);
    }

    @Override
    public void injectLoggerDebugActivity(LoggerDebugActivity loggerDebugActivity) {
        fillLoggerDebugActivity(loggerDebugActivity);
    }

    /**
     * Bind methods reject null at once through checkNotNull, while a value that is never bound is
     * caught later by build; each field keeps the last value bound.
     */
    private static final class Builder implements DebugLoggerComponent.Builder {
        private Application application;

        private LoggerStorage labelDao;

        private LogConfig config;

        private Builder() {
        }

        @Override
        public DebugLoggerComponent build() {
            // Each bound value is passed to Preconditions.checkBuilderRequirement with its class before the component is made.
            // A new module is created on every build, so two components never share a module
            // instance.
            dagger.internal.Preconditions.checkBuilderRequirement(application, Application.class);
            dagger.internal.Preconditions.checkBuilderRequirement(labelDao, LoggerStorage.class);
            dagger.internal.Preconditions.checkBuilderRequirement(config, LogConfig.class);
            // Bound values are passed by reference, so components built from the same Builder
            // share the Application, storage and config but not their cached objects.
            return new DaggerDebugLoggerComponent(new DebugLoggerModule(), application, labelDao,
                    config);
        }

        @Override
        public Builder bindApplication(Application application) {
            // Returns this so bind calls can be chained before build.
            this.application = dagger.internal.Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder bindLoggerSettings(LogConfig config) {
            this.config = dagger.internal.Preconditions.checkNotNull(config);
            return this;
        }

        @Override
        public Builder bindStorage(LoggerStorage labelDao) {
            this.labelDao = dagger.internal.Preconditions.checkNotNull(labelDao);
            return this;
        }
    }
}
