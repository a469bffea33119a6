package app.di;

import android.content.Context;

import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel2;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Supplies PhoneInputViewModel2 through PhoneInputModule.providePhoneInput, which needs only a
 * Context.
 */
public final class PhoneInputPresenterFactory implements c_2<PhoneInputViewModel2> {
  private final PhoneInputModule module;
  private final a_2<Context> contextProvider;

  public PhoneInputPresenterFactory(
      PhoneInputModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PhoneInputPresenterFactory create(
      PhoneInputModule module, a_2<Context> contextProvider) {
    return new PhoneInputPresenterFactory(module, contextProvider);
  }

  /**
   * The static form lets a caller pass its own module and Context without building a factory.
   */
  public static PhoneInputViewModel2 providePhoneInputPresenter(
      PhoneInputModule instance, Context context) {
    return e_2.c(
        instance.providePhoneInput(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PhoneInputViewModel2 get() {
    return providePhoneInputPresenter(module, contextProvider.get());
  }
}
