/*
 * Builds a TariffViewModel from eight providers stored once, at construction or through create.
 * Each get() resolves all eight afresh and constructs a new view model, so calls share nothing
 * beyond what the providers themselves return. Unlike the payment factory, get() passes the
 * arguments in the order the fields are declared, and that order must remain the TariffViewModel
 * constructor's order.
 */
package com.lorranix.ngtv.ui.homemenu.tariff;

import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;
import com.lorranix.omegatvb2c.domain.usecases.TariffUseCase;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;
import app.platform.ResourceProvider;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

import router.ActivityRouter;

/**
 * As a Dagger Factory, this class is itself a Provider of TariffViewModel.
 */
public final class TariffViewModelFactory implements Factory<TariffViewModel> {

    private final Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider;

    private final Provider<TariffUseCase> tariffUseCaseProvider;

    private final Provider<ChangeTariffUseCase> changeTariffUseCaseProvider;

    private final Provider<ActivityRouter> activityRouterProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<ResourceProvider> resourceProvider;

    /**
     * Holds the constructor's schedulerProvider argument; it is used once, as the seventh
     * view-model argument.
     */
    private final Provider<SchedulerProvider> apiProvider;
    private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

    /**
     * Only assigns fields and calls no provider until get(), so a null argument goes unnoticed
     * here and surfaces as a NullPointerException on the first get().
     */
    public TariffViewModelFactory(Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider,
                                  Provider<TariffUseCase> tariffUseCaseProvider,
                                  Provider<ChangeTariffUseCase> changeTariffUseCaseProvider,
                                  Provider<ActivityRouter> activityRouterProvider,
                                  Provider<AnalyticsTracker> analyticsTrackerProvider,
                                  Provider<ResourceProvider> resourceProvider,
                                  Provider<SchedulerProvider> schedulerProvider,
                                  Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider) {
        this.getAvailableTariffsUseCaseProvider = getAvailableTariffsUseCaseProvider;
        this.tariffUseCaseProvider = tariffUseCaseProvider;
        this.changeTariffUseCaseProvider = changeTariffUseCaseProvider;
        this.activityRouterProvider = activityRouterProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.resourceProvider = resourceProvider;
        this.apiProvider = schedulerProvider;
        this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    }

    /**
     * Static factory that forwards its arguments unchanged, in the same order, to the constructor.
     */
    public static TariffViewModelFactory create(Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider,
                                                Provider<TariffUseCase> tariffUseCaseProvider,
                                                Provider<ChangeTariffUseCase> changeTariffUseCaseProvider,
                                                Provider<ActivityRouter> activityRouterProvider,
                                                Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                Provider<ResourceProvider> resourceProvider,
                                                Provider<SchedulerProvider> schedulerProvider,
                                                Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider) {
        return new TariffViewModelFactory(getAvailableTariffsUseCaseProvider, tariffUseCaseProvider, changeTariffUseCaseProvider, activityRouterProvider, analyticsTrackerProvider, resourceProvider, schedulerProvider, getUserInfoUseCaseProvider);
    }

    /**
     * Worked order: available tariffs, tariff, change tariff, router, analytics, resources,
     * scheduler, user info. Adding a dependency means a new field, a new constructor and create
     * parameter, and a new argument here at the position the TariffViewModel constructor expects.
     */
    @Override
    public TariffViewModel get() {
        return new TariffViewModel(getAvailableTariffsUseCaseProvider.get(), tariffUseCaseProvider.get(),
                changeTariffUseCaseProvider.get(), activityRouterProvider.get(), analyticsTrackerProvider.get(),
                resourceProvider.get(), apiProvider.get(), getUserInfoUseCaseProvider.get());
    }
}
