/*
 * Supplies an EpgInteractor2 by passing a ShortTrackNameProvider to
 * ScreenModule.provideVideoResolutionChangeManager. EpgInteractor2 is in turn one of the eight
 * inputs of the PlaybackController factory.
 */
package com.lorranix.ngtv.ui.screen;

import audio.track.ShortTrackNameProvider;
import video.EpgInteractor2;

public final class ScreenModule_ProvideEpgInteractorFactory implements dagger.internal.Factory<EpgInteractor2> {
  private final ScreenModule module;

  private final javax.inject.Provider<ShortTrackNameProvider> nameProvider;

  public ScreenModule_ProvideEpgInteractorFactory(ScreenModule module,
      javax.inject.Provider<ShortTrackNameProvider> nameProvider) {
    this.module = module;
    this.nameProvider = nameProvider;
  }

  public static ScreenModule_ProvideEpgInteractorFactory create(final ScreenModule module,
      javax.inject.Provider<ShortTrackNameProvider> nameProvider) {
    return new ScreenModule_ProvideEpgInteractorFactory(module, nameProvider);
  }

  public static EpgInteractor2 provideEpgInteractor(final ScreenModule instance,
      final ShortTrackNameProvider nameProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideVideoResolutionChangeManager(nameProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EpgInteractor2 get() {
    // The provider is read on every get(), so a different name provider may be passed each time
    // unless the binding behind it is scoped. A null result from the module throws.
    return provideEpgInteractor(module, nameProvider.get());
  }
}
