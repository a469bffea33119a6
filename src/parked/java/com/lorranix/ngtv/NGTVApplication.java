/*
 * Sets up the application at start. It builds the Dagger app component, injects itself, and passes
 * graph and dataComponent to Analytics. It also installs the RxJava error and main-thread hooks,
 * then starts the domain component's tasks. The app, auth and domain components are created lazily
 * and reached by other classes through the static instance. The process is ended when the system
 * locale changes after startup.
 */
package com.lorranix.ngtv;

import android.content.res.Configuration;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.lorranix.common.utils.AppUtils;
import com.lorranix.ngtv.auth.di.AuthComponent;
import com.lorranix.ngtv.auth.di.AuthModule;
import com.lorranix.ngtv.data.di.DataComponent;
import com.lorranix.ngtv.di.app.AppComponent;
import com.lorranix.ngtv.di.app.AppModule;
import com.lorranix.ngtv.di.app.DaggerAppComponent;
import com.lorranix.ngtv.domain.analytics.AnalyticsConfig;
import com.lorranix.ngtv.domain.analytics.core.Analytics;
import com.lorranix.ngtv.domain.di.DomainComponent;
import com.lorranix.ngtv.domain.di.DomainComponentBuilder;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Locale;
import java.util.concurrent.Callable;

public class NGTVApplication extends MultiDexApplication {
  DataComponent dataComponent;
  private DomainComponent domainComponent;
  // ----- static ------------------------
  private static NGTVApplication instance;
  private static boolean rxHandlersSet = false;
  private static boolean logInitialized = false;
  private static boolean storageInitialized = false;

  static {
    // enables vector drawables loaded from resources
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  ComponentHolder holder;
  // ------ static end --------------------

  private boolean initialized = false;
  private AppComponent appComponent;
  private AuthComponent authComponent;

  AppGraph graph;
  private Locale locale;

  public static NGTVApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Set before anything else, so getInstance works for code that runs during the rest of
    // onCreate.
    instance = this;

    // The component is built and injected before graph and dataComponent are handed to Analytics
    // below.
    appComponent = createAppComponent();
    appComponent.inject(this);
    // The startup locale is kept so checkLocaleChange can compare later configurations against it.
    locale = Locale.getDefault();
      setupComponent(graph);
      initRxErrorHandling();
      initDataStore();
      setupDataComponent(graph);
      initDomainSettings();
      startDomainTasks();
  }

  private static  void noOp() { }

  private void startDomainTasks() {
    // Starts the domain component with a callback that does nothing; this first getDomainComponent
    // call is what builds the component.
    getDomainComponent().start(NGTVApplication::noOp);
  }

  private void initRxErrorHandling() {
    // A main-looper scheduler with async set to true, built once here and returned for every
    // main-thread scheduler request.
    Scheduler scheduler = AndroidSchedulers.from(Looper.getMainLooper(), true);
    // The handler ignores the callable for the default scheduler and always returns the scheduler
    // built above.
    RxAndroidPlugins.setInitMainThreadSchedulerHandler(callable -> wrapScheduler(scheduler, callable));
    // RxJava errors that cannot be delivered to a subscriber land in reportError.
    RxJavaPlugins.setErrorHandler(NGTVApplication::reportError);
  }

  private static Scheduler wrapScheduler(Scheduler scheduler, Callable callable) {
    return scheduler;
  }

  private void setupComponent(AppGraph graph) {
      Analytics.init(this,graph);
  }

    private void initDomainSettings() {
        AnalyticsConfig.init(this);
    }

  private void setupDataComponent(AppGraph graph) {
      Analytics.attachData(this, dataComponent, graph);
  }

    private void initDataStore() {
        Analytics.setDataComponent(dataComponent);
    }


  @Override
  public void onLowMemory() {
    Analytics.event().category("APPLICATION").action("LOW_MEMORY").label("APPLICATION").send();
    super.onLowMemory();
  }

  private static void reportError(Throwable error) {
    // Every error is reported first; only the two types below are then passed to the current
    // thread's uncaught exception handler, so other errors are logged and go no further.
    Analytics.errors().reportRxError(error);
      if ((error instanceof OnErrorNotImplementedException) || (error instanceof ProtocolViolationException)) {
          Thread curThread = Thread.currentThread();
          curThread.getUncaughtExceptionHandler().uncaughtException(curThread, error);
      }
  }

    // Dependency injection entry methods -------------------------------------------------
  private AppComponent createAppComponent() {
    return DaggerAppComponent.builder().appModule(new AppModule(this)).build();
  }

  public AppComponent getAppComponent() {
      if (appComponent == null) {
          appComponent = createAppComponent();
      }
    return appComponent;
  }

  /**
   * Uses appComponent directly rather than getAppComponent, so onCreate must have run first; the
   * subcomponent stays cached until resetAuthComponent clears it.
   */
  public AuthComponent getAuthComponent() {
      if (authComponent == null) {
          authComponent = appComponent.plus(new AuthModule());
      }
    return authComponent;
  }

  /**
   * Dropping the cache makes the next getAuthComponent call build a fresh AuthModule subcomponent.
   */
  public void resetAuthComponent() {
      authComponent = null;
  }

  @Override
  public void onConfigurationChanged(Configuration config) {
    super.onConfigurationChanged(config);
      Locale newLocale;
      // From Nougat on, the first entry of the locale list is used; earlier versions read the
      // single locale field.
      if (AppUtils.isNougatOrAbove()) {
        newLocale = config.getLocales().get(0);
    } else {
        newLocale = config.locale;
    }
      checkLocaleChange(newLocale);
  }

  private void checkLocaleChange(Locale newLocale) {
      Locale currentLocale = locale;
      // A null locale on either side skips the check. The locale field is never updated, so each
      // check compares against the startup locale: going from en_US to de_DE exits the process
      // with status 0, while an equal locale does nothing.
      if (currentLocale != null && newLocale != null && !currentLocale.equals(newLocale)) {
          System.exit(0);
      }
  }

    public DomainComponent getDomainComponent() {
        if (domainComponent == null) {
            domainComponent = DomainComponentBuilder.from(this).build();
        }
        return domainComponent;
    }
}
