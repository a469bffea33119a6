/*
 * Builds a PermissionRequester from five inputs handed to AppModule.providePermissionRequester: a
 * Context, an ActivityResultHandler, a ResourceProvider, a SettingsDelegate and a PlayerScreen.
 * The numbered provider fields line up with the numbered arguments of provide. The order in the
 * constructor, create, provide and get must therefore stay in step whenever one input is added or
 * removed. Two inputs are types made by other factories here: ActivityResultHandler by
 * ApplicationKeyFactory and PlayerScreen by AppModuleCoreFactory.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import activity.PermissionRequester;
import app.contract.ActivityResultHandler;
import app.contract.PlayerScreen;
import app.di3.Preconditions;
import app.di3.ScopedProvider;
import app.platform.ResourceProvider;
import com.lorranix.ngtv.domain.interactors.SettingsDelegate;

public final class AppModuleWithContextFactory implements ScopedProvider<PermissionRequester> {

  private final AppModule module;
  /**
   * Holds the Context provider. The remaining fields are numbered 2 to 5 in the order their values
   * are passed to the module.
   */
  private final javax.inject.Provider<Context> dependencyProvider;
  private final javax.inject.Provider<ActivityResultHandler> dependency2Provider;
  private final javax.inject.Provider<ResourceProvider> dependency3Provider;
  private final javax.inject.Provider<SettingsDelegate> dependency4Provider;
  private final javax.inject.Provider<PlayerScreen> dependency5Provider;

  public AppModuleWithContextFactory(AppModule module, javax.inject.Provider<Context> dependencyProvider, javax.inject.Provider<ActivityResultHandler> dependency2Provider, javax.inject.Provider<ResourceProvider> dependency3Provider, javax.inject.Provider<SettingsDelegate> dependency4Provider, javax.inject.Provider<PlayerScreen> dependency5Provider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.dependency2Provider = dependency2Provider;
    this.dependency3Provider = dependency3Provider;
    this.dependency4Provider = dependency4Provider;
    this.dependency5Provider = dependency5Provider;
  }

  public static AppModuleWithContextFactory create(AppModule module, javax.inject.Provider<Context> dependencyProvider, javax.inject.Provider<ActivityResultHandler> dependency2Provider, javax.inject.Provider<ResourceProvider> dependency3Provider, javax.inject.Provider<SettingsDelegate> dependency4Provider, javax.inject.Provider<PlayerScreen> dependency5Provider) {
    return new AppModuleWithContextFactory(module, dependencyProvider, dependency2Provider, dependency3Provider, dependency4Provider, dependency5Provider);
  }

  public static PermissionRequester provide(AppModule module, Context dependency, ActivityResultHandler dependency2, ResourceProvider dependency3, SettingsDelegate dependency4, PlayerScreen dependency5) {
    return Preconditions.checkNotNull(module.providePermissionRequester(dependency, dependency2, dependency3, dependency4, dependency5), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PermissionRequester get() {
    // Java evaluates arguments left to right, so the providers are queried from dependencyProvider
    // through dependency5Provider in that order. A provider that throws stops the call before
    // providePermissionRequester is reached.
    return provide(module, dependencyProvider.get(), dependency2Provider.get(), dependency3Provider.get(), dependency4Provider.get(), dependency5Provider.get());
  }
}
