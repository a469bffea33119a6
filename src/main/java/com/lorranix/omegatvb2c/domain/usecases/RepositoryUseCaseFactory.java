/*
 * Creates an AuthUseCase from an auth repository and a SessionManager2, each held as a provider
 * until get() is called.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;

import app.session.SessionManager2;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class RepositoryUseCaseFactory implements Factory<AuthUseCase> {

    private final Provider<AuthRepository> authRepository;

    private final Provider<SessionManager2> sessionManager;

    public RepositoryUseCaseFactory(Provider<AuthRepository> authRepository,
            Provider<SessionManager2> sessionManager) {
        this.authRepository = authRepository;
        this.sessionManager = sessionManager;
    }

    public static RepositoryUseCaseFactory create(Provider<AuthRepository> authRepository,
            Provider<SessionManager2> sessionManager) {
        return new RepositoryUseCaseFactory(authRepository, sessionManager);
    }

    /**
     * Resolves the auth repository, then the session manager, and passes both by position to a new
     * AuthUseCase. If either provider throws, no use case is created. Nothing is cached between
     * calls.
     */
    @Override
    public AuthUseCase get() {
        return new AuthUseCase(authRepository.get(), sessionManager.get());
    }

}
