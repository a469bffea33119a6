/*
 * Serves the EpgSource returned by SourcesModule.provideCustomEpgProvider. That module method
 * takes no arguments, so get() simply calls the static provideRepository with the stored module,
 * which passes the result through Preconditions.checkNotNull.
 */
package app.di;

import app.contract.EpgSource;
import app.di3.ScopedProvider;
import app.di3.Preconditions;

public final class RepositoryFactory implements ScopedProvider<EpgSource> {
    private final SourcesModule module;

    public RepositoryFactory(SourcesModule module) {
        this.module = module;
    }

    public static RepositoryFactory create(SourcesModule module) {
        return new RepositoryFactory(module);
    }

    public static EpgSource provideRepository(SourcesModule instance) {
        return Preconditions.checkNotNull(
                instance.provideCustomEpgProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This class caches nothing; each call asks the module again.
     */
    @Override
    public EpgSource get() {
        return provideRepository(module);
    }
}
