/*
 * Supplies an AudioTrackController by passing a ShortTrackNameProvider to
 * ScreenModule.provideAudioChangeManager. The controller it yields is one of the inputs of the
 * PlaybackController factory.
 */
package com.lorranix.ngtv.ui.screen;

import audio.track.AudioTrackController;
import audio.track.ShortTrackNameProvider;

public final class ScreenModule_ProvidePlaybackInteractorFactory implements dagger.internal.Factory<AudioTrackController> {
  private final ScreenModule module;

  private final javax.inject.Provider<ShortTrackNameProvider> nameProvider;

  public ScreenModule_ProvidePlaybackInteractorFactory(ScreenModule module,
      javax.inject.Provider<ShortTrackNameProvider> nameProvider) {
    this.module = module;
    this.nameProvider = nameProvider;
  }

  public static AudioTrackController providePlaybackInteractor(final ScreenModule instance,
      final ShortTrackNameProvider nameProvider) {
    // A null return from the module throws here with the message below. Placing this method before
    // create has no effect on behaviour.
    return dagger.internal.Preconditions.checkNotNull(instance.provideAudioChangeManager(nameProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScreenModule_ProvidePlaybackInteractorFactory create(final ScreenModule module,
      javax.inject.Provider<ShortTrackNameProvider> nameProvider) {
    return new ScreenModule_ProvidePlaybackInteractorFactory(module, nameProvider);
  }

  @Override
  public AudioTrackController get() {
    // The name provider is read again on every call, and nothing is cached between calls.
    return providePlaybackInteractor(module, nameProvider.get());
  }
}
