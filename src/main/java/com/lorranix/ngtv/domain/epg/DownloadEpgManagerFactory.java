/*
 * Creates a DownloadEpgManager for dependency injection by pulling an ActivityRouter and a
 * SourceContract.SourceManager from their providers and calling the constructor directly, with no
 * module method or null check in between.
 */
package com.lorranix.ngtv.domain.epg;

import com.lorranix.ngtv.contracts.SourceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import router.ActivityRouter;

public final class DownloadEpgManagerFactory implements Factory<DownloadEpgManager> {
    private final Provider<ActivityRouter> routerProvider;

    private final Provider<SourceContract.SourceManager> sourceManagerProvider;

    public DownloadEpgManagerFactory(Provider<ActivityRouter> routerProvider,
                                     Provider<SourceContract.SourceManager> sourceManagerProvider) {
        this.routerProvider = routerProvider;
        this.sourceManagerProvider = sourceManagerProvider;
    }

    public static DownloadEpgManagerFactory create(Provider<ActivityRouter> routerProvider,
                                                   Provider<SourceContract.SourceManager> sourceManagerProvider) {
        return new DownloadEpgManagerFactory(routerProvider, sourceManagerProvider);
    }

    @Override
    public DownloadEpgManager get() {
        // Each get() builds a new DownloadEpgManager; the router is resolved before the source
        // manager, matching the constructor's parameter order.
        return new DownloadEpgManager(routerProvider.get(), sourceManagerProvider.get());
    }
}
