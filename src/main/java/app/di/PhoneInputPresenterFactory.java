/*
 * Produces a PhoneInputViewModel2 through PhoneInputModule.providePhoneInput, which needs only an
 * Android Context. get() resolves the Context and calls the static providePhoneInputPresenter with
 * the stored module. That method can also be called directly when a module and a Context are
 * already at hand.
 */
package app.di;

import android.content.Context;

import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel2;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class PhoneInputPresenterFactory implements ScopedProvider<PhoneInputViewModel2> {
  private final PhoneInputModule module;
  private final Provider<Context> contextProvider;

  public PhoneInputPresenterFactory(
      PhoneInputModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PhoneInputPresenterFactory create(
      PhoneInputModule module, Provider<Context> contextProvider) {
    return new PhoneInputPresenterFactory(module, contextProvider);
  }

  public static PhoneInputViewModel2 providePhoneInputPresenter(
      PhoneInputModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providePhoneInput(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This class caches nothing; each call resolves the Context and reaches the module again.
   */
  @Override
  public PhoneInputViewModel2 get() {
    return providePhoneInputPresenter(module, contextProvider.get());
  }
}
