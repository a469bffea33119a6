/*
 * Keeps the channel playlist in memory, groups the channels into categories, and publishes the
 * categories, the selected category, the visible channel list, the current channel and action
 * events through Rx subjects. A load zips the playlist with the stored channel marks and groups
 * the channels into channelsByCategory. Once the playlist check completes, it rebuilds the
 * category list and restores the last channel and category from preferences. User actions
 * (favourite, block, preferred video height, audio language, aspect ratio) change a field on
 * currentChannel and save it through the repository. On success, the block and favourite handlers
 * move the channel between multimap keys and re-emit. The multimap, categories, currentChannel and
 * selectedCategory are shared state that every one of these paths reads and changes.
 */
package com.lorranix.ngtv.domain.interactors;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import app.channels.ChannelRepository;

import com.google.common.collect.LinkedHashMultimap;
import com.lorranix.ngtv.contracts.SourceContract;
import com.lorranix.ngtv.data.models.categories.AllCategory;
import com.lorranix.ngtv.data.models.categories.BlockedCategory;
import com.lorranix.ngtv.data.models.categories.Category;
import com.lorranix.ngtv.data.models.categories.FavoritesCategory;
import com.lorranix.ngtv.data.models.categories.HDCategory;
import com.lorranix.ngtv.data.models.categories.PromoCategory;
import com.lorranix.ngtv.data.models.channel.ChannelItem;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.domain.helpers.EventHelper;
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager;
import com.lorranix.ngtv.renvoria.FilmItem;
import com.lorranix.ngtv.misc.monitoring.MonitoringManager;
import com.squareup.picasso.Picasso;

import app.prefs3.*;

import app.contract.CatalogPresenter;
import app.contract.PlaylistPresenter;
import app.contract.ProgramLoader;

import diagnostics.DiagnosticLog;

import io.reactivex.disposables.Disposable;

import extensions.DisposableKt;

import app.feature.FeatureChecker;
import app.feature.FeatureFlags;

import io.reactivex.BackpressureStrategy;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;

import kotlin.Pair;

import kotlin.Unit;

import app.logging.AppLogging;
import app.logging.Logger;

import io.reactivex.observers.DisposableCompletableObserver;

import app.platform.ResourceProvider;

import app.prefs2.AppPreferences;

import io.reactivex.Flowable;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import schedulers.SchedulerProvider;

import tv.hls.omegatv.box.R;

import app.util.ElapsedTimeLogger;

public class ChannelsInteractor implements PlaylistPresenter {

  /**
   * Log tag passed to Logger and to ElapsedTimeLogger.
   */
  private static final String TAG = "a0";

  private final CatalogPresenter channelPrefs;
  private final ChannelRepository channelsRepository;
  private Disposable channelsDisposable;
  private final SchedulerProvider schedulers;
  /**
   * Starts as the empty channel rather than null, so clearSelection can test isEmptyChannel before
   * anything has been clicked; clearState resets it the same way.
   */
  private ChannelItem currentChannel = ChannelItem.Companion.emptyChannel();
  private ProgramLoader player;
  private SourceContract.SourceManager sourceView;
  private List<Category> categories = new ArrayList<>();
  /**
   * Set by markSkipUpdate once stored channels are cleared. During the next rebuildCategories it
   * suppresses the favourites and blocked categories and forces default channel and category
   * selection; rebuildCategories then resets it to false.
   */
  private boolean keepCurrentChannel = false;
  private DownloadPlaylistManager playlistManager;
  /**
   * Each channel sits under exactly one key after groupChannels: its own category, allCategory
   * when it has none, or blockedCategory when it is blocked. As a Guava LinkedHashMultimap, it
   * iterates entries in insertion order, ignores a put of an existing key-value pair, and accepts
   * a null key in get, which yields an empty collection.
   */
  private LinkedHashMultimap<Category, ChannelItem> channelsByCategory =
      LinkedHashMultimap.create();
  /**
   * PublishSubjects drop values emitted before a subscriber arrives, unlike the BehaviorSubjects
   * below, which replay their latest value to new subscribers.
   */
  private PublishSubject<List<Category>> categoriesSubject = PublishSubject.create() ;
  private PublishSubject<Category> selectedCategorySubject = PublishSubject.create() ;
  private BehaviorSubject<List<ChannelItem>> channelsListSubject = BehaviorSubject.create();
  private BehaviorSubject<ChannelItem> currentChannelSubject = BehaviorSubject.create();
  /**
   * Emits true from notifyEmpty and is exposed through observeFavorite.
   */
  private PublishSubject<Boolean> loadingSubject = PublishSubject.create() ;
  /**
   * Pairs the current channel with the requested favourite flag; exposed through
   * observeChannelPlaying.
   */
  private PublishSubject<Pair<ChannelItem, Boolean>> channelChangeSubject = PublishSubject.create() ;
  /**
   * Pairs the current channel with the requested blocked flag; exposed through
   * observePlaybackPair.
   */
  private PublishSubject<Pair<ChannelItem, Boolean>> blockingSubject = PublishSubject.create() ;

  /**
   * Emits true from refreshChannels and is returned as-is by observeLoading.
   */
  private PublishSubject<Boolean> updatingSubject = PublishSubject.create() ;

  private com.lorranix.core.AuthConfig parentalControl;
  /**
   * Set by groupChannels only when a playlist has more than ten paid channels; it decides whether
   * rebuildCategories adds promoCategory.
   */
  private boolean hasPaidChannels = false;
  private boolean hasHdChannels = false;
  private final AppPreferences appPrefs;
  private final app.prefs3.AppPreferences contentRepository;

