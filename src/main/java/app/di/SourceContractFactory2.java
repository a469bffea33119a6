/*
 * Supplies a SourceContract.SourceManager by passing an Android Context, a SessionManager and an
 * AppAnalytics to SourcesModule.provideSourceManager. It is the only factory in this package that
 * uses SourcesModule. create stores the module and three providers. get resolves them in order and
 * calls the static proxy, which makes the module call and throws a NullPointerException with its
 * message when the result is null.
 */
package app.di;

import android.content.Context;

import com.lorranix.core.SessionManager;
import com.lorranix.ngtv.contracts.SourceContract;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;

public final class SourceContractFactory2 implements dagger.internal.Factory<SourceContract.SourceManager> {
  private final SourcesModule module;

  /**
   * Yields the android.content.Context handed to the module first.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<SessionManager> sessionProvider;

  private final javax.inject.Provider<AppAnalytics> analyticsProvider;

  public SourceContractFactory2(SourcesModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SessionManager> sessionProvider, javax.inject.Provider<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SourceContractFactory2 create(SourcesModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SessionManager> sessionProvider,
      javax.inject.Provider<AppAnalytics> analyticsProvider) {
    return new SourceContractFactory2(module, contextProvider, sessionProvider, analyticsProvider);
  }

  public static SourceContract.SourceManager proxyProvideSourceContract(SourcesModule instance, Context context,
      SessionManager sessionManager, AppAnalytics analytics) {
    // Performs no checks on context, session or analytics; only the module's return value is
    // checked for null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideSourceManager(context, sessionManager, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SourceContract.SourceManager get() {
    // Each call resolves the context, session and analytics providers in that order and asks the
    // module for a manager again.
    return proxyProvideSourceContract(module, contextProvider.get(), sessionProvider.get(), analyticsProvider.get());
  }
}
