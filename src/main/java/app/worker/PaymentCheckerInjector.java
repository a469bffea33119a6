/*
 * Supplies dependencies to a PaymentChecker by writing each argument into a public field of the
 * target. There is one static method per field: preferences, two use cases, an analytics tracker,
 * settings and a session manager.
 */
package app.worker;

import analytics.AnalyticsTracker;
import app.auth3.AppSettings;
import app.prefs2.AppPreferences;

import com.lorranix.core.SessionManager;
import com.lorranix.ngtv.di.paymentchecker.PaymentChecker;
import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCase;
import com.lorranix.omegatvb2c.domain.usecases.CheckPaymentUseCase;

/**
 * Nothing checks for null or for repeat calls; a later call replaces the earlier value. Callers
 * must run these after constructing the target and before the target reads the fields.
 */
public final class PaymentCheckerInjector {
  public static void injectDataSource(PaymentChecker target, AppPreferences appStorage) {
    target.appStorage = appStorage;
  }

  public static void injectChangeTariffUseCase(PaymentChecker target,
      ChangeTariffUseCase changeTariffUseCase) {
    target.changeTariffUseCase = changeTariffUseCase;
  }

  public static void injectUseCase(PaymentChecker target, CheckPaymentUseCase checkPaymentUseCase) {
    target.checkPaymentUseCase = checkPaymentUseCase;
  }

  public static void injectGateway(PaymentChecker target, AnalyticsTracker eventTracker) {
    target.eventTracker = eventTracker;
  }

  public static void injectPaymentService(PaymentChecker target, AppSettings gsonUtils) {
    target.gsonUtils = gsonUtils;
  }

  public static void injectSessionManager(PaymentChecker target, SessionManager sessionManager) {
    target.sessionManager = sessionManager;
  }
}
