/*
 * Produces the MediatekaDataSource by calling the module's provideProgramsRepository with a remote
 * source, a CatalogPresenter, an Android Context, AppPreferences, SortSettings and the
 * AppDatabase. The SortSettings input is the type MediatekaPresenterPortProviderFactory builds,
 * and the MediatekaRemoteSource comes from MediatekaStorageFactory. The MediatekaDataSource it
 * returns is consumed by MediatekaInteractorProviderFactory and ProgramDetailPresenterFactory.
 */
package app.di4;

import android.content.Context;

import app.contract.CatalogPresenter;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import app.prefs2.AppPreferences;
import q9.SortSettings;
import com.lorranix.ngtv.data.database.db.AppDatabase;
import com.lorranix.ngtv.mediateka.MediatekaDataSource;
import com.lorranix.ngtv.mediateka.MediatekaRemoteSource;

/**
 * Holds only the module and its providers, so every get() asks the module for a new data source.
 */
public final class MediatekaCacheFactory implements ScopedProvider<MediatekaDataSource> {
    private final MediatekaModule module;

    private final Provider<MediatekaRemoteSource> remoteSourceProvider;
    private final Provider<CatalogPresenter> catalogPresenterProvider;
    private final Provider<Context> contextProvider;
    /**
     * sessionProvider supplies AppPreferences and bundleProvider supplies SortSettings; the names
     * do not reflect the types.
     */
    private final Provider<AppPreferences> sessionProvider;
    private final Provider<SortSettings> bundleProvider;
    private final Provider<AppDatabase> databaseProvider;

    public MediatekaCacheFactory(
        MediatekaModule module,
        Provider<MediatekaRemoteSource> remoteSourceProvider,
        Provider<CatalogPresenter> catalogPresenterProvider,
        Provider<Context> contextProvider,
        Provider<AppPreferences> sessionProvider,
        Provider<SortSettings> bundleProvider,
        Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.remoteSourceProvider = remoteSourceProvider;
        this.catalogPresenterProvider = catalogPresenterProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.bundleProvider = bundleProvider;
        this.databaseProvider = databaseProvider;
    }

    public static MediatekaCacheFactory create(
        MediatekaModule module,
        Provider<MediatekaRemoteSource> remoteSourceProvider,
        Provider<CatalogPresenter> catalogPresenterProvider,
        Provider<Context> contextProvider,
        Provider<AppPreferences> sessionProvider,
        Provider<SortSettings> bundleProvider,
        Provider<AppDatabase> databaseProvider) {
        return new MediatekaCacheFactory(
            module,
                remoteSourceProvider,
                catalogPresenterProvider,
                contextProvider,
                sessionProvider,
                bundleProvider,
                databaseProvider);
    }

    /**
     * The parameter called m3uProvider is the CatalogPresenter, and it is passed on in second
     * position.
     */
    public static MediatekaDataSource provideMediatekaCache(
        MediatekaModule instance,
        MediatekaRemoteSource storage,
        CatalogPresenter m3uProvider,
        Context context,
        AppPreferences session,
        SortSettings sortSettings,
        AppDatabase db) {
        // The module method called is provideProgramsRepository, even though this factory's method
        // is named provideMediatekaCache. A null result is rejected by the check.
        return Preconditions.checkNotNull(
            instance.provideProgramsRepository(storage, m3uProvider, context, session, sortSettings, db),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MediatekaDataSource get() {
        // Resolves all six providers in the declared order before the module is called, so a
        // failure in any provider stops the build before provideProgramsRepository runs.
        return provideMediatekaCache(
            module,
                remoteSourceProvider.get(),
                catalogPresenterProvider.get(),
                contextProvider.get(),
                sessionProvider.get(),
                bundleProvider.get(),
                databaseProvider.get());
    }
}
