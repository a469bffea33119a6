/*
 * Static helpers that hand injected values to an App. Four of them store a value in an App field,
 * while the three that take sets call App methods at once, so setup tasks, async initializers and
 * log trees act during injection rather than later.
 */
package com.lorranix.ngtv;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.lorranix.debuglogger.LoggerManager;

import dagger.android.DispatchingAndroidInjector;

import java.util.Set;

import app.prefs2.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

@SuppressWarnings("all")
public final class AppMembersInjector {
    public static void injectActivityInjector(final App instance,
            final DispatchingAndroidInjector<Activity> activityInjector) {
        // Writes the field directly, so it must be visible to this class in the same package.
        instance.activityInjector = activityInjector;
    }

    public static void injectFragmentInjector(final App instance,
            final DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void injectLoggerManager(final App instance, final LoggerManager loggerManager) {
        instance.loggerManager = loggerManager;
    }

    public static void injectInitializers(final App instance,
            final Set<Function0<Unit>> initializers) {
        // Passes the set straight to runAsyncInitializers rather than storing it; injectSetupTasks
        // below uses runInitializers instead.
        instance.runAsyncInitializers(initializers);
    }

    public static void injectSetupTasks(final App instance, final Set<Function0<Unit>> tasks) {
        instance.runInitializers(tasks);
    }

    public static void injectCallbacks(final App instance,
            final Set<Timber.Tree> loggerTaskExecutors) {
        // The Timber trees are given to plantLogTrees right away.
        instance.plantLogTrees(loggerTaskExecutors);
    }

    public static void injectHelper(final App instance, final AppPreferences storage) {
        instance.appStorage = storage;
    }
}
