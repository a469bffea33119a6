package com.lorranix.ngtv.ui.homemenu;

import android.content.Context;

import com.lorranix.core.AuthConfig;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;

import app.di3.ScopedProvider;
import app.di3.Preconditions;
import app.feature.FeatureChecker;

public final class HomeMenuFactory implements ScopedProvider<HomeMenuItemsBuilder> {
  /**
   * Static provider. The module builds the home menu items from the auth config, sources config,
   * settings, feature checker and a Context. Its result goes through Preconditions.checkNotNull with the null-return
   * message.
   */
  public static HomeMenuItemsBuilder provideHomeMenuViewModel(HomeMenuModule homeMenuModule,
                                                              AuthConfig sessionStorage, SourcesConfig repository, SettingsInteractor settingsPresenter,
                                                              FeatureChecker channelSelector, Context context) {
    return Preconditions.checkNotNull(homeMenuModule.createHomeMenuItemsBuilder(sessionStorage, repository, settingsPresenter, channelSelector, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
