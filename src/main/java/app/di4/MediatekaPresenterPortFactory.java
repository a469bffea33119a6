/*
 * Builds the MediatekaPresenterPort by calling the module's provideMediatekaPresenterPort. Its
 * inputs are the MediatekaController, a ChannelMenuInteractor, a SchedulerProvider, the
 * MediatekaDialogManager2, a ResourceProvider and AppPreferences. Compared with
 * MediatekaPresenterFactory, it has no FeatureChecker or Context and puts the MediatekaController
 * first. The controller comes from MediatekaRepositoryFactory and the dialog manager from
 * MediatekaInteractorFactory.
 */
package app.di4;

import app.di3.Preconditions;
import app.di3.ScopedProvider;
import javax.inject.Provider;
import app.platform.ResourceProvider;
import app.prefs2.AppPreferences;
import schedulers.SchedulerProvider;
import com.lorranix.ngtv.mediateka.MediatekaController;
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2;
import com.lorranix.ngtv.mediateka.ui.port.MediatekaPresenterPort;
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor;

/**
 * No port instance is held, so every get() asks the module again.
 */
public final class MediatekaPresenterPortFactory implements ScopedProvider<MediatekaPresenterPort> {
    private final MediatekaModule module;

    /**
     * The order of these fields matches the order of the module call's parameters, with
     * repositoryProvider first. sessionProvider, billingProvider and bundleProvider supply a
     * SchedulerProvider, a ResourceProvider and AppPreferences.
     */
    private final Provider<MediatekaController> repositoryProvider;
    private final Provider<ChannelMenuInteractor> channelMenuProvider;
    private final Provider<SchedulerProvider> sessionProvider;
    private final Provider<MediatekaDialogManager2> interactorProvider;
    private final Provider<ResourceProvider> billingProvider;
    private final Provider<AppPreferences> bundleProvider;

    public MediatekaPresenterPortFactory(
        MediatekaModule module,
        Provider<MediatekaController> repositoryProvider,
        Provider<ChannelMenuInteractor> channelMenuProvider,
        Provider<SchedulerProvider> sessionProvider,
        Provider<MediatekaDialogManager2> interactorProvider,
        Provider<ResourceProvider> billingProvider,
        Provider<AppPreferences> bundleProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.channelMenuProvider = channelMenuProvider;
        this.sessionProvider = sessionProvider;
        this.interactorProvider = interactorProvider;
        this.billingProvider = billingProvider;
        this.bundleProvider = bundleProvider;
    }

    public static MediatekaPresenterPortFactory create(
        MediatekaModule module,
        Provider<MediatekaController> repositoryProvider,
        Provider<ChannelMenuInteractor> channelMenuProvider,
        Provider<SchedulerProvider> sessionProvider,
        Provider<MediatekaDialogManager2> interactorProvider,
        Provider<ResourceProvider> billingProvider,
        Provider<AppPreferences> bundleProvider) {
        return new MediatekaPresenterPortFactory(
            module,
                repositoryProvider,
                channelMenuProvider,
                sessionProvider,
                interactorProvider,
                billingProvider,
                bundleProvider);
    }

    /**
     * Here the MediatekaController is named mediatekaRepository and the AppPreferences argument is
     * named mediatekaPresenterPort. All six types are distinct, so the compiler catches any
     * misplaced argument.
     */
    public static MediatekaPresenterPort provideMediatekaPresenterPort(
        MediatekaModule instance,
        MediatekaController mediatekaRepository,
        ChannelMenuInteractor mediatekaInteractor,
        SchedulerProvider sessionManager,
        MediatekaDialogManager2 mediatekaInteractor2,
        ResourceProvider paymentInteractor,
        AppPreferences mediatekaPresenterPort) {
        // The module's result must not be null; the check stops a null at this factory.
        return Preconditions.checkNotNull(
            instance.provideMediatekaPresenterPort(
                mediatekaRepository,
                    mediatekaInteractor,
                    sessionManager,
                    mediatekaInteractor2,
                    paymentInteractor,
                    mediatekaPresenterPort),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MediatekaPresenterPort get() {
        // Resolves the six providers once each, left to right, on every call.
        return provideMediatekaPresenterPort(
            module,
                repositoryProvider.get(),
                channelMenuProvider.get(),
                sessionProvider.get(),
                interactorProvider.get(),
                billingProvider.get(),
                bundleProvider.get());
    }
}
