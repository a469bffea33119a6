/*
 * Produces an EpgHolder through EpgModule.provideEpgHolder, whose only input is a
 * SchedulerProvider. get() resolves that input and calls the static provideEpgHolder with the
 * stored module, which sends the module's result through Preconditions.checkNotNull.
 */
package app.di;

import schedulers.SchedulerProvider;
import com.lorranix.ngtv.domain.epg.EpgHolder;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class EpgHolderFactory implements ScopedProvider<EpgHolder> {
    private final EpgModule module;
    /**
     * Supplies the SchedulerProvider passed to provideEpgHolder and is read again on every get().
     */
    private final Provider<SchedulerProvider> epgHolderProvider;

    public EpgHolderFactory(
            EpgModule module, Provider<SchedulerProvider> epgHolderProvider) {
        this.module = module;
        this.epgHolderProvider = epgHolderProvider;
    }

    public static EpgHolderFactory create(
            EpgModule module, Provider<SchedulerProvider> epgHolderProvider) {
        return new EpgHolderFactory(module, epgHolderProvider);
    }

    public static EpgHolder provideEpgHolder(
            EpgModule instance, SchedulerProvider epgHolder) {
        return Preconditions.checkNotNull(instance.provideEpgHolder(epgHolder), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EpgHolder get() {
        return provideEpgHolder(module, epgHolderProvider.get());
    }
}
