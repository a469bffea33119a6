package com.lorranix.ngtv.di.application;

import activity.PermissionRequester;
import analytics2.AnalyticsManager;
import analytics2.ToolsHelper;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.work.OneTimeWorkRequest;
import api.ApiService;
import api.AuthB2CService;
import api.MysteryService;
import app.api.EpgApiFactory;
import app.api.PlaylistApiFactory;
import app.auth.di.AuthDatabaseModule;
import app.auth.di.AuthDatabaseProvider;
import app.auth.di.AuthNetworkModule;
import app.auth3.AppSettings;
import app.channel.ChannelSource;
import app.channels.ChannelRepository;
import app.context.factory.ContextService;
import app.contract.ActivityResultHandler;
import app.contract.CatalogPresenter;
import app.contract.ChannelListSource;
import app.contract.ChannelSearch;
import app.contract.EpgService;
import app.contract.EpgSource;
import app.contract.FlagHolder;
import app.contract.MainNavigationView;
import app.contract.PlaybackStateStore;
import app.contract.PlayerController;
import app.contract.PlayerScreen;
import app.contract.PlaylistPresenter;
import app.contract.PreferenceStore;
import app.contract.ProgramLoader;
import app.contract.ProgramRepository;
import app.contract.TimeProvider;
import app.contract.TimeshiftController;
import app.contract.ToggleSettings;
import app.contract.ToggleView;
import app.contract.TokenStore;
import app.debuglog.LogConfig;
import app.di.AppDaoFactory;
import app.di.BodyLoggingInterceptorFactory;
import app.di.CatchUpManagerFactory;
import app.di.ConfigModule;
import app.di.ContentSyncFactory;
import app.di.CoreComponentFactory;
import app.di.CoreServiceFactory;
import app.di.DatabaseModule;
import app.di.DownloadPlaylistManagerFactory;
import app.di.DownloadPlaylistResolutionFactory;
import app.di.EpgHolderFactory;
import app.di.EpgModule;
import app.di.EpgSyncFactory;
import app.di.HeadersLoggingInterceptorFactory;
import app.di.HttpClientBuilderFactory;
import app.di.InitializerFactory;
import app.di.InteractorModule;
import app.di.MiscModule;
import app.di.NetworkModule;
import app.di.NgtvConfigFactory;
import app.di.PlayerServiceFactory;
import app.di.PlaylistManagerFactory;
import app.di.PlaylistModule;
import app.di.PlaylistRepositoryFactory;
import app.di.QrAuthEndpointConfigFactory;
import app.di.RecommendChannelHelperFactory;
import app.di.RepositoryFactory;
import app.di.RetrofitFactory;
import app.di.SessionRepositoryFactory;
import app.di.SourceContractFactory;
import app.di.SourceContractFactory2;
import app.di.SourceRepositoryFactory;
import app.di.SourcesModule;
import app.di.SyncRepositoryFactory;
import app.di.TimeshiftManagerFactory;
import app.di.TimeshiftRepositoryFactory;
import app.di.WbServiceFactory;
import app.di.WorkManagerFactory;
import app.di.WorkModule;
import app.di.session.SessionModule;
import app.di4.FilmOnTvControllerFactory;
import app.di4.MediatekaCacheFactory;
import app.di4.MediatekaClientFactory;
import app.di4.MediatekaInteractorFactory;
import app.di4.MediatekaInteractorProviderFactory;
import app.di4.MediatekaModule;
import app.di4.MediatekaPresenterFactory;
import app.di4.MediatekaPresenterPortFactory;
import app.di4.MediatekaPresenterPortProviderFactory;
import app.di4.MediatekaRepositoryFactory;
import app.di4.MediatekaStorageFactory;
import app.di4.ProgramDetailPresenterFactory;
import app.feature.FeatureChecker;
import app.lifecycle.LifecycleMonitor;
import app.metrics.UtilAnalytics;
import app.network.b2c.ApiServiceFactory;
import app.network.b2c.AuthB2cServiceFactory;
import app.network.b2c.AuthOkHttpBuilderFactory;
import app.network.b2c.AuthRepositoryFactory;
import app.network.b2c.B2cNetworkModule;
import app.network.b2c.DeviceRepositoryFactory;
import app.network.b2c.OkHttpBuilderFactory;
import app.network.b2c.OkHttpClientFactory;
import app.network.b2c.PaymentRepositoryFactory;
import app.network.b2c.PhoneAuthMethodFactory;
import app.network.b2c.SessionInterceptorFactory;
import app.network.b2c.TariffRepositoryFactory;
import app.network.b2c.UserOkHttpBuilderFactory;
import app.network.b2c.UserProfileRepositoryFactory;
import app.network.b2c.UserRepositoryFactory;
import app.network.b2c.UserServiceFactory;
import app.platform.NetworkChecker;
import app.platform.ResourceProvider;
import app.playback.TvSessionTracker;
import app.prefs2.AppPreferences;
import app.renvoria.position.RenvoriaPositionRepository;
import app.session.SessionInterceptor;
import app.session.SessionManager2;
import app.worker.PaymentCheckerInjector;
import audio.track.AudioTrackController;
import audio.track.ShortTrackNameProvider;
import com.lorranix.common.device.DeviceConfigHolder;
import com.lorranix.core.AuthConfig;
import com.lorranix.core.EndpointConfig;
import com.lorranix.core.QrAuthEndpointConfig;
import com.lorranix.core.SessionExpiryChecker;
import com.lorranix.core.SessionManager;
import com.lorranix.debuglogger.LoggerManager;
import com.lorranix.ngtv.App;
import com.lorranix.ngtv.AppConfig;
import com.lorranix.ngtv.AppMembersInjector;
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager;
import com.lorranix.ngtv.contracts.SourceContract;
import com.lorranix.ngtv.data.database.db.AppDatabase;
import com.lorranix.ngtv.data.receiver.BootReceiver;
import com.lorranix.ngtv.data.repository.timeshift.DefaultTimeshiftRepository;
import com.lorranix.ngtv.deeplink.DeeplinkHandler;
import com.lorranix.ngtv.di.paymentchecker.PaymentChecker;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.domain.catchup.CatchUpManager;
import com.lorranix.ngtv.domain.epg.DownloadEpgManager;
import com.lorranix.ngtv.domain.epg.DownloadEpgManagerFactory;
import com.lorranix.ngtv.domain.epg.EpgHolder;
import com.lorranix.ngtv.domain.helpers.PlaybackKeyHandler;
import com.lorranix.ngtv.domain.helpers.ScreenHelper;
import com.lorranix.ngtv.domain.interactors.EpgInteractor;
import com.lorranix.ngtv.domain.interactors.EpgInteractorFactory;
import com.lorranix.ngtv.domain.interactors.SettingsDelegate;
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager;
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistResolution;
import com.lorranix.ngtv.domain.playlist.SourcesConfig;
import com.lorranix.ngtv.initializereciever.ChannelResolver;
import com.lorranix.ngtv.initializereciever.RecommendChannelHelper;
import com.lorranix.ngtv.initializereciever.RecommendedProgramsUpdater;
import com.lorranix.ngtv.mediateka.FilmOnTvController;
import com.lorranix.ngtv.mediateka.GenreProgramsCache;
import com.lorranix.ngtv.mediateka.MediatekaController;
import com.lorranix.ngtv.mediateka.MediatekaDataSource;
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2;
import com.lorranix.ngtv.mediateka.MediatekaFavorites;
import com.lorranix.ngtv.mediateka.MediatekaRemoteSource;
import com.lorranix.ngtv.mediateka.SeasonsSeriesHolder;
import com.lorranix.ngtv.mediateka.data.service.MediatekaClient;
import com.lorranix.ngtv.mediateka.ui.MediatekaPresenter;
import com.lorranix.ngtv.mediateka.ui.port.MediatekaPresenterPort;
import com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailPresenter2;
import com.lorranix.ngtv.mediateka.ui.program_detail.ProgramDetailView;
import com.lorranix.ngtv.misc.monitoring.MonitoringManager;
import com.lorranix.ngtv.renvoria.data.service.RenvoriaApiProvider;
import com.lorranix.ngtv.renvoria.data.service.RenvoriaDataSource;
import com.lorranix.ngtv.renvoria.data.service.RenvoriaInteractor;
import com.lorranix.ngtv.renvoria.data.service.RenvoriaRepository;
import com.lorranix.ngtv.renvoria.player.RenvoriaSerialController;
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaDetailProgramPresenter;
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaFilmographyPresenter;
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaLeftMenuPresenter;
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaPresenter;
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaProgramsPresenter;
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaSearchPresenter;
import com.lorranix.ngtv.renvoria.ui.views.FilmographyView;
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaConfirmPageView;
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaDetailProgramView;
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaLeftMenuView;
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaProgramsView;
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaSearchView;
import com.lorranix.ngtv.renvoria.ui.views.RenvoriaView;
import com.lorranix.ngtv.ui.activity.GuideActivity;
import com.lorranix.ngtv.ui.activity.GuideActivityInjector;
import com.lorranix.ngtv.ui.activity.WebViewActivity;
import com.lorranix.ngtv.ui.activity.WebViewActivityInjector;
import com.lorranix.ngtv.ui.auth.AuthActivity;
import com.lorranix.ngtv.ui.auth.AuthActivityInjector;
import com.lorranix.ngtv.ui.bottommenu.GeneralMenuPortraitFragment;
import com.lorranix.ngtv.ui.bottommenu.HomeMenuPresenterPort;
import com.lorranix.ngtv.ui.bottommenu.HomeMenuViewPortrait;
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuFactory;
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor;
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractorFactory;
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuPresenter;
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuPresenterFactory;
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuPresenterFactory2;
import com.lorranix.ngtv.ui.channelmenu.PortraitMenuPresenterFactory;
import com.lorranix.ngtv.ui.channelmenu.infotelecast.InfoTelecastView;
import com.lorranix.ngtv.ui.channelmenu.infotelecast.ViewInfoTelecast;
import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentViewInjector;
import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentViewNew;
import com.lorranix.ngtv.ui.clock.ClockContract;
import com.lorranix.ngtv.ui.homemenu.AboutAppPresenterFactory;
import com.lorranix.ngtv.ui.homemenu.HomeMenu;
import com.lorranix.ngtv.ui.homemenu.HomeMenuFactory;
import com.lorranix.ngtv.ui.homemenu.HomeMenuItemsBuilder;
import com.lorranix.ngtv.ui.homemenu.HomeMenuModule;
import com.lorranix.ngtv.ui.homemenu.HomeMenuPresenter;
import com.lorranix.ngtv.ui.homemenu.HomeMenuPresenterPortFactory;
import com.lorranix.ngtv.ui.homemenu.HomeMenuRouterFactory;
import com.lorranix.ngtv.ui.homemenu.SettingParentalControlPresenterFactory;
import com.lorranix.ngtv.ui.homemenu.about.AboutAppFragment;
import com.lorranix.ngtv.ui.homemenu.about.AboutAppFragmentInjector;
import com.lorranix.ngtv.ui.homemenu.about.AboutAppPresenterBase;
import com.lorranix.ngtv.ui.homemenu.devices.DevicesFragment;
import com.lorranix.ngtv.ui.homemenu.devices.DevicesFragmentInjector;
import com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlFragment;
import com.lorranix.ngtv.ui.homemenu.parental.SettingParentalControlPresenterBase;
import com.lorranix.ngtv.ui.homemenu.payment.PaymentFragment;
import com.lorranix.ngtv.ui.homemenu.payment.PaymentFragmentInjector;
import com.lorranix.ngtv.ui.homemenu.profile.ProfileFragment;
import com.lorranix.ngtv.ui.homemenu.settings.IpUtil;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsDataSource;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsFragment;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsFragmentInjector;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsPresenterBase;
import com.lorranix.ngtv.ui.homemenu.tariff.TariffFragment;
import com.lorranix.ngtv.ui.homemenu.tariff.TariffFragmentInjector;
import com.lorranix.ngtv.ui.main.PlaybackActivity;
import com.lorranix.ngtv.ui.main.PlaybackActivityInjector;
import com.lorranix.ngtv.ui.main.PlaybackContract;
import com.lorranix.ngtv.ui.main.PlaybackPresenterFactory;
import com.lorranix.ngtv.ui.main.PlaybackPresenterFactory2;
import com.lorranix.ngtv.ui.parentalcontrol.ParentalControlManagerFactory;
import com.lorranix.ngtv.ui.parentalcontrol.ParentalControlModule;
import com.lorranix.ngtv.ui.parentalcontrol.ParentalControlPresenterFactory;
import com.lorranix.ngtv.ui.parentalcontrol.ParentalDialogFragment;
import com.lorranix.ngtv.ui.parentalcontrol.ParentalDialogFragmentInjector;
import com.lorranix.ngtv.ui.parentalcontrol.ParentalPasswordPresenterApi;
import com.lorranix.ngtv.ui.portraitmenu.presenters.PortraitMenuPresenter;
import com.lorranix.ngtv.ui.screen.PlaybackStateBinder;
import com.lorranix.ngtv.ui.screen.PlaybackStateListener;
import com.lorranix.ngtv.ui.screen.ScreenContract;
import com.lorranix.ngtv.ui.screen.ScreenModule;
import com.lorranix.ngtv.ui.screen.ScreenModule_ProvideAnalyticsTrackerFactory;
import com.lorranix.ngtv.ui.screen.ScreenModule_ProvideChannelSourceFactory;
import com.lorranix.ngtv.ui.screen.ScreenModule_ProvideContextHolderFactory;
import com.lorranix.ngtv.ui.screen.ScreenModule_ProvideEpgInteractorFactory;
import com.lorranix.ngtv.ui.screen.ScreenModule_ProvideMediaListenerFactory;
import com.lorranix.ngtv.ui.screen.ScreenModule_ProvidePlaybackControllerFactory;
import com.lorranix.ngtv.ui.screen.ScreenModule_ProvidePlaybackInteractorFactory;
import com.lorranix.ngtv.ui.screen.ScreenModule_ProvidePresenterFactory;
import com.lorranix.ngtv.ui.screen.ScreenModule_ProvideScreenListenerFactory;
import com.lorranix.ngtv.ui.screen.ScreenView;
import com.lorranix.ngtv.ui.screen.ScreenView_MembersInjector;
import com.lorranix.ngtv.ui.screen.paidcontent.CompareTariffPaidChannelView;
import com.lorranix.ngtv.ui.screen.paidcontent.CompareTariffPaidChannelViewInjector;
import com.lorranix.ngtv.ui.screen.playback.PlaybackController;
import com.lorranix.ngtv.ui.selector.PresenterFactory;
import com.lorranix.ngtv.ui.selector.SelectorOfChannelContract;
import com.lorranix.ngtv.ui.selector.SelectorOfChannelPresenter_Factory;
import com.lorranix.ngtv.ui.selector.SelectorOfChannelView;
import com.lorranix.omegatv.auth.di.AuthDatabase;
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity;
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivityInjector;
import com.lorranix.omegatv.auth.ui.b2c.dialog.ActivationMessageFragment;
import com.lorranix.omegatv.auth.ui.b2c.dialog.ActivationMessageFragmentMembersInjector;
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment;
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragmentMembersInjector;
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivity;
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivityMembersInjector;
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentActivitySubcomponent;
import com.lorranix.omegatvb2c.PhoneAuthMethod;
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;
import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository;
import com.lorranix.omegatvb2c.domain.repositories.PaymentRepository;
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;
import com.lorranix.omegatvb2c.domain.repositories.UserProfileRepository;
import com.lorranix.omegatvb2c.domain.repositories.UserRepository;
import com.lorranix.omegatvb2c.domain.usecases.BalanceUseCaseFactory;
import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCase;
import com.lorranix.omegatvb2c.domain.usecases.ChangeTariffUseCaseFactory;
import com.lorranix.omegatvb2c.domain.usecases.CheckPaymentUseCase;
import com.lorranix.omegatvb2c.domain.usecases.ClearSessionUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCaseFactory;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCaseFactory;
import com.lorranix.omegatvb2c.domain.usecases.PaymentUseCaseFactory;
import com.lorranix.omegatvb2c.domain.usecases.SessionUseCaseFactory;
import com.lorranix.omegatvb2c.domain.usecases.UnbindDeviceUseCase;
import analytics.AnalyticsTracker;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.auth.di.AuthServiceFactory;
import app.auth.identity.DeviceIdentityProvider;
import app.auth.identity.MacProvider;
import app.auth.identity.SystemInfoProvider;
import app.auth2.AuthHostViewModel;
import app.di.PhoneInputModule;
import app.di.PhoneInputPresenterFactory;
import app.injection.InjectableActivityMembersInjector;
import app.injection.InjectableFragmentMembersInjector;
import app.injection.InjectableSupportFragmentMembersInjector;
import app.storage.ApiAnswerCache;
import app.storage.AuthPreferences;
import com.lorranix.ngtv.ui.homemenu.devices.DevicesViewModel;
import com.lorranix.ngtv.ui.homemenu.devices.DevicesViewModelFactory;
import com.lorranix.ngtv.ui.homemenu.payment.PaymentViewModel;
import com.lorranix.ngtv.ui.homemenu.payment.PaymentViewModelFactory;
import com.lorranix.ngtv.ui.homemenu.profile.ProfileViewModel;
import com.lorranix.ngtv.ui.homemenu.profile.ProfileViewModelFactory;
import com.lorranix.ngtv.ui.homemenu.tariff.TariffViewModel;
import com.lorranix.ngtv.ui.homemenu.tariff.TariffViewModelFactory;
import com.lorranix.omegatv.auth.domain.AuthRequestCreator;
import com.lorranix.omegatv.auth.domain.Authenticator;
import com.lorranix.omegatv.auth.domain.internal.AccessToken;
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager;
import com.lorranix.omegatv.auth.domain.recaptcha.CaptchaClient;
import com.lorranix.omegatv.auth.ui.AuthPresenter;
import com.lorranix.omegatv.auth.ui.AuthPresenterFactory;
import com.lorranix.omegatv.auth.ui.AuthViewModelFactory;
import com.lorranix.omegatv.auth.ui.ErrorMapper;
import com.lorranix.omegatv.auth.ui.activation.ActivationFragment;
import com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerFragment;
import com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerFragmentMembersInjector;
import com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerViewModel;
import com.lorranix.omegatv.auth.ui.b2c.devicemanager.DeviceManagerViewModelFactory;
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentTariffOmegaFragment;
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentTariffOmegaFragmentMembersInjector;
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentTariffOmegaViewModel;
import com.lorranix.omegatv.auth.ui.b2c.payment.PaymentTariffOmegaViewModelFactory;
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputFragment;
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputFragmentMembers;
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel;
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel2;
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModelFactory;
import com.lorranix.omegatv.auth.ui.b2c.selecttariff.SelectTariffFragment;
import com.lorranix.omegatv.auth.ui.b2c.selecttariff.SelectTariffFragmentMembers;
import com.lorranix.omegatv.auth.ui.b2c.selecttariff.SelectTariffViewModel;
import com.lorranix.omegatv.auth.ui.b2c.selecttariff.SelectTariffViewModelFactory;
import com.lorranix.omegatv.auth.ui.b2c.starttariff.StartTariffDialogFragment;
import com.lorranix.omegatv.auth.ui.b2c.starttariff.StartTariffDialogFragmentMembers;
import com.lorranix.omegatv.auth.ui.b2c.starttariff.StartTariffFragment;
import com.lorranix.omegatv.auth.ui.b2c.starttariff.StartTariffFragmentMembers;
import com.lorranix.omegatv.auth.ui.b2c.starttariff.StartTariffViewModel;
import com.lorranix.omegatv.auth.ui.b2c.starttariff.StartTariffViewModelFactory;
import com.lorranix.omegatv.auth.ui.b2c.tutorial.TutorialFragment;
import com.lorranix.omegatv.auth.ui.b2c.tutorial.TutorialFragmentInjector;
import com.lorranix.omegatv.auth.ui.b2c.tutorial.TutorialViewModel;
import com.lorranix.omegatv.auth.ui.b2c.tutorial.TutorialViewModelFactory;
import com.lorranix.omegatv.auth.ui.b2c.welcome.WelcomePageFragment;
import com.lorranix.omegatv.auth.ui.check.CheckFragment;
import com.lorranix.omegatv.auth.ui.main.AuthHostFragment;
import com.lorranix.omegatvb2c.domain.usecases.AddDeviceCommentUseCase;
import com.lorranix.omegatvb2c.domain.usecases.AuthUseCase;
import com.lorranix.omegatvb2c.domain.usecases.AvailableTariffsViewModelFactory;
import com.lorranix.omegatvb2c.domain.usecases.GetActivationCodeUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetConnectedDevicesUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetDeviceActivationCodeUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetLeftDaysInTariffUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetLeftDaysInTariffUseCaseFactory;
import com.lorranix.omegatvb2c.domain.usecases.ProfileUseCaseFactory;
import com.lorranix.omegatvb2c.domain.usecases.PurchaseUseCaseFactory;
import com.lorranix.omegatvb2c.domain.usecases.ReminderUseCaseFactory;
import com.lorranix.omegatvb2c.domain.usecases.RepositoryUseCaseFactory;
import com.lorranix.omegatvb2c.domain.usecases.SetPromocodeUseCase;
import com.lorranix.omegatvb2c.domain.usecases.SubscriptionUseCase;
import com.lorranix.omegatvb2c.domain.usecases.SubscriptionUseCaseFactory;
import com.lorranix.omegatvb2c.domain.usecases.TariffInfoUseCaseFactory;
import com.lorranix.omegatvb2c.domain.usecases.TariffUseCase;
import prefs.PreferenceValue;
import stb.unique.StbUniqProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.auth.qr.QrAuthModule;
import app.session.SessionStore;
import migration.MigrationManager;
import com.lorranix.omegatv.auth.ui.QrAuthMethod;
import com.lorranix.ngtv.ui.activity.BaseActivity;
import com.lorranix.ngtv.ui.activity.MainActivityInjector;
import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentPresenter;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import di.settings.AppPreferencesFactory;
import di.settings.SettingsInteractorFactory;
import di.settings.SettingsModule;
import di.settings.SettingsPresenterFactory;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import preferences.PreferencesHelper;
import prefs.PreferencesStore;
import q9.SortSettings;
import receiver.HdmiReceiver;
import renvoria.RenvoriaModule;
import router.ActivityRouter;
import schedulers.SchedulerProvider;
import timber.log.Timber;
import timeshift.TimeshiftApiProvider;
import video.EpgInteractor2;

