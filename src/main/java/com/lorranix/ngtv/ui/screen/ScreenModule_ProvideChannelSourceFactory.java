package com.lorranix.ngtv.ui.screen;

import app.channel.ChannelSource;
import app.platform.NetworkChecker;
import app.platform.ResourceProvider;

/**
 * Supplies the ChannelSource through ScreenModule.createPlaybackStatePresenter, not through a
 * method named after ChannelSource.
 */
public final class ScreenModule_ProvideChannelSourceFactory implements ec.c_2<ChannelSource> {
  private final ScreenModule module;

  private final wc.a_2<NetworkChecker> networkChecker;

  private final wc.a_2<ResourceProvider> resourceProvider;

  public ScreenModule_ProvideChannelSourceFactory(ScreenModule module,
      wc.a_2<NetworkChecker> networkChecker, wc.a_2<ResourceProvider> resourceProvider) {
    this.module = module;
    this.networkChecker = networkChecker;
    this.resourceProvider = resourceProvider;
  }

  public static ScreenModule_ProvideChannelSourceFactory create(final ScreenModule module,
      wc.a_2<NetworkChecker> networkChecker, wc.a_2<ResourceProvider> resourceProvider) {
    return new ScreenModule_ProvideChannelSourceFactory(module, networkChecker, resourceProvider);
  }

  public static ChannelSource provideChannelSource(final ScreenModule instance,
      final NetworkChecker networkChecker, final ResourceProvider resourceProvider) {
    // The message states the rule: createPlaybackStatePresenter must not return null.
    return ec.e_2.c(instance.createPlaybackStatePresenter(networkChecker, resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChannelSource get() {
    // Both dependencies are read again on every get() call. Nothing is cached here.
    return provideChannelSource(module, networkChecker.get(), resourceProvider.get());
  }
}
