/*
 * Supplies a LoggerDao by fetching the LoggerDatabase from its provider and handing it, with the
 * module, to DebugLoggerModule.provideLoggerDao.
 */
package com.lorranix.debuglogger.di;

import com.lorranix.debuglogger.db.LoggerDao;
import com.lorranix.debuglogger.db.LoggerDatabase;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaoProvider implements dagger.internal.Factory<LoggerDao> {

    private final DebugLoggerModule module;

    private final Provider<LoggerDatabase> databaseProvider;

    public DaoProvider(DebugLoggerModule module, Provider<LoggerDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public LoggerDao get() {
        // Not cached here: each get asks the database provider again and calls the module again;
        // the component wraps this factory in DoubleCheck, so only the first get reaches it.
        return provideDao(module, databaseProvider.get());
    }

    /**
     * Stores the providers without calling them, so the database is not touched until get.
     */
    public static DaoProvider create(DebugLoggerModule module,
            Provider<LoggerDatabase> databaseProvider) {
        return new DaoProvider(module, databaseProvider);
    }

    /**
     * Static, so the module method can be called without a provider instance. The result goes
     * through Preconditions.checkNotNull with the non-null message.
     */
    public static LoggerDao provideDao(DebugLoggerModule instance, LoggerDatabase db) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideLoggerDao(db),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