  /**
   * Null until the first selectCategory and again after clearState or clearAll. notifyChannelList
   * then asks the multimap for key null and emits an empty list.
   */
  private Category selectedCategory;

  private FeatureChecker featureFlags;

  private final AppAnalytics analytics;

  /**
   * The five built-in categories are created once and kept for the interactor's lifetime, so
   * contains and remove on categories find the same objects across reloads.
   */
  private final AllCategory allCategory;
  private final FavoritesCategory favoritesCategory;
  private final PromoCategory promoCategory;
  private final BlockedCategory blockedCategory;
  private final HDCategory hdCategory;

  private MonitoringManager monitoringManager;

  public ChannelsInteractor(
          CatalogPresenter channelPrefs,
          ChannelRepository channelsRepository,
          ProgramLoader player,
          SourceContract.SourceManager sourceView,
          DownloadPlaylistManager playlistManager,
          ResourceProvider resourceProvider,
          SchedulerProvider schedulers,
          app.prefs3.AppPreferences contentRepository,
          AppAnalytics analytics,
          com.lorranix.core.AuthConfig parentalControl,
          FeatureChecker featureFlags,
          AppPreferences appPrefs,
          MonitoringManager monitoringManager
  ) {
    super();
    this.channelPrefs = channelPrefs;
    this.channelsRepository = channelsRepository;
    this.schedulers = schedulers;
    this.player = player;
    this.playlistManager = playlistManager;
    this.contentRepository = contentRepository;
    this.featureFlags = featureFlags;
    this.analytics = analytics;
    this.parentalControl = parentalControl;
    this.appPrefs= appPrefs;
    // Initial names come from the ResourceProvider; bindResources can rename them later.
    this.allCategory = new AllCategory(resourceProvider.getStringRes(R.string.category_all));
    this.favoritesCategory =
        new FavoritesCategory(resourceProvider.getStringRes(R.string.category_favorites));
    this.promoCategory = new PromoCategory(resourceProvider.getStringRes(R.string.category_promo));

    blockedCategory = new BlockedCategory(resourceProvider.getStringRes(R.string.category_blocked));
    hdCategory = new HDCategory(resourceProvider.getStringRes(R.string.category_hd_channels));

    this.sourceView = sourceView;

    this.monitoringManager = monitoringManager;
    // The listener receives this interactor so that source-view events can call back into it.
    sourceView.setListener(new ChannelsInteractorListener(this));
    // A repeated playlist download is routed to clearSelection, which starts a fresh load.
    playlistManager.setRepeatDownloadAction(this::clearSelection);
  }

  @Override
  public void bindResources(Resources resources) {

    // Renames only those built-in categories that are in the current list. Because
    // restoreSpecialCategory matches saved names case-insensitively against these names, a rename
    // changes which saved names match later.
    try {
      for (Category category : categories) {

        if (category instanceof AllCategory) {
          category.setName(resources.getString(R.string.category_all));
        }
        if (category instanceof FavoritesCategory) {
          category.setName(resources.getString(R.string.category_favorites));
        }
        if (category instanceof PromoCategory) {
          category.setName(resources.getString(R.string.category_promo));
        }

        if (category instanceof BlockedCategory) {
          category.setName(resources.getString(R.string.category_blocked));
        }

        if (category instanceof HDCategory) {
          category.setName(resources.getString(R.string.category_hd_channels));
        }
      }
    } catch (ConcurrentModificationException e) {
      DiagnosticLog.write("ConcurrentModificationException in ChannelsInteractor.updateLanguage()");
    }
  }

  @Override public ChannelItem getCurrentChannel() {
    return currentChannel;
  }

  @Override
  public void resetChannels() {
    // getChannelAt returns null when no channel has the saved id; that value is passed straight on
    // to onChannelClick.
    ChannelItem item = getChannelAt(channelPrefs.getPosition());
    appPrefs.putBoolean(AppPreferences.megogoIsLastFilmItemKey, false);
    onChannelClick(item);
    notifyChannelList();
  }

  /**
   * The flag is set in memory before the save runs. On success onFavoriteAdded updates the
   * multimap and categories; on failure only a FAILED event is tracked and the in-memory flag
   * stays as set.
   */
  @SuppressLint("CheckResult")
  private void addFavorite() {
    currentChannel.setFavorite(true);

    channelsRepository.saveChannel(currentChannel)
        .subscribeOn(schedulers.background())
        .observeOn(schedulers.main())
        .subscribe(this::onFavoriteAdded, ChannelsInteractor::logFavoriteError);
  }

  @SuppressLint("CheckResult")
  private void removeFavorite() {
    currentChannel.setFavorite(false);

    channelsRepository.saveChannel(currentChannel)
        .subscribeOn(schedulers.background())
        .observeOn(schedulers.main())
        .subscribe(this::onFavoriteRemoved, ChannelsInteractor::logFavoriteRemoveError);
  }

  /**
   * On a successful save, onChannelBlocked moves the channel under blockedCategory and switches
   * playback to a neighbour.
   */
  @SuppressLint("CheckResult")
  private void blockChannel() {
    currentChannel.setBlocked(true);
    channelsRepository.saveChannel(currentChannel)
        .subscribeOn(schedulers.background())
        .observeOn(schedulers.main())
        .subscribe(this::onChannelBlocked, ChannelsInteractor::logError);
  }

  @SuppressLint("CheckResult")
  private void unblockChannel() {
    currentChannel.setBlocked(false);
    // Adult-only channels also get unlockedAdult set when they are unblocked; other channels keep
    // that field unchanged.
    if (currentChannel.isAdultOnly()) {
      currentChannel.setUnlockedAdult(true);
    }

    channelsRepository.saveChannel(currentChannel)
        .subscribeOn(schedulers.background())
        .observeOn(schedulers.main())
        .subscribe(this::onChannelUnblocked, ChannelsInteractor::logUnblockError);
  }

