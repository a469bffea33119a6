package com.lorranix.omegatv.auth.domain.internal;

import com.lorranix.omegatv.auth.di.AuthDatabase;

import app.di3.ScopedProvider;

import prefs.PreferenceValue;

import javax.inject.Provider;

/**
 * Builds an AccessTokenManager from a PreferenceValue<AccessToken> cache and an AuthDatabase. This
 * class keeps no instance between calls.
 */
public final class AccessTokenManager_Factory implements ScopedProvider<AccessTokenManager> {
  private final Provider<PreferenceValue<AccessToken>> accessTokenCacheProvider;

  private final Provider<AuthDatabase> authDatabaseProvider;

  public AccessTokenManager_Factory(
      Provider<PreferenceValue<AccessToken>> accessTokenCacheProvider,
      Provider<AuthDatabase> authDatabaseProvider) {
    this.accessTokenCacheProvider = accessTokenCacheProvider;
    this.authDatabaseProvider = authDatabaseProvider;
  }

  @Override
  public AccessTokenManager get() {
    // Both Provider values are read on every call, so each get() returns a new AccessTokenManager.
    return new AccessTokenManager(accessTokenCacheProvider.get(), authDatabaseProvider.get());
  }

  public static AccessTokenManager_Factory create(
      Provider<PreferenceValue<AccessToken>> accessTokenCacheProvider,
      Provider<AuthDatabase> authDatabaseProvider) {
    return new AccessTokenManager_Factory(accessTokenCacheProvider, authDatabaseProvider);
  }

  /**
   * Bypasses the Provider values and passes the arguments straight to the constructor, in the same
   * order.
   */
  public static AccessTokenManager newInstance(
      PreferenceValue<AccessToken> accessTokenCache, AuthDatabase database) {
    return new AccessTokenManager(accessTokenCache, database);
  }
}
