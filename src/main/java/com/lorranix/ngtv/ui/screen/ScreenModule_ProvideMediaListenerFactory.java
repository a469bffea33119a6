/*
 * Supplies the PlaybackStateListener by passing a ChannelSource to
 * ScreenModule.providePlaybackStateListener. ScreenView_MembersInjector.injectMediaListener stores
 * this type in the view's screenStateHandler field.
 */
package com.lorranix.ngtv.ui.screen;

import app.channel.ChannelSource;

public final class ScreenModule_ProvideMediaListenerFactory implements dagger.internal.Factory<PlaybackStateListener> {
  private final ScreenModule module;

  private final javax.inject.Provider<ChannelSource> channelSource;

  public ScreenModule_ProvideMediaListenerFactory(ScreenModule module,
      javax.inject.Provider<ChannelSource> channelSource) {
    this.module = module;
    this.channelSource = channelSource;
  }

  public static ScreenModule_ProvideMediaListenerFactory create(final ScreenModule module,
      javax.inject.Provider<ChannelSource> channelSource) {
    return new ScreenModule_ProvideMediaListenerFactory(module, channelSource);
  }

  public static PlaybackStateListener provideMediaListener(final ScreenModule instance,
      final ChannelSource channelSource) {
    // This takes the same ChannelSource input type as the screen-listener factory, so the listener
    // and the PlaybackStateBinder share one source when that binding is scoped. A null result
    // throws here.
    return dagger.internal.Preconditions.checkNotNull(instance.providePlaybackStateListener(channelSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlaybackStateListener get() {
    return provideMediaListener(module, channelSource.get());
  }
}
