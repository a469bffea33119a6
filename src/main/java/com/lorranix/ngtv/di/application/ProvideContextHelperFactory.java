/*
 * Supplies a ResourceProvider to dependency injection: get() takes a Context from the injected
 * provider, hands it to AppModule.provideResourceProvider and passes the result through
 * Preconditions.checkNotNull.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import dagger.internal.Factory;
import app.di3.Preconditions;

import javax.inject.Provider;

import app.platform.ResourceProvider;

public final class ProvideContextHelperFactory implements Factory<ResourceProvider> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public ProvideContextHelperFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ProvideContextHelperFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ProvideContextHelperFactory(module, contextProvider);
    }

    /**
     * Static entry point that does the same work as get() for a caller that already holds the
     * module and a Context.
     */
    public static ResourceProvider proxyProvideResourceProvider(AppModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideResourceProvider(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ResourceProvider get() {
        return proxyProvideResourceProvider(module, contextProvider.get());
    }
}
