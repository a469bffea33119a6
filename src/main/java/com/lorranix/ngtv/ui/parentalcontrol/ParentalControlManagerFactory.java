/*
 * Supplies a ParentalControlManager on demand. get pulls a TokenStore and an AppAnalytics from
 * their providers at call time and passes both, with the module, to the static helper. The helper
 * calls the module's provider method and rejects a null result with the fixed message. create is a
 * plain constructor shortcut, and the static helper can be called directly when the arguments are
 * already in hand.
 */
package com.lorranix.ngtv.ui.parentalcontrol;

import app.contract.TokenStore;
import dagger.internal.Factory;
import app.di3.Preconditions;

import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;

import javax.inject.Provider;

public final class ParentalControlManagerFactory implements Factory<ParentalControlManager> {
    private final ParentalControlModule module;
    private final Provider<TokenStore> tokenStoreProvider;
    private final Provider<AppAnalytics> analyticsProvider;

    public ParentalControlManagerFactory(ParentalControlModule module, Provider<TokenStore> tokenStoreProvider, Provider<AppAnalytics> analyticsProvider) {
        this.module = module;
        this.tokenStoreProvider = tokenStoreProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ParentalControlManager get() {
        // Both providers are asked on every get, so each call receives whatever those providers
        // return at that moment.
        return provideParentalControlManager(
                module,
                tokenStoreProvider.get(),
                analyticsProvider.get()
        );
    }

    public static ParentalControlManagerFactory create(ParentalControlModule module, Provider<TokenStore> tokenStoreProvider, Provider<AppAnalytics> analyticsProvider) {
        return new ParentalControlManagerFactory(module, tokenStoreProvider, analyticsProvider);
    }

    public static ParentalControlManager provideParentalControlManager(ParentalControlModule instance, TokenStore tokenStore, AppAnalytics analytics) {
        // checkNotNull throws with this message if the module returns null, so callers never
        // receive a null manager.
        return Preconditions.checkNotNull(instance.provideParentalControlManager(tokenStore, analytics), "Cannot return null from a non-@Nullable @Provides method");
    }
}
