/*
 * Supplies the LoggerDatabase by passing the Application from its provider to
 * DebugLoggerModule.provideDatabase; it is the root of the dao and repository chain.
 */
package com.lorranix.debuglogger.di;

import android.app.Application;

import com.lorranix.debuglogger.db.LoggerDatabase;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LoggerDatabaseProvider implements dagger.internal.Factory<LoggerDatabase> {

    private final DebugLoggerModule module;

    private final Provider<Application> applicationProvider;

    public LoggerDatabaseProvider(DebugLoggerModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LoggerDatabase get() {
        // Each call reaches the module again; the component caches the result, so the database is
        // opened once per component.
        return provideLoggerDatabase(module, applicationProvider.get());
    }

    public static LoggerDatabaseProvider create(DebugLoggerModule module,
            Provider<Application> applicationProvider) {
        return new LoggerDatabaseProvider(module, applicationProvider);
    }

    public static LoggerDatabase provideLoggerDatabase(DebugLoggerModule instance, Application application) {
        // A null from provideDatabase throws a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNull(instance.provideDatabase(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
