/*
 * Supplies a ClockContract.Presenter from AppModule.provideClockPresenter, which takes no
 * arguments. The factory therefore holds only the module, and get() needs no providers before the
 * null-checked module call.
 */
package com.lorranix.ngtv.di.application;

import com.lorranix.ngtv.ui.clock.ClockContract.Presenter;

import app.di3.Preconditions;
import app.di3.ScopedProvider;

public final class ClockPresenterFactory implements ScopedProvider<Presenter> {
  private final AppModule module;

  public ClockPresenterFactory(AppModule module) {
    this.module = module;
  }

  public static ClockPresenterFactory create(AppModule module) {
    return new ClockPresenterFactory(module);
  }

  public static Presenter provide(AppModule module) {
    return Preconditions.checkNotNull(module.provideClockPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Presenter get() {
    return provide(module);
  }
}
