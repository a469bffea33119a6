/*
 * Runs the authorization flow behind a progress bar and then routes on. onStart attaches the
 * router and starts one authorize subscription, which logs its start and failures to Analytics. On
 * success it opens the next screen, with the viewed file's URI when launched by a VIEW intent; a
 * restricted-access error offers the app settings. onStop cancels the flow unless an activity was
 * started with request code 375 and auth has not yet succeeded. Activity results are passed to the
 * repository.
 */
package com.lorranix.ngtv.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import io.reactivex.Flowable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranix.common.rx.RxUtils;
import com.lorranix.common.utils.AppUtils;
import com.lorranix.ngtv.NGTVApplication;
import com.lorranix.ngtv.contract.AuthContract;
import com.lorranix.ngtv.contract.ProgressContract;
import com.lorranix.ngtv.contract.RouterContract;
import com.lorranix.ngtv.di.app.AppComponent;
import com.lorranix.ngtv.domain.analytics.core.Analytics;
import com.lorranix.ngtv.domain.exceptions.AuthRestrictedException;
import com.lorranix.ngtv.utils.AppSettingsLauncher;
import schedulers.SchedulerProvider;
import com.lorranix.ngtv.utils.UriUtils;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import tv.hls.omegatv.box.R;

public class AuthActivity extends BaseActivity {
  @BindView(R.id.pb_auth)
  ProgressBar pbAuth;

  AuthContract.Repository authRepository;
  RouterContract.Router router;
  ProgressContract.Controller progressController;
  SchedulerProvider schedulers;

  private Disposable authDisposable;
  private boolean resultPending;
  private static boolean progressEnabled = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auth);

    ButterKnife.bind(this);
    pbAuth.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  @Override
  public void onComponentReady(AppComponent component) {
    // Injection uses the application's cached auth component, not the component passed in.
    injectAuth();
  }

  private void injectAuth() {
    NGTVApplication.getInstance().getAuthComponent().inject(this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The new intent replaces the stored one so getFileUriFromIntent reads it. The running flow is
    // cancelled first because startAuth does nothing while a subscription is held.
    setIntent(intent);
    cancelAuthFlow();
    startAuth();
  }

  @Override
  protected void onStart() {
    // The router is attached before auth starts, since a restriction error is shown through it.
    router.attach(this);
    startAuth();

    super.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The progress bar is shown only after a one-second delay, so a flow that ends sooner never
    // shows it.
    Flowable.just(new Object())
        .delay(1, TimeUnit.SECONDS)
        .subscribeOn(schedulers.background())
        .observeOn(schedulers.main())
        .subscribe(this::showProgress);
  }

  private void showProgress(Object o) {
      // By the time the delayed call arrives, the bar may be unbound or progress disabled; either
      // case leaves it hidden.
      if (pbAuth != null && progressEnabled) {
        pbAuth.setVisibility(View.VISIBLE);
    }
  }

  private void startAuth() {
      // A held subscription means a flow is already running, so repeat calls are ignored until
      // disposeAuth clears it.
      if (authDisposable == null) {
          if (progressController.isShowing()) {
            progressController.getView().hide();
        }

          // The subscription is kept so cancelAuthFlow can dispose it; onAuthSuccess and
          // handleAuthError are passed in as the success and error handlers.
          authDisposable =
            authRepository
                  .authorize(this)
                      .b(schedulers.background())
                      .a(schedulers.main())
                      .b(AuthActivity::logStart)
                      .a(AuthActivity::logError)
                  .a(this::onAuthSuccess, this::handleAuthError);
      }
  }

  private static void logStart() {
      Analytics.auth().started();
  }

  private static void logError(Throwable t) {
      Analytics.auth().failed(t);
      Analytics.errors().reportAuthError(t);
  }

  public void handleAuthError(Throwable err) {
      if (err instanceof AuthRestrictedException) {
          // For a restriction, the router's restriction screen leads to the app settings, or to
          // the generic error dialog if it fails.
          router.showRestriction().a(this::openAppSettings, this::showFallbackError);
    } else {
          showErrorDialog();
    }
  }

  private void showFallbackError(Throwable err) {
      showErrorDialog();
  }

  private void openAppSettings() {
    AppSettingsLauncher.open(getApplicationContext(), getPackageName());
  }

  @Override
  protected void onPause() {
    super.onPause();

    this.overridePendingTransition(0, 0);
  }

  @Override
  protected void onStop() {
      if (!resultPending) {
          // the auth flow is kept while a result from a started activity is pending
          cancelAuthFlow();
    }
      // The bar is hidden on every stop, even when the flow is kept alive.
      pbAuth.setVisibility(View.GONE);

    super.onStop();
  }

  /**
   * Called from onStop, onNewIntent and onDestroy, so it may run more than once per flow. Each
   * time it detaches the router, disposes the subscription and tells the repository to cancel.
   */
  private void cancelAuthFlow() {
      router.detach(this);
    disposeAuth();

    authRepository.cancel(this);
  }

  private void disposeAuth() {
      RxUtils.dispose(authDisposable);
      // Clearing the field lets the next startAuth begin a new flow.
      authDisposable = null;
  }

  @Override
  protected void onDestroy() {
      cancelAuthFlow();

    // Drops the cached auth component so the next injection gets a new one.
    NGTVApplication.getInstance().resetAuthComponent();
    super.onDestroy();
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
      super.startActivityForResult(intent, requestCode);
      // Only request code 375 marks a result as pending; flows behind any other request are still
      // cancelled by onStop.
      if (requestCode == 375) {
          resultPending = true;
    }
  }

  public void onAuthSuccess() throws Throwable {
      resultPending = false;
    String filePath = getFileUriFromIntent();

    // A VIEW intent with a data URI yields a non-null path, which is passed under path_to_file;
    // otherwise the default screen opens.
    if (filePath != null) {
        Bundle extras = new Bundle();
        extras.putString("path_to_file", filePath);
        Navigator.openWithFile(AuthActivity.this, extras);
    } else {
        Navigator.openDefault(AuthActivity.this);
    }
  }

  private String getFileUriFromIntent() throws Throwable {
    Intent intent = getIntent();
      // Returns null unless the intent is a VIEW action with data, and UriUtils may still return
      // null for that data.
      if (intent == null
          || !TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
          || intent.getData() == null) {
          return null;
    }

    Uri fileUri = UriUtils.getUri(intent, this);
      return (fileUri == null ? null : fileUri.toString());
  }

  private void showErrorDialog() {
    AppUtils.showError(this);
  }

  // ---- authRepository callbacks ----
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result is forwarded to the repository; the superclass handler is not called.
    authRepository.onActivityResult(requestCode, resultCode, data);
  }
}
