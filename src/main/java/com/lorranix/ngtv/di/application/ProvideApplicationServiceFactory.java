/*
 * Supplies a PreferencesHelper to dependency injection. It hands an Application taken from the
 * injected provider to AppModule.providePreferencesHelper, then passes the result through
 * Preconditions.checkNotNull with a message that a non-@Nullable provider may not return null.
 */
package com.lorranix.ngtv.di.application;

import android.app.Application;

import dagger.internal.Factory;
import app.di3.Preconditions;

import javax.inject.Provider;

import preferences.PreferencesHelper;

public final class ProvideApplicationServiceFactory implements Factory<PreferencesHelper> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    public ProvideApplicationServiceFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ProvideApplicationServiceFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new ProvideApplicationServiceFactory(module, applicationProvider);
    }

    public static PreferencesHelper proxyProvidePreferencesHelper(AppModule instance, Application application) {
        return Preconditions.checkNotNull(instance.providePreferencesHelper(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PreferencesHelper get() {
        // The Application is fetched from the provider on every get(), and this factory keeps no
        // PreferencesHelper of its own, so each call reaches the module method again.
        return proxyProvidePreferencesHelper(module, applicationProvider.get());
    }
}