/**
 * Builds the application object graph from the Application bound on the Builder plus the modules
 * that AppComponent names (and the screen modules whose bindings its inject targets need).
 * Written by hand in the style of DaggerDebugLoggerComponent: it wires the tree's own factories;
 * no annotation processor runs.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {

    private final Application application;

    private final AppModule appModule = new AppModule();
    private final StorageModule storageModule = new StorageModule();
    private final AppServicesModule appServicesModule = new AppServicesModule();
    private final AnalyticsModule analyticsModule = new AnalyticsModule();
    private final CrashReporterModule crashReporterModule = new CrashReporterModule();
    private final InterceptorModule interceptorModule = new InterceptorModule();
    private final LoggingModule loggingModule = new LoggingModule();
    private final ConfigModule configModule = new ConfigModule();
    private final NetworkModule networkModule = new NetworkModule();
    private final DatabaseModule databaseModule = new DatabaseModule();
    private final PlaylistModule playlistModule = new PlaylistModule();
    private final app.di2.PlaylistModule playlistModule2 = new app.di2.PlaylistModule();
    private final EpgModule epgModule = new EpgModule();
    private final InteractorModule interactorModule = new InteractorModule();
    private final MiscModule miscModule = new MiscModule();
    private final MediatekaModule mediatekaModule = new MediatekaModule();
    private final SettingsModule settingsModule = new SettingsModule();
    private final SessionModule sessionModule = new SessionModule();
    private final SourcesModule sourcesModule = new SourcesModule();
    private final WorkModule workModule = new WorkModule();
    // Modules outside AppComponent's includes whose bindings the inject targets need.
    private final app.auth.di.AuthModule authModule = new app.auth.di.AuthModule();
    private final AuthNetworkModule authNetworkModule = new AuthNetworkModule();
    private final AuthDatabaseModule authDatabaseModule = new AuthDatabaseModule();
    private final app.network.b2c.AuthModule b2cAuthModule = new app.network.b2c.AuthModule();
    private final B2cNetworkModule b2cNetworkModule = new B2cNetworkModule();
    private final app.network.b2c.AppModule b2cAppModule = new app.network.b2c.AppModule();
    private final ParentalControlModule parentalControlModule = new ParentalControlModule();
    private final ChannelMenuFactory channelMenuModule = new ChannelMenuFactory();
    private final ScreenModule screenModule = new ScreenModule();
    private final PresenterFactory selectorModule = new PresenterFactory();
    private final HomeMenuModule homeMenuModule = new HomeMenuModule();
    private final PlaybackPresenterFactory playbackModule = new PlaybackPresenterFactory();
    private final RenvoriaModule renvoriaModule = new RenvoriaModule();

    private Provider<Application> applicationProvider;
    private Provider<Context> contextProvider;
    private Provider<app.prefs3.AppPreferences> sharedPrefManagerProvider;
    private Provider<AppPreferences> appStorageProvider;
    private Provider<PreferenceStore> preferenceStoreProvider;
    private Provider<TimeProvider> timeProvider;
    private Provider<PlaybackStateStore> playbackStateStoreProvider;
    private Provider<ToggleView> toggleViewProvider;
    private Provider<TokenStore> tokenStoreProvider;
    private Provider<ToggleSettings> toggleSettingsProvider;
    private Provider<FlagHolder> flagHolderProvider;
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<ResourceProvider> resourceProvider;
    private Provider<AppConfig> appConfigProvider;
    private Provider<AuthConfig> authConfigProvider;
    private Provider<EndpointConfig> endpointConfigProvider;
    private Provider<QrAuthEndpointConfig> qrAuthEndpointConfigProvider;
    private Provider<SourcesConfig> sourcesConfigProvider;
    private Provider<DeeplinkHandler> deeplinkHandlerProvider;
    private Provider<PlayerScreen> playerScreenProvider;
    private Provider<ActivityResultHandler> activityResultHandlerProvider;
    private Provider<FeatureChecker> featureCheckerProvider;
    private Provider<MonitoringManager> monitoringManagerProvider;
    private Provider<DeviceConfigHolder> deviceConfigHolderProvider;
    private Provider<ScreenHelper> screenHelperProvider;
    private Provider<NetworkChecker> networkCheckerProvider;
    private Provider<IpUtil> ipUtilProvider;
    private Provider<ClockContract.Presenter> clockPresenterProvider;
    private Provider<PreferencesHelper> preferencesHelperProvider;
    private Provider<LifecycleMonitor> lifecycleMonitorProvider;
    private Provider<AppDatabase> appDatabaseProvider;
    private Provider<AppSettings> appSettingsProvider;
    private Provider<ActivityRouter> activityRouterProvider;
    private Provider<AppAnalytics> appAnalyticsProvider;
    private Provider<AnalyticsManager> analyticsManagerProvider;
    private Provider<LogConfig> logConfigProvider;
    private Provider<LoggerManager> loggerManagerProvider;
    private Provider<FilteredLoggingInterceptor.UrlFilters> urlFiltersProvider;
    private Provider<Interceptor> requestInterceptorProvider;
    private Provider<Interceptor> responseInterceptorProvider;
    private Provider<Interceptor> errorInterceptorProvider;
    private Provider<Set<Interceptor>> interceptorSetProvider;
    private Provider<Timber.Tree> crashlyticsTreeProvider;
    private Provider<Set<Timber.Tree>> treeSetProvider;
    private Provider<Function0<Unit>> crashlyticsInitListenerProvider;
    private Provider<Function0<Unit>> crashlyticsInitializerProvider;
    private Provider<Function0<Unit>> lifecycleLoggerInitializerProvider;
    private Provider<Function0<Unit>> eventHelperInitializerProvider;
    private Provider<Function0<Unit>> loggerHelperInitializerProvider;
    private Provider<Function0<Unit>> remoteConfigInitializerProvider;
    private Provider<Set<Function0<Unit>>> initializerSetProvider;
    private Provider<Set<Function0<Unit>>> setupTaskSetProvider;
    private Provider<PreferencesStore> sessionPreferencesStoreProvider;
    private Provider<SessionManager> sessionManagerProvider;
    private Provider<SessionManager2> sessionManager2Provider;

    private Provider<QrAuthMethod> qrAuthMethodProvider;

    private Provider<InfoPaidContentPresenter> infoPaidContentPresenterProvider;

    private Provider<MigrationManager> migrationManagerProvider;

    private Provider<SessionStore> sessionStoreProvider;
    private Provider<SessionExpiryChecker> sessionExpiryCheckerProvider;
    private Provider<SourceContract.SourceCallbacks> sourceCallbacksProvider;
    private Provider<SourceContract.SourceManager> sourceManagerProvider;
    private Provider<EpgSource> customEpgProvider;
    private Provider<ChannelSearch> customPlaylistProvider;
    private Provider<OkHttpClient.Builder> okHttpBuilderProvider;
    private Provider<HttpLoggingInterceptor> epgLogInterceptorProvider;
    private Provider<HttpLoggingInterceptor> playlistLogInterceptorProvider;
    private Provider<HttpLoggingInterceptor> timeshiftLogInterceptorProvider;
    private Provider<EpgApiFactory> epgApiFactoryProvider;
    private Provider<PlaylistApiFactory> playlistApiFactoryProvider;
    private Provider<TimeshiftApiProvider> timeshiftApiProvider;
    private Provider<EpgService> epgServiceProvider;
    private Provider<RenvoriaPositionRepository> renvoriaPositionRepositoryProvider;
    private Provider<ToolsHelper> toolsHelperProvider;
    private Provider<Interceptor> b2cLoggingInterceptorProvider;
    private Provider<Interceptor> b2cNetworkInterceptorProvider;
    private Provider<OkHttpClient.Builder> b2cOkHttpBuilderProvider;
    private Provider<SessionInterceptor> sessionInterceptorProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<Interceptor> authLoggingInterceptorProvider;
    private Provider<OkHttpClient.Builder> authOkHttpBuilderProvider;
    private Provider<AuthB2CService> authB2cServiceProvider;
    private Provider<AuthRepository> authRepositoryProvider;
    private Provider<OkHttpClient.Builder> userOkHttpBuilderProvider;
    private Provider<MysteryService> mysteryServiceProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<PhoneAuthMethod> phoneAuthMethodProvider;
    private Provider<ContextService> contextServiceProvider;
    private Provider<TariffRepository> tariffRepositoryProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<PaymentRepository> paymentRepositoryProvider;
    private Provider<UserProfileRepository> userProfileRepositoryProvider;
    private Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;
    private Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCaseProvider;
    private Provider<CheckPaymentUseCase> checkPaymentUseCaseProvider;
    private Provider<ChangeTariffUseCase> changeTariffUseCaseProvider;
    private Provider<ClearSessionUseCase> clearSessionUseCaseProvider;
    private Provider<UnbindDeviceUseCase> unbindDeviceUseCaseProvider;
    private Provider<ChannelListSource> channelListSourceProvider;
    private Provider<DownloadPlaylistManager> downloadPlaylistManagerProvider;
    private Provider<DownloadPlaylistResolution> downloadPlaylistResolutionProvider;
    private Provider<ChannelResolver> channelResolverProvider;
    private Provider<RecommendChannelHelper> recommendChannelHelperProvider;
    private Provider<CatalogPresenter> catalogPresenterProvider;
    private Provider<ChannelRepository> channelRepositoryProvider;
    private Provider<EpgHolder> epgHolderProvider;
    private Provider<ProgramRepository> programRepositoryProvider;
    private Provider<DownloadEpgManager> downloadEpgManagerProvider;
    private Provider<ProgramLoader> programLoaderProvider;
    private Provider<EpgInteractor> epgInteractorProvider;
    private Provider<PlaylistPresenter> playlistPresenterProvider;
    private Provider<DefaultTimeshiftRepository> defaultTimeshiftRepositoryProvider;
    private Provider<TimeshiftController> timeshiftControllerProvider;
    private Provider<CatchUpManager> catchUpManagerProvider;
    private Provider<SettingsDataSource> settingsDataSourceProvider;
    private Provider<SettingsInteractor> settingsInteractorProvider;
    private Provider<SettingsPresenterBase> settingsPresenterProvider;
    private Provider<OkHttpClient> mediatekaHttpClientProvider;
    private Provider<MediatekaClient> mediatekaClientProvider;
    private Provider<MediatekaRemoteSource> mediatekaRemoteSourceProvider;
    private Provider<SortSettings> sortSettingsProvider;
    private Provider<MediatekaDataSource> mediatekaDataSourceProvider;
    private Provider<MediatekaFavorites> mediatekaFavoritesProvider;
    private Provider<GenreProgramsCache> genreProgramsCacheProvider;
    private Provider<MediatekaDialogManager2> mediatekaDialogManagerProvider;
    private Provider<SeasonsSeriesHolder> seasonsSeriesHolderProvider;
    private Provider<MediatekaController> mediatekaControllerProvider;
    private Provider<FilmOnTvController> filmOnTvControllerProvider;
    private Provider<ParentalControlManager> parentalControlManagerProvider;
    private Provider<ParentalPasswordPresenterApi> parentalPasswordPresenterProvider;
    private Provider<ChannelMenuInteractor> channelMenuInteractorProvider;
    private Provider<MediatekaPresenter> mediatekaPresenterProvider;
    private Provider<MediatekaPresenterPort> mediatekaPresenterPortProvider;
    private Provider<OkHttpClient> renvoriaHttpClientProvider;
    private Provider<RenvoriaApiProvider.RenvoriaApi> renvoriaApiProvider;
    private Provider<RenvoriaDataSource> renvoriaDataSourceProvider;
    private Provider<RenvoriaRepository> renvoriaRepositoryProvider;
    private Provider<RenvoriaInteractor> renvoriaInteractorProvider;
    private Provider<RenvoriaSerialController> renvoriaSerialControllerProvider;
    private Provider<RenvoriaSearchPresenter> renvoriaSearchPresenterProvider;
    private Provider<RenvoriaProgramsPresenter> renvoriaProgramsPresenterProvider;
    private Provider<RenvoriaFilmographyPresenter> renvoriaFilmographyPresenterProvider;
    private Provider<RenvoriaLeftMenuPresenter> renvoriaLeftMenuPresenterProvider;
    private Provider<UtilAnalytics> utilAnalyticsProvider;
    private Provider<ChannelMenuPresenter> channelMenuPresenterProvider;
    private Provider<PortraitMenuPresenter> portraitMenuPresenterProvider;
    private Provider<ShortTrackNameProvider> shortTrackNameProvider;
    private Provider<AudioTrackController> audioTrackControllerProvider;
    private Provider<EpgInteractor2> epgInteractor2Provider;
    private Provider<ChannelSource> channelSourceProvider;
    private Provider<PlaybackStateListener> playbackStateListenerProvider;
    private Provider<PlaybackStateBinder> playbackStateBinderProvider;
    private Provider<TvSessionTracker> tvSessionTrackerProvider;
    private Provider<PlaybackController> playbackControllerProvider;
    private Provider<ScreenContract.Presenter> screenPresenterProvider;
    private Provider<SelectorOfChannelContract.Presenter> selectorOfChannelPresenterProvider;
    private Provider<HomeMenuPresenter> homeMenuPresenterProvider;
    private Provider<HomeMenuPresenterPort> homeMenuPresenterPortProvider;
    private Provider<HomeMenuItemsBuilder> homeMenuItemsBuilderProvider;
    private Provider<AboutAppPresenterBase> aboutAppPresenterProvider;
    private Provider<SettingParentalControlPresenterBase> settingParentalControlPresenterProvider;
    private Provider<PlaybackContract.Presenter> playbackPresenterProvider;
    // RenvoriaPresenter, MainNavigationView and PlayerController depend on each other only through
    // providers; DelegateFactory closes the loop the way Dagger does for a cycle broken by Provider.
    private DelegateFactory<PlayerController> playerControllerProvider;
    private Provider<RenvoriaDetailProgramPresenter> renvoriaDetailProgramPresenterProvider;
    private Provider<RenvoriaPresenter> renvoriaPresenterProvider;
    private Provider<MainNavigationView> mainNavigationViewProvider;
    private Provider<PlaybackKeyHandler> playbackKeyHandlerProvider;
    private Provider<InfoTelecastView> infoTelecastPresenterProvider;
    private Provider<ProgramDetailPresenter2> programDetailPresenterProvider;
    private Provider<PermissionRequester> permissionRequesterProvider;
    private Provider<OneTimeWorkRequest> paymentCheckerWorkRequestProvider;
    private Provider<Map<Class<?>, Provider<AndroidInjector.Factory<?>>>> androidInjectorMapProvider;
    // Auth graph (app.auth.di.AuthModule, AuthNetworkModule, QrAuthModule) and the view models.
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<SystemInfoProvider> systemInfoProvider;
    private Provider<StbUniqProvider> stbUniqProvider;
    private Provider<AuthPresenter> authPresenterProvider;
    private Provider<PreferencesStore> apiPreferenceStoreProvider;
    private Provider<PreferencesStore> authSessionPreferenceStoreProvider;
    private Provider<PreferenceValue<AccessToken>> accessTokenStoreProvider;
    private Provider<AccessTokenManager> accessTokenManagerProvider;
    private Provider<ApiAnswerCache> apiAnswerCacheProvider;
    private Provider<MacProvider> macProvider;
    private Provider<AuthPreferences> authPreferencesProvider;
    private Provider<DeviceIdentityProvider> deviceIdentityProvider;
    private Provider<HttpLoggingInterceptor> authHttpLoggingInterceptorProvider;
    private Provider<OkHttpClient> authOkHttpClientProvider;
    private Provider<AuthServiceFactory> authServiceFactoryProvider;
    private Provider<CaptchaClient> captchaClientProvider;
    private Provider<AuthRequestCreator> authRequestCreatorProvider;
    private Provider<Authenticator> authenticatorProvider;
    private Provider<ErrorMapper> errorMapperProvider;
    private Provider<PhoneInputViewModel2> phoneInputViewModel2Provider;
    private Provider<GetDeviceActivationCodeUseCase> getDeviceActivationCodeUseCaseProvider;
    private Provider<GetActivationCodeUseCase> getActivationCodeUseCaseProvider;
    private Provider<TariffUseCase> tariffUseCaseProvider;
    private Provider<GetLeftDaysInTariffUseCase> getLeftDaysInTariffUseCaseProvider;
    private Provider<SetPromocodeUseCase> setPromocodeUseCaseProvider;
    private Provider<SubscriptionUseCase> subscriptionUseCaseProvider;
    private Provider<AuthUseCase> authUseCaseProvider;
    private Provider<GetConnectedDevicesUseCase> getConnectedDevicesUseCaseProvider;
    private Provider<AddDeviceCommentUseCase> addDeviceCommentUseCaseProvider;
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private DaggerAppComponent(Application applicationParam) {
        this.application = applicationParam;
        initialize(applicationParam);
    }

    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /** Dagger's SingleCheck for @Reusable bindings. */
    private static <T> Provider<T> reusable(Provider<T> provider) {
        return SingleCheck.provider(provider);
    }

    private static <T> Provider<T> singleton(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    /**
     * Assignment order matters: each create call receives provider fields assigned above it.
     */
    private void initialize(final Application applicationParam) {
        this.applicationProvider = InstanceFactory.create(applicationParam);
        // AppModule: Context and @ApplicationContext Context are both application.applicationContext.
        this.contextProvider = reusable(ApplicationContextFactory.create(appModule, applicationProvider));
        this.sharedPrefManagerProvider = singleton(ContextStoreFactory.create(appModule, contextProvider));
        this.appStorageProvider = ContextModuleServiceFactory.create(storageModule, contextProvider);
        this.preferenceStoreProvider = singleton(AppModuleFProviderFactory.create(appModule, sharedPrefManagerProvider));
        this.timeProvider = singleton(SettingsProviderFactory.create(appModule, sharedPrefManagerProvider));
        this.playbackStateStoreProvider = singleton(AppModuleEProviderFactory.create(appModule, sharedPrefManagerProvider));
        this.toggleViewProvider = singleton(SessionProviderFactory.create(appModule, sharedPrefManagerProvider));
        this.tokenStoreProvider = singleton(RepositoryProviderFactory.create(appModule, sharedPrefManagerProvider));
        this.toggleSettingsProvider = singleton(StorageProviderFactory.create(appModule, sharedPrefManagerProvider));
        this.flagHolderProvider = singleton(PreferencesProviderFactory.create(appModule, sharedPrefManagerProvider));
        this.schedulerProvider = singleton(ServiceProviderFactory.create(appModule));
        this.resourceProvider = singleton(ProvideContextHelperFactory.create(appModule, contextProvider));
        // ConfigModule (@ApplicationScope = the component's one scope).
        this.appConfigProvider = singleton(NgtvConfigFactory.create(configModule, resourceProvider));
        this.authConfigProvider = singleton(CoreComponentFactory.create(configModule, resourceProvider));
        this.endpointConfigProvider = singleton(CoreServiceFactory.create(configModule, resourceProvider));
        this.qrAuthEndpointConfigProvider = singleton(QrAuthEndpointConfigFactory.create(configModule, resourceProvider));
        this.sourcesConfigProvider = PlaylistManagerFactory.create(configModule, resourceProvider);
        // DeeplinkHandlerFactory.get() throws by design: call the module method.
        this.deeplinkHandlerProvider = singleton(new Provider<DeeplinkHandler>() {
            @Override public DeeplinkHandler get() {
                return configModule.provideDeeplinkHandler(qrAuthEndpointConfigProvider.get());
            }
        });
        this.playerScreenProvider = reusable(AppModuleCoreFactory.create(appModule, authConfigProvider));
        this.activityResultHandlerProvider = reusable(ApplicationKeyFactory.create(appModule, playerScreenProvider, toggleViewProvider));
        this.featureCheckerProvider = reusable(ContextHelperFactory.create(appModule, contextProvider));
        this.monitoringManagerProvider = reusable(MonitoringManagerFactory.create(appModule, contextProvider));
        this.deviceConfigHolderProvider = singleton(DeviceConfigHolderFactory.create(appModule, contextProvider));
        this.screenHelperProvider = singleton(HelperProviderFactory.create(appModule, contextProvider));
        this.networkCheckerProvider = singleton(ContextServiceFactory2.create(appModule, contextProvider));
        this.ipUtilProvider = singleton(IpUtilFactory.create(appModule, contextProvider));
        this.clockPresenterProvider = singleton(ClockPresenterFactory.create(appModule));
        this.preferencesHelperProvider = singleton(ProvideApplicationServiceFactory.create(appModule, applicationProvider));
        this.lifecycleMonitorProvider = reusable(ContextServiceFactory.create(appModule, contextProvider));
        this.appDatabaseProvider = singleton(DatabaseProviderFactory.create(appModule, contextProvider));
        this.appSettingsProvider = AppModuleContextServiceFactory.create(appServicesModule, contextProvider, appStorageProvider);
        this.activityRouterProvider = singleton(PlayerProviderFactory.create(appModule, contextProvider, flagHolderProvider,
                deviceConfigHolderProvider, authConfigProvider, appStorageProvider));
        // AnalyticsModule.
        this.appAnalyticsProvider = reusable(AppAnalyticsFactory.create(analyticsModule, contextProvider, sharedPrefManagerProvider, appConfigProvider));
        this.analyticsManagerProvider = reusable(AnalyticsBridgeFactory.create(analyticsModule, appAnalyticsProvider));
        // AnalyticsTracker: plain constructor over AnalyticsManager, no module method or factory.
        this.analyticsTrackerProvider = reusable(new Provider<AnalyticsTracker>() {
            @Override public AnalyticsTracker get() { return new AnalyticsTracker(analyticsManagerProvider.get()); }
        });
        // LoggingModule and InterceptorModule. Of LoggingModule's three unqualified Interceptor
        // bindings, the request logger is the one handed to single-Interceptor consumers.
        this.logConfigProvider = singleton(DeviceHelperFactory.create(loggingModule, featureCheckerProvider, preferenceStoreProvider));
        this.loggerManagerProvider = singleton(LoggerManagerFactory.create(loggingModule, applicationProvider, logConfigProvider));
        this.urlFiltersProvider = LoggingInterceptorFactory.create(loggingModule);
        this.requestInterceptorProvider = LoggingHttpClientFactory.create(loggingModule, loggerManagerProvider, urlFiltersProvider);
        this.responseInterceptorProvider = LoggingHttpClientFactoryTwo.create(loggingModule, loggerManagerProvider, urlFiltersProvider);
        this.errorInterceptorProvider = LoggingHttpClientFactoryThree.create(loggingModule, loggerManagerProvider, urlFiltersProvider);
        this.interceptorSetProvider = reusable(HttpClientSetFactory.create(interceptorModule));
        this.crashlyticsTreeProvider = reusable(InterceptorSetFactory.create(interceptorModule));
        this.treeSetProvider = SetFactory.<Timber.Tree>builder(1, 0).addProvider(crashlyticsTreeProvider).build();
        // Initializers (Set<Function0<Unit>>).
        this.crashlyticsInitListenerProvider = reusable(CrashReporterSinkFactory.create(crashReporterModule));
        this.crashlyticsInitializerProvider = reusable(CrashReporterContextSinkFactory.create(crashReporterModule, contextProvider,
                appConfigProvider, crashlyticsInitListenerProvider));
        this.lifecycleLoggerInitializerProvider = reusable(ApplicationLogSinkFactory.create(appModule, applicationProvider));
        this.eventHelperInitializerProvider = reusable(ContextEventSinkFactory.create(appModule, contextProvider));
        this.loggerHelperInitializerProvider = reusable(ApplicationCrashSinkFactory.create(appModule, applicationProvider, appConfigProvider));
        this.remoteConfigInitializerProvider = reusable(ApplicationAnalyticsSinkFactory.create(appModule, applicationProvider));
        this.initializerSetProvider = SetFactory.<Function0<Unit>>builder(4, 0)
                .addProvider(remoteConfigInitializerProvider)
                .addProvider(loggerHelperInitializerProvider)
                .addProvider(crashlyticsInitializerProvider)
                .addProvider(lifecycleLoggerInitializerProvider)
                .build();
        this.setupTaskSetProvider = SetFactory.<Function0<Unit>>builder(1, 0)
                .addProvider(eventHelperInitializerProvider)
                .build();
        // SessionModule (no factories in the tree: module methods called directly).
        this.sessionPreferencesStoreProvider = singleton(new Provider<PreferencesStore>() {
            @Override public PreferencesStore get() { return sessionModule.providePreferenceStore(contextProvider.get()); }
        });
        this.sessionManagerProvider = singleton(new Provider<SessionManager>() {
            @Override public SessionManager get() {
                return sessionModule.provideSessionManager(authConfigProvider.get(), schedulerProvider.get(), sessionPreferencesStoreProvider.get());
            }
        });
        this.sessionManager2Provider = singleton(new Provider<SessionManager2>() {
            @Override public SessionManager2 get() { return sessionModule.provideB2CSessionManager(sessionPreferencesStoreProvider.get()); }
        });
        this.sessionExpiryCheckerProvider = singleton(new Provider<SessionExpiryChecker>() {
            @Override public SessionExpiryChecker get() {
                return sessionModule.provideSessionObserver(sessionManagerProvider.get(), schedulerProvider.get());
            }
        });
        // SourcesModule.
        this.customEpgProvider = RepositoryFactory.create(sourcesModule);
        this.customPlaylistProvider = SyncRepositoryFactory.create(sourcesModule);
        this.sourceCallbacksProvider = singleton(SourceContractFactory.create(sourcesModule));
        this.sourceManagerProvider = singleton(SourceContractFactory2.create(sourcesModule, contextProvider, sessionManagerProvider, appAnalyticsProvider));
        // NetworkModule.
        this.okHttpBuilderProvider = HttpClientBuilderFactory.create(networkModule, sessionManagerProvider, requestInterceptorProvider);
        this.epgLogInterceptorProvider = app.di.LoggingInterceptorFactory.create(networkModule);
        this.playlistLogInterceptorProvider = HeadersLoggingInterceptorFactory.create(networkModule);
        this.timeshiftLogInterceptorProvider = BodyLoggingInterceptorFactory.create(networkModule);
        this.epgApiFactoryProvider = RetrofitFactory.create(networkModule, okHttpBuilderProvider, epgLogInterceptorProvider, interceptorSetProvider);
        this.playlistApiFactoryProvider = app.di.ApiClientFactory.create(networkModule, okHttpBuilderProvider, playlistLogInterceptorProvider, interceptorSetProvider);
        this.timeshiftApiProvider = SessionRepositoryFactory.create(networkModule, okHttpBuilderProvider, timeshiftLogInterceptorProvider,
                interceptorSetProvider, sessionManagerProvider);
        this.epgServiceProvider = PlaylistRepositoryFactory.create(networkModule, epgApiFactoryProvider, sourceManagerProvider, sourcesConfigProvider);
        // DatabaseModule, MiscModule.
        this.renvoriaPositionRepositoryProvider = singleton(AppDaoFactory.create(databaseModule, appDatabaseProvider));
        this.toolsHelperProvider = WbServiceFactory.create(miscModule);
        // B2C network (B2cNetworkModule, app.network.b2c.AuthModule and AppModule).
        this.b2cLoggingInterceptorProvider = OkHttpClientFactory.create(b2cNetworkModule);
        this.b2cNetworkInterceptorProvider = app.network.b2c.ApiClientFactory.create(b2cAuthModule);
        this.b2cOkHttpBuilderProvider = OkHttpBuilderFactory.create(b2cNetworkModule, interceptorSetProvider, b2cLoggingInterceptorProvider,
                b2cNetworkInterceptorProvider);
        this.sessionInterceptorProvider = SessionInterceptorFactory.create(b2cAppModule, sessionManager2Provider);
        this.apiServiceProvider = singleton(ApiServiceFactory.create(b2cNetworkModule, b2cOkHttpBuilderProvider, sessionInterceptorProvider,
                endpointConfigProvider));
        this.authLoggingInterceptorProvider = b2cNetworkInterceptorProvider;
        this.authOkHttpBuilderProvider = AuthOkHttpBuilderFactory.create(b2cAuthModule, sessionInterceptorProvider, b2cLoggingInterceptorProvider,
                authLoggingInterceptorProvider, interceptorSetProvider);
        this.authB2cServiceProvider = singleton(AuthB2cServiceFactory.create(b2cAuthModule, authOkHttpBuilderProvider, endpointConfigProvider));
        this.authRepositoryProvider = singleton(AuthRepositoryFactory.create(b2cAuthModule, authB2cServiceProvider, schedulerProvider));
        this.userOkHttpBuilderProvider = UserOkHttpBuilderFactory.create(b2cAuthModule, sessionInterceptorProvider, b2cLoggingInterceptorProvider,
                authLoggingInterceptorProvider, interceptorSetProvider);
        this.mysteryServiceProvider = singleton(UserServiceFactory.create(b2cAuthModule, userOkHttpBuilderProvider, endpointConfigProvider));
        this.userRepositoryProvider = singleton(UserRepositoryFactory.create(b2cAuthModule, mysteryServiceProvider, schedulerProvider));
        this.phoneAuthMethodProvider = PhoneAuthMethodFactory.create(b2cAuthModule, userRepositoryProvider, authRepositoryProvider, sessionManager2Provider);
        this.contextServiceProvider = app.context.factory.ContextServiceFactory.create(contextProvider);
        this.tariffRepositoryProvider = singleton(TariffRepositoryFactory.create(b2cAppModule, sessionManager2Provider, authRepositoryProvider,
                apiServiceProvider, schedulerProvider, contextServiceProvider));
        this.deviceRepositoryProvider = singleton(DeviceRepositoryFactory.create(b2cAppModule, sessionManager2Provider, authRepositoryProvider,
                apiServiceProvider, schedulerProvider));
        this.paymentRepositoryProvider = singleton(PaymentRepositoryFactory.create(b2cAppModule, sessionManager2Provider, authRepositoryProvider,
                apiServiceProvider, schedulerProvider));
        this.userProfileRepositoryProvider = singleton(UserProfileRepositoryFactory.create(b2cAppModule, apiServiceProvider, schedulerProvider,
                authRepositoryProvider, sessionManager2Provider));
        // Use cases (@Inject constructors with factories in the tree).
        this.getUserInfoUseCaseProvider = GetUserInfoUseCaseFactory.create(userProfileRepositoryProvider, appStorageProvider, schedulerProvider);
        this.getAvailableTariffsUseCaseProvider = GetAvailableTariffsUseCaseFactory.create(tariffRepositoryProvider, schedulerProvider, appStorageProvider);
        this.checkPaymentUseCaseProvider = SessionUseCaseFactory.create(tariffRepositoryProvider, schedulerProvider);
        this.changeTariffUseCaseProvider = ChangeTariffUseCaseFactory.create(tariffRepositoryProvider, schedulerProvider);
        this.clearSessionUseCaseProvider = BalanceUseCaseFactory.create(sessionManager2Provider);
        this.unbindDeviceUseCaseProvider = PaymentUseCaseFactory.create(deviceRepositoryProvider);
        // Playlist (NetworkModule, app.di.PlaylistModule, app.di2.PlaylistModule).
        this.channelListSourceProvider = PlayerServiceFactory.create(networkModule, playlistApiFactoryProvider, tariffRepositoryProvider,
                sourceManagerProvider, screenHelperProvider, authConfigProvider, appStorageProvider, sourcesConfigProvider, featureCheckerProvider,
                sessionManagerProvider, playbackStateStoreProvider, playerScreenProvider);
        this.downloadPlaylistManagerProvider = singleton(DownloadPlaylistManagerFactory.create(playlistModule, activityRouterProvider,
                activityResultHandlerProvider));
        this.downloadPlaylistResolutionProvider = singleton(DownloadPlaylistResolutionFactory.create(playlistModule, networkCheckerProvider,
                activityResultHandlerProvider, sourcesConfigProvider));
        this.channelResolverProvider = singleton(InitializerFactory.create(playlistModule, contextProvider));
        this.recommendChannelHelperProvider = singleton(RecommendChannelHelperFactory.create(playlistModule, contextProvider, appDatabaseProvider,
                channelResolverProvider));
        this.catalogPresenterProvider = singleton(ContentSyncFactory.create(playlistModule, appDatabaseProvider, playbackStateStoreProvider,
                timeProvider, schedulerProvider, sourceManagerProvider, channelListSourceProvider, customPlaylistProvider,
                downloadPlaylistResolutionProvider, sourcesConfigProvider, recommendChannelHelperProvider, contextProvider));
        this.channelRepositoryProvider = new Provider<ChannelRepository>() {
            @Override public ChannelRepository get() { return playlistModule2.provideMetadataChannelRepository(appDatabaseProvider.get()); }
        };
        // EpgModule.
        this.epgHolderProvider = singleton(EpgHolderFactory.create(epgModule, schedulerProvider));
        this.programRepositoryProvider = singleton(SourceRepositoryFactory.create(epgModule, sourceManagerProvider, epgServiceProvider, customEpgProvider));
        this.downloadEpgManagerProvider = DownloadEpgManagerFactory.create(activityRouterProvider, sourceManagerProvider);
        this.programLoaderProvider = singleton(EpgSyncFactory.create(epgModule, programRepositoryProvider, epgHolderProvider, schedulerProvider,
                downloadEpgManagerProvider));
        this.epgInteractorProvider = EpgInteractorFactory.create(programRepositoryProvider, epgHolderProvider, schedulerProvider, downloadEpgManagerProvider);
        this.playlistPresenterProvider = singleton(new Provider<PlaylistPresenter>() {
            @Override public PlaylistPresenter get() {
                return playlistModule2.providePlaylistInteractor(catalogPresenterProvider.get(), channelRepositoryProvider.get(),
                        programLoaderProvider.get(), sourceManagerProvider.get(), downloadPlaylistManagerProvider.get(), resourceProvider.get(),
                        schedulerProvider.get(), sharedPrefManagerProvider.get(), appAnalyticsProvider.get(), authConfigProvider.get(),
                        featureCheckerProvider.get(), appStorageProvider.get(), monitoringManagerProvider.get());
            }
        });
        // InteractorModule.
        this.defaultTimeshiftRepositoryProvider = singleton(TimeshiftRepositoryFactory.create(interactorModule, timeshiftApiProvider, resourceProvider,
                sourceManagerProvider, screenHelperProvider, sourcesConfigProvider, sessionManagerProvider));
        this.timeshiftControllerProvider = singleton(TimeshiftManagerFactory.create(interactorModule, defaultTimeshiftRepositoryProvider,
                timeshiftApiProvider, sessionManagerProvider, schedulerProvider, playlistPresenterProvider, epgInteractorProvider));
        this.catchUpManagerProvider = singleton(CatchUpManagerFactory.create(interactorModule, playlistPresenterProvider, timeshiftControllerProvider,
                programLoaderProvider, playbackStateStoreProvider, playerScreenProvider, resourceProvider, authConfigProvider, schedulerProvider));
        // SettingsModule.
        this.settingsDataSourceProvider = SettingsInteractorFactory.create(settingsModule, preferenceStoreProvider, sessionManagerProvider, appStorageProvider);
        this.settingsInteractorProvider = AppPreferencesFactory.create(settingsModule, settingsDataSourceProvider);
        this.settingsPresenterProvider = SettingsPresenterFactory.create(settingsModule, settingsInteractorProvider, schedulerProvider,
                activityRouterProvider, sessionManagerProvider, preferencesHelperProvider, clearSessionUseCaseProvider, unbindDeviceUseCaseProvider,
                appStorageProvider, ipUtilProvider);
        // MediatekaModule.
        this.mediatekaHttpClientProvider = app.di4.OkHttpClientFactory.create(mediatekaModule);
        this.mediatekaClientProvider = MediatekaClientFactory.create(mediatekaModule, mediatekaHttpClientProvider, sessionManagerProvider, appStorageProvider);
        this.mediatekaRemoteSourceProvider = MediatekaStorageFactory.create(mediatekaModule, mediatekaClientProvider, contextProvider, schedulerProvider);
        this.sortSettingsProvider = MediatekaPresenterPortProviderFactory.create(mediatekaModule, appStorageProvider);
        this.mediatekaDataSourceProvider = MediatekaCacheFactory.create(mediatekaModule, mediatekaRemoteSourceProvider, catalogPresenterProvider,
                contextProvider, appStorageProvider, sortSettingsProvider, appDatabaseProvider);
        this.mediatekaFavoritesProvider = new Provider<MediatekaFavorites>() {
            @Override public MediatekaFavorites get() { return mediatekaModule.provideWatchedMeRepository(appDatabaseProvider.get()); }
        };
        this.genreProgramsCacheProvider = MediatekaInteractorProviderFactory.create(mediatekaModule, mediatekaDataSourceProvider, mediatekaFavoritesProvider);
        this.mediatekaDialogManagerProvider = MediatekaInteractorFactory.create(mediatekaModule, contextProvider, playerScreenProvider, authConfigProvider);
        this.seasonsSeriesHolderProvider = new Provider<SeasonsSeriesHolder>() {
            @Override public SeasonsSeriesHolder get() {
                return mediatekaModule.provideSeasonsSeriesHolder(mediatekaDataSourceProvider.get(), mediatekaDialogManagerProvider.get(),
                        resourceProvider.get());
            }
        };
        this.mediatekaControllerProvider = MediatekaRepositoryFactory.create(mediatekaModule, genreProgramsCacheProvider, mediatekaFavoritesProvider,
                schedulerProvider, mediatekaRemoteSourceProvider, playlistPresenterProvider, seasonsSeriesHolderProvider, sortSettingsProvider);
        this.filmOnTvControllerProvider = FilmOnTvControllerFactory.create(mediatekaModule, mediatekaControllerProvider, mediatekaRemoteSourceProvider,
                schedulerProvider, catchUpManagerProvider, mediatekaFavoritesProvider, seasonsSeriesHolderProvider, mediatekaDialogManagerProvider);
        // ParentalControlModule, ChannelMenuFactory.
        this.parentalControlManagerProvider = singleton(ParentalControlManagerFactory.create(parentalControlModule, tokenStoreProvider, appAnalyticsProvider));
        this.parentalPasswordPresenterProvider = ParentalControlPresenterFactory.create(parentalControlModule, parentalControlManagerProvider);
        this.channelMenuInteractorProvider = singleton(ChannelMenuInteractorFactory.create(channelMenuModule, playlistPresenterProvider,
                programLoaderProvider, timeshiftControllerProvider, catchUpManagerProvider, epgHolderProvider, schedulerProvider, appAnalyticsProvider));
        this.mediatekaPresenterProvider = singleton(MediatekaPresenterFactory.create(mediatekaModule, channelMenuInteractorProvider, schedulerProvider,
                mediatekaControllerProvider, featureCheckerProvider, mediatekaDialogManagerProvider, resourceProvider, appStorageProvider, contextProvider));
        this.mediatekaPresenterPortProvider = singleton(MediatekaPresenterPortFactory.create(mediatekaModule, mediatekaControllerProvider,
                channelMenuInteractorProvider, schedulerProvider, mediatekaDialogManagerProvider, resourceProvider, appStorageProvider));
        // RenvoriaModule (no factories in the tree: module methods called directly).
        this.renvoriaHttpClientProvider = singleton(new Provider<OkHttpClient>() {
            @Override public OkHttpClient get() { return renvoriaModule.provideHttpClient(); }
        });
        this.renvoriaApiProvider = singleton(new Provider<RenvoriaApiProvider.RenvoriaApi>() {
            @Override public RenvoriaApiProvider.RenvoriaApi get() {
                return renvoriaModule.provideRenvoriaApi(renvoriaHttpClientProvider.get(), sessionManagerProvider.get());
            }
        });
        this.renvoriaDataSourceProvider = singleton(new Provider<RenvoriaDataSource>() {
            @Override public RenvoriaDataSource get() {
                return renvoriaModule.provideRenvoriaLoader(renvoriaApiProvider.get(), sessionManagerProvider.get(),
                        renvoriaPositionRepositoryProvider.get());
            }
        });
        this.renvoriaRepositoryProvider = singleton(new Provider<RenvoriaRepository>() {
            @Override public RenvoriaRepository get() {
                return renvoriaModule.provideRepository(renvoriaDataSourceProvider.get(), renvoriaPositionRepositoryProvider.get(),
                        contextProvider.get(), resourceProvider.get(), appStorageProvider.get());
            }
        });
        this.renvoriaInteractorProvider = singleton(new Provider<RenvoriaInteractor>() {
            @Override public RenvoriaInteractor get() {
                return renvoriaModule.provideInteractor(renvoriaRepositoryProvider.get(), schedulerProvider.get());
            }
        });
        this.renvoriaSerialControllerProvider = singleton(new Provider<RenvoriaSerialController>() {
            @Override public RenvoriaSerialController get() {
                return renvoriaModule.provideSerialController(renvoriaInteractorProvider.get(), playlistPresenterProvider.get(), schedulerProvider.get());
            }
        });
        this.renvoriaSearchPresenterProvider = singleton(new Provider<RenvoriaSearchPresenter>() {
            @Override public RenvoriaSearchPresenter get() {
                return renvoriaModule.provideSearchPresenter(renvoriaInteractorProvider.get(), schedulerProvider.get());
            }
        });
        this.renvoriaProgramsPresenterProvider = singleton(new Provider<RenvoriaProgramsPresenter>() {
            @Override public RenvoriaProgramsPresenter get() {
                return renvoriaModule.provideProgramsPresenter(renvoriaInteractorProvider.get(), renvoriaSearchPresenterProvider.get(),
                        schedulerProvider.get(), mediatekaDialogManagerProvider.get(), resourceProvider.get());
            }
        });
        this.renvoriaFilmographyPresenterProvider = singleton(new Provider<RenvoriaFilmographyPresenter>() {
            @Override public RenvoriaFilmographyPresenter get() {
                return renvoriaModule.provideFilmographyPresenter(renvoriaInteractorProvider.get(), schedulerProvider.get(),
                        mediatekaDialogManagerProvider.get(), resourceProvider.get());
            }
        });
        this.renvoriaLeftMenuPresenterProvider = singleton(new Provider<RenvoriaLeftMenuPresenter>() {
            @Override public RenvoriaLeftMenuPresenter get() {
                return renvoriaModule.provideLeftMenuPresenter(renvoriaInteractorProvider.get(), schedulerProvider.get(),
                        mediatekaDialogManagerProvider.get(), resourceProvider.get(), channelMenuInteractorProvider.get());
            }
        });
        this.utilAnalyticsProvider = new Provider<UtilAnalytics>() {
            @Override public UtilAnalytics get() { return renvoriaModule.provideUtilAnalytics(); }
        };
        // ChannelMenuFactory presenters.
        this.channelMenuPresenterProvider = singleton(ChannelMenuPresenterFactory2.create(channelMenuModule, channelMenuInteractorProvider,
                parentalControlManagerProvider, settingsInteractorProvider, schedulerProvider, appAnalyticsProvider, featureCheckerProvider,
                resourceProvider, appStorageProvider, mediatekaControllerProvider, mediatekaDialogManagerProvider));
        this.portraitMenuPresenterProvider = singleton(PortraitMenuPresenterFactory.create(channelMenuModule, channelMenuInteractorProvider,
                parentalControlManagerProvider, settingsInteractorProvider, schedulerProvider, appAnalyticsProvider));
        // ScreenModule.
        this.shortTrackNameProvider = ScreenModule_ProvideContextHolderFactory.create(screenModule, contextProvider);
        this.audioTrackControllerProvider = singleton(ScreenModule_ProvidePlaybackInteractorFactory.create(screenModule, shortTrackNameProvider));
        this.epgInteractor2Provider = singleton(ScreenModule_ProvideEpgInteractorFactory.create(screenModule, shortTrackNameProvider));
        this.channelSourceProvider = singleton(ScreenModule_ProvideChannelSourceFactory.create(screenModule, networkCheckerProvider, resourceProvider));
        this.playbackStateListenerProvider = ScreenModule_ProvideMediaListenerFactory.create(screenModule, channelSourceProvider);
        this.playbackStateBinderProvider = ScreenModule_ProvideScreenListenerFactory.create(screenModule, channelSourceProvider);
        this.tvSessionTrackerProvider = singleton(ScreenModule_ProvideAnalyticsTrackerFactory.create(screenModule, appAnalyticsProvider));
        this.playbackControllerProvider = singleton(ScreenModule_ProvidePlaybackControllerFactory.create(screenModule, schedulerProvider,
                epgHolderProvider, timeshiftControllerProvider, networkCheckerProvider, audioTrackControllerProvider, epgInteractor2Provider,
                renvoriaSerialControllerProvider, filmOnTvControllerProvider));
        this.screenPresenterProvider = singleton(ScreenModule_ProvidePresenterFactory.create(screenModule, playlistPresenterProvider,
                timeshiftControllerProvider, catchUpManagerProvider, epgHolderProvider, schedulerProvider, parentalControlManagerProvider,
                preferenceStoreProvider, sessionManagerProvider, authConfigProvider, deviceConfigHolderProvider, appAnalyticsProvider,
                playbackControllerProvider, renvoriaInteractorProvider, renvoriaSerialControllerProvider, appStorageProvider,
                filmOnTvControllerProvider));
        // Selector, home menu, playback presenters.
        this.selectorOfChannelPresenterProvider = singleton(SelectorOfChannelPresenter_Factory.create(selectorModule, playlistPresenterProvider,
                schedulerProvider, appAnalyticsProvider));
        this.homeMenuPresenterProvider = singleton(HomeMenuRouterFactory.create(homeMenuModule));
        this.homeMenuPresenterPortProvider = singleton(HomeMenuPresenterPortFactory.create(homeMenuModule));
        this.homeMenuItemsBuilderProvider = HomeMenuFactory.create(homeMenuModule, authConfigProvider, sourcesConfigProvider, settingsInteractorProvider,
                featureCheckerProvider, contextProvider);
        this.aboutAppPresenterProvider = AboutAppPresenterFactory.create(homeMenuModule, settingsInteractorProvider, sessionManager2Provider,
                activityRouterProvider, resourceProvider, authConfigProvider, appSettingsProvider, getUserInfoUseCaseProvider, appStorageProvider);
        this.settingParentalControlPresenterProvider = SettingParentalControlPresenterFactory.create(homeMenuModule, parentalControlManagerProvider,
                loggerManagerProvider);
        this.playbackPresenterProvider = singleton(PlaybackPresenterFactory2.create(playbackModule, playlistPresenterProvider, programLoaderProvider,
                sourceCallbacksProvider, schedulerProvider, sessionExpiryCheckerProvider, sessionManagerProvider, activityRouterProvider,
                preferencesHelperProvider, resourceProvider, playerScreenProvider));
        // PlayerController <- RenvoriaPresenter <- RenvoriaDetailProgramPresenter; MainNavigationView <- RenvoriaPresenter.
        this.playerControllerProvider = new DelegateFactory<PlayerController>();
        this.renvoriaDetailProgramPresenterProvider = singleton(new Provider<RenvoriaDetailProgramPresenter>() {
            @Override public RenvoriaDetailProgramPresenter get() {
                return renvoriaModule.provideDetailProgramPresenter(renvoriaInteractorProvider.get(), schedulerProvider.get(),
                        playlistPresenterProvider.get(), playerScreenProvider.get(), analyticsTrackerProvider.get(),
                        utilAnalyticsProvider.get(), mediatekaDialogManagerProvider.get(), resourceProvider.get());
            }
        });
        this.renvoriaPresenterProvider = singleton(new Provider<RenvoriaPresenter>() {
            @Override public RenvoriaPresenter get() {
                return renvoriaModule.providePresenter(renvoriaInteractorProvider.get(), renvoriaLeftMenuPresenterProvider.get(),
                        renvoriaProgramsPresenterProvider.get(), renvoriaDetailProgramPresenterProvider.get(),
                        renvoriaFilmographyPresenterProvider.get(), renvoriaSearchPresenterProvider.get(), schedulerProvider.get(),
                        appStorageProvider.get(), analyticsTrackerProvider.get(), utilAnalyticsProvider.get(),
                        mediatekaDialogManagerProvider.get(), resourceProvider.get(), playerScreenProvider.get());
            }
        });
        this.mainNavigationViewProvider = singleton(ChannelMenuPresenterFactory.create(channelMenuModule, channelMenuPresenterProvider,
                mediatekaPresenterProvider, renvoriaPresenterProvider, channelMenuInteractorProvider, contextProvider));
        DelegateFactory.setDelegate(playerControllerProvider, singleton(ProvidePresenterFactory.create(appModule, mainNavigationViewProvider,
                screenPresenterProvider, homeMenuPresenterProvider, selectorOfChannelPresenterProvider, playbackPresenterProvider,
                clockPresenterProvider, renvoriaPresenterProvider, mediatekaPresenterProvider, filmOnTvControllerProvider)));
        this.playbackKeyHandlerProvider = reusable(DomainHelperFactory.create(appModule, playerControllerProvider, deviceConfigHolderProvider,
                monitoringManagerProvider, featureCheckerProvider));
        this.infoTelecastPresenterProvider = singleton(InfoTelecastPresenterFactory.create(appModule, playlistPresenterProvider,
                programRepositoryProvider, schedulerProvider, resourceProvider, catchUpManagerProvider, playerControllerProvider, appAnalyticsProvider));
        this.programDetailPresenterProvider = ProgramDetailPresenterFactory.create(mediatekaModule, channelMenuInteractorProvider,
                programRepositoryProvider, schedulerProvider, resourceProvider, catchUpManagerProvider, playerControllerProvider, appAnalyticsProvider,
                mediatekaDataSourceProvider, mediatekaFavoritesProvider, mediatekaControllerProvider, seasonsSeriesHolderProvider,
                filmOnTvControllerProvider, playbackControllerProvider);
        // QrAuthModule (app.auth.qr), and the two classes built straight from their one dependency.
        final QrAuthModule qrAuthModule = new QrAuthModule();
        // InfoPaidContentPresenter has no module method: built from its constructor, one per view.
        this.infoPaidContentPresenterProvider = new Provider<InfoPaidContentPresenter>() {
            @Override public InfoPaidContentPresenter get() {
                return new InfoPaidContentPresenter(activityRouterProvider.get(), playlistPresenterProvider.get(),
                        getAvailableTariffsUseCaseProvider.get(), getUserInfoUseCaseProvider.get(), schedulerProvider.get(), analyticsTrackerProvider.get(),
                        changeTariffUseCaseProvider.get(), schedulerProvider.get(), resourceProvider.get(), playerControllerProvider.get());
            }
        };
        this.qrAuthMethodProvider = singleton(new Provider<QrAuthMethod>() {
            @Override public QrAuthMethod get() {
                return qrAuthModule.createQrAuthMethod(appStorageProvider.get(), authB2cServiceProvider.get(), sessionManager2Provider.get(),
                        qrAuthEndpointConfigProvider.get(), appSettingsProvider.get());
            }
        });
        this.migrationManagerProvider = singleton(new Provider<MigrationManager>() {
            @Override public MigrationManager get() {
                return new MigrationManager(sharedPrefManagerProvider.get());
            }
        });
        this.sessionStoreProvider = singleton(new Provider<SessionStore>() {
            @Override public SessionStore get() {
                return new SessionStore(sessionPreferencesStoreProvider.get());
            }
        });
        // WorkModule.
        this.paymentCheckerWorkRequestProvider = WorkManagerFactory.create(workModule);
        initializeAuth(qrAuthModule);
        // dagger-android: one entry per @ContributesAndroidInjector method of ContributedActivities.
        this.androidInjectorMapProvider = new Provider<Map<Class<?>, Provider<AndroidInjector.Factory<?>>>>() {
            @Override public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> get() {
                return androidInjectorMap();
            }
        };
    }

    /** The auth graph (app.auth.di, QrAuthModule), the remaining use cases and the view model map. */
    private void initializeAuth(final QrAuthModule qrAuthModule) {
        // SystemInfoProvider and StbUniqProvider: no factory in the tree.
        this.systemInfoProvider = singleton(new Provider<SystemInfoProvider>() {
            @Override public SystemInfoProvider get() { return new SystemInfoProvider(contextProvider.get()); }
        });
        this.stbUniqProvider = new Provider<StbUniqProvider>() {
            @Override public StbUniqProvider get() { return qrAuthModule.getAuthDatabase(); }
        };
        this.authPresenterProvider = AuthPresenterFactory.create(sessionManagerProvider, systemInfoProvider, authConfigProvider,
                analyticsManagerProvider, authDatabaseProvider());
        // app.auth.di.AuthModule: the API answer cache lives in the API store, the token in the session store.
        this.apiPreferenceStoreProvider = singleton(app.auth.di.PrimaryStorageProvider.create(authModule, contextProvider));
        this.authSessionPreferenceStoreProvider = singleton(app.auth.di.SecondaryStorageProvider.create(authModule, contextProvider));
        this.accessTokenStoreProvider = singleton(app.auth.di.AccessTokenStoreProvider.create(authModule, authSessionPreferenceStoreProvider));
        this.accessTokenManagerProvider = singleton(app.auth.di.AccessTokenManagerProvider.create(authModule, accessTokenStoreProvider,
                authDatabaseProvider()));
        this.apiAnswerCacheProvider = singleton(app.auth.di.StorageAdapterProvider.create(authModule, apiPreferenceStoreProvider));
        this.macProvider = singleton(app.auth.di.ConfigProvider.create(authModule, contextProvider));
        this.authPreferencesProvider = singleton(app.auth.di.PreferencesProvider.create(authModule, contextProvider));
        this.deviceIdentityProvider = singleton(app.auth.di.RequestFactoryProvider.create(authModule, contextProvider, authConfigProvider,
                macProvider, authPreferencesProvider));
        // AuthNetworkModule.
        this.authHttpLoggingInterceptorProvider = singleton(app.auth.di.HttpLoggingInterceptorProvider.create(authNetworkModule, contextProvider));
        this.authOkHttpClientProvider = singleton(app.auth.di.OkHttpClientProvider.create(authNetworkModule, systemInfoProvider,
                accessTokenManagerProvider, authHttpLoggingInterceptorProvider, requestInterceptorProvider, interceptorSetProvider));
        this.authServiceFactoryProvider = singleton(app.auth.di.SessionProvider.create(authNetworkModule, authOkHttpClientProvider,
                endpointConfigProvider));
        this.captchaClientProvider = singleton(app.auth.di.CaptchaClientProvider.create(authModule, contextProvider, authConfigProvider,
                systemInfoProvider, accessTokenManagerProvider, authServiceFactoryProvider));
        this.authRequestCreatorProvider = singleton(app.auth.di.AuthRequestCreatorProvider.create(authModule, authConfigProvider,
                authServiceFactoryProvider, deviceIdentityProvider, systemInfoProvider, accessTokenManagerProvider, stbUniqProvider, macProvider,
                authPreferencesProvider, endpointConfigProvider, captchaClientProvider, schedulerProvider));
        this.authenticatorProvider = singleton(app.auth.di.AuthenticatorProvider.create(authModule, schedulerProvider, accessTokenManagerProvider,
                authRequestCreatorProvider, authConfigProvider, apiAnswerCacheProvider, authDatabaseProvider(), loggerManagerProvider));
        // AuthViewModelFactory builds ErrorMapper; PhoneInputPresenterFactory builds PhoneInputViewModel2.
        this.errorMapperProvider = AuthViewModelFactory.create(networkCheckerProvider, accessTokenManagerProvider, resourceProvider);
        this.phoneInputViewModel2Provider = PhoneInputPresenterFactory.create(new PhoneInputModule(), contextProvider);
        // Use cases.
        this.getDeviceActivationCodeUseCaseProvider = new Provider<GetDeviceActivationCodeUseCase>() {
            @Override public GetDeviceActivationCodeUseCase get() { return new GetDeviceActivationCodeUseCase(deviceRepositoryProvider.get()); }
        };
        this.getActivationCodeUseCaseProvider = ProfileUseCaseFactory.create(deviceRepositoryProvider);
        this.tariffUseCaseProvider = ReminderUseCaseFactory.create(tariffRepositoryProvider);
        this.getLeftDaysInTariffUseCaseProvider = GetLeftDaysInTariffUseCaseFactory.create(tariffRepositoryProvider, getUserInfoUseCaseProvider,
                schedulerProvider);
        this.setPromocodeUseCaseProvider = TariffInfoUseCaseFactory.create(tariffRepositoryProvider, getUserInfoUseCaseProvider, schedulerProvider);
        this.subscriptionUseCaseProvider = AvailableTariffsViewModelFactory.create(paymentRepositoryProvider, tariffRepositoryProvider,
                schedulerProvider, getAvailableTariffsUseCaseProvider);
        this.authUseCaseProvider = RepositoryUseCaseFactory.create(authRepositoryProvider, sessionManager2Provider);
        this.getConnectedDevicesUseCaseProvider = PurchaseUseCaseFactory.create(deviceRepositoryProvider, tariffRepositoryProvider);
        this.addDeviceCommentUseCaseProvider = SubscriptionUseCaseFactory.create(deviceRepositoryProvider);
        // ViewModelProvider.Factory over the per-view-model factories.
        final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
        creators.put(PhoneInputViewModel.class, (Provider) PhoneInputViewModelFactory.create(phoneAuthMethodProvider, userRepositoryProvider,
                errorMapperProvider, getDeviceActivationCodeUseCaseProvider, getUserInfoUseCaseProvider, authenticatorProvider, schedulerProvider,
                resourceProvider, preferencesHelperProvider, analyticsTrackerProvider, authConfigProvider, sessionManager2Provider,
                appSettingsProvider, phoneInputViewModel2Provider, appStorageProvider, toolsHelperProvider, accessTokenManagerProvider,
                loggerManagerProvider, qrAuthMethodProvider, getAvailableTariffsUseCaseProvider));
        creators.put(DeviceManagerViewModel.class, (Provider) DeviceManagerViewModelFactory.create(sessionManager2Provider, getUserInfoUseCaseProvider,
                changeTariffUseCaseProvider, unbindDeviceUseCaseProvider, getAvailableTariffsUseCaseProvider, schedulerProvider, resourceProvider,
                preferencesHelperProvider, analyticsTrackerProvider, authConfigProvider, authenticatorProvider, appStorageProvider,
                appSettingsProvider, getDeviceActivationCodeUseCaseProvider));
        creators.put(PaymentTariffOmegaViewModel.class, (Provider) PaymentTariffOmegaViewModelFactory.create(subscriptionUseCaseProvider,
                getUserInfoUseCaseProvider, preferencesHelperProvider, schedulerProvider, resourceProvider, authConfigProvider,
                deviceConfigHolderProvider, checkPaymentUseCaseProvider, getAvailableTariffsUseCaseProvider, appStorageProvider,
                appSettingsProvider, sessionManager2Provider));
        creators.put(SelectTariffViewModel.class, (Provider) SelectTariffViewModelFactory.create(authConfigProvider, phoneAuthMethodProvider,
                getActivationCodeUseCaseProvider, sessionManagerProvider, getUserInfoUseCaseProvider, authenticatorProvider, schedulerProvider,
                resourceProvider, preferencesHelperProvider, analyticsTrackerProvider, getAvailableTariffsUseCaseProvider, changeTariffUseCaseProvider));
        creators.put(StartTariffViewModel.class, (Provider) StartTariffViewModelFactory.create(authConfigProvider, phoneAuthMethodProvider,
                getActivationCodeUseCaseProvider, getUserInfoUseCaseProvider, authenticatorProvider, schedulerProvider, resourceProvider,
                preferencesHelperProvider, analyticsTrackerProvider));
        creators.put(TutorialViewModel.class, (Provider) TutorialViewModelFactory.create(authConfigProvider, phoneAuthMethodProvider,
                getDeviceActivationCodeUseCaseProvider, getUserInfoUseCaseProvider, authenticatorProvider, schedulerProvider, resourceProvider,
                preferencesHelperProvider, analyticsTrackerProvider));
        creators.put(TariffViewModel.class, (Provider) TariffViewModelFactory.create(getAvailableTariffsUseCaseProvider, tariffUseCaseProvider,
                changeTariffUseCaseProvider, activityRouterProvider, analyticsTrackerProvider, resourceProvider, schedulerProvider,
                getUserInfoUseCaseProvider));
        creators.put(PaymentViewModel.class, (Provider) PaymentViewModelFactory.create(schedulerProvider, getLeftDaysInTariffUseCaseProvider,
                setPromocodeUseCaseProvider, subscriptionUseCaseProvider, getUserInfoUseCaseProvider, playerScreenProvider, activityRouterProvider,
                resourceProvider, analyticsTrackerProvider, authConfigProvider));
        creators.put(DevicesViewModel.class, (Provider) DevicesViewModelFactory.create(schedulerProvider, resourceProvider,
                getDeviceActivationCodeUseCaseProvider, authUseCaseProvider, getConnectedDevicesUseCaseProvider, unbindDeviceUseCaseProvider,
                addDeviceCommentUseCaseProvider, clearSessionUseCaseProvider, sessionManagerProvider, preferencesHelperProvider));
        creators.put(ProfileViewModel.class, (Provider) ProfileViewModelFactory.create(clearSessionUseCaseProvider, sessionManagerProvider,
                schedulerProvider));
        // AuthHostViewModel: plain constructor, no factory in the tree.
        creators.put(AuthHostViewModel.class, new Provider<ViewModel>() {
            @Override public ViewModel get() { return new AuthHostViewModel(authConfigProvider.get(), preferencesHelperProvider.get()); }
        });
        this.viewModelFactoryProvider = singleton(new Provider<ViewModelProvider.Factory>() {
            @Override public ViewModelProvider.Factory get() { return new ViewModelFactory(Collections.unmodifiableMap(creators)); }
        });
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorMap() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>(20);
        map.put(AuthActivity.class, factoryProvider(new AuthActivitySubcomponentFactory()));
        map.put(AuthOmegaTvActivity.class, factoryProvider(new AuthOmegaTvActivitySubcomponentFactory()));
        map.put(PaymentActivity.class, factoryProvider(new PaymentActivitySubcomponentFactory()));
        map.put(ProfileFragment.class, factoryProvider(new ProfileFragmentSubcomponentFactory()));
        map.put(TariffFragment.class, factoryProvider(new TariffFragmentSubcomponentFactory()));
        map.put(PaymentFragment.class, factoryProvider(new PaymentFragmentSubcomponentFactory()));
        map.put(DevicesFragment.class, factoryProvider(new DevicesFragmentSubcomponentFactory()));
        map.put(MessageFragment.class, factoryProvider(new MessageFragmentSubcomponentFactory()));
        map.put(ActivationMessageFragment.class, factoryProvider(new ActivationMessageFragmentSubcomponentFactory()));
        map.put(AuthHostFragment.class, factoryProvider(new InstanceSubcomponentFactory<>(new AuthHostFragmentSubcomponent())));
        map.put(CheckFragment.class, factoryProvider(new InstanceSubcomponentFactory<>(new CheckFragmentSubcomponent())));
        map.put(ActivationFragment.class, factoryProvider(new InstanceSubcomponentFactory<>(new ActivationFragmentSubcomponent())));
        map.put(WelcomePageFragment.class, factoryProvider(new InstanceSubcomponentFactory<>(new WelcomePageFragmentSubcomponent())));
        map.put(PhoneInputFragment.class, factoryProvider(new InstanceSubcomponentFactory<>(new PhoneInputFragmentSubcomponent())));
        map.put(SelectTariffFragment.class, factoryProvider(new InstanceSubcomponentFactory<>(new SelectTariffFragmentSubcomponent())));
        map.put(StartTariffFragment.class, factoryProvider(new InstanceSubcomponentFactory<>(new StartTariffFragmentSubcomponent())));
        map.put(StartTariffDialogFragment.class, factoryProvider(new InstanceSubcomponentFactory<>(new StartTariffDialogFragmentSubcomponent())));
        map.put(TutorialFragment.class, factoryProvider(new InstanceSubcomponentFactory<>(new TutorialFragmentSubcomponent())));
        map.put(DeviceManagerFragment.class, factoryProvider(new InstanceSubcomponentFactory<>(new DeviceManagerFragmentSubcomponent())));
        map.put(PaymentTariffOmegaFragment.class, factoryProvider(new InstanceSubcomponentFactory<>(new PaymentTariffOmegaFragmentSubcomponent())));
        return Collections.unmodifiableMap(map);
    }

    private static Provider<AndroidInjector.Factory<?>> factoryProvider(final AndroidInjector.Factory<?> factory) {
        return new Provider<AndroidInjector.Factory<?>>() {
            @Override public AndroidInjector.Factory<?> get() { return factory; }
        };
    }

    private <T> DispatchingAndroidInjector<T> dispatchingAndroidInjector() {
        return DispatchingAndroidInjector_Factory.<T>newInstance(androidInjectorMap(),
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    // ---------------------------------------------------------------- AndroidInjector<App>

    @Override
    public void inject(App app) {
        dagger.android.DaggerApplication_MembersInjector.injectAndroidInjector(app, this.<Object>dispatchingAndroidInjector());
        AppMembersInjector.injectActivityInjector(app, this.<Activity>dispatchingAndroidInjector());
        AppMembersInjector.injectFragmentInjector(app, this.<Fragment>dispatchingAndroidInjector());
        AppMembersInjector.injectLoggerManager(app, loggerManagerProvider.get());
        AppMembersInjector.injectInitializers(app, initializerSetProvider.get());
        AppMembersInjector.injectSetupTasks(app, setupTaskSetProvider.get());
        AppMembersInjector.injectCallbacks(app, treeSetProvider.get());
        AppMembersInjector.injectHelper(app, appStorageProvider.get());
    }

    // ---------------------------------------------------------------- AppComponent inject methods

    @Override
    public void injectGuideActivity(GuideActivity guideActivity) {
        fillBaseActivity(guideActivity);
        GuideActivityInjector.injectGuideSettings(guideActivity, appConfigProvider.get());
        GuideActivityInjector.injectAnalytics(guideActivity, appStorageProvider.get());
        GuideActivityInjector.injectRouter(guideActivity, authConfigProvider.get());
        GuideActivityInjector.injectPresenter(guideActivity, flagHolderProvider.get());
    }

    @Override
    public void injectRenvoria(RenvoriaView injectRenvoria) {
        injectRenvoria.setPresenter(renvoriaPresenterProvider.get());
    }

    @Override
    public void injectFilmography(FilmographyView filmographyView) {
        filmographyView.setPresenter(renvoriaFilmographyPresenterProvider.get());
    }

    @Override
    public void injectRenvoriaDetailProgram(RenvoriaDetailProgramView renvoriaDetailProgram) {
        renvoriaDetailProgram.setPresenter(renvoriaDetailProgramPresenterProvider.get());
    }

    @Override
    public void injectSelectorOfChannel(SelectorOfChannelView selectorOfChannel) {
        // internal lateinit vars: their backing fields are public in bytecode.
        selectorOfChannel.parentalControlManager = parentalControlManagerProvider.get();
        selectorOfChannel.presenter = selectorOfChannelPresenterProvider.get();
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
        WebViewActivityInjector.injectAnalytics(webViewActivity, appStorageProvider.get());
        WebViewActivityInjector.injectNavigator(webViewActivity, authConfigProvider.get());
    }

    @Override
    public void injectSettings(SettingsFragment settings) {
        SettingsFragmentInjector.injectPreferencesHelper(settings, appStorageProvider.get());
        SettingsFragmentInjector.injectToggleSettings(settings, toggleSettingsProvider.get());
        SettingsFragmentInjector.injectCoreDependency(settings, authConfigProvider.get());
        SettingsFragmentInjector.injectDeviceConfigHolder(settings, deviceConfigHolderProvider.get());
        SettingsFragmentInjector.injectB2CSessionManager(settings, sessionManager2Provider.get());
        SettingsFragmentInjector.injectFeaturesManager(settings, featureCheckerProvider.get());
        SettingsFragmentInjector.injectLoggerManager(settings, loggerManagerProvider.get());
        SettingsFragmentInjector.injectSettingsPresenter(settings, settingsPresenterProvider.get());
        // AuthDatabase: AuthDatabaseModule is outside AppComponent's includes; wired from it here.
        SettingsFragmentInjector.injectAuthDatabase(settings, authDatabaseProvider().get());
    }

    private Provider<AuthDatabase> authDatabaseProvider;

    private Provider<AuthDatabase> authDatabaseProvider() {
        if (authDatabaseProvider == null) {
            authDatabaseProvider = singleton(AuthDatabaseProvider.create(authDatabaseModule, contextProvider));
        }
        return authDatabaseProvider;
    }

    @Override
    public void injectRenvoriaSearch(RenvoriaSearchView injectRenvoriaSearch) {
        injectRenvoriaSearch.setPresenter(renvoriaSearchPresenterProvider.get());
    }

    @Override
    public void injectRenvoriaPrograms(RenvoriaProgramsView renvoriaPrograms) {
        renvoriaPrograms.setPresenter(renvoriaProgramsPresenterProvider.get());
    }

    @Override
    public void injectProgramDetail(ProgramDetailView renvoriaConfirmPage) {
        renvoriaConfirmPage.setInfoTelecastPresenter(programDetailPresenterProvider.get());
    }

    @Override
    public void injectRenvoriaConfirmPage(RenvoriaConfirmPageView renvoriaConfirmPage) {
        renvoriaConfirmPage.setPresenter(renvoriaPresenterProvider.get());
    }

    @Override
    public void injectRenvoriaLeftMenu(RenvoriaLeftMenuView renvoriaLeftMenu) {
        renvoriaLeftMenu.setPresenter(renvoriaLeftMenuPresenterProvider.get());
    }

    @Override
    public void injectPlaybackActivity(PlaybackActivity playbackActivity) {
        fillBaseActivity(playbackActivity);
        PlaybackActivityInjector.injectPreferencesHelper(playbackActivity, appStorageProvider.get());
        PlaybackActivityInjector.injectCoreDependency(playbackActivity, authConfigProvider.get());
        PlaybackActivityInjector.injectChannelMenu(playbackActivity, mainNavigationViewProvider.get());
        PlaybackActivityInjector.injectChannelMenuPresenterPortrait(playbackActivity, portraitMenuPresenterProvider.get());
        PlaybackActivityInjector.injectClockPresenter(playbackActivity, clockPresenterProvider.get());
        PlaybackActivityInjector.injectDeeplinkHandler(playbackActivity, deeplinkHandlerProvider.get());
        PlaybackActivityInjector.injectFeaturesManager(playbackActivity, featureCheckerProvider.get());
        PlaybackActivityInjector.injectGetAvailableTariffsUseCase(playbackActivity, getAvailableTariffsUseCaseProvider.get());
        PlaybackActivityInjector.injectHomeMenuPresenter(playbackActivity, homeMenuPresenterProvider.get());
        PlaybackActivityInjector.injectHomeMenuPresenterPort(playbackActivity, homeMenuPresenterPortProvider.get());
        PlaybackActivityInjector.injectPlaybackKeyHandler(playbackActivity, playbackKeyHandlerProvider.get());
        PlaybackActivityInjector.injectPlaybackHelper(playbackActivity, renvoriaPositionRepositoryProvider.get());
        PlaybackActivityInjector.injectRenvoriaPresenter(playbackActivity, renvoriaPresenterProvider.get());
        PlaybackActivityInjector.injectMediatekaPresenterLand(playbackActivity, mediatekaPresenterProvider.get());
        PlaybackActivityInjector.injectMediatekaPresenterPort(playbackActivity, mediatekaPresenterPortProvider.get());
        PlaybackActivityInjector.injectParentalControlManager(playbackActivity, parentalControlManagerProvider.get());
        PlaybackActivityInjector.injectPlaybackNavigator(playbackActivity, playerControllerProvider.get());
        PlaybackActivityInjector.injectPlaybackPresenter(playbackActivity, playbackPresenterProvider.get());
        PlaybackActivityInjector.injectResourceProvider(playbackActivity, resourceProvider.get());
        PlaybackActivityInjector.injectSelectorOfChannelPresenter(playbackActivity, selectorOfChannelPresenterProvider.get());
        PlaybackActivityInjector.injectPlaylistHelper(playbackActivity, playbackStateStoreProvider.get());
        PlaybackActivityInjector.injectQrAuthMethod(playbackActivity, qrAuthMethodProvider.get());
        // Not injected, no binding in any module: AboutAppContract.Presenter (injectAboutAppPresenter; the activity never reads it).
    }

    @Override
    public void injectHomeMenu(HomeMenu homeMenu) {
        homeMenu.setMenuItemsListCreator(homeMenuItemsBuilderProvider.get());
    }

    @Override
    public void injectHomeMenuPortrait(HomeMenuViewPortrait homeMenu) {
        homeMenu.setMenuItemsListCreator(homeMenuItemsBuilderProvider.get());
    }

    @Override
    public void injectGeneralMenuPortrait(GeneralMenuPortraitFragment generalMenuPortraitFragment) {
        generalMenuPortraitFragment.setMenuItemsListCreator(homeMenuItemsBuilderProvider.get());
    }

    @Override
    public void injectSettingParentalControl(SettingParentalControlFragment subSettingsParentalControl) {
        subSettingsParentalControl.setPresenter(settingParentalControlPresenterProvider.get());
    }

    @Override
    public void injectAboutApp(AboutAppFragment aboutApp) {
        AboutAppFragmentInjector.injectRouter(aboutApp, permissionRequesterProvider().get());
        AboutAppFragmentInjector.injectPresenter(aboutApp, aboutAppPresenterProvider.get());
    }

    /** PermissionRequester needs SettingsDelegate, which only SettingsModule's interactor implements. */
    private Provider<PermissionRequester> permissionRequesterProvider() {
        if (permissionRequesterProvider == null) {
            Provider<SettingsDelegate> settingsDelegateProvider = new Provider<SettingsDelegate>() {
                @Override public SettingsDelegate get() { return (SettingsDelegate) settingsInteractorProvider.get(); }
            };
            permissionRequesterProvider = reusable(AppModuleWithContextFactory.create(appModule, contextProvider, activityResultHandlerProvider,
                    resourceProvider, settingsDelegateProvider, playerScreenProvider));
        }
        return permissionRequesterProvider;
    }

    @Override
    public void injectBootReceiver(BootReceiver bootReceiver) {
        bootReceiver.setSharedPrefManager(preferenceStoreProvider.get());
        bootReceiver.setActivityLifecycleMonitor(lifecycleMonitorProvider.get());
    }

    @Override
    public void injectViewInfoTelecast(ViewInfoTelecast viewInfoTelecast) {
        viewInfoTelecast.setInfoTelecastPresenter(infoTelecastPresenterProvider.get());
    }

    @Override
    public void injectInfoPaidContent(InfoPaidContentViewNew infoPaidContent) {
        InfoPaidContentViewInjector.setAppStorage(infoPaidContent, appStorageProvider.get());
        InfoPaidContentViewInjector.setAuthConfig(infoPaidContent, authConfigProvider.get());
        InfoPaidContentViewInjector.setDialogManager(infoPaidContent, playerScreenProvider.get());
        InfoPaidContentViewInjector.setPresenter(infoPaidContent, infoPaidContentPresenterProvider.get());
    }

    @Override
    public void injectCompareTariffPaidChannel(CompareTariffPaidChannelView compareTariffPaidChannelView) {
        CompareTariffPaidChannelViewInjector.injectAppStorage(compareTariffPaidChannelView, appStorageProvider.get());
        CompareTariffPaidChannelViewInjector.injectAuthConfig(compareTariffPaidChannelView, authConfigProvider.get());
        CompareTariffPaidChannelViewInjector.injectDialogManager(compareTariffPaidChannelView, playerScreenProvider.get());
        CompareTariffPaidChannelViewInjector.injectAvailableTariffsUseCase(compareTariffPaidChannelView, getAvailableTariffsUseCaseProvider.get());
        CompareTariffPaidChannelViewInjector.injectUserInfoUseCase(compareTariffPaidChannelView, getUserInfoUseCaseProvider.get());
        CompareTariffPaidChannelViewInjector.injectPlaybackNavigatorContract(compareTariffPaidChannelView, playerControllerProvider.get());
        CompareTariffPaidChannelViewInjector.injectPresenter(compareTariffPaidChannelView, infoPaidContentPresenterProvider.get());
    }

    @Override
    public void injectPaymentChecker(PaymentChecker paymentChecker) {
        PaymentCheckerInjector.injectDataSource(paymentChecker, appStorageProvider.get());
        PaymentCheckerInjector.injectChangeTariffUseCase(paymentChecker, changeTariffUseCaseProvider.get());
        PaymentCheckerInjector.injectUseCase(paymentChecker, checkPaymentUseCaseProvider.get());
        PaymentCheckerInjector.injectPaymentService(paymentChecker, appSettingsProvider.get());
        PaymentCheckerInjector.injectSessionManager(paymentChecker, sessionManagerProvider.get());
        PaymentCheckerInjector.injectGateway(paymentChecker, analyticsTrackerProvider.get());
    }

    @Override
    public void injectScreenView(ScreenView screenView) {
        ScreenView_MembersInjector.injectAnalytics(screenView, appAnalyticsProvider.get());
        ScreenView_MembersInjector.injectSettings(screenView, appStorageProvider.get());
        ScreenView_MembersInjector.injectMonitoring(screenView, monitoringManagerProvider.get());
        ScreenView_MembersInjector.injectPlaybackController(screenView, playbackControllerProvider.get());
        ScreenView_MembersInjector.injectChannelRepository(screenView, playerControllerProvider.get());
        ScreenView_MembersInjector.injectMediaListener(screenView, playbackStateListenerProvider.get());
        ScreenView_MembersInjector.injectScreenListener(screenView, playbackStateBinderProvider.get());
        ScreenView_MembersInjector.injectPresenter(screenView, screenPresenterProvider.get());
        ScreenView_MembersInjector.injectRouter(screenView, preferenceStoreProvider.get());
        ScreenView_MembersInjector.injectTracker(screenView, tvSessionTrackerProvider.get());
    }

    @Override
    public void injectScreenCallback(HdmiReceiver screenCallback) {
        screenCallback.setParentalControlManager(parentalControlManagerProvider.get());
    }

    @Override
    public void injectParentalDialog(ParentalDialogFragment parentalDialogFragment) {
        ParentalDialogFragmentInjector.injectPresenter(parentalDialogFragment, parentalPasswordPresenterProvider.get());
    }

    @Override
    public void injectRecommendedProgramsUpdater(RecommendedProgramsUpdater recommendedProgramsUpdater) {
        recommendedProgramsUpdater.setDatabase(appDatabaseProvider.get());
        recommendedProgramsUpdater.setChannelWorker(channelResolverProvider.get());
        recommendedProgramsUpdater.setSharedPrefManager(sharedPrefManagerProvider.get());
        recommendedProgramsUpdater.setProgramsRepository(mediatekaDataSourceProvider.get());
        recommendedProgramsUpdater.setRecommendChannelHelper(recommendChannelHelperProvider.get());
        recommendedProgramsUpdater.setAppPreferences(preferenceStoreProvider.get());
        recommendedProgramsUpdater.setAllFiltersMediateka(sortSettingsProvider.get());
    }

    /** The members every BaseActivity declares. */
    private void fillBaseActivity(BaseActivity activity) {
        MainActivityInjector.injectDeviceService(activity, activityRouterProvider.get());
        MainActivityInjector.injectNavigator(activity, toggleSettingsProvider.get());
        MainActivityInjector.injectDeviceConfig(activity, deviceConfigHolderProvider.get());
        MainActivityInjector.injectViewState(activity, playerScreenProvider.get());
        MainActivityInjector.injectRouter(activity, activityResultHandlerProvider.get());
        MainActivityInjector.injectChannelStore(activity, preferenceStoreProvider.get());
    }

    // ---------------------------------------------------------------- dagger-android subcomponents

    private final class AuthActivitySubcomponentFactory implements AndroidInjector.Factory<AuthActivity> {
        @Override public AndroidInjector<AuthActivity> create(AuthActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new AuthActivitySubcomponent();
        }
    }

    private final class AuthActivitySubcomponent implements AndroidInjector<AuthActivity> {
        @Override public void inject(AuthActivity arg0) {
            AuthActivityInjector.injectDatabase(arg0, appDatabaseProvider.get());
            AuthActivityInjector.injectAnalytics(arg0, appStorageProvider.get());
            AuthActivityInjector.injectRouter(arg0, authConfigProvider.get());
            AuthActivityInjector.injectDeeplinkHandler(arg0, deeplinkHandlerProvider.get());
            AuthActivityInjector.injectTokenStore(arg0, appSettingsProvider.get());
            AuthActivityInjector.injectPresenter(arg0, flagHolderProvider.get());
            AuthActivityInjector.injectSettings(arg0, permissionRequesterProvider().get());
            AuthActivityInjector.injectSchedulers(arg0, schedulerProvider.get());
            AuthActivityInjector.injectViewModel(arg0, sharedPrefManagerProvider.get());
            AuthActivityInjector.injectAuthNavigator(arg0, migrationManagerProvider.get());
            AuthActivityInjector.injectAuthMethod(arg0, qrAuthMethodProvider.get());
            AuthActivityInjector.injectInteractor(arg0, sessionStoreProvider.get());
            fillBaseActivity(arg0);
        }
    }

    private final class AuthOmegaTvActivitySubcomponentFactory implements AndroidInjector.Factory<AuthOmegaTvActivity> {
        @Override public AndroidInjector<AuthOmegaTvActivity> create(AuthOmegaTvActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new AuthOmegaTvActivitySubcomponent();
        }
    }

    private final class AuthOmegaTvActivitySubcomponent implements AndroidInjector<AuthOmegaTvActivity> {
        @Override public void inject(AuthOmegaTvActivity arg0) {
            AuthOmegaTvActivityInjector.injectDispatcher(arg0, appStorageProvider.get());
            AuthOmegaTvActivityInjector.injectEventBus(arg0, authConfigProvider.get());
            AuthOmegaTvActivityInjector.injectRouter(arg0, appSettingsProvider.get());
            AuthOmegaTvActivityInjector.injectViewModel(arg0, authPresenterProvider.get());
            AuthOmegaTvActivityInjector.injectPreferences(arg0, stbUniqProvider.get());
            InjectableActivityMembersInjector.injectMembers(arg0, DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
        }
    }

    /** Uses the tree's PaymentActivitySubcomponent interfaces. */
    private final class PaymentActivitySubcomponentFactory implements PaymentActivitySubcomponent.PaymentActivitySubcomponentBuilder {
        @Override public AndroidInjector<PaymentActivity> create(PaymentActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new PaymentActivitySubcomponentImpl();
        }
    }

    private final class PaymentActivitySubcomponentImpl implements PaymentActivitySubcomponent {
        @Override public void inject(PaymentActivity arg0) {
            PaymentActivityMembersInjector.setPaymentActivityAppStorage(arg0, appStorageProvider.get());
            PaymentActivityMembersInjector.setPaymentActivityAuthConfig(arg0, authConfigProvider.get());
            PaymentActivityMembersInjector.setPaymentActivityEventTracker(arg0, analyticsTrackerProvider.get());
            PaymentActivityMembersInjector.setPaymentActivityViewModelFactory(arg0, viewModelFactoryProvider.get());
            InjectableActivityMembersInjector.injectMembers(arg0, DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
        }
    }

    private final class ProfileFragmentSubcomponentFactory implements AndroidInjector.Factory<ProfileFragment> {
        @Override public AndroidInjector<ProfileFragment> create(ProfileFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new ProfileFragmentSubcomponent();
        }
    }

    private final class ProfileFragmentSubcomponent implements AndroidInjector<ProfileFragment> {
        @Override public void inject(ProfileFragment arg0) {
            arg0.viewModelFactory = viewModelFactoryProvider.get();
        }
    }

    private final class TariffFragmentSubcomponentFactory implements AndroidInjector.Factory<TariffFragment> {
        @Override public AndroidInjector<TariffFragment> create(TariffFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new TariffFragmentSubcomponent();
        }
    }

    private final class TariffFragmentSubcomponent implements AndroidInjector<TariffFragment> {
        @Override public void inject(TariffFragment arg0) {
            TariffFragmentInjector.injectPreferencesHelper(arg0, appStorageProvider.get());
            TariffFragmentInjector.injectCoreDependency(arg0, authConfigProvider.get());
            TariffFragmentInjector.injectViewModelFactory(arg0, viewModelFactoryProvider.get());
        }
    }

    private final class PaymentFragmentSubcomponentFactory implements AndroidInjector.Factory<PaymentFragment> {
        @Override public AndroidInjector<PaymentFragment> create(PaymentFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new PaymentFragmentSubcomponent();
        }
    }

    private final class PaymentFragmentSubcomponent implements AndroidInjector<PaymentFragment> {
        @Override public void inject(PaymentFragment arg0) {
            PaymentFragmentInjector.injectCoreDependency(arg0, authConfigProvider.get());
            PaymentFragmentInjector.injectB2CSessionManager(arg0, sessionManager2Provider.get());
            PaymentFragmentInjector.injectViewModelFactory(arg0, viewModelFactoryProvider.get());
        }
    }

    private final class DevicesFragmentSubcomponentFactory implements AndroidInjector.Factory<DevicesFragment> {
        @Override public AndroidInjector<DevicesFragment> create(DevicesFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new DevicesFragmentSubcomponent();
        }
    }

    private final class DevicesFragmentSubcomponent implements AndroidInjector<DevicesFragment> {
        @Override public void inject(DevicesFragment arg0) {
            DevicesFragmentInjector.injectSessionStorage(arg0, authConfigProvider.get());
            DevicesFragmentInjector.injectChannelSelector(arg0, featureCheckerProvider.get());
            DevicesFragmentInjector.injectViewModelFactory(arg0, viewModelFactoryProvider.get());
        }
    }

    private final class MessageFragmentSubcomponentFactory implements AndroidInjector.Factory<MessageFragment> {
        @Override public AndroidInjector<MessageFragment> create(MessageFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new MessageFragmentSubcomponent();
        }
    }

    private final class MessageFragmentSubcomponent implements AndroidInjector<MessageFragment> {
        @Override public void inject(MessageFragment arg0) {
            MessageFragmentMembersInjector.setMessageFragmentInjector(arg0, DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
            MessageFragmentMembersInjector.setMessageFragmentAppStorage(arg0, appStorageProvider.get());
            MessageFragmentMembersInjector.setMessageFragmentSessionManager(arg0, sessionManagerProvider.get());
        }
    }

    private final class ActivationMessageFragmentSubcomponentFactory implements AndroidInjector.Factory<ActivationMessageFragment> {
        @Override public AndroidInjector<ActivationMessageFragment> create(ActivationMessageFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new ActivationMessageFragmentSubcomponent();
        }
    }

    private final class ActivationMessageFragmentSubcomponent implements AndroidInjector<ActivationMessageFragment> {
        @Override public void inject(ActivationMessageFragment arg0) {
            ActivationMessageFragmentMembersInjector.setActivationMessageFragmentInjector(arg0,
                    DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
            ActivationMessageFragmentMembersInjector.setActivationMessageFragmentHelper(arg0, appStorageProvider.get());
            ActivationMessageFragmentMembersInjector.setActivationMessageFragmentSessionManager(arg0, sessionManagerProvider.get());
            ActivationMessageFragmentMembersInjector.setActivationMessageFragmentViewModelFactory(arg0, viewModelFactoryProvider.get());
        }
    }

    // Fragments of the auth navigation graph and of PaymentActivity: each injects itself through
    // AndroidSupportInjection (InjectableSupportFragment / InjectableFragment).

    private final class AuthHostFragmentSubcomponent implements AndroidInjector<AuthHostFragment> {
        @Override public void inject(AuthHostFragment arg0) {
            InjectableSupportFragmentMembersInjector.injectMembers(arg0, DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
            arg0.setViewModelFactory(viewModelFactoryProvider.get());
        }
    }

    private final class CheckFragmentSubcomponent implements AndroidInjector<CheckFragment> {
        @Override public void inject(CheckFragment arg0) {
            InjectableSupportFragmentMembersInjector.injectMembers(arg0, DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
            arg0.setViewModelFactory(viewModelFactoryProvider.get());
            arg0.setAppPreferences(appStorageProvider.get());
            arg0.setAuthConfig(authConfigProvider.get());
        }
    }

    private final class ActivationFragmentSubcomponent implements AndroidInjector<ActivationFragment> {
        @Override public void inject(ActivationFragment arg0) {
            InjectableSupportFragmentMembersInjector.injectMembers(arg0, DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
            arg0.setViewModelFactory(viewModelFactoryProvider.get());
            arg0.setAuthConfig(authConfigProvider.get());
        }
    }

    private final class WelcomePageFragmentSubcomponent implements AndroidInjector<WelcomePageFragment> {
        @Override public void inject(WelcomePageFragment arg0) {
            InjectableSupportFragmentMembersInjector.injectMembers(arg0, DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
            arg0.setViewModelFactory(viewModelFactoryProvider.get());
        }
    }

    private final class PhoneInputFragmentSubcomponent implements AndroidInjector<PhoneInputFragment> {
        @Override public void inject(PhoneInputFragment arg0) {
            InjectableSupportFragmentMembersInjector.injectMembers(arg0, DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
            PhoneInputFragmentMembers.injectNavigator(arg0, appStorageProvider.get());
            PhoneInputFragmentMembers.injectSessionManager(arg0, authConfigProvider.get());
            PhoneInputFragmentMembers.injectErrorHandler(arg0, appSettingsProvider.get());
            PhoneInputFragmentMembers.injectLogger(arg0, loggerManagerProvider.get());
            PhoneInputFragmentMembers.injectViewModelFactory(arg0, viewModelFactoryProvider.get());
        }
    }

    private final class SelectTariffFragmentSubcomponent implements AndroidInjector<SelectTariffFragment> {
        @Override public void inject(SelectTariffFragment arg0) {
            InjectableSupportFragmentMembersInjector.injectMembers(arg0, DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
            SelectTariffFragmentMembers.injectNavigator(arg0, appStorageProvider.get());
            SelectTariffFragmentMembers.injectSessionManager(arg0, authConfigProvider.get());
            SelectTariffFragmentMembers.injectNotifier(arg0, sessionManager2Provider.get());
            SelectTariffFragmentMembers.injectErrorHandler(arg0, appSettingsProvider.get());
            SelectTariffFragmentMembers.injectTariffStore(arg0, resourceProvider.get());
            SelectTariffFragmentMembers.injectViewModelFactory(arg0, viewModelFactoryProvider.get());
        }
    }

    private final class StartTariffFragmentSubcomponent implements AndroidInjector<StartTariffFragment> {
        @Override public void inject(StartTariffFragment arg0) {
            InjectableSupportFragmentMembersInjector.injectMembers(arg0, DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
            StartTariffFragmentMembers.injectNavigator(arg0, appStorageProvider.get());
            StartTariffFragmentMembers.injectSessionManager(arg0, authConfigProvider.get());
            StartTariffFragmentMembers.injectErrorHandler(arg0, appSettingsProvider.get());
            StartTariffFragmentMembers.injectViewModelFactory(arg0, viewModelFactoryProvider.get());
        }
    }

    private final class StartTariffDialogFragmentSubcomponent implements AndroidInjector<StartTariffDialogFragment> {
        @Override public void inject(StartTariffDialogFragment arg0) {
            InjectableFragmentMembersInjector.injectMembers(arg0, DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
            StartTariffDialogFragmentMembers.injectNavigator(arg0, appStorageProvider.get());
            StartTariffDialogFragmentMembers.injectSessionManager(arg0, authConfigProvider.get());
            StartTariffDialogFragmentMembers.injectErrorHandler(arg0, appSettingsProvider.get());
            StartTariffDialogFragmentMembers.injectViewModelFactory(arg0, viewModelFactoryProvider.get());
        }
    }

    private final class TutorialFragmentSubcomponent implements AndroidInjector<TutorialFragment> {
        @Override public void inject(TutorialFragment arg0) {
            InjectableSupportFragmentMembersInjector.injectMembers(arg0, DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
            TutorialFragmentInjector.injectFirstDependency(arg0, appStorageProvider.get());
            TutorialFragmentInjector.injectSecondDependency(arg0, viewModelFactoryProvider.get());
        }
    }

    private final class DeviceManagerFragmentSubcomponent implements AndroidInjector<DeviceManagerFragment> {
        @Override public void inject(DeviceManagerFragment arg0) {
            InjectableSupportFragmentMembersInjector.injectMembers(arg0, DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
            DeviceManagerFragmentMembersInjector.setDeviceManagerFragmentAppPreferences(arg0, appStorageProvider.get());
            DeviceManagerFragmentMembersInjector.setDeviceManagerFragmentAuthConfig(arg0, authConfigProvider.get());
            DeviceManagerFragmentMembersInjector.setDeviceManagerFragmentAppSettings(arg0, appSettingsProvider.get());
            DeviceManagerFragmentMembersInjector.setDeviceManagerFragmentViewModelFactory(arg0, viewModelFactoryProvider.get());
        }
    }

    private final class PaymentTariffOmegaFragmentSubcomponent implements AndroidInjector<PaymentTariffOmegaFragment> {
        @Override public void inject(PaymentTariffOmegaFragment arg0) {
            InjectableSupportFragmentMembersInjector.injectMembers(arg0, DaggerAppComponent.this.<Object>dispatchingAndroidInjector());
            PaymentTariffOmegaFragmentMembersInjector.setPaymentTariffOmegaFragmentAppStorage(arg0, appStorageProvider.get());
            PaymentTariffOmegaFragmentMembersInjector.setPaymentTariffOmegaFragmentGsonUtils(arg0, appSettingsProvider.get());
            PaymentTariffOmegaFragmentMembersInjector.setPaymentTariffOmegaFragmentPaymentChecker(arg0, paymentCheckerWorkRequestProvider.get());
            PaymentTariffOmegaFragmentMembersInjector.setPaymentTariffOmegaFragmentSessionManager(arg0, sessionManagerProvider.get());
            PaymentTariffOmegaFragmentMembersInjector.setPaymentTariffOmegaFragmentViewModelFactory(arg0, viewModelFactoryProvider.get());
        }
    }

    /** One AndroidInjector.Factory for the subcomponents above, which need nothing from the instance. */
    private static final class InstanceSubcomponentFactory<T> implements AndroidInjector.Factory<T> {
        private final AndroidInjector<T> injector;

        InstanceSubcomponentFactory(AndroidInjector<T> injector) {
            this.injector = injector;
        }

        @Override public AndroidInjector<T> create(T arg0) {
            Preconditions.checkNotNull(arg0);
            return injector;
        }
    }

    // ---------------------------------------------------------------- Builder

    private static final class Builder implements AppComponent.Builder {
        private Application application;

        private Builder() {
        }

        @Override
        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new DaggerAppComponent(application);
        }
    }
}
