package app.di;

import android.content.Context;

import com.lorranix.core.SessionManager;
import com.lorranix.ngtv.contracts.SourceContract;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;

/**
 * Supplies the SourceManager through SourcesModule. The timeshift, EPG and channel-list factories
 * in this package also take a SourceManager.
 */
public final class SourceContractFactory2 implements ec.c_2<SourceContract.SourceManager> {
  private final SourcesModule module;

  private final wc.a_2<Context> contextProvider;

  private final wc.a_2<SessionManager> sessionProvider;

  private final wc.a_2<AppAnalytics> analyticsProvider;

  public SourceContractFactory2(SourcesModule module, wc.a_2<Context> contextProvider,
      wc.a_2<SessionManager> sessionProvider, wc.a_2<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SourceContractFactory2 create(SourcesModule module,
      wc.a_2<Context> contextProvider, wc.a_2<SessionManager> sessionProvider,
      wc.a_2<AppAnalytics> analyticsProvider) {
    return new SourceContractFactory2(module, contextProvider, sessionProvider, analyticsProvider);
  }

  public static SourceContract.SourceManager proxyProvideSourceContract(SourcesModule instance, Context context,
      SessionManager sessionManager, AppAnalytics analytics) {
    // The module gets the Android Context along with the session and analytics. Per the message
    // passed with the result, it must not return null.
    return ec.e_2.c(instance.provideSourceManager(context, sessionManager, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SourceContract.SourceManager get() {
    return proxyProvideSourceContract(module, contextProvider.get(), sessionProvider.get(), analyticsProvider.get());
  }
}
