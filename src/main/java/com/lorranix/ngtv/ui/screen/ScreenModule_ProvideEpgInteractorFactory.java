package com.lorranix.ngtv.ui.screen;

import audio.track.ShortTrackNameProvider;
import video.track.EpgInteractor2;

/**
 * Supplies the EpgInteractor2 through ScreenModule.createVideoResolutionChangeManager, built from
 * the ShortTrackNameProvider.
 */
public final class ScreenModule_ProvideEpgInteractorFactory implements ec.c_2<EpgInteractor2> {
  private final ScreenModule module;

  private final wc.a_2<ShortTrackNameProvider> nameProvider;

  public ScreenModule_ProvideEpgInteractorFactory(ScreenModule module,
      wc.a_2<ShortTrackNameProvider> nameProvider) {
    this.module = module;
    this.nameProvider = nameProvider;
  }

  public static ScreenModule_ProvideEpgInteractorFactory create(final ScreenModule module,
      wc.a_2<ShortTrackNameProvider> nameProvider) {
    return new ScreenModule_ProvideEpgInteractorFactory(module, nameProvider);
  }

  public static EpgInteractor2 provideEpgInteractor(final ScreenModule instance,
      final ShortTrackNameProvider nameProvider) {
    // The message states the rule: createVideoResolutionChangeManager must not return null.
    return ec.e_2.c(instance.createVideoResolutionChangeManager(nameProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EpgInteractor2 get() {
    // nameProvider is read on each call. This class caches nothing.
    return provideEpgInteractor(module, nameProvider.get());
  }
}
