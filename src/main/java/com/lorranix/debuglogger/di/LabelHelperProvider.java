/*
 * Supplies a LabelHelper made by DebugLoggerModule.provideLabelHelper from the LoggerStorage and
 * the Application, which the component binds as ready instances, so get builds nothing else
 * upstream.
 */
package com.lorranix.debuglogger.di;

import android.app.Application;

import com.lorranix.debuglogger.data.LabelHelper;
import com.lorranix.debuglogger.db.LoggerStorage;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LabelHelperProvider implements dagger.internal.Factory<LabelHelper> {

    private final DebugLoggerModule module;

    private final Provider<LoggerStorage> labelDaoProvider;

    private final Provider<Application> applicationProvider;

    public LabelHelperProvider(DebugLoggerModule module, Provider<LoggerStorage> labelDaoProvider,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.labelDaoProvider = labelDaoProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LabelHelper get() {
        // Arguments are read in the order storage then application, matching the module method's
        // parameters; each get calls the module afresh, and caching comes from the component's
        // DoubleCheck wrapper.
        return provideLabelHelper(module, labelDaoProvider.get(), applicationProvider.get());
    }

    public static LabelHelperProvider create(DebugLoggerModule module,
            Provider<LoggerStorage> labelDaoProvider, Provider<Application> applicationProvider) {
        return new LabelHelperProvider(module, labelDaoProvider, applicationProvider);
    }

    public static LabelHelper provideLabelHelper(DebugLoggerModule instance, LoggerStorage labelDao,
            Application application) {
        // A null result throws a NullPointerException with the message below.
        return dagger.internal.Preconditions.checkNotNull(instance.provideLabelHelper(labelDao, application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
