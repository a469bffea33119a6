/*
 * Builds an ErrorMapper, the type its get() returns, from three injected Provider values: a
 * NetworkChecker, an AccessTokenManager and a ResourceProvider. The constructor and create() only
 * store the Providers. Each get() reads all three and returns a new ErrorMapper.
 */
package com.lorranix.omegatv.auth.ui;

import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager;

import app.di3.ScopedProvider;

import app.platform.NetworkChecker;

import app.platform.ResourceProvider;

import javax.inject.Provider;

public final class AuthViewModelFactory implements ScopedProvider<ErrorMapper> {
  private final Provider<NetworkChecker> uiStateProvider;

  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  private final Provider<ResourceProvider> navigatorProvider;

  public AuthViewModelFactory(
      Provider<NetworkChecker> uiStateProvider,
      Provider<AccessTokenManager> accessTokenManagerProvider,
      Provider<ResourceProvider> navigatorProvider) {
    this.uiStateProvider = uiStateProvider;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ErrorMapper get() {
    // Arguments are evaluated left to right, so uiStateProvider is read first. If any Provider
    // throws, no ErrorMapper is built.
    return new ErrorMapper(
        uiStateProvider.get(), accessTokenManagerProvider.get(), navigatorProvider.get());
  }

  public static AuthViewModelFactory create(
      Provider<NetworkChecker> uiStateProvider,
      Provider<AccessTokenManager> accessTokenManagerProvider,
      Provider<ResourceProvider> navigatorProvider) {
    return new AuthViewModelFactory(uiStateProvider, accessTokenManagerProvider, navigatorProvider);
  }
}
