/*
 * Builds a PaymentViewModel from ten providers. The providers are captured once, at construction
 * or through create, and get() resolves every one of them and passes the results to the view
 * model's constructor. Nothing is cached, so each get() call makes a new view model and asks every
 * provider again. The argument order in get() differs from the field order and must follow the
 * PaymentViewModel constructor's parameter order exactly.
 */
package com.lorranix.ngtv.ui.homemenu.payment;

import com.lorranix.omegatvb2c.domain.usecases.GetLeftDaysInTariffUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;
import com.lorranix.omegatvb2c.domain.usecases.SetPromocodeUseCase;
import com.lorranix.omegatvb2c.domain.usecases.SubscriptionUseCase;

import analytics.AnalyticsTracker;

import app.contract.PlayerScreen;
import dagger.internal.Factory;
import app.platform.ResourceProvider;

import com.lorranix.core.AuthConfig;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

import router.ActivityRouter;

/**
 * Implements Dagger's Factory, so it is also a javax.inject.Provider of PaymentViewModel and can
 * be handed wherever such a provider is expected.
 */
public final class PaymentViewModelFactory implements Factory<PaymentViewModel> {

    /**
     * Despite its name, this field holds the SchedulerProvider provider; get() calls it twice, for
     * the first and the sixth constructor argument, so the two values come from separate get()
     * calls.
     */
    private final Provider<SchedulerProvider> apiProvider;

    private final Provider<GetLeftDaysInTariffUseCase> getLeftDaysInTariffUseCaseProvider;

    private final Provider<SetPromocodeUseCase> setPromocodeUseCaseProvider;

    private final Provider<SubscriptionUseCase> subscriptionUseCaseProvider;

    private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

    private final Provider<PlayerScreen> playerScreenProvider;

    private final Provider<ActivityRouter> activityRouterProvider;

    private final Provider<ResourceProvider> resourceProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<AuthConfig> authConfigProvider;

    /**
     * Only stores the ten providers and calls none of them, so nothing is resolved until get()
     * runs. A null provider is kept as it is and only fails once get() dereferences it.
     */
    public PaymentViewModelFactory(Provider<SchedulerProvider> apiProvider,
                                   Provider<GetLeftDaysInTariffUseCase> getLeftDaysInTariffUseCaseProvider,
                                   Provider<SetPromocodeUseCase> setPromocodeUseCaseProvider,
                                   Provider<SubscriptionUseCase> subscriptionUseCaseProvider,
                                   Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
                                   Provider<PlayerScreen> playerScreenProvider,
                                   Provider<ActivityRouter> activityRouterProvider,
                                   Provider<ResourceProvider> resourceProvider,
                                   Provider<AnalyticsTracker> analyticsTrackerProvider,
                                   Provider<AuthConfig> authConfigProvider) {
        this.apiProvider = apiProvider;
        this.getLeftDaysInTariffUseCaseProvider = getLeftDaysInTariffUseCaseProvider;
        this.setPromocodeUseCaseProvider = setPromocodeUseCaseProvider;
        this.subscriptionUseCaseProvider = subscriptionUseCaseProvider;
        this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
        this.playerScreenProvider = playerScreenProvider;
        this.activityRouterProvider = activityRouterProvider;
        this.resourceProvider = resourceProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.authConfigProvider = authConfigProvider;
    }

    /**
     * Static shortcut with the same parameters in the same order as the constructor, to which it
     * hands them unchanged.
     */
    public static PaymentViewModelFactory create(Provider<SchedulerProvider> apiProvider,
                                                 Provider<GetLeftDaysInTariffUseCase> getLeftDaysInTariffUseCaseProvider,
                                                 Provider<SetPromocodeUseCase> setPromocodeUseCaseProvider,
                                                 Provider<SubscriptionUseCase> subscriptionUseCaseProvider,
                                                 Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
                                                 Provider<PlayerScreen> playerScreenProvider,
                                                 Provider<ActivityRouter> activityRouterProvider,
                                                 Provider<ResourceProvider> resourceProvider,
                                                 Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                 Provider<AuthConfig> authConfigProvider) {
        return new PaymentViewModelFactory(apiProvider, getLeftDaysInTariffUseCaseProvider, setPromocodeUseCaseProvider, subscriptionUseCaseProvider, getUserInfoUseCaseProvider, playerScreenProvider, activityRouterProvider, resourceProvider, analyticsTrackerProvider, authConfigProvider);
    }

    /**
     * Each call creates a fresh PaymentViewModel. Worked order: the scheduler is argument one, the
     * four use cases are two to five, the scheduler again is six, and player screen, router,
     * resources, analytics and auth config follow as seven to eleven.
     */
    @Override
    public PaymentViewModel get() {
        // The scheduler provider fills two of the constructor's parameters.
        return new PaymentViewModel(apiProvider.get(), getLeftDaysInTariffUseCaseProvider.get(),
                setPromocodeUseCaseProvider.get(), subscriptionUseCaseProvider.get(), getUserInfoUseCaseProvider.get(),
                apiProvider.get(), playerScreenProvider.get(), activityRouterProvider.get(),
                resourceProvider.get(), analyticsTrackerProvider.get(), authConfigProvider.get());
    }
}
