package com.lorranix.ngtv.di.application;

import android.app.Application;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.lorranix.ngtv.AppConfig;

/**
 * Static only. provideLoggerHelper receives the Application and the AppConfig in that order, and a
 * null result is refused.
 */
public final class ApplicationCrashSinkFactory implements ScopedProvider<Function0<Unit>> {

  public static Function0<Unit> provide(AppModule module, Application dependency,
      AppConfig dependency2) {
    return Preconditions.checkNotNull(module.provideLoggerHelper(dependency, dependency2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
