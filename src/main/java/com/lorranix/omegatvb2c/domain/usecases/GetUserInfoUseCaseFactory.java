/*
 * Creates a GetUserInfoUseCase from a user profile repository, app preferences and a scheduler
 * source. It holds each of these as a provider until get() is called.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.UserProfileRepository;

import app.prefs2.AppPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;
import schedulers.SchedulerProvider;

public final class GetUserInfoUseCaseFactory implements Factory<GetUserInfoUseCase> {

    private final Provider<UserProfileRepository> userProfileRepository;

    private final Provider<AppPreferences> appStorage;

    private final Provider<SchedulerProvider> schedulerProvider;

    public GetUserInfoUseCaseFactory(Provider<UserProfileRepository> userProfileRepository,
            Provider<AppPreferences> appStorage,
            Provider<SchedulerProvider> schedulerProvider) {
        this.userProfileRepository = userProfileRepository;
        this.appStorage = appStorage;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Equivalent to the constructor with the same three providers in the same order.
     */
    public static GetUserInfoUseCaseFactory create(Provider<UserProfileRepository> userProfileRepository,
            Provider<AppPreferences> appStorage, Provider<SchedulerProvider> schedulerProvider) {
        return new GetUserInfoUseCaseFactory(userProfileRepository, appStorage, schedulerProvider);
    }

    /**
     * Resolves the repository, then the preferences, then the scheduler provider, and passes them
     * by position, so this order must match GetUserInfoUseCase's constructor. This factory caches
     * nothing, so every call yields a new use case.
     */
    @Override
    public GetUserInfoUseCase get() {
        return new GetUserInfoUseCase(
                userProfileRepository.get(), appStorage.get(), schedulerProvider.get());
    }

}
