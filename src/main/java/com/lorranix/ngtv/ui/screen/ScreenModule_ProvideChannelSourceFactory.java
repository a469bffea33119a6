/*
 * Supplies a ChannelSource to Dagger from a NetworkChecker and a ResourceProvider. get() reads
 * both providers in that order and passes them to the static helper, which delegates to
 * ScreenModule.providePlaybackStatePresenter and rejects a null result. The ChannelSource produced
 * here is the input type of the media-listener and screen-listener factories in this package.
 */
package com.lorranix.ngtv.ui.screen;

import app.channel.ChannelSource;
import app.platform.NetworkChecker;
import app.platform.ResourceProvider;

public final class ScreenModule_ProvideChannelSourceFactory implements dagger.internal.Factory<ChannelSource> {
  private final ScreenModule module;

  private final javax.inject.Provider<NetworkChecker> networkChecker;

  private final javax.inject.Provider<ResourceProvider> resourceProvider;

  public ScreenModule_ProvideChannelSourceFactory(ScreenModule module,
      javax.inject.Provider<NetworkChecker> networkChecker, javax.inject.Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.networkChecker = networkChecker;
    this.resourceProvider = resourceProvider;
  }

  public static ScreenModule_ProvideChannelSourceFactory create(final ScreenModule module,
      javax.inject.Provider<NetworkChecker> networkChecker, javax.inject.Provider<ResourceProvider> resourceProvider) {
    return new ScreenModule_ProvideChannelSourceFactory(module, networkChecker, resourceProvider);
  }

  public static ChannelSource provideChannelSource(final ScreenModule instance,
      final NetworkChecker networkChecker, final ResourceProvider resourceProvider) {
    // Being static, this lets a caller build a ChannelSource from instances it already holds,
    // without a factory object. Nothing is cached, so every call asks the module again.
    return dagger.internal.Preconditions.checkNotNull(instance.providePlaybackStatePresenter(networkChecker, resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChannelSource get() {
    return provideChannelSource(module, networkChecker.get(), resourceProvider.get());
  }
}
