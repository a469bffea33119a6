/*
 * Creates a ClearSessionUseCase from a SessionManager2 provider. The provider is stored at
 * construction and resolved only inside get(). Each call to get() builds a new use case around
 * whatever session manager the provider returns.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import app.session.SessionManager2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BalanceUseCaseFactory implements Factory<ClearSessionUseCase> {

    private final Provider<SessionManager2> sessionManager;

    public BalanceUseCaseFactory(Provider<SessionManager2> sessionManager) {
        this.sessionManager = sessionManager;
    }

    public static BalanceUseCaseFactory create(Provider<SessionManager2> sessionManager) {
        return new BalanceUseCaseFactory(sessionManager);
    }

    @Override
    public ClearSessionUseCase get() {
        return new ClearSessionUseCase(sessionManager.get());
    }

}
