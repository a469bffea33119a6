/*
 * Supplies the PlaybackStateBinder by passing a ChannelSource to
 * ScreenModule.providePlaybackStateView. ScreenView_MembersInjector.injectScreenListener stores
 * this type in the view's playbackStateBinder field.
 */
package com.lorranix.ngtv.ui.screen;

import app.channel.ChannelSource;

public final class ScreenModule_ProvideScreenListenerFactory implements dagger.internal.Factory<PlaybackStateBinder> {
  private final ScreenModule module;

  private final javax.inject.Provider<ChannelSource> channelSource;

  public ScreenModule_ProvideScreenListenerFactory(ScreenModule module,
      javax.inject.Provider<ChannelSource> channelSource) {
    this.module = module;
    this.channelSource = channelSource;
  }

  public static ScreenModule_ProvideScreenListenerFactory create(final ScreenModule module,
      javax.inject.Provider<ChannelSource> channelSource) {
    return new ScreenModule_ProvideScreenListenerFactory(module, channelSource);
  }

  public static PlaybackStateBinder provideScreenListener(final ScreenModule instance,
      final ChannelSource channelSource) {
    return dagger.internal.Preconditions.checkNotNull(instance.providePlaybackStateView(channelSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlaybackStateBinder get() {
    // The ChannelSource is fetched on every call. This factory and the media-listener factory are
    // the two in the package that take that type. A null binder from the module throws.
    return provideScreenListener(module, channelSource.get());
  }
}
