/*
 * Static helpers that write a PermissionRequester and a presenter straight into an
 * AboutAppFragment's fields, each call overwriting the previous value.
 */
package com.lorranix.ngtv.ui.homemenu.about;

import activity.PermissionRequester;

public final class AboutAppFragmentInjector {

  public static void injectRouter(AboutAppFragment instance, PermissionRequester aboutAppRouter) {
    instance.mainApkUpdater = aboutAppRouter;
  }

  public static void injectPresenter(AboutAppFragment instance, AboutAppPresenterBase presenter) {
    instance.presenter = presenter;
  }
}
