/*
 * Supplies a LoggerRepository from DebugLoggerModule.provideRepository, combining the LoggerDao
 * from its provider with the bound LoggerStorage.
 */
package com.lorranix.debuglogger.di;

import com.lorranix.debuglogger.db.LoggerDao;
import com.lorranix.debuglogger.db.LoggerRepository;
import com.lorranix.debuglogger.db.LoggerStorage;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class RepositoryProvider implements dagger.internal.Factory<LoggerRepository> {

    private final DebugLoggerModule module;

    private final Provider<LoggerDao> daoProvider;

    private final Provider<LoggerStorage> labelDaoProvider;

    public RepositoryProvider(DebugLoggerModule module, Provider<LoggerDao> daoProvider,
            Provider<LoggerStorage> labelDaoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
        this.labelDaoProvider = labelDaoProvider;
    }

    @Override
    public LoggerRepository get() {
        // The dao is fetched first, and its first get can open the database. Without the
        // component's DoubleCheck wrapper, each get would build a new repository, and the service,
        // manager and activity would not share one.
        return provideRepository(module, daoProvider.get(), labelDaoProvider.get());
    }

    public static RepositoryProvider create(DebugLoggerModule module,
            Provider<LoggerDao> daoProvider, Provider<LoggerStorage> labelDaoProvider) {
        return new RepositoryProvider(module, daoProvider, labelDaoProvider);
    }

    public static LoggerRepository provideRepository(DebugLoggerModule instance, LoggerDao dao,
            LoggerStorage labelDao) {
        // A null repository fails here with a NullPointerException and the message below.
        return dagger.internal.Preconditions.checkNotNull(instance.provideRepository(dao, labelDao),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