  /**
   * Picasso's fetch downloads into its cache without a target, so later logo loads can be served
   * from it; null or empty URLs are skipped.
   */
  private void preloadCategoryLogos() {

    for (Category category : categories) {
      if (category.getDrawableUrlSd() != null && !category.getDrawableUrlSd().isEmpty()) {
        Picasso.get().load(category.getDrawableUrlSd()).fetch();

      }
    }
  }

  private void preloadChannelLogos() {
    for (ChannelItem item : channelsByCategory.values()) {
      if (item.getLogo() != null && !item.getLogo().isEmpty()) {
        Picasso.get().load(item.getLogo()).fetch();
      }
    }
  }

  /**
   * <p>Сгруппировал канала по категориям.
   *
   * @param channels - каналы с назначенными имеющимися категориями.
   */
  private void groupChannels(List<ChannelItem> channels) {
    // Counts paid channels. hasPaidChannels turns true only above ten, so 11 paid channels give
    // true and 10 give false.
    int i = 0;
    hasPaidChannels = false;
    hasHdChannels = false;
    // The multimap is rebuilt from scratch on every playlist emission, so channels from an earlier
    // playlist never linger.
    channelsByCategory.clear();
    for (ChannelItem channelItem : channels) {
      Category category;
      if (channelItem.isPaidChannel()) {
        i += 1;
      }
      if (channelItem.isHD()) {
        hasHdChannels = true;
      }
      if (channelItem.getCategory() == null) {
        category = allCategory;
      } else {
        category = channelItem.getCategory();
      }

      // Blocked overrides the channel's own category, so a blocked channel is found only under
      // blockedCategory, and getAllChannels therefore leaves it out.
      if (channelItem.isBlocked()) {
        category = blockedCategory;
      }

      channelsByCategory.put(category, channelItem);
    }
    if (i > 10) {
      hasPaidChannels = true;
    }
  }

  /**
   * getFavoriteChannels scans every key, so a favourite under any category keeps the favourites
   * category in place.
   */
  private void removeFavoritesIfEmpty() {
    // favoritesCategory is removed wherever sortCategories placed it.
    if (categories.contains(favoritesCategory) && getFavoriteChannels().isEmpty()) {
      categories.remove(favoritesCategory);
      notifyCategories();
    }
  }

  /**
   * Empties the in-memory state and the repository flags but emits nothing; reload emits the empty
   * signal separately.
   */
  private void clearState() {
    channelsRepository.resetFlags();
    if (channelsByCategory != null) {
      channelsByCategory.clear();
    }
    if (categories != null) {
      categories.clear();
    }
    currentChannel = ChannelItem.Companion.emptyChannel();
    selectedCategory = null;
  }

  private boolean selectRestoredChannel() {
    // Special categories are tried first; the name or id lookup runs only when
    // restoreSpecialCategory returns false.
    return this.restoreSpecialCategory() || this.restoreCategoryById();
  }

  private boolean restoreCategoryById() {
    Category category = null;
    String selectedCategoryName = channelPrefs.getSelectedName();
    // The saved id is used only when no saved name exists; with a name present, channelPosition
    // stays 0 and only the name comparison runs.
    int channelPosition = selectedCategoryName == null ? channelPrefs.getTotal() : 0;
    // The loop does not break, so when several categories match, the last one in list order wins.
    for (Category mCategory : categories) {
      if (selectedCategoryName != null) {
        if (mCategory.getName() == null) {
          continue;
        }
        if (mCategory.getName().equalsIgnoreCase(selectedCategoryName)) {
          category = mCategory;
        }
      } else {
        if (mCategory.getId() == null) {
          continue;
        }
        if (mCategory.getId() == channelPosition) {
          category = mCategory;
        }
      }
    }

    if (category == null) {
      return false;
    }

    // A saved category is restored only if it is the current channel's own category. Otherwise the
    // caller falls back to selectDefaultCategory.
    if (category.equals(currentChannel.getCategory())) {
      selectCategory(category);
      return true;
    }
    return false;
  }

