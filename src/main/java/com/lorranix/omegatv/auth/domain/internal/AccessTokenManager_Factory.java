package com.lorranix.omegatv.auth.domain.internal;

import com.lorranix.omegatv.auth.di.AuthDatabase;

import app.di3.c_2;

import prefs.PreferenceValue;

import wc.a_2;

/**
 * Builds an AccessTokenManager from a PreferenceValue<AccessToken> cache and an AuthDatabase. This
 * class keeps no instance between calls.
 */
public final class AccessTokenManager_Factory implements c_2<AccessTokenManager> {
  private final a_2<PreferenceValue<AccessToken>> accessTokenCacheProvider;

  private final a_2<AuthDatabase> authDatabaseProvider;

  public AccessTokenManager_Factory(
      a_2<PreferenceValue<AccessToken>> accessTokenCacheProvider,
      a_2<AuthDatabase> authDatabaseProvider) {
    this.accessTokenCacheProvider = accessTokenCacheProvider;
    this.authDatabaseProvider = authDatabaseProvider;
  }

  @Override
  public AccessTokenManager get() {
    // Both a_2 values are read on every call, so each get() returns a new AccessTokenManager.
    return new AccessTokenManager(accessTokenCacheProvider.get(), authDatabaseProvider.get());
  }

  public static AccessTokenManager_Factory create(
      a_2<PreferenceValue<AccessToken>> accessTokenCacheProvider,
      a_2<AuthDatabase> authDatabaseProvider) {
    return new AccessTokenManager_Factory(accessTokenCacheProvider, authDatabaseProvider);
  }

  /**
   * Bypasses the a_2 values and passes the arguments straight to the constructor, in the same
   * order.
   */
  public static AccessTokenManager newInstance(
      PreferenceValue<AccessToken> accessTokenCache, AuthDatabase database) {
    return new AccessTokenManager(accessTokenCache, database);
  }
}
