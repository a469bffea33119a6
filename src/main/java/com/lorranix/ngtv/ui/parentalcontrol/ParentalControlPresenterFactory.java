/*
 * Supplies the parental PIN presenter on demand. get asks the manager provider for a
 * ParentalControlManager at call time and passes it, with the module, to the static helper, which
 * calls the module's providePresenter and rejects a null result. create only wraps the
 * constructor.
 */
package com.lorranix.ngtv.ui.parentalcontrol;

import dagger.internal.Factory;
import app.di3.Preconditions;

import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager;

import javax.inject.Provider;

public final class ParentalControlPresenterFactory implements Factory<ParentalPasswordPresenterApi> {
    private final ParentalControlModule module;
    private final Provider<ParentalControlManager> managerProvider;

    public ParentalControlPresenterFactory(ParentalControlModule module, Provider<ParentalControlManager> managerProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
    }

    @Override
    public ParentalPasswordPresenterApi get() {
        return providePresenter(
                module,
                managerProvider.get()
        );
    }

    public static ParentalControlPresenterFactory create(ParentalControlModule module, Provider<ParentalControlManager> managerProvider) {
        return new ParentalControlPresenterFactory(module, managerProvider);
    }

    public static ParentalPasswordPresenterApi providePresenter(ParentalControlModule instance, ParentalControlManager manager) {
        // A null presenter from the module makes checkNotNull throw instead of returning null.
        return Preconditions.checkNotNull(instance.providePresenter(manager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
