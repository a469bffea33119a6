/*
 * Serves SourceContract.SourceCallbacks from SourcesModule.provideSourceCallbacks, a module method
 * with no arguments. get() calls the static provideSourceContract with the stored module, which
 * sends the result through Preconditions.checkNotNull.
 */
package app.di;

import com.lorranix.ngtv.contracts.SourceContract;
import app.di3.ScopedProvider;
import app.di3.Preconditions;

public final class SourceContractFactory implements ScopedProvider<SourceContract.SourceCallbacks> {
    private final SourcesModule module;

    public SourceContractFactory(SourcesModule module) {
        this.module = module;
    }

    public static SourceContractFactory create(SourcesModule module) {
        return new SourceContractFactory(module);
    }

    public static SourceContract.SourceCallbacks provideSourceContract(
            SourcesModule instance) {
        return Preconditions.checkNotNull(
                instance.provideSourceCallbacks(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Asks the module again on each call; no instance is retained here.
     */
    @Override
    public SourceContract.SourceCallbacks get() {
        return provideSourceContract(module);
    }
}
