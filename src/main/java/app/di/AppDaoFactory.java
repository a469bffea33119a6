package app.di;

import app.renvoria.position.RenvoriaPositionRepository;
import com.lorranix.ngtv.data.database.db.AppDatabase;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Supplies a RenvoriaPositionRepository built from the AppDatabase through
 * DatabaseModule.provideEpgLocalSource.
 */
public final class AppDaoFactory implements c_2<RenvoriaPositionRepository> {
    private final DatabaseModule module;
    private final a_2<AppDatabase> databaseProvider;

    public AppDaoFactory(
            DatabaseModule module, a_2<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static AppDaoFactory create(
            DatabaseModule module, a_2<AppDatabase> databaseProvider) {
        return new AppDaoFactory(module, databaseProvider);
    }

    /**
     * The static method's name differs from the module method it calls, so a rename of
     * provideEpgLocalSource must be followed here.
     */
    public static RenvoriaPositionRepository provideAppDao(
            DatabaseModule instance, AppDatabase database) {
        return e_2.c(
                instance.provideEpgLocalSource(database),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RenvoriaPositionRepository get() {
        return provideAppDao(module, databaseProvider.get());
    }
}
