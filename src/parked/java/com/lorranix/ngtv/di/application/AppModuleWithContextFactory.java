package com.lorranix.ngtv.di.application;

import android.content.Context;

import activity.PermissionRequester;
import app.contract.ActivityResultHandler;
import app.contract.PlayerScreen;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import app.platform.ResourceProvider;
import com.lorranix.ngtv.domain.interactors.SettingsDelegate;

/**
 * Only the static provide exists here, so callers pass all five dependencies themselves.
 */
public final class AppModuleWithContextFactory implements ScopedProvider<PermissionRequester> {

  /**
   * The arguments go to provideW9Helper in this same order, and a null result is refused.
   */
  public static PermissionRequester provide(AppModule module, Context dependency, ActivityResultHandler dependency2, ResourceProvider dependency3, SettingsDelegate dependency4, PlayerScreen dependency5) {
    return Preconditions.checkNotNull(module.provideW9Helper(dependency, dependency2, dependency3, dependency4, dependency5), "Cannot return null from a non-@Nullable @Provides method");
  }
}
