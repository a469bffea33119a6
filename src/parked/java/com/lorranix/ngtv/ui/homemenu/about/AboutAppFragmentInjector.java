package com.lorranix.ngtv.ui.homemenu.about;

import router.AboutAppRouter;

public final class AboutAppFragmentInjector {

  /**
   * The router is written into the fragment field named mainApkUpdater; the field name does not
   * match its type.
   */
  public static void injectRouter(AboutAppFragment instance, AboutAppRouter aboutAppRouter) {
    instance.mainApkUpdater = aboutAppRouter;
  }

  public static void injectPresenter(AboutAppFragment instance, AboutAppContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
