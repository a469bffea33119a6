package com.lorranix.ngtv.ui.homemenu;

import android.content.Context;

import com.lorranix.core.AuthConfig;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;

import app.di3.c_2;
import app.di3.e_2;
import app.feature.FeatureChecker;

public final class HomeMenuFactory implements c_2<HomeMenuItemsBuilder> {
  /**
   * Static provider. The module builds the home menu items from the auth config, sources config,
   * settings, feature checker and a Context. Its result goes through e_2.c with the null-return
   * message.
   */
  public static HomeMenuItemsBuilder provideHomeMenuViewModel(HomeMenuModule homeMenuModule,
                                                              AuthConfig sessionStorage, SourcesConfig repository, SettingsInteractor settingsPresenter,
                                                              FeatureChecker channelSelector, Context context) {
    return e_2.c(homeMenuModule.createHomeMenuItemsBuilder(sessionStorage, repository, settingsPresenter, channelSelector, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
