/*
 * Fills an InjectableSupportFragment's injector field, reachable here because both classes share a
 * package.
 */
package app.injection;

import dagger.android.DispatchingAndroidInjector;

public final class InjectableSupportFragmentMembersInjector {
  public static void injectMembers(InjectableSupportFragment instance, DispatchingAndroidInjector<Object> injector) {
    instance.injector = injector;
  }
}
