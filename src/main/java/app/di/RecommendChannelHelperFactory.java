package app.di;

import android.content.Context;

import com.lorranix.ngtv.data.database.db.AppDatabase;
import com.lorranix.ngtv.initializereciever.ChannelResolver;
import com.lorranix.ngtv.initializereciever.RecommendChannelHelper;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Builds RecommendChannelHelper from a Context, the AppDatabase and a ChannelResolver.
 * InitializerFactory can supply the resolver, and ContentSyncFactory takes the helper.
 */
public final class RecommendChannelHelperFactory implements
        c_2<RecommendChannelHelper> {
    private final PlaylistModule module;
    private final a_2<Context> contextProvider;
    private final a_2<AppDatabase> databaseProvider;
    private final a_2<ChannelResolver> initializerProvider;

    public RecommendChannelHelperFactory(
            PlaylistModule module,
            a_2<Context> contextProvider,
            a_2<AppDatabase> databaseProvider,
            a_2<ChannelResolver> initializerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.initializerProvider = initializerProvider;
    }

    public static RecommendChannelHelperFactory create(
            PlaylistModule module,
            a_2<Context> contextProvider,
            a_2<AppDatabase> databaseProvider,
            a_2<ChannelResolver> initializerProvider) {
        return new RecommendChannelHelperFactory(
                module, contextProvider, databaseProvider, initializerProvider);
    }

    /**
     * The argument order is context, database, then resolver, matching
     * PlaylistModule.provideRecommendChannelHelper. The field initializerProvider holds the
     * ChannelResolver.
     */
    public static RecommendChannelHelper provideRecommendChannelHelper(
            PlaylistModule instance, Context context, AppDatabase database, ChannelResolver initializer) {
        return e_2.c(instance.provideRecommendChannelHelper(context, database, initializer),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecommendChannelHelper get() {
        return provideRecommendChannelHelper(
                module, contextProvider.get(), databaseProvider.get(), initializerProvider.get());
    }
}
