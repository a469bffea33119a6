/*
 * Supplies a ShortTrackNameProvider built by ScreenModule.provideTrackNameProvider from an Android
 * Context. get() takes the Context from its provider on every call. The EpgInteractor2 and
 * AudioTrackController factories both take this type as their only dependency.
 */
package com.lorranix.ngtv.ui.screen;

import android.content.Context;

import audio.track.ShortTrackNameProvider;

public final class ScreenModule_ProvideContextHolderFactory implements dagger.internal.Factory<ShortTrackNameProvider> {
  private final ScreenModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public ScreenModule_ProvideContextHolderFactory(ScreenModule module,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ScreenModule_ProvideContextHolderFactory create(final ScreenModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ScreenModule_ProvideContextHolderFactory(module, contextProvider);
  }

  public static ShortTrackNameProvider provideContextHolder(final ScreenModule instance,
      final Context context) {
    // If the module returns null, this throws a NullPointerException with this message, so
    // injected code never receives null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideTrackNameProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ShortTrackNameProvider get() {
    return provideContextHolder(module, contextProvider.get());
  }
}
