/*
 * Builds the ProgramRepository through EpgModule.provideEpgRepository, which combines a
 * SourceContract.SourceManager, an EpgService and an EpgSource. The constructor and create store
 * the module and the three providers. get() resolves the providers and calls the static
 * provideSourceRepository, which passes the module's result through Preconditions.checkNotNull.
 * The ProgramRepository produced is an input of EpgSyncFactory.
 */
package app.di;

import app.contract.EpgService;
import app.contract.EpgSource;
import app.contract.ProgramRepository;
import com.lorranix.ngtv.contracts.SourceContract;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class SourceRepositoryFactory implements ScopedProvider<ProgramRepository> {
    private final EpgModule module;
    private final Provider<SourceContract.SourceManager> sourceContractProvider;
    /**
     * localSourceProvider yields an EpgService. remoteSourceProvider yields an EpgSource, the type
     * RepositoryFactory in this package serves.
     */
    private final Provider<EpgService> localSourceProvider;
    private final Provider<EpgSource> remoteSourceProvider;

    public SourceRepositoryFactory(
            EpgModule module,
            Provider<SourceContract.SourceManager> sourceContractProvider,
            Provider<EpgService> localSourceProvider,
            Provider<EpgSource> remoteSourceProvider) {
        this.module = module;
        this.sourceContractProvider = sourceContractProvider;
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    public static SourceRepositoryFactory create(
            EpgModule module,
            Provider<SourceContract.SourceManager> sourceContractProvider,
            Provider<EpgService> localSourceProvider,
            Provider<EpgSource> remoteSourceProvider) {
        return new SourceRepositoryFactory(
                module, sourceContractProvider, localSourceProvider, remoteSourceProvider);
    }

    /**
     * Arguments go to the module in the order source manager, local source, remote source.
     */
    public static ProgramRepository provideSourceRepository(
            EpgModule instance, SourceContract.SourceManager sourceContract, EpgService localSource,
            EpgSource remoteSource) {
        return Preconditions.checkNotNull(
                instance.provideEpgRepository(sourceContract, localSource, remoteSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the providers in field order on each call and caches nothing.
     */
    @Override
    public ProgramRepository get() {
        return provideSourceRepository(
                module,
                sourceContractProvider.get(),
                localSourceProvider.get(),
                remoteSourceProvider.get());
    }
}
