package com.lorranix.debuglogger.di;

import android.app.Application;

import com.lorranix.debuglogger.data.LabelHelper;
import com.lorranix.debuglogger.db.LoggerStorage;

import wc.a_2;

/**
 * Supplies LabelHelper from the LoggerStorage bound on the builder and the Application.
 */
@SuppressWarnings("all")
public final class LabelHelperProvider implements ec.c_2<LabelHelper> {

    private final DebugLoggerModule module;

    private final a_2<LoggerStorage> labelDaoProvider;

    private final a_2<Application> applicationProvider;

    public LabelHelperProvider(DebugLoggerModule module, a_2<LoggerStorage> labelDaoProvider,
            a_2<Application> applicationProvider) {
        this.module = module;
        this.labelDaoProvider = labelDaoProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LabelHelper get() {
        // Storage comes first, then Application, matching provideLabelHelper. The create factory
        // takes its providers in the same order.
        return provideLabelHelper(module, labelDaoProvider.get(), applicationProvider.get());
    }

    public static LabelHelperProvider create(DebugLoggerModule module,
            a_2<LoggerStorage> labelDaoProvider, a_2<Application> applicationProvider) {
        return new LabelHelperProvider(module, labelDaoProvider, applicationProvider);
    }

    public static LabelHelper provideLabelHelper(DebugLoggerModule instance, LoggerStorage labelDao,
            Application application) {
        return ec.e_2.c(instance.provideLabelHelper(labelDao, application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
