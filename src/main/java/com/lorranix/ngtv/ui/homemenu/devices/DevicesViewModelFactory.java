package com.lorranix.ngtv.ui.homemenu.devices;

import com.lorranix.core.SessionManager;
import com.lorranix.omegatvb2c.domain.usecases.AddDeviceCommentUseCase;
import com.lorranix.omegatvb2c.domain.usecases.AuthUseCase;
import com.lorranix.omegatvb2c.domain.usecases.ClearSessionUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetConnectedDevicesUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetDeviceActivationCodeUseCase;
import com.lorranix.omegatvb2c.domain.usecases.UnbindDeviceUseCase;

import app.di3.c_2;
import app.platform.ResourceProvider;

import preferences.PreferencesHelper;

import wc.a_2;

import scheduler.SchedulerProvider;

/**
 * Builds DevicesViewModel through its own constructor, not through a module method, from ten
 * dependency handles. The handles are kept unresolved until get().
 */
public final class DevicesViewModelFactory implements c_2<DevicesViewModel> {
  private final a_2<SchedulerProvider> schedulerProvider;

  private final a_2<ResourceProvider> resourceProvider;

  private final a_2<GetDeviceActivationCodeUseCase> getDeviceActivationCodeUseCase;

  private final a_2<AuthUseCase> authUseCase;

  private final a_2<GetConnectedDevicesUseCase> getConnectedDevicesUseCase;

  private final a_2<UnbindDeviceUseCase> unbindDeviceUseCase;

  private final a_2<AddDeviceCommentUseCase> addDeviceCommentUseCase;

  private final a_2<ClearSessionUseCase> clearSessionUseCase;

  private final a_2<SessionManager> sessionManager;

  private final a_2<PreferencesHelper> preferencesHelper;

  public DevicesViewModelFactory(a_2<SchedulerProvider> schedulerProvider,
                                 a_2<ResourceProvider> resourceProvider,
                                 a_2<GetDeviceActivationCodeUseCase> getDeviceActivationCodeUseCase,
                                 a_2<AuthUseCase> authUseCase,
                                 a_2<GetConnectedDevicesUseCase> getConnectedDevicesUseCase,
                                 a_2<UnbindDeviceUseCase> unbindDeviceUseCase,
                                 a_2<AddDeviceCommentUseCase> addDeviceCommentUseCase,
                                 a_2<ClearSessionUseCase> clearSessionUseCase,
                                 a_2<SessionManager> sessionManager,
                                 a_2<PreferencesHelper> preferencesHelper) {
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
    // The argument order must match the DevicesViewModel constructor exactly. Each call reads all
    // ten handles and constructs a new view model, so two calls to get() never return the same
    // instance from this factory. There is no null check on the result, unlike the module-based
    // factories in this package.
    return new DevicesViewModel(schedulerProvider.get(), resourceProvider.get(), getDeviceActivationCodeUseCase.get(), authUseCase.get(), getConnectedDevicesUseCase.get(), unbindDeviceUseCase.get(), addDeviceCommentUseCase.get(), clearSessionUseCase.get(), sessionManager.get(), preferencesHelper.get());
  }

  /**
   * Same as calling the constructor with the same ten handles in the same order. It is a static
   * entry so callers need not use new.
   */
  public static DevicesViewModelFactory create(a_2<SchedulerProvider> schedulerProvider,
      a_2<ResourceProvider> resourceProvider,
      a_2<GetDeviceActivationCodeUseCase> getDeviceActivationCodeUseCase,
      a_2<AuthUseCase> authUseCase, a_2<GetConnectedDevicesUseCase> getConnectedDevicesUseCase,
      a_2<UnbindDeviceUseCase> unbindDeviceUseCase,
      a_2<AddDeviceCommentUseCase> addDeviceCommentUseCase,
      a_2<ClearSessionUseCase> clearSessionUseCase, a_2<SessionManager> sessionManager,
      a_2<PreferencesHelper> preferencesHelper) {
    return new DevicesViewModelFactory(schedulerProvider, resourceProvider, getDeviceActivationCodeUseCase, authUseCase, getConnectedDevicesUseCase, unbindDeviceUseCase, addDeviceCommentUseCase, clearSessionUseCase, sessionManager, preferencesHelper);
  }
}
