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

import logger.LoggerConfig;
import logger.LoggerManagerInjector;

import okhttp3.y_2;

import sender.EventSenderInjector;
import sender.RemoteLogger;

import wc.a_2;

/**
 * Builds the debug logger object graph from three values bound on the Builder (the Application, a
 * LoggerStorage and a LoggerConfig) plus a DebugLoggerModule the builder creates itself.
 */
@SuppressWarnings("all")
public final class DaggerDebugLoggerComponent implements DebugLoggerComponent {

    private a_2<Application> applicationProvider;

    private a_2<LoggerDatabase> databaseProvider;

    private a_2<LoggerDao> daoProvider;

    private a_2<LoggerRepository> repositoryProvider;

    private a_2<RemoteLogger> remoteLoggerProvider;

    private a_2<FilterLoggerEvent> filterProvider;

    private a_2<y_2> okHttpClientProvider;

    private a_2<LabelHelper> labelHelperProvider;

    /**
     * Kept apart from applicationProvider so provideApplication hands back the bound instance
     * directly, without going through a provider.
     */
    private final Application application;

    private a_2<LoggerStorage> labelDaoProvider;

    private a_2<LoggerConfig> configProvider;

    /**
     * Only the Builder calls this, after build has passed each bound value to ec.e_2.a.
     */
    private DaggerDebugLoggerComponent(DebugLoggerModule debugLoggerModuleParam, Application applicationParam, LoggerStorage labelDaoParam, LoggerConfig configParam) {
        this.application = applicationParam;
        initialize(debugLoggerModuleParam, applicationParam, labelDaoParam, configParam);

    }

    public static DebugLoggerComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters: each create call receives provider fields assigned above it.
     * Moving a line below one of its users would pass a null provider into that factory. Bound
     * values go through ec.d_2.a, module-built ones through ec.b_2.a.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DebugLoggerModule debugLoggerModuleParam, final Application applicationParam, final LoggerStorage labelDaoParam,
            final LoggerConfig configParam) {
        this.applicationProvider = ec.d_2.a(applicationParam);
        this.databaseProvider = ec.b_2.a(LoggerDatabaseProvider.create(debugLoggerModuleParam, applicationProvider));
        this.daoProvider = ec.b_2.a(DaoProvider.create(debugLoggerModuleParam, databaseProvider));
        this.labelDaoProvider = ec.d_2.a(labelDaoParam);
        this.repositoryProvider = ec.b_2.a(RepositoryProvider.create(debugLoggerModuleParam, daoProvider, labelDaoProvider));
        this.configProvider = ec.d_2.a(configParam);
        this.filterProvider = ec.b_2.a(FilterLoggerEventProvider.create(debugLoggerModuleParam, repositoryProvider, configProvider));
        this.okHttpClientProvider = ec.b_2.a(OkHttpClientProvider.create(debugLoggerModuleParam, configProvider));
        this.labelHelperProvider = ec.b_2.a(
                LabelHelperProvider.create(debugLoggerModuleParam, labelDaoProvider, applicationProvider));
        this.remoteLoggerProvider = ec.b_2.a(
                RemoteLoggerProvider.create(debugLoggerModuleParam, okHttpClientProvider, repositoryProvider, labelHelperProvider, configProvider));

    }

    @Override
    public Application provideApplication() {
        return this.application;
    }

    /**
     * The filter and remote logger are fetched at injection time, so the service gets whatever the
     * providers return at that moment.
     */
    private EventSenderService fillEventSenderService(EventSenderService eventSenderService) {
        EventSenderInjector.injectFilterLoggerEvent(eventSenderService, filterProvider.get());
        EventSenderInjector.injectRemoteLogger(eventSenderService, remoteLoggerProvider.get());

        return eventSenderService;
    }

    /**
     * LoggerManager and LoggerDebugActivity both receive the repository from the same
     * repositoryProvider.
     */
    private LoggerManager fillLoggerManager(LoggerManager loggerManager) {
        LoggerManagerInjector.injectRepository(loggerManager, repositoryProvider.get());
        return loggerManager;
    }

    private LoggerDebugActivity fillLoggerDebugActivity(LoggerDebugActivity loggerDebugActivity) {
        LoggerDebugInjector.injectRepository(loggerDebugActivity, repositoryProvider.get());
        return loggerDebugActivity;
    }

    @Override
    public void injectLoggerManager(LoggerManager loggerManager) {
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

    private static final class Builder implements DebugLoggerComponent.Builder {
        private Application application;

        private LoggerStorage labelDao;

        private LoggerConfig config;

        private Builder() {
        }

        @Override
        public DebugLoggerComponent build() {
            // Each bound value is passed to ec.e_2.a with its class before the component is made.
            // A new module is created on every build, so two components never share a module
            // instance.
            ec.e_2.a(application, Application.class);
            ec.e_2.a(labelDao, LoggerStorage.class);
            ec.e_2.a(config, LoggerConfig.class);
            return new DaggerDebugLoggerComponent(new DebugLoggerModule(), application, labelDao,
                    config);
        }

        @Override
        public Builder bindApplication(Application application) {
            // Each bind call replaces any earlier value for its slot; the last call before build
            // is the one used.
            this.application = ec.e_2.b(application);
            return this;
        }

        @Override
        public Builder bindLoggerSettings(LoggerConfig config) {
            this.config = ec.e_2.b(config);
            return this;
        }

        @Override
        public Builder bindStorage(LoggerStorage labelDao) {
            this.labelDao = ec.e_2.b(labelDao);
            return this;
        }
    }
}
