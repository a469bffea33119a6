/*
 * Supplies a Function0<Unit> from CrashReporterModule.provideInitListener, which takes no
 * arguments, so the factory keeps only the module. get() delegates to the static provide, which
 * null-checks the result, and each call asks the module again.
 */
package com.lorranix.ngtv.di.application;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CrashReporterSinkFactory implements ScopedProvider<Function0<Unit>> {

  private final CrashReporterModule module;

  public CrashReporterSinkFactory(CrashReporterModule module) {
    this.module = module;
  }

  public static CrashReporterSinkFactory create(CrashReporterModule module) {
    return new CrashReporterSinkFactory(module);
  }

  public static Function0<Unit> provide(CrashReporterModule module) {
    return Preconditions.checkNotNull(module.provideInitListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Function0<Unit> get() {
    return provide(module);
  }
}
