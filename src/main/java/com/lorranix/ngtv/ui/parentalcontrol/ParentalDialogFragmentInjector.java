package com.lorranix.ngtv.ui.parentalcontrol;

/**
 * Member injector for ParentalDialogFragment, whose injected presenter field is package-private:
 * DaggerAppComponent (another package) sets it through this class, as Dagger's generated
 * *_MembersInjector would.
 */
public final class ParentalDialogFragmentInjector {
    private ParentalDialogFragmentInjector() {
    }

    public static void injectPresenter(ParentalDialogFragment instance, ParentalPasswordPresenterApi presenter) {
        instance.presenter = presenter;
    }
}
