/*
 * Declares the application-wide Dagger graph, assembled from five modules and scoped @Singleton,
 * so singleton bindings live as long as the component. The builder takes the Application through
 * @BindsInstance, which makes it injectable into module providers; build() fails if application()
 * was not called first. Extending AndroidInjector<App> adds inject(App) for the application object
 * itself. The explicit inject methods cover activities, fragments, views, receivers and helper
 * objects that are created outside the graph and only have their members filled in afterwards.
 */
package com.lorranix.ngtv.di.application

import android.app.Application
import com.lorranix.ngtv.App
import com.lorranix.ngtv.data.receiver.BootReceiver
import com.lorranix.ngtv.di.paymentchecker.PaymentChecker
import com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater
import com.lorranix.ngtv.renvoria.ui.views.FilmographyView
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaConfirmPageView
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaDetailProgramView
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaLeftMenuView
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaProgramsView
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaSearchView
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaView
import com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailView
import com.lorranix.ngtv.ui.activity.GuideActivity
import com.lorranix.ngtv.ui.activity.WebViewActivity
import com.lorranix.ngtv.ui.bottommenu.GeneralMenuPortraitFragment
import com.lorranix.ngtv.ui.bottommenu.HomeMenuViewPortrait
import com.lorranix.ngtv.ui.channelmenu.infotelecast.ViewInfoTelecast
import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentViewNew
import com.lorranix.ngtv.ui.homemenu.HomeMenu
import com.lorranix.ngtv.ui.homemenu.about.AboutAppFragment
import com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlFragment
import com.lorranix.ngtv.ui.homemenu.settings.SettingsFragment
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.ngtv.ui.parentalcontrol.ParentalDialogFragment
import com.lorranix.ngtv.ui.screen.ScreenView
import com.lorranix.ngtv.ui.screen.paidcontent.CompareTariffPaidChannelView
import com.lorranix.ngtv.ui.selector.SelectorOfChannelView
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton
import receiver.HdmiReceiver

/**
 * The Application level Dependency Injection component.
 */
@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        ContributedActivities::class,
        ContributedServices::class,
        ApplicationBindsModule::class,
        ApplicationProvidersModule::class
    ]
)
/**
 * The component has no provision methods, so it hands out objects only by injecting their members.
 */
interface AppComponent : AndroidInjector<App> {

    /**
     * A [dagger.Component.Builder] for [AppComponent].
     */
    @Component.Builder
    interface Builder {
        /**
         * Sets the application instance in the [AppComponent] being built.
         */
        @BindsInstance
        fun application(application: Application): Builder

        /**
         * Builds the Dagger application component.
         */
        fun build(): AppComponent
    }

    fun injectGuideActivity(guideActivity: GuideActivity)

    fun injectRenvoria(injectRenvoria: RenvoriaView)
    fun injectFilmography(filmographyView: FilmographyView)
    fun injectRenvoriaDetailProgram(renvoriaDetailProgram: RenvoriaDetailProgramView)
    fun injectSelectorOfChannel(selectorOfChannel: SelectorOfChannelView)
    fun injectWebViewActivity(webViewActivity: WebViewActivity)
    fun injectSettings(settings: SettingsFragment)
    fun injectRenvoriaSearch(injectRenvoriaSearch: RenvoriaSearchView)
    fun injectRenvoriaPrograms(renvoriaPrograms: RenvoriaProgramsView)
    /**
     * The target type here is ProgramDetailView; the parameter name has no effect on which class
     * Dagger injects.
     */
    fun injectProgramDetail(renvoriaConfirmPage: ProgramDetailView)
    fun injectRenvoriaConfirmPage(renvoriaConfirmPage: RenvoriaConfirmPageView)
    fun injectRenvoriaLeftMenu(renvoriaLeftMenu: RenvoriaLeftMenuView)
    fun injectPlaybackActivity(playbackActivity: PlaybackActivity)
    fun injectHomeMenu(homeMenu: HomeMenu)
    fun injectHomeMenuPortrait(homeMenu: HomeMenuViewPortrait)
    fun injectGeneralMenuPortrait(generalMenuPortraitFragment: GeneralMenuPortraitFragment)
    fun injectSettingParentalControl(subSettingsParentalControl: SettingParentalControlFragment)
    fun injectAboutApp(aboutApp: AboutAppFragment)
    /**
     * Broadcast receivers are created by the system rather than by Dagger, so they must call this
     * themselves, typically in onReceive.
     */
    fun injectBootReceiver(bootReceiver: BootReceiver)
    fun injectViewInfoTelecast(viewInfoTelecast: ViewInfoTelecast)
    fun injectInfoPaidContent(infoPaidContent: InfoPaidContentViewNew)
    fun injectCompareTariffPaidChannel(compareTariffPaidChannelView: CompareTariffPaidChannelView)
    fun injectPaymentChecker(paymentChecker: PaymentChecker)
    fun injectScreenView(screenView: ScreenView)
    /**
     * The parameter type is HdmiReceiver, so this is the injection point for that receiver despite
     * the method name.
     */
    fun injectScreenCallback(screenCallback: HdmiReceiver)
    fun injectParentalDialog(parentalDialogFragment: ParentalDialogFragment)

    fun injectRecommendedProgramsUpdater(recommendedProgramsUpdater: RecommendedProgramsUpdater)
}
