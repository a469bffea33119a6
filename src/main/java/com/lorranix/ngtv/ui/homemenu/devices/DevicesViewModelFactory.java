/*
 * Builds a DevicesViewModel by calling its constructor with ten dependencies: a scheduler
 * provider, a resource provider, six use cases for activation codes, auth, connected devices,
 * unbinding, device comments and session clearing, a SessionManager and a PreferencesHelper.
 * Unlike the home menu factories, it involves no module and no null check. get() resolves each
 * Provider handle and passes the values straight to new DevicesViewModel, so every call yields a
 * distinct view model instance.
 */
package com.lorranix.ngtv.ui.homemenu.devices;

import com.lorranix.core.SessionManager;
import com.lorranix.omegatvb2c.domain.usecases.AddDeviceCommentUseCase;
import com.lorranix.omegatvb2c.domain.usecases.AuthUseCase;
import com.lorranix.omegatvb2c.domain.usecases.ClearSessionUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetConnectedDevicesUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetDeviceActivationCodeUseCase;
import com.lorranix.omegatvb2c.domain.usecases.UnbindDeviceUseCase;

import app.di3.ScopedProvider;
import app.platform.ResourceProvider;

import preferences.PreferencesHelper;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

public final class DevicesViewModelFactory implements ScopedProvider<DevicesViewModel> {
  /**
   * Holding Providers rather than values defers getting each dependency until a view model is
   * actually requested.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<GetDeviceActivationCodeUseCase> getDeviceActivationCodeUseCase;

  private final Provider<AuthUseCase> authUseCase;

  private final Provider<GetConnectedDevicesUseCase> getConnectedDevicesUseCase;

  private final Provider<UnbindDeviceUseCase> unbindDeviceUseCase;

  private final Provider<AddDeviceCommentUseCase> addDeviceCommentUseCase;

  private final Provider<ClearSessionUseCase> clearSessionUseCase;

  private final Provider<SessionManager> sessionManager;

  private final Provider<PreferencesHelper> preferencesHelper;

  /**
   * Stores references only; none of the ten handles is resolved here.
   */
  public DevicesViewModelFactory(Provider<SchedulerProvider> schedulerProvider,
                                 Provider<ResourceProvider> resourceProvider,
                                 Provider<GetDeviceActivationCodeUseCase> getDeviceActivationCodeUseCase,
                                 Provider<AuthUseCase> authUseCase,
                                 Provider<GetConnectedDevicesUseCase> getConnectedDevicesUseCase,
                                 Provider<UnbindDeviceUseCase> unbindDeviceUseCase,
                                 Provider<AddDeviceCommentUseCase> addDeviceCommentUseCase,
                                 Provider<ClearSessionUseCase> clearSessionUseCase,
                                 Provider<SessionManager> sessionManager,
                                 Provider<PreferencesHelper> preferencesHelper) {
    this.schedulerProvider = schedulerProvider;
    this.resourceProvider = resourceProvider;
    this.getDeviceActivationCodeUseCase = getDeviceActivationCodeUseCase;
    this.authUseCase = authUseCase;
    this.getConnectedDevicesUseCase = getConnectedDevicesUseCase;
    this.unbindDeviceUseCase = unbindDeviceUseCase;
    this.addDeviceCommentUseCase = addDeviceCommentUseCase;
    this.clearSessionUseCase = clearSessionUseCase;
    this.sessionManager = sessionManager;
    this.preferencesHelper = preferencesHelper;
  }

  @Override
  public DevicesViewModel get() {
    // A new DevicesViewModel is built on every call, so state in one result is not shared with
    // another. The arguments resolve left to right, scheduler provider first and preferences
    // helper last.
    return new DevicesViewModel(schedulerProvider.get(), resourceProvider.get(), getDeviceActivationCodeUseCase.get(), authUseCase.get(), getConnectedDevicesUseCase.get(), unbindDeviceUseCase.get(), addDeviceCommentUseCase.get(), clearSessionUseCase.get(), sessionManager.get(), preferencesHelper.get());
  }

  /**
   * Static equivalent of the constructor, taking the same ten arguments in the same order.
   */
  public static DevicesViewModelFactory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<GetDeviceActivationCodeUseCase> getDeviceActivationCodeUseCase,
      Provider<AuthUseCase> authUseCase, Provider<GetConnectedDevicesUseCase> getConnectedDevicesUseCase,
      Provider<UnbindDeviceUseCase> unbindDeviceUseCase,
      Provider<AddDeviceCommentUseCase> addDeviceCommentUseCase,
      Provider<ClearSessionUseCase> clearSessionUseCase, Provider<SessionManager> sessionManager,
      Provider<PreferencesHelper> preferencesHelper) {
    return new DevicesViewModelFactory(schedulerProvider, resourceProvider, getDeviceActivationCodeUseCase, authUseCase, getConnectedDevicesUseCase, unbindDeviceUseCase, addDeviceCommentUseCase, clearSessionUseCase, sessionManager, preferencesHelper);
  }
}
