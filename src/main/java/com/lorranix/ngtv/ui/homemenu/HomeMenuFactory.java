/*
 * Supplies a HomeMenuItemsBuilder from HomeMenuModule.createHomeMenuItemsBuilder, which takes an
 * AuthConfig, a SourcesConfig, a SettingsInteractor, a FeatureChecker and an Android Context. The
 * factory keeps the module and five Provider handles. get() resolves them and forwards to the
 * static provideHomeMenuViewModel, which callers that already hold resolved values can also use
 * directly.
 */
package com.lorranix.ngtv.ui.homemenu;

import android.content.Context;

import com.lorranix.core.AuthConfig;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;

import app.di3.ScopedProvider;
import app.di3.Preconditions;
import app.feature.FeatureChecker;

import javax.inject.Provider;

public final class HomeMenuFactory implements ScopedProvider<HomeMenuItemsBuilder> {
  private final HomeMenuModule homeMenuModule;

  private final Provider<AuthConfig> authConfig;

  private final Provider<SourcesConfig> sourcesConfig;

  private final Provider<SettingsInteractor> settingsInteractor;

  private final Provider<FeatureChecker> featureChecker;

  /**
   * The Context arrives through a Provider like the other inputs, so which Context the builder
   * receives is decided by whatever binds that Provider, not by this class.
   */
  private final Provider<Context> context;

  /**
   * Stores references only; none of the five handles is read until get().
   */
  public HomeMenuFactory(HomeMenuModule homeMenuModule, Provider<AuthConfig> authConfig,
                         Provider<SourcesConfig> sourcesConfig,
                         Provider<SettingsInteractor> settingsInteractor,
                         Provider<FeatureChecker> featureChecker, Provider<Context> context) {
    this.homeMenuModule = homeMenuModule;
    this.authConfig = authConfig;
    this.sourcesConfig = sourcesConfig;
    this.settingsInteractor = settingsInteractor;
    this.featureChecker = featureChecker;
    this.context = context;
  }

  /**
   * Reads every handle and calls the module again on each call; no builder is kept here.
   */
  @Override
  public HomeMenuItemsBuilder get() {
    // Arguments are evaluated left to right, so the Context is resolved last. A handle that throws
    // stops the chain before the module runs.
    return provideHomeMenuViewModel(homeMenuModule, authConfig.get(), sourcesConfig.get(), settingsInteractor.get(), featureChecker.get(), context.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static HomeMenuFactory create(HomeMenuModule homeMenuModule,
      Provider<AuthConfig> authConfig, Provider<SourcesConfig> sourcesConfig,
      Provider<SettingsInteractor> settingsInteractor, Provider<FeatureChecker> featureChecker,
      Provider<Context> context) {
    return new HomeMenuFactory(homeMenuModule, authConfig, sourcesConfig, settingsInteractor, featureChecker, context);
  }

  /**
   * Static provider. The module builds the home menu items from the auth config, sources config,
   * settings, feature checker and a Context. Its result goes through Preconditions.checkNotNull with the null-return
   * message.
   */
  public static HomeMenuItemsBuilder provideHomeMenuViewModel(HomeMenuModule homeMenuModule,
                                                              AuthConfig sessionStorage, SourcesConfig repository, SettingsInteractor settingsPresenter,
                                                              FeatureChecker channelSelector, Context context) {
    // Parameter names do not match the types they hold. The call forwards them in the module's
    // order: auth config, sources config, settings interactor, feature checker, context.
    return Preconditions.checkNotNull(homeMenuModule.createHomeMenuItemsBuilder(sessionStorage, repository, settingsPresenter, channelSelector, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
