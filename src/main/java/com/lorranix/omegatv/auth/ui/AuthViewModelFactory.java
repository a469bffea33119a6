package com.lorranix.omegatv.auth.ui;

import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager;

import app.di3.c_2;

import app.platform.NetworkChecker;

import app.platform.ResourceProvider;

import wc.a_2;

/**
 * Despite the class name, this builds an ErrorMapper, not a view model.
 */
public final class AuthViewModelFactory implements c_2<ErrorMapper> {
  /**
   * Supplies the NetworkChecker, which goes first into ErrorMapper.
   */
  private final a_2<NetworkChecker> uiStateProvider;

  private final a_2<AccessTokenManager> accessTokenManagerProvider;

  private final a_2<ResourceProvider> navigatorProvider;

  public AuthViewModelFactory(
      a_2<NetworkChecker> uiStateProvider,
      a_2<AccessTokenManager> accessTokenManagerProvider,
      a_2<ResourceProvider> navigatorProvider) {
    this.uiStateProvider = uiStateProvider;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ErrorMapper get() {
    // Argument order is NetworkChecker, AccessTokenManager, ResourceProvider, and it must follow
    // the ErrorMapper constructor. A new ErrorMapper is made on every call.
    return new ErrorMapper(
        uiStateProvider.get(), accessTokenManagerProvider.get(), navigatorProvider.get());
  }

  public static AuthViewModelFactory create(
      a_2<NetworkChecker> uiStateProvider,
      a_2<AccessTokenManager> accessTokenManagerProvider,
      a_2<ResourceProvider> navigatorProvider) {
    return new AuthViewModelFactory(uiStateProvider, accessTokenManagerProvider, navigatorProvider);
  }
}
