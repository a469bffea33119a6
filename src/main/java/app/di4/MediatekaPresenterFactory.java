/*
 * Produces the MediatekaPresenter from eight inputs by calling the module's
 * provideMediatekaPresenter: a ChannelMenuInteractor, a SchedulerProvider, the
 * MediatekaController, a FeatureChecker, the MediatekaDialogManager2, a ResourceProvider,
 * AppPreferences and a Context. The MediatekaController comes from MediatekaRepositoryFactory and
 * the dialog manager from MediatekaInteractorFactory. MediatekaPresenterPortFactory takes six of
 * the same input types in a different order, so the two must not be wired by copying one argument
 * list into the other.
 */
package app.di4;

import android.content.Context;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import app.platform.ResourceProvider;
import app.prefs2.AppPreferences;
import app.feature.FeatureChecker;
import schedulers.SchedulerProvider;
import com.lorranix.ngtv.mediateka.MediatekaController;
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2;
import com.lorranix.ngtv.mediateka.ui.MediatekaPresenter;
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor;

/**
 * Stores providers, not a built presenter, so each get() runs the module's builder again.
 */
public final class MediatekaPresenterFactory implements ScopedProvider<MediatekaPresenter> {
    private final MediatekaModule module;

    /**
     * Several names do not match their types: sessionProvider yields a SchedulerProvider,
     * routerProvider a FeatureChecker, billingProvider a ResourceProvider and bundleProvider
     * AppPreferences.
     */
    private final Provider<ChannelMenuInteractor> channelMenuProvider;
    private final Provider<SchedulerProvider> sessionProvider;
    private final Provider<MediatekaController> repositoryProvider;
    private final Provider<FeatureChecker> routerProvider;
    private final Provider<MediatekaDialogManager2> interactorProvider;
    private final Provider<ResourceProvider> billingProvider;
    private final Provider<AppPreferences> bundleProvider;
    private final Provider<Context> contextProvider;

    /**
     * Only saves the module and the eight providers; nothing is resolved until get().
     */
    public MediatekaPresenterFactory(
        MediatekaModule module,
        Provider<ChannelMenuInteractor> channelMenuProvider,
        Provider<SchedulerProvider> sessionProvider,
        Provider<MediatekaController> repositoryProvider,
        Provider<FeatureChecker> routerProvider,
        Provider<MediatekaDialogManager2> interactorProvider,
        Provider<ResourceProvider> billingProvider,
        Provider<AppPreferences> bundleProvider,
        Provider<Context> contextProvider) {
        this.module = module;
        this.channelMenuProvider = channelMenuProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.routerProvider = routerProvider;
        this.interactorProvider = interactorProvider;
        this.billingProvider = billingProvider;
        this.bundleProvider = bundleProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static form of the constructor, with the same parameter order.
     */
    public static MediatekaPresenterFactory create(
        MediatekaModule module,
        Provider<ChannelMenuInteractor> channelMenuProvider,
        Provider<SchedulerProvider> sessionProvider,
        Provider<MediatekaController> repositoryProvider,
        Provider<FeatureChecker> routerProvider,
        Provider<MediatekaDialogManager2> interactorProvider,
        Provider<ResourceProvider> billingProvider,
        Provider<AppPreferences> bundleProvider,
        Provider<Context> contextProvider) {
        return new MediatekaPresenterFactory(
            module,
                channelMenuProvider,
                sessionProvider,
                repositoryProvider,
                routerProvider,
                interactorProvider,
                billingProvider,
                bundleProvider,
                contextProvider);
    }

    /**
     * The parameter names do not match the types (sessionManager is a SchedulerProvider,
     * paymentInteractor a ResourceProvider, mediatekaPresenterPort AppPreferences). Every type
     * differs, so a misplaced argument fails to compile.
     */
    public static MediatekaPresenter provideMediatekaPresenter(
        MediatekaModule instance,
        ChannelMenuInteractor mediatekaInteractor,
        SchedulerProvider sessionManager,
        MediatekaController mediatekaRepository,
        FeatureChecker featureChecker,
        MediatekaDialogManager2 mediatekaInteractor2,
        ResourceProvider paymentInteractor,
        AppPreferences mediatekaPresenterPort,
        Context context) {
        // Arguments go to the module in the same order they arrive, and the check rejects a null
        // presenter from the module.
        return Preconditions.checkNotNull(
            instance.provideMediatekaPresenter(
                mediatekaInteractor,
                    sessionManager,
                    mediatekaRepository,
                    featureChecker,
                    mediatekaInteractor2,
                    paymentInteractor,
                    mediatekaPresenterPort,
                    context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MediatekaPresenter get() {
        // Providers are called in field order, left to right, once each per get().
        return provideMediatekaPresenter(
            module,
                channelMenuProvider.get(),
                sessionProvider.get(),
                repositoryProvider.get(),
                routerProvider.get(),
                interactorProvider.get(),
                billingProvider.get(),
                bundleProvider.get(),
                contextProvider.get());
    }
}
