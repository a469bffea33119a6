package app.di;

import android.content.Context;

import com.lorranix.ngtv.initializereciever.ChannelResolver;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Supplies ChannelResolver from a Context through PlaylistModule.provideChannelWorker.
 * RecommendChannelHelperFactory takes a ChannelResolver as its last input.
 */
public final class InitializerFactory implements c_2<ChannelResolver> {
    private final PlaylistModule module;
    private final a_2<Context> contextProvider;

    public InitializerFactory(
            PlaylistModule module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static InitializerFactory create(
            PlaylistModule module, a_2<Context> contextProvider) {
        return new InitializerFactory(module, contextProvider);
    }

    /**
     * This method's name differs from the module method it calls, so a rename of
     * provideChannelWorker must be followed here.
     */
    public static ChannelResolver provideInitializer(
            PlaylistModule instance, Context context) {
        return e_2.c(
                instance.provideChannelWorker(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChannelResolver get() {
        return provideInitializer(module, contextProvider.get());
    }
}
