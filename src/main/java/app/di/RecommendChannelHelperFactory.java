/*
 * Produces a RecommendChannelHelper through PlaylistModule.provideRecommendChannelHelper, which
 * takes a Context, the AppDatabase and a ChannelResolver. ChannelResolver is the type
 * InitializerFactory in this package serves, and the helper built here is in turn an input of
 * ContentSyncFactory. get() resolves the three providers and hands the values, with the stored
 * module, to the static provideRecommendChannelHelper.
 */
package app.di;

import android.content.Context;

import com.lorranix.ngtv.data.database.db.AppDatabase;
import com.lorranix.ngtv.initializereciever.ChannelResolver;
import com.lorranix.ngtv.initializereciever.RecommendChannelHelper;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class RecommendChannelHelperFactory implements
        ScopedProvider<RecommendChannelHelper> {
    private final PlaylistModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AppDatabase> databaseProvider;
    /**
     * initializerProvider yields the ChannelResolver.
     */
    private final Provider<ChannelResolver> initializerProvider;

    public RecommendChannelHelperFactory(
            PlaylistModule module,
            Provider<Context> contextProvider,
            Provider<AppDatabase> databaseProvider,
            Provider<ChannelResolver> initializerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.initializerProvider = initializerProvider;
    }

    public static RecommendChannelHelperFactory create(
            PlaylistModule module,
            Provider<Context> contextProvider,
            Provider<AppDatabase> databaseProvider,
            Provider<ChannelResolver> initializerProvider) {
        return new RecommendChannelHelperFactory(
                module, contextProvider, databaseProvider, initializerProvider);
    }

    public static RecommendChannelHelper provideRecommendChannelHelper(
            PlaylistModule instance, Context context, AppDatabase database, ChannelResolver initializer) {
        return Preconditions.checkNotNull(instance.provideRecommendChannelHelper(context, database, initializer),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the providers in that same order on every call and keeps nothing between calls.
     */
    @Override
    public RecommendChannelHelper get() {
        return provideRecommendChannelHelper(
                module, contextProvider.get(), databaseProvider.get(), initializerProvider.get());
    }
}
