/*
 * Builds an AuthPresenter from five injected Provider values. The constructor and create() only
 * store the Providers. get() reads each Provider and passes the results to the AuthPresenter
 * constructor in the order the fields are declared.
 */
package com.lorranix.omegatv.auth.ui;

import com.lorranix.core.SessionManager;

import com.lorranix.omegatv.auth.di.AuthDatabase;

import app.di3.ScopedProvider;

import app.auth.identity.SystemInfoProvider;

import analytics2.AnalyticsManager;

import com.lorranix.core.AuthConfig;

import javax.inject.Provider;

public final class AuthPresenterFactory implements ScopedProvider<AuthPresenter> {
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Supplies the SystemInfoProvider, which is passed second to AuthPresenter.
   */
  private final Provider<SystemInfoProvider> profileRepositoryProvider;

  /**
   * Supplies the AuthConfig, which is passed third.
   */
  private final Provider<AuthConfig> eventBusProvider;

  /**
   * Supplies the AnalyticsManager, which is passed fourth.
   */
  private final Provider<AnalyticsManager> preferencesProvider;

  private final Provider<AuthDatabase> authDatabaseProvider;

  public AuthPresenterFactory(
      Provider<SessionManager> sessionManagerProvider,
      Provider<SystemInfoProvider> profileRepositoryProvider,
      Provider<AuthConfig> eventBusProvider,
      Provider<AnalyticsManager> preferencesProvider,
      Provider<AuthDatabase> authDatabaseProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.authDatabaseProvider = authDatabaseProvider;
  }

  @Override
  public AuthPresenter get() {
    // Java evaluates arguments left to right, so sessionManagerProvider is read first. Every call
    // reads all five Providers and builds a new AuthPresenter. If any Provider throws, no
    // presenter is built.
    return new AuthPresenter(
        sessionManagerProvider.get(),
        profileRepositoryProvider.get(),
        eventBusProvider.get(),
        preferencesProvider.get(),
        authDatabaseProvider.get());
  }

  /**
   * Only wraps the five Provider values. None of them is read until get() runs.
   */
  public static AuthPresenterFactory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<SystemInfoProvider> profileRepositoryProvider,
      Provider<AuthConfig> eventBusProvider,
      Provider<AnalyticsManager> preferencesProvider,
      Provider<AuthDatabase> authDatabaseProvider) {
    return new AuthPresenterFactory(
        sessionManagerProvider,
        profileRepositoryProvider,
        eventBusProvider,
        preferencesProvider,
        authDatabaseProvider);
  }
}
