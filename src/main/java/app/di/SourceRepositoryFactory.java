package app.di;

import app.contract.EpgService;
import app.contract.EpgSource;
import app.contract.ProgramRepository;
import com.lorranix.ngtv.contracts.SourceContract;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Builds the ProgramRepository from a source manager, a local EpgService and a remote EpgSource.
 * RepositoryFactory can supply that EpgSource.
 */
public final class SourceRepositoryFactory implements c_2<ProgramRepository> {
    private final EpgModule module;
    private final a_2<SourceContract.SourceManager> sourceContractProvider;
    private final a_2<EpgService> localSourceProvider;
    private final a_2<EpgSource> remoteSourceProvider;

    public SourceRepositoryFactory(
            EpgModule module,
            a_2<SourceContract.SourceManager> sourceContractProvider,
            a_2<EpgService> localSourceProvider,
            a_2<EpgSource> remoteSourceProvider) {
        this.module = module;
        this.sourceContractProvider = sourceContractProvider;
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    public static SourceRepositoryFactory create(
            EpgModule module,
            a_2<SourceContract.SourceManager> sourceContractProvider,
            a_2<EpgService> localSourceProvider,
            a_2<EpgSource> remoteSourceProvider) {
        return new SourceRepositoryFactory(
                module, sourceContractProvider, localSourceProvider, remoteSourceProvider);
    }

    /**
     * Delegates to EpgModule.provideEpgRepository and keeps its argument order: source manager,
     * local source, then remote source.
     */
    public static ProgramRepository provideSourceRepository(
            EpgModule instance, SourceContract.SourceManager sourceContract, EpgService localSource,
            EpgSource remoteSource) {
        return e_2.c(
                instance.provideEpgRepository(sourceContract, localSource, remoteSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProgramRepository get() {
        // Each call resolves all three inputs again and asks the module again. No repository is
        // cached in this class.
        return provideSourceRepository(
                module,
                sourceContractProvider.get(),
                localSourceProvider.get(),
                remoteSourceProvider.get());
    }
}
