package com.lorranix.omegatv.auth.ui;

import com.lorranix.core.SessionManager;

import com.lorranix.omegatv.auth.di.AuthDatabase;

import app.di3.c_2;

import app.auth.identity.SystemInfoProvider;

import analytics2.AnalyticsManager;

import com.lorranix.core.AuthConfig;

import wc.a_2;

/**
 * Builds a new AuthPresenter on every get(). No instance is cached here.
 */
public final class AuthPresenterFactory implements c_2<AuthPresenter> {
  private final a_2<SessionManager> sessionManagerProvider;

  private final a_2<SystemInfoProvider> profileRepositoryProvider;

  private final a_2<AuthConfig> eventBusProvider;

  private final a_2<AnalyticsManager> preferencesProvider;

  private final a_2<AuthDatabase> authDatabaseProvider;

  public AuthPresenterFactory(
      a_2<SessionManager> sessionManagerProvider,
      a_2<SystemInfoProvider> profileRepositoryProvider,
      a_2<AuthConfig> eventBusProvider,
      a_2<AnalyticsManager> preferencesProvider,
      a_2<AuthDatabase> authDatabaseProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.authDatabaseProvider = authDatabaseProvider;
  }

  @Override
  public AuthPresenter get() {
    // Arguments go in this order: SessionManager, SystemInfoProvider, AuthConfig,
    // AnalyticsManager, AuthDatabase. Any reordering of the AuthPresenter constructor must be
    // mirrored here.
    return new AuthPresenter(
        sessionManagerProvider.get(),
        profileRepositoryProvider.get(),
        eventBusProvider.get(),
        preferencesProvider.get(),
        authDatabaseProvider.get());
  }

  /**
   * Only wraps the five a_2 values. None of them is read until get() runs.
   */
  public static AuthPresenterFactory create(
      a_2<SessionManager> sessionManagerProvider,
      a_2<SystemInfoProvider> profileRepositoryProvider,
      a_2<AuthConfig> eventBusProvider,
      a_2<AnalyticsManager> preferencesProvider,
      a_2<AuthDatabase> authDatabaseProvider) {
    return new AuthPresenterFactory(
        sessionManagerProvider,
        profileRepositoryProvider,
        eventBusProvider,
        preferencesProvider,
        authDatabaseProvider);
  }
}
