/*
 * Produces a ChannelResolver through PlaylistModule.provideChannelWorker from an Android Context.
 * get() reads the Context from its provider and passes it, with the stored module, to the static
 * provideInitializer, which sends the module's result through Preconditions.checkNotNull.
 */
package app.di;

import android.content.Context;

import com.lorranix.ngtv.initializereciever.ChannelResolver;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class InitializerFactory implements ScopedProvider<ChannelResolver> {
    private final PlaylistModule module;
    private final Provider<Context> contextProvider;

    public InitializerFactory(
            PlaylistModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static InitializerFactory create(
            PlaylistModule module, Provider<Context> contextProvider) {
        return new InitializerFactory(module, contextProvider);
    }

    public static ChannelResolver provideInitializer(
            PlaylistModule instance, Context context) {
        return Preconditions.checkNotNull(
                instance.provideChannelWorker(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the Context again and builds anew on each call. RecommendChannelHelperFactory in
     * this package takes a ChannelResolver as one of its inputs.
     */
    @Override
    public ChannelResolver get() {
        return provideInitializer(module, contextProvider.get());
    }
}
