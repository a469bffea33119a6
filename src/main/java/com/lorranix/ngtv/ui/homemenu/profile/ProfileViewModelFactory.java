/*
 * Builds a ProfileViewModel from three providers captured at construction. Each get() asks all
 * three again and returns a new view model, passing the clear-session use case, the session
 * manager and the scheduler in that order.
 */
package com.lorranix.ngtv.ui.homemenu.profile;

import dagger.internal.Factory;

import com.lorranix.core.SessionManager;
import com.lorranix.omegatvb2c.domain.usecases.ClearSessionUseCase;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

public final class ProfileViewModelFactory implements Factory<ProfileViewModel> {

    /**
     * Field names differ from the constructor's parameter names: this field holds
     * clearSessionUseCaseProvider, and apiProvider holds schedulerProvider.
     */
    private final Provider<ClearSessionUseCase> useCaseProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<SchedulerProvider> apiProvider;

    public ProfileViewModelFactory(Provider<ClearSessionUseCase> clearSessionUseCaseProvider,
                                   Provider<SessionManager> sessionManagerProvider,
                                   Provider<SchedulerProvider> schedulerProvider) {
        this.useCaseProvider = clearSessionUseCaseProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.apiProvider = schedulerProvider;
    }

    public static ProfileViewModelFactory create(Provider<ClearSessionUseCase> clearSessionUseCaseProvider,
                                                 Provider<SessionManager> sessionManagerProvider,
                                                 Provider<SchedulerProvider> schedulerProvider) {
        return new ProfileViewModelFactory(clearSessionUseCaseProvider, sessionManagerProvider, schedulerProvider);
    }

    /**
     * The argument order must match the ProfileViewModel constructor; nothing is cached between
     * calls.
     */
    @Override
    public ProfileViewModel get() {
        return new ProfileViewModel(useCaseProvider.get(), sessionManagerProvider.get(),
                apiProvider.get());
    }
}