  private boolean restoreSpecialCategory() {
    String selectedCategoryName = channelPrefs.getSelectedName();
    // Each special category matches either by saved name or by a fixed negative value from
    // getTotal. For example, with no saved name and getTotal returning -5, the HD branch runs and
    // selects hdCategory only if the current channel is HD. equalsIgnoreCase(null) is false, so a
    // missing name never matches by name.
    int channelPosition = selectedCategoryName == null ? channelPrefs.getTotal() : 0;
    if (favoritesCategory.getName().equalsIgnoreCase(selectedCategoryName)
        || channelPosition == -2) {
      if (currentChannel.isFavorite()) {
        selectCategory(favoritesCategory);
        return true;
      }
      return false;
    } else if (hdCategory.getName().equalsIgnoreCase(selectedCategoryName)
        || channelPosition == -5) {
      if (currentChannel.isHD()) {
        selectCategory(hdCategory);
        return true;
      }
      return false;
    } else if (promoCategory.getName().equalsIgnoreCase(selectedCategoryName)
        || channelPosition == -4) {
      // The promo branch requires the current channel to be non-paid, matching how
      // getPromoChannels filters its list.
      if (!currentChannel.isPaidChannel()) {
        selectCategory(promoCategory);
        return true;
      }
      return false;
    } else if (blockedCategory.getName().equalsIgnoreCase(selectedCategoryName)
        || channelPosition == -3) {
      if (currentChannel.isBlocked()) {
        selectCategory(blockedCategory);
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Returns true only when a channel was actually clicked. A paid match returns false, which makes
   * rebuildCategories fall back to the default channel.
   */
  private boolean restoreChannel() {
    int id = channelPrefs.getPosition();
    int channelToPaid = appPrefs.getIntOrZero(AppPreferences.channelToPaidKey);
    if (id != -1) {
      // A pending channelToPaid id is consumed (reset to -1) as soon as its channel is found. A
      // non-paid match is played immediately and wins over the saved position.
      if (channelToPaid!=-1) {
        for (ChannelItem channel : channelsByCategory.values()) {
          if (channel.getId() != null && channel.getId() == channelToPaid) {
            if (channel.isPaidChannel()) {
              appPrefs.putInt(AppPreferences.channelToPaidKey, -1);
            } else {
              appPrefs.putInt(AppPreferences.channelToPaidKey, -1);
              onChannelClick(channel);
              return true;
            }
          }
        }
      }

      for (ChannelItem channel : channelsByCategory.values()) {
        if (channel.getId() != null && channel.getId() == id) {
          if (channel.isPaidChannel()) {
            return false;
          } else {
            onChannelClick(channel);
            return true;
          }
        }
      }
    } else {
      // Without a saved numeric id, the channel is matched by the URL read from getQuery.
      String url = channelPrefs.getQuery();
      if (url != null) {
        for (ChannelItem channel : channelsByCategory.values()) {
          if (channel.getUrl() != null && channel.getUrl().equals(url)) {
            if (channel.isPaidChannel()) {
              return false;
            } else {
              onChannelClick(channel);
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * The id is preferred; the name is stored only for categories without an id, and a null category
   * stores nothing.
   */
  private void saveCategory(Category category) {
    if (category != null) {
      if (category.getId() != null) {
        channelPrefs.setTotal(category.getId());
      } else if (category.getName() != null) {
        channelPrefs.applyQuery(category.getName());
      }
    }
  }

  /**
   * The channel id is preferred, with the URL as fallback; a null item stores nothing.
   */
  private void saveChannel(ChannelItem item) {
    if (item != null) {
      if (item.getId() != null) {
        channelPrefs.setPosition(item.getId());
      } else if (item.getUrl() != null) {
        channelPrefs.setSelectedName(item.getUrl());
      }
    }
  }

  private void sortCategories() {
    if (categories == null || categories.isEmpty()) {
      return;
    }

    // After the natural-order sort, All is pinned first, Favorites second (only when All is
    // present), and Blocked last. For example, with all three present the result is All,
    // Favorites, the rest in compareTo order, Blocked.
    Collections.sort(categories, Category::compareTo);

    if (categories.contains(allCategory)) {
      categories.remove(allCategory);
      categories.add(0, allCategory);
      if (categories.contains(favoritesCategory)) {
        categories.remove(favoritesCategory);
        categories.add(1, favoritesCategory);
      }
    }

    if (categories.contains(blockedCategory)) {
      categories.remove(blockedCategory);
      categories.add(blockedCategory);
    }
  }

  private void sortChannels(List<ChannelItem> list) {
    // Sorts in place, so callers pass their own copies rather than multimap views.
    Collections.sort(list, ChannelItem.Comparators.INSTANCE.getKEYCODE());
  }

  private void loadChannels() {
    disposeUpdate();

    // Any earlier load is disposed first, so only one pipeline feeds the multimap. groupChannels
    // runs on the main thread, where the multimap is otherwise read and changed. Catch-up
    // stripping and checkChannels then run on a background thread. The playlist waits for the stored
    // marks (favourite, blocked) instead of being dropped when it arrives before them.
    channelsDisposable =
        channelPrefs.observeProgramList().toFlowable()
            .zipWith(channelsRepository.observeMetadataChannels().take(1), channelsRepository::mergeMetadata)
            .doOnError(playlistManager::showError)
            .retryWhen(playlistManager::handleErrorAndRetryIfNeeded)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::groupChannels)
            .observeOn(Schedulers.io())
            .doOnNext(this::applyCatchUp)
            .flatMapCompletable(playlistManager::checkChannels)
            .doOnError(playlistManager::showError)
            .doOnComplete(AppLogging.getAnalytics()::trackPlaylistDownloadSuccess)
            .subscribeWith(
                new DisposableCompletableObserver() {
                  // Runs once checkChannels has completed for the playlist: it rebuilds and emits
                  // categories, warms the logo cache, stops the player and marks the download
                  // idle.
                  @Override public void onComplete() {
                    EventHelper.handleEvent("UPDATE_CHANNELS_COMPLETE");
                    rebuildCategories();
                    preloadCategoryLogos();
                    preloadChannelLogos();
                    player.stop();
                    playlistManager.setIdle();
                  }

                  // The failure is reported as a default-playlist download error while the source
                  // view is active, and as a generic error otherwise.
                  @Override public void onError(Throwable e) {
                    AppLogging.getAnalytics().trackPlaylistDownloadFailure(e);
                    if (sourceView.isActive()) {
                      AppLogging.getErrorReporter().reportDefaultPlaylistDownloadError(e);
                    } else {
                      AppLogging.getErrorReporter().reportError(e);
                    }
                  }
                });
  }

  /**
   * The list is the same one whose items groupChannels just stored, so zeroing timeshift here also
   * changes the grouped channels.
   */
  private void applyCatchUp(List<ChannelItem> list) {
    boolean catchUpEnabled = featureFlags.isFeatureEnabled(FeatureFlags.INSTANCE.getCatchUpEnabled());
    Logger.debug(TAG, "catchUpEnabled=" + catchUpEnabled);
    if (!catchUpEnabled) {
      for (ChannelItem item : list) {
        item.setTimeshift(0);
      }
    }
  }

  private void sendAnalytics() {
    ElapsedTimeLogger logger = new ElapsedTimeLogger(TAG);
    // values() covers every key, so allCount includes blocked channels; favCount likewise counts
    // blocked favourites.
    int allCount = channelsByCategory.values().size();
    int favCount = getFavoriteChannels().size();
    int blockedCount = getChannelsOf(blockedCategory).size();
    analytics.setUserProperty("channels_count", String.valueOf(allCount));
    analytics.setUserProperty("favorite_channels_count", String.valueOf(favCount));
    analytics.setUserProperty("blocked_channels_count", String.valueOf(blockedCount));
    AppLogging.setCustomKey("HAS_FAVORITE_CHANNEL", String.valueOf(favCount > 0));
    AppLogging.setCustomKey("HAS_BLOCKED_CHANNEL", String.valueOf(blockedCount > 0));
    logger.logElapsed("updateUserProperty: "
        + "all=" + allCount
        + " favorite =" + favCount
        + " blocked= " + blockedCount);
  }

  private void showFavorites() {
    if (!categories.contains(favoritesCategory)) {
      // Inserted at index 1, then notifyCategories re-sorts and pins it behind All when All is
      // present.
      categories.add(1, favoritesCategory);
      notifyCategories();
    }
  }

  private Completable clearStoredChannels() {
    // Waits for observeState to complete on the background scheduler, clears the stored query, and
    // only then clears the repository's channels.
    return channelPrefs.observeState()
        .subscribeOn(schedulers.background())
        .doOnComplete(channelPrefs::clearQuery)
        .andThen(channelsRepository.clearAllChannels());
  }

  private void selectDefaultCategory() {
    if (!categories.isEmpty()) {
      // Blocked is chosen when the current channel is blocked or Blocked is the only category.
      // With the sport-only setting, the category returned by findRecentCategory is chosen when
      // present; otherwise All is chosen.
      if (currentChannel.isBlocked() || (categories.size()==1 && categories.get(0) instanceof BlockedCategory)) {
        selectCategory(blockedCategory);
      } else if (parentalControl.getOnlySportChannels() && findRecentCategory() != null) {
        selectCategory(findRecentCategory());
      } else {
        selectCategory(allCategory);
      }
    }
  }

  /**
   * <p>Сработает только в случае, когда первый канал не найден.
   */
  private void selectDefaultChannel() {
    // An empty multimap is reported and signalled through loadingSubject, and no channel is
    // chosen.
    if (channelsByCategory.isEmpty()) {
      AppLogging.getErrorReporter().reportEmptyPlaylist();
      notifyEmpty();
    } else {
      // Picks the first channel in multimap insertion order that is neither blocked nor paid; if
      // none qualifies, currentChannel is left unchanged.
      for (ChannelItem item : channelsByCategory.values()) {
        if (parentalControl.isOmegaBoth() && parentalControl.isOmegaB2C()) {
          if (!item.isBlocked() && !item.isPaidChannel()) {
            onChannelClick(item);
            break;
          }
        } else if (!item.isBlocked() && !item.isPaidChannel()) {
          onChannelClick(item);
          break;
        }
      }
    }
  }

  private void notifyCategories() {
    // The same list object is emitted each time, so subscribers hold the live list and see later
    // changes to it.
    sortCategories();
    categoriesSubject.onNext(categories);
  }

  private void notifyChannelList() {
    // Emits a fresh sorted copy built for the selected category.
    channelsListSubject.onNext(getChannelsOf(selectedCategory));
  }

  private void notifyEmpty() {
    loadingSubject.onNext(true);
  }

  private void rebuildCategories() {
    // Categories are derived from the multimap keys. All is added at index 0 when it is missing
    // and non-blocked channels exist, and HD and promo are inserted at index 1 before sorting pins
    // the final order.
    categories.clear();
    if (!channelsByCategory.isEmpty()) {
      categories.addAll(channelsByCategory.keySet());

      if (!categories.contains(allCategory) && !getAllChannels().isEmpty()) {
        categories.add(0, allCategory);
      }

      if (hasHdChannels && !categories.contains(hdCategory)) {
        categories.add(1, hdCategory);
      }

      if (hasPaidChannels && !categories.contains(promoCategory)) {
        categories.add(1, promoCategory);
      }

      // Right after a clear (keepCurrentChannel true), the favourites and blocked categories are
      // not added for this load.
      if (!keepCurrentChannel) {
        if (channelsRepository.hasFavoriteChannels()) {
          categories.add(1, favoritesCategory);
        }

        if (channelsRepository.hasBlockedChannels()) {
          if (!categories.contains(blockedCategory)) {
          categories.add(blockedCategory);
        }
        }
      }
      // With the sport-only setting, All is removed and the category from findRecentCategory is
      // selected when one exists.
      if (parentalControl.getOnlySportChannels()) {
        categories.remove(allCategory);
        Category category = findRecentCategory();
        if (category != null) {
          selectCategory(category);
        }
      }
    }

    notifyCategories();

    // restoreChannel sits on the left of the condition, so it always runs and may click a channel.
    // For example, with keepCurrentChannel true, a restored click is followed by the else branch,
    // which applies the default channel and category.
    boolean justOneChannel = keepCurrentChannel || channelsByCategory.isEmpty();
    if (restoreChannel() && !justOneChannel) {
      if (!selectRestoredChannel()) {
        selectDefaultCategory();
      }
    } else {
      selectDefaultChannel();
      selectDefaultCategory();
    }

    // Cleared here so that only the first load after a clear skips the restore path.
    keepCurrentChannel = false;
    sendAnalytics();
  }

  private void disposeUpdate() {
    DisposableKt.disposeQuietly(channelsDisposable);
    channelsDisposable = null;
  }

  /**
   * The clearing path resets memory, signals empty, releases the player, wipes stored channels,
   * marks keepCurrentChannel, and only then loads. Failing to clear skips the load and reports the
   * error.
   */
  private void reload(boolean clearExisting) {
    if (clearExisting) {
      clearState();
      notifyEmpty();
      player.release();
      this.clearStoredChannels()
          .doOnComplete(this::markSkipUpdate)
          .subscribe(this::loadChannels, AppLogging.getErrorReporter()::reportClearingPlaylistError);
    } else {
      loadChannels();
    }
  }

  private ArrayList<ChannelItem> getAllChannels() {
    // Walks every key except blockedCategory, in multimap order, so the result holds each
    // non-blocked channel.
    ArrayList<ChannelItem> list = new ArrayList<>();
    for (Category category : channelsByCategory.keySet()) {
      if (category instanceof BlockedCategory) {
        continue;
      }
      for (ChannelItem channelItem : channelsByCategory.get(category)) {
        list.add(channelItem);
      }
    }
    return list;
  }

  /**
   * Returns favourites under any key, blocked ones included.
   */
  private ArrayList<ChannelItem> getFavoriteChannels() {
    ArrayList<ChannelItem> channels = new ArrayList<>(channelsByCategory.values());
    ArrayList<ChannelItem> result = new ArrayList<>();
    for (ChannelItem item : channels) {
      if (item.isFavorite()) {
        result.add(item);
      }
    }
    return result;
  }

  /**
   * HD channels that are not blocked.
   */
  private ArrayList<ChannelItem> getHdChannels() {
    ArrayList<ChannelItem> channels = new ArrayList<>(channelsByCategory.values());
    ArrayList<ChannelItem> result = new ArrayList<>();
    for (ChannelItem item : channels) {
      if (item.isHD() && !item.isBlocked()) {
        result.add(item);
      }
    }
    return result;
  }

  /**
   * Non-paid channels that are not blocked.
   */
  private ArrayList<ChannelItem> getPromoChannels() {
    ArrayList<ChannelItem> channels = new ArrayList<>(channelsByCategory.values());
    ArrayList<ChannelItem> result = new ArrayList<>();
    for (ChannelItem item : channels) {
      if (!item.isPaidChannel() && !item.isBlocked()) {
        result.add(item);
      }
    }
    return result;
  }

  /**
   * Returns the last category in list order whose id equals the fixed value, or null when none
   * matches.
   */
  private Category findRecentCategory() {
    Category category = null;
    for (int i = 0; i < categories.size(); i++) {
      if (categories.get(i).getId() == 4) {
        category = categories.get(i);
      }
    }
    return category;
  }

  private void removeCurrentChannel() {
    // The neighbour list is taken before the move, so it still contains the current channel and
    // size greater than one means another channel exists.
    List<ChannelItem> channels = getChannelsOf(selectedCategory);
    sortChannels(channels);
    int i = channels.indexOf(currentChannel);

    Category category = currentChannel.getCategory();
    if (category == null) {
      category = allCategory;
    }

    // Moves the channel from its own key (All when it has no category) to blockedCategory, and
    // drops its category when that leaves it empty.
    channelsByCategory.get(category).remove(currentChannel);
    channelsByCategory.put(blockedCategory, currentChannel);

    if (channelsByCategory.get(category).size() == 0) {
      categories.remove(category);
      notifyCategories();
    }

    // A blocked channel loses its favourite flag; the save is fire-and-forget and runs on the
    // background scheduler.
    if (currentChannel.isFavorite()) {
      currentChannel.setFavorite(false);
      channelsRepository.saveChannel(currentChannel)
          .subscribeOn(schedulers.background())
          .subscribe();

      if (getFavoriteChannels().size() == 0) {
        categories.remove(favoritesCategory);
        notifyCategories();
      }
    }

    // Plays the previous channel in sorted order, or the next one when the current is first. For
    // example, in [A, B, C], blocking A plays B and blocking C plays B.
    if (channels.size() > 1) {
      if (i > 0) {
        onChannelClick(channels.get(i - 1));
      } else {
        onChannelClick(channels.get(i + 1));
      }
    } else {
      // With no other channel in the selected list, playback falls back to the first sorted
      // non-blocked channel under All. If none exists, All is removed and the now-blocked channel
      // stays current under Blocked.
      ArrayList<ChannelItem> allChannels = getAllChannels();
      sortChannels(allChannels);
      if (allChannels.size() > 0) {
        onChannelClick(allChannels.get(0));
        selectCategory(allCategory);
      } else {
        categories.remove(allCategory);
        notifyCategories();
        onChannelClick(currentChannel);
        selectCategory(blockedCategory);
      }
    }

    notifyChannelList();
    if (!categories.contains(blockedCategory)) {
      categories.add(blockedCategory);
      notifyCategories();
    }
  }

  private void unblockCurrentChannel() {
    // The reverse of removeCurrentChannel: the channel returns to its own key (All when it has
    // none).
    currentChannel.setBlocked(false);
    channelsByCategory.get(blockedCategory).remove(currentChannel);

    Category category = currentChannel.getCategory();
    if (category == null) {
      category = allCategory;
    }

    channelsByCategory.put(category, currentChannel);
    // A size of exactly one means this channel is the first back under its key, so the category
    // may need re-adding to the list.
    if (channelsByCategory.get(category).size() == 1) {
      if (!categories.contains(category)) {
        categories.add(category);
        notifyCategories();
      }
    }
    if (!categories.contains(allCategory)) {
      categories.add(0, allCategory);
      notifyCategories();
    }

    // Blocked is dropped once it has no channels left. The view then switches to All and the
    // channel is re-emitted as current.
    if (channelsByCategory.get(blockedCategory).size() == 0) {
      Logger.error(TAG, "handleBlockingCurrentChannel: remove BlockedCategory");
      categories.remove(blockedCategory);
      notifyCategories();
    }
    selectCategory(allCategory);
    onChannelClick(currentChannel);
  }

  private void markSkipUpdate() {
    keepCurrentChannel = true;
  }

  private ObservableSource sortToSingle(ArrayList<ChannelItem> list) {
    sortChannels(list);
    return Observable.just(list);
  }

  private static boolean hasChannelId(int key, ChannelItem channelItem) {
    // Integer.equals returns false for a channel with a null id instead of failing on unboxing.
    return Integer.valueOf(key).equals(channelItem.getId());
  }

  @Override public void clearSelection() {
    AppLogging.getAnalytics().logReload(this);
    // The loading state is shown only while no channel has been chosen yet.
    if (currentChannel.isEmptyChannel()) {
      playlistManager.setLoading();
    }

    reload(false);
    // Registers clearAll as the monitoring manager's playlist-reload callback.
    monitoringManager.setReloadPlaylist(this::clearAll);
  }

  /**
   * Clears the multimap, categories, repository flags and selection but keeps currentChannel, so
   * the restore checks that follow still see the previous channel; returns null for the Unit
   * result.
   */
  private Unit clearAll() {
    channelsByCategory.clear();
    categories.clear();
    channelsRepository.resetFlags();
    selectedCategory = null;
    reload(false);
    return null;
  }

  private static void logError(Throwable throwable) {
    AppLogging.getErrorReporter().reportUpdateChannelMetadataError(throwable);
  }

  private void onChannelBlocked() {
    AppLogging.getAnalytics().trackChannelBlocked("CHANNEL_INTERACTOR");

    removeCurrentChannel();
    sendAnalytics();
  }

  private void onFavoriteAdded() {
    AppLogging.getAnalytics().trackAddToFavorite("CHANNEL_INTERACTOR", "COMPLETE");

    if (currentChannel.getCategory() != null) {
      // The multimap ignores a key-value pair it already holds, so re-putting an existing entry
      // changes nothing.
      channelsByCategory.put(currentChannel.getCategory(), currentChannel);
    } else {
      channelsByCategory.put(allCategory, currentChannel);
    }

    showFavorites();
    notifyChannelList();
    sendAnalytics();
  }

  private static void logFavoriteError(Throwable throwable) {
    AppLogging.getAnalytics().trackAddToFavorite("CHANNEL_INTERACTOR", "FAILED");
  }

  private void onFavoriteRemoved() {
    AppLogging.getAnalytics().trackRemoveFromFavorite("CHANNEL_INTERACTOR", "COMPLETE");

    if (currentChannel.getCategory() != null) {
      channelsByCategory.put(currentChannel.getCategory(), currentChannel);
    } else {
      channelsByCategory.put(allCategory, currentChannel);
    }

    removeFavoritesIfEmpty();
    // When the favourites view is open, selectCategory(allCategory) emits the new list itself;
    // otherwise the list is re-emitted directly.
    if (selectedCategory instanceof FavoritesCategory) {
      selectCategory(allCategory);
    } else {
      notifyChannelList();
    }
    sendAnalytics();
  }

  private static void logFavoriteRemoveError(Throwable throwable) {
    AppLogging.getAnalytics().trackRemoveFromFavorite("CHANNEL_INTERACTOR", "FAILED");
  }

  private void onChannelUnblocked() {
    AppLogging.getAnalytics().trackChannelUnblocked("CHANNEL_INTERACTOR");

    unblockCurrentChannel();
    sendAnalytics();
  }

  private static void logUnblockError(Throwable throwable) {
    AppLogging.getErrorReporter().reportUpdateChannelMetadataError(throwable);
  }

  @Override
  public Observable<ArrayList<ChannelItem>> observeChannelList() {
    // Observable.just evaluates its argument immediately, so subscribers get a snapshot of all
    // channels (blocked included) from the time of this call, sorted.
    return Observable.just(new ArrayList<>(channelsByCategory.values()))
        .flatMap(this::sortToSingle);
  }

  @Override
  public Flowable<Category> observeSelectedCategory() {
    // LATEST keeps only the newest value when the subscriber lags behind.
    return selectedCategorySubject.toFlowable(BackpressureStrategy.LATEST)  ;
  }

  @Override public void onChannelClick(ChannelItem item) {
    currentChannel = item;
    currentChannelSubject.onNext(item);
    // FilmItem entries become current but are not stored as the last channel.
    if (!(item instanceof FilmItem)) {
      saveChannel(item);
    }
  }

  @Override
  public void selectCategory(Category category) {
    // Re-selecting the same category emits nothing and saves nothing.
    if (category.equals(selectedCategory)) return;
    this.selectedCategory = category;
    selectedCategorySubject.onNext(category);
    notifyChannelList();
    saveCategory(category);
  }

  @Override public void refreshChannels() {
    // Only signals; observers of observeLoading decide what a refresh does.
    updatingSubject.onNext(true);
  }

  @Override public void setLoading(boolean blocked) {
    // For a FilmItem nothing is blocked or saved; the item is only re-emitted as current.
    if (currentChannel instanceof FilmItem) {
      onChannelClick(currentChannel);
      return;
    }

    if (blocked) {
      blockChannel();
    } else {
      unblockChannel();
    }

    // The pair is emitted right away, before the asynchronous save finishes or fails.
    blockingSubject.onNext(new Pair<>(currentChannel, blocked));
  }

  @Override
  public Flowable<ChannelItem> observeSelectedChannel() {
    return observeChannel();
  }

  public Flowable<ChannelItem> observeChannel() {
    // Backed by a BehaviorSubject, so a new subscriber immediately receives the latest current
    // channel, if one has been emitted.
    return currentChannelSubject.toFlowable(BackpressureStrategy.LATEST);
  }

  @Override public void setFavoritesOnly(boolean favorite) {
    if (favorite) {
      addFavorite();
    } else {
      removeFavorite();
    }

    // Emitted right away, before the asynchronous save finishes or fails.
    channelChangeSubject.onNext(new Pair<>(currentChannel, favorite));
  }

  @Override public ArrayList<ChannelItem> getChannelsOf(Category category) {

    ArrayList<ChannelItem> channels;
    // All, Promo, HD and Favorites are filtered views across the multimap; Blocked and regular
    // categories are read from their own keys. A null category yields an empty list.
    if (category instanceof AllCategory) {
      channels = getAllChannels();
    } else if (category instanceof PromoCategory) {
      channels = getPromoChannels();
    } else if (category instanceof HDCategory) {
      channels = getHdChannels();
    } else if (category instanceof FavoritesCategory) {
      channels = getFavoriteChannels();
    } else if (category instanceof BlockedCategory) {
      channels = new ArrayList<>(channelsByCategory.get(blockedCategory));
    } else {
      channels = new ArrayList<>(channelsByCategory.get(category));
    }

    sortChannels(channels);
    return channels;
  }

  @Override
  public Observable<Boolean> observeLoading() {
    // The PublishSubject is returned as-is, so subscribers see only refreshChannels calls made
    // after they subscribe.
    return updatingSubject;
  }

  @Override
  public void selectIndex(int y) {
    if (currentChannel != null) {
      // Stores the value as the current channel's preferred maximum video height and persists it.
      currentChannel.setPreferVideoHeightMax(y);
      channelsRepository.saveChannel(currentChannel)
          .subscribeOn(schedulers.background())
          .observeOn(schedulers.main())
          .subscribe();
    }
  }

  @Override
  public Flowable<Pair<ChannelItem, Boolean>> observeChannelPlaying() {
    return channelChangeSubject.toFlowable(BackpressureStrategy.LATEST);
  }

  @Override
  public Flowable<List<Category>> observeCategoryList() {
    return categoriesSubject.toFlowable(BackpressureStrategy.LATEST);
  }

  @Override
  public void release() {
    // Subjects stay open, so existing subscribers are not completed here.
    clearState();
    disposeUpdate();
  }

  @Override public void addToDownloads(final ChannelItem channelItem) {
    // Clicking the current channel again does nothing.
    if (channelItem.equals(currentChannel)) return;
    if (!channelItem.isBlocked()) {
      selectCategory(allCategory);
      onChannelClick(channelItem);
    } else {
      // Blocked FilmItem entries are played without switching to the Blocked category.
      if (!(channelItem instanceof FilmItem)) {
        selectCategory(blockedCategory);
      }
      onChannelClick(channelItem);
    }
  }

  @Override
  public Flowable<Pair<ChannelItem, Boolean>> observePlaybackPair() {
    return blockingSubject.toFlowable(BackpressureStrategy.LATEST);
  }

  @Override
  public Flowable<List<ChannelItem>> observeChannelItems() {
    return channelsListSubject.toFlowable(BackpressureStrategy.LATEST);
  }

  @Override
  public Flowable<DownloadPlaylistManager.DownloadPlaylistState> observeDownloads() {
    return playlistManager.getStateStream();
  }

  @Override
  public ChannelItem getChannelAt(int id) {
    // Searches the sorted snapshot for the first channel with this id. The default empty channel
    // is returned by emptyChannel(), and a result that is the same object as emptyChannel()
    // returns is turned into null.
    ChannelItem result = this.observeChannelList()
        .flatMapIterable(channelItems -> channelItems)
        .filter(c -> hasChannelId(id, c))
        .defaultIfEmpty(ChannelItem.Companion.emptyChannel())
        .blockingFirst(ChannelItem.Companion.emptyChannel());

    if (result == ChannelItem.Companion.emptyChannel()) {
      return null;
    }
    return result;
  }

  @Override
  public Flowable<Boolean> observeFavorite() {
    // Emits the true values produced by notifyEmpty.
    return loadingSubject.toFlowable(BackpressureStrategy.LATEST);
  }

  @Override
  public void setQuery(String folderId) {
    if (currentChannel != null) {
      // Stores the given string as the current channel's preferred audio language and persists it.
      currentChannel.setPreferAudioLang(folderId);
      channelsRepository.saveChannel(currentChannel)
          .subscribeOn(schedulers.background())
          .observeOn(schedulers.main())
          .subscribe();
    }
  }

  @Override
  public void removeAt(int pos) {
    if (currentChannel != null) {
      // Stores the given value as the current channel's aspect ratio and persists it.
      currentChannel.setAspectRatio(pos);
      channelsRepository.saveChannel(currentChannel)
          .subscribeOn(schedulers.background())
          .observeOn(schedulers.main())
          .subscribe();
    }
  }
}
