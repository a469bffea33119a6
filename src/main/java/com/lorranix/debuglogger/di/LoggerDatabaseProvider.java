package com.lorranix.debuglogger.di;

import android.app.Application;

import com.lorranix.debuglogger.db.LoggerDatabase;

import wc.a_2;

/**
 * Supplies the LoggerDatabase from DebugLoggerModule.provideDatabase, reading the Application from
 * its provider on every get call.
 */
@SuppressWarnings("all")
public final class LoggerDatabaseProvider implements ec.c_2<LoggerDatabase> {

    private final DebugLoggerModule module;

    private final a_2<Application> applicationProvider;

    public LoggerDatabaseProvider(DebugLoggerModule module, a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LoggerDatabase get() {
        return provideLoggerDatabase(module, applicationProvider.get());
    }

    public static LoggerDatabaseProvider create(DebugLoggerModule module,
            a_2<Application> applicationProvider) {
        return new LoggerDatabaseProvider(module, applicationProvider);
    }

    public static LoggerDatabase provideLoggerDatabase(DebugLoggerModule instance, Application application) {
        return ec.e_2.c(instance.provideDatabase(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
