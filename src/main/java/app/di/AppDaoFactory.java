/*
 * Wraps DatabaseModule.provideEpgLocalSource as a provider. get() pulls an AppDatabase from the
 * injected provider and hands it, with the stored module, to the static provideAppDao. Callers
 * that already hold a module and a database can call provideAppDao directly and skip the factory
 * instance.
 */
package app.di;

import app.renvoria.position.RenvoriaPositionRepository;
import com.lorranix.ngtv.data.database.db.AppDatabase;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a RenvoriaPositionRepository built from the AppDatabase through
 * DatabaseModule.provideEpgLocalSource.
 */
public final class AppDaoFactory implements ScopedProvider<RenvoriaPositionRepository> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> databaseProvider;

    public AppDaoFactory(
            DatabaseModule module, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static AppDaoFactory create(
            DatabaseModule module, Provider<AppDatabase> databaseProvider) {
        return new AppDaoFactory(module, databaseProvider);
    }

    public static RenvoriaPositionRepository provideAppDao(
            DatabaseModule instance, AppDatabase database) {
        return Preconditions.checkNotNull(
                instance.provideEpgLocalSource(database),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This class caches nothing: every call asks databaseProvider again and builds through the
     * module again.
     */
    @Override
    public RenvoriaPositionRepository get() {
        return provideAppDao(module, databaseProvider.get());
    }
}
