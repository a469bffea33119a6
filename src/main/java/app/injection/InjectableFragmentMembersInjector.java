/*
 * Writes the dispatching injector into an InjectableFragment's package-private field, which this
 * class can reach because both share a package.
 */
package app.injection;

import dagger.android.DispatchingAndroidInjector;

/**
 * Enable members injection on fragment
 */
public final class InjectableFragmentMembersInjector {
  public static void injectMembers(InjectableFragment instance, DispatchingAndroidInjector<Object> injector) {
    instance.injector = injector;
  }
}
