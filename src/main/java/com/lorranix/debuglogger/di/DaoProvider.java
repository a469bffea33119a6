package com.lorranix.debuglogger.di;

import com.lorranix.debuglogger.db.LoggerDao;
import com.lorranix.debuglogger.db.LoggerDatabase;

import wc.a_2;

/**
 * Supplies LoggerDao from DebugLoggerModule.provideLoggerDao. Each get call first asks the
 * database provider for the LoggerDatabase.
 */
@SuppressWarnings("all")
public final class DaoProvider implements ec.c_2<LoggerDao> {

    private final DebugLoggerModule module;

    private final a_2<LoggerDatabase> databaseProvider;

    public DaoProvider(DebugLoggerModule module, a_2<LoggerDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public LoggerDao get() {
        return provideDao(module, databaseProvider.get());
    }

    public static DaoProvider create(DebugLoggerModule module,
            a_2<LoggerDatabase> databaseProvider) {
        return new DaoProvider(module, databaseProvider);
    }

    /**
     * Static, so the module method can be called without a provider instance. The result goes
     * through ec.e_2.c with the non-null message.
     */
    public static LoggerDao provideDao(DebugLoggerModule instance, LoggerDatabase db) {
        return ec.e_2.c(instance.provideLoggerDao(db),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
