package com.lorranix.ngtv.di.application;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.lorranix.ngtv.AppConfig;

/**
 * Static only. dependency3 is itself a Function0<Unit> passed into provideCrashlytics, and a null
 * result is refused.
 */
public final class CrashReporterContextSinkFactory implements ScopedProvider<Function0<Unit>> {

  public static Function0<Unit> provide(CrashReporterModule module, Context dependency,
      AppConfig dependency2, Function0<Unit> dependency3) {
    return Preconditions.checkNotNull(module.provideCrashlytics(dependency, dependency2, dependency3), "Cannot return null from a non-@Nullable @Provides method");
  }
}
