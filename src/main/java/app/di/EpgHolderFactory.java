package app.di;

import app.scheduler.SchedulerProvider;
import com.lorranix.ngtv.domain.epg.EpgHolder;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Builds an EpgHolder through EpgModule.provideEpgHolder, whose only input is a SchedulerProvider.
 * No result is kept, so every get() asks the module again.
 */
public final class EpgHolderFactory implements c_2<EpgHolder> {
    private final EpgModule module;
    private final a_2<SchedulerProvider> epgHolderProvider;

    public EpgHolderFactory(
            EpgModule module, a_2<SchedulerProvider> epgHolderProvider) {
        this.module = module;
        this.epgHolderProvider = epgHolderProvider;
    }

    public static EpgHolderFactory create(
            EpgModule module, a_2<SchedulerProvider> epgHolderProvider) {
        return new EpgHolderFactory(module, epgHolderProvider);
    }

    public static EpgHolder provideEpgHolder(
            EpgModule instance, SchedulerProvider epgHolder) {
        return e_2.c(instance.provideEpgHolder(epgHolder), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EpgHolder get() {
        return provideEpgHolder(module, epgHolderProvider.get());
    }
}
