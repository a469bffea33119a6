/*
 * Supplies EpgInteractor instances for Dagger injection. It holds one Provider for each of the
 * four constructor dependencies, and on each get() it asks every provider for a value and passes
 * the values to a new EpgInteractor. The static create() builds the factory from the same four
 * providers.
 */
package com.lorranix.ngtv.domain.interactors;

import com.lorranix.ngtv.domain.epg.DownloadEpgManager;
import com.lorranix.ngtv.domain.epg.EpgHolder;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.contract.ProgramRepository;
import schedulers.SchedulerProvider;

public final class EpgInteractorFactory implements Factory<EpgInteractor> {
    private final Provider<ProgramRepository> repositoryProvider;
    private final Provider<EpgHolder> epgHolderProvider;
    /**
     * Supplies the SchedulerProvider, which is passed to EpgInteractor as its third constructor
     * argument.
     */
    private final Provider<SchedulerProvider> storageProvider;
    private final Provider<DownloadEpgManager> downloadManagerProvider;

    public EpgInteractorFactory(Provider<ProgramRepository> repositoryProvider,
                                Provider<EpgHolder> epgHolderProvider,
                                Provider<SchedulerProvider> storageProvider,
                                Provider<DownloadEpgManager> downloadManager) {
        this.repositoryProvider = repositoryProvider;
        this.epgHolderProvider = epgHolderProvider;
        this.storageProvider = storageProvider;
        this.downloadManagerProvider = downloadManager;
    }

    /**
     * Static entry point equivalent to the constructor, so callers can obtain the factory without
     * calling new.
     */
    public static EpgInteractorFactory create(Provider<ProgramRepository> repositoryProvider,
                                              Provider<EpgHolder> epgHolderProvider,
                                              Provider<SchedulerProvider> storageProvider,
                                              Provider<DownloadEpgManager> downloadManagerProvider) {
        return new EpgInteractorFactory(repositoryProvider, epgHolderProvider, storageProvider,
                downloadManagerProvider);
    }

    @Override
    public EpgInteractor get() {
        // Each call builds a new EpgInteractor. The argument order must match the EpgInteractor
        // constructor: repository, EPG holder, schedulers, then download manager.
        return new EpgInteractor(repositoryProvider.get(), epgHolderProvider.get(),
                storageProvider.get(), downloadManagerProvider.get());
    }

}
