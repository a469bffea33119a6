/*
 * Assigns the dispatching injector to an InjectableActivity's package-private field during Dagger
 * member injection.
 */
package app.injection;

import dagger.android.DispatchingAndroidInjector;

public final class InjectableActivityMembersInjector {
  public static void injectMembers(InjectableActivity instance, DispatchingAndroidInjector<Object> injector) {
    instance.injector = injector;
  }
}
