/*
 * Dagger factory that produces the MainNavigationView for the channel menu. Each get() asks every
 * provider for an instance (channel menu presenter, Mediateka presenter, Renvoria presenter,
 * interactor and context) and hands them all to ChannelMenuFactory.createComplexMenu(). Which
 * navigation view results is therefore decided by that module method, not here. A null result is
 * rejected with an exception instead of being returned.
 */
package com.lorranix.ngtv.ui.channelmenu;

import android.content.Context;

import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaPresenter;
import com.lorranix.ngtv.mediateka.ui.MediatekaPresenter;

import dagger.internal.Factory;
import app.di3.Preconditions;

import app.contract.MainNavigationView;

import javax.inject.Provider;

public final class ChannelMenuPresenterFactory implements Factory<MainNavigationView> {
  /**
   * The module whose createComplexMenu() builds the returned view.
   */
  private final ChannelMenuFactory module;

  private final Provider<ChannelMenuPresenter> channelMenuPresenterProvider;

  private final Provider<MediatekaPresenter> mediatekaPresenterProvider;

  private final Provider<RenvoriaPresenter> renvoriaPresenterProvider;

  private final Provider<ChannelMenuInteractor> interactorProvider;

  private final Provider<Context> contextProvider;

  public ChannelMenuPresenterFactory(ChannelMenuFactory module,
      Provider<ChannelMenuPresenter> channelMenuPresenterProvider,
      Provider<MediatekaPresenter> mediatekaPresenterProvider,
      Provider<RenvoriaPresenter> renvoriaPresenterProvider,
      Provider<ChannelMenuInteractor> interactorProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.channelMenuPresenterProvider = channelMenuPresenterProvider;
    this.mediatekaPresenterProvider = mediatekaPresenterProvider;
    this.renvoriaPresenterProvider = renvoriaPresenterProvider;
    this.interactorProvider = interactorProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Same as the constructor, offered as a static method.
   */
  public static ChannelMenuPresenterFactory create(ChannelMenuFactory module,
      Provider<ChannelMenuPresenter> channelMenuPresenterProvider,
      Provider<MediatekaPresenter> mediatekaPresenterProvider,
      Provider<RenvoriaPresenter> renvoriaPresenterProvider,
      Provider<ChannelMenuInteractor> interactorProvider,
      Provider<Context> contextProvider) {
    return new ChannelMenuPresenterFactory(module, channelMenuPresenterProvider, mediatekaPresenterProvider, renvoriaPresenterProvider, interactorProvider, contextProvider);
  }

  /**
   * Static, so the module method can be called directly with arguments that are already resolved.
   * checkNotNull throws with the given message when createComplexMenu() returns null.
   */
  public static MainNavigationView provideChannelMenuPresenter(ChannelMenuFactory instance,
      ChannelMenuPresenter channelMenuPresenter, MediatekaPresenter mediatekaPresenter,
      RenvoriaPresenter renvoriaPresenter, ChannelMenuInteractor interactor, Context context) {
    return Preconditions.checkNotNull(instance.createComplexMenu(channelMenuPresenter, mediatekaPresenter, renvoriaPresenter, interactor, context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MainNavigationView get() {
    // Every provider's get() is called even if the module uses only some of the results. Whether
    // each call returns a fresh instance depends on how each provider is scoped.
    return provideChannelMenuPresenter(module, channelMenuPresenterProvider.get(), mediatekaPresenterProvider.get(), renvoriaPresenterProvider.get(), interactorProvider.get(), contextProvider.get());
  }
}
