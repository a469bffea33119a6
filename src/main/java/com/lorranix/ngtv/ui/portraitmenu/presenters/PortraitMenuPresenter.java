/*
 * Builds three list drawers (categories, channels, EPG programs) and two info views, registers
 * them with a TabView at slots 0 to 4, and decides which list presenter is active at any time. Tab
 * clicks arrive through tabListener and presenter selections through itemListener; both deactivate
 * the other presenters and show one tab. bind must run before anything else, because it supplies
 * the context the builders read and creates the presenters whose callbacks the lists need. While
 * bound, a debounced stream of current-channel updates either opens the paid-content view or
 * resets the tabs, and enables or disables the program tab; unbind tears all of this down.
 */
package com.lorranix.ngtv.ui.portraitmenu.presenters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.categories.CategoryAdapter;

import app.drawer.ExpandableListDrawer;
import app.epg.EpgProgramItem;
import app.focus.FocusConfig;
import app.tabs.TabAdapterCallback;
import app.tabs.TabClickListener;
import app.tabs.TabView;

import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager;
import com.lorranix.ngtv.data.models.categories.Category;
import com.lorranix.ngtv.data.models.channel.ChannelItem;
import com.lorranix.ngtv.data.models.epg.Program;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor;
import com.lorranix.ngtv.ui.channelmenu.channel.ChannelAdapter;
import com.lorranix.ngtv.ui.channelmenu.epg.EpgPagination;
import com.lorranix.ngtv.ui.channelmenu.epg.ProgramAdapter;
import com.lorranix.ngtv.ui.channelmenu.infotelecast.ViewInfoTelecast;
import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentViewNew;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;

import io.reactivex.disposables.Disposable;

import schedulers.SchedulerProvider;

import java.util.concurrent.TimeUnit;

import tv.hls.omegatv.box.R;

/**
 * Presenter for the portrait menu.
 * Interacts with selection views by connecting listeners.
 **/
public class PortraitMenuPresenter {
    /**
     * Callback, to perform tab actions.
     * Fires on tab item or channel select.
     */
    private final TabAdapterCallback itemListener = new TabAdapterCallback() {
        // Reached from onChannelClicked when the current channel is not a paid channel with an id.
        @Override
        public void onReset() {
            tabContainer.reset();

        }
        @Override
        public void onItemUpdate(int position, Object selectedItem) {
            // The blocks below are separate ifs, so showTab runs for any position even when a type
            // check fails; for example position 2 with a Bundle shows tab 2 but touches no
            // presenter.
            tabContainer.showTab(position);
            // Category tab: setActive(false) marks an activation that did not come from a tab
            // click; the other lists are deactivated and both info views closed.
            if (position == 0) {//category tab
                categoryPresenter.setActive(false);
                channelPresenter.deactivateChannels();
                epgPresenter.deactivatePrograms();
                telecastView.close();
                infoPaidContentView.close();
            }
            if (position == 1) {//channel tab
                // Only a Category replaces the channel presenter's selectedItem; any other object
                // leaves the earlier value in place.
                if (selectedItem instanceof Category) {
                    channelPresenter.selectedItem = selectedItem;
                }
                categoryPresenter.deactivateCategories();
                channelPresenter.setActive(false);
                epgPresenter.deactivatePrograms();
                telecastView.close();
                infoPaidContentView.close();
            }
            // The channel is stored before setActive, so it is already set when setActive calls
            // beforeShowPage.
            if (selectedItem instanceof ChannelItem && position == 2) {//epg tab
                epgPresenter.selectedItem = selectedItem;
                categoryPresenter.deactivateCategories();
                channelPresenter.deactivateChannels();
                epgPresenter.setActive(false);
                telecastView.close();
                infoPaidContentView.close();
            }
            // Positions 3 and 4 leave the list presenters as they are and only swap which info
            // view is shown; the view is shown before its data is set.
            if (selectedItem instanceof Program && position == 3) {//view telecast tab
                infoPaidContentView.close();
                telecastView.show();
                telecastView.setData((Program)selectedItem);
            }
            // The Bundle comes from onChannelClicked and carries "channel_id".
            if (selectedItem instanceof Bundle && position == 4) {//view content tab
                telecastView.close();
                infoPaidContentView.open();
                infoPaidContentView.setData((Bundle)selectedItem);
            }
        }
    };
    /**
     * Callback for tab changes.
     */
    private final TabClickListener tabListener = new TabClickListener() {
        // Each handler passes true to setActive, marking a tab-click activation, deactivates the
        // other two presenters, then shows the tab whose index matches the slot used in
        // setupPresenters.
        @Override
        public void onChannelTabClick() {
            categoryPresenter.deactivateCategories();
            channelPresenter.setActive(true);
            epgPresenter.deactivatePrograms();
            tabContainer.showTab(1);
        }

        @Override
        public void onCategoryTabClick() {
            categoryPresenter.setActive(true);
            channelPresenter.deactivateChannels();
            epgPresenter.deactivatePrograms();
            tabContainer.showTab(0);
        }

        // All three presenters are deactivated; neither info view is opened or closed here.
        @Override
        public void onTelecastTabClick() {
            channelPresenter.deactivateChannels();
            categoryPresenter.deactivateCategories();
            epgPresenter.deactivatePrograms();
            tabContainer.showTab(3);
        }

        @Override
        public void onProgramTabClick() {
            channelPresenter.deactivateChannels();
            categoryPresenter.deactivateCategories();
            epgPresenter.setActive(true);
            tabContainer.showTab(2);
        }
    };
    /**
     * Created in setupPresenters and attached as tabs 3 and 4.
     */
    private ViewInfoTelecast telecastView;
    private InfoPaidContentViewNew infoPaidContentView;

    /**
     * Null before setupPresenters and after unbind.
     */
    private ChannelPresenterPort channelPresenter;
    private EpgPresenterPort epgPresenter;
    private CategoryPresenterPort categoryPresenter;

    private final ChannelMenuInteractor channelMenuInteractor;

    private ExpandableListDrawer<Category> categoryList;
    private ExpandableListDrawer<ChannelItem> channelList;
    private ExpandableListDrawer<EpgProgramItem> epgList;
    private final ParentalControlManager parentalControlManager;

    private TabView tabContainer;
    /**
     * Supplies the io and ui schedulers for the channel subscription and is also handed to every
     * presenter and to EpgPagination.
     */
    private final SchedulerProvider settingsStore;
    private final AppAnalytics analytics;
    /**
     * Taken from the TabView in bind; the builders read resources from it.
     */
    private Context context;
    private Disposable subscription;

    /**
     * Only stores dependencies; no view or presenter exists until bind.
     */
    public PortraitMenuPresenter(ChannelMenuInteractor channelMenuInteractor, ParentalControlManager parentalControlManager, SettingsInteractor settingsInteractor, SchedulerProvider settingsStore, AppAnalytics analytics) {

        this.channelMenuInteractor = channelMenuInteractor;
        this.parentalControlManager = parentalControlManager;
        this.settingsStore = settingsStore;
        this.analytics = analytics;
    }

    /**
     * Drawers initialization.
     */
    private ExpandableListDrawer<Category> buildCategoryList() {
        // One column, focus not kept, scroll factor 0.5; selections go to the category presenter's
        // callback.
        ExpandableListDrawer.Builder<Category> builder = new ExpandableListDrawer.Builder<>(context);
        FocusConfig config = new FocusConfig()
                .withKeepFocus(false)
                .withSpanCount(1)
                .withScrollFactor(0.5f);
        return builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setActionListener(categoryPresenter.getSelectionCallback())
                .setBackgroundColor(context.getResources().getColor(R.color.default_background_color))
                .setAdapter2(new CategoryAdapter())
                .setRecyclerConfig2(config)
                .build();
    }

    /**
     * Unlike the category list, focus is kept and the scroll factor is -1; the adapter gets the
     * EPG holder and the parental control manager, and the background is set by resource id.
     */
    private ExpandableListDrawer<ChannelItem> buildChannelList() {
        ChannelAdapter channelAdapter = new ChannelAdapter(channelMenuInteractor.getEpgHolder(), parentalControlManager);
        ExpandableListDrawer.Builder<ChannelItem> builder = new ExpandableListDrawer.Builder<>(context);

        FocusConfig config = new FocusConfig()
                .withKeepFocus(true)
                .withSpanCount(1)
                .withScrollFactor(-1f);

        return builder
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setActionListener(channelPresenter.getSelectionCallback())
                .setBackgroundRes(R.color.default_background_color)
                .setAdapter2(channelAdapter)
                .setRecyclerConfig2(config)
                .build();
    }


    private ExpandableListDrawer<EpgProgramItem> buildEpgList() {
        ExpandableListDrawer.Builder<EpgProgramItem> builder = new ExpandableListDrawer.Builder<>(context);

        ProgramAdapter programAdapter = new ProgramAdapter();
        // The pagination strategy is given the same adapter instance the drawer shows, so both
        // work on one list.
        EpgPagination strategy = new EpgPagination(programAdapter, channelMenuInteractor, settingsStore);
        FocusConfig config = new FocusConfig()
                .withKeepFocus(false)
                .withSpanCount(1)
                .withScrollFactor(0.5f)
                .withStrategy(strategy)
                .withStickyHeaders();

        return builder.setAdapter2(programAdapter)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setActionListener(epgPresenter.getSelectionCallback())
                .setBackgroundColor(context.getResources().getColor(R.color.default_background_color))
                .setRecyclerConfig2(config)
                .build();
    }

    /**
     * View for telecast info.
     */
    private ViewInfoTelecast buildTelecastView() {
        ViewInfoTelecast telecast = new ViewInfoTelecast(context);
        telecast.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        telecast.setBackgroundColor(context.getResources().getColor(R.color.default_background_color));
        // A successful watch from the telecast view calls onTelecastSuccess.
        telecast.setListenerOnWatchSuccess(this::onTelecastSuccess);
        return telecast;
    }

    /**
     * View for paid content info.
     */
    private InfoPaidContentViewNew buildInfoPaidContentView() {
        InfoPaidContentViewNew infoPaidContentViewNew = new InfoPaidContentViewNew(context);
        infoPaidContentViewNew.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        infoPaidContentViewNew.setBackgroundColor(context.getResources().getColor(R.color.default_background_color));
        return infoPaidContentViewNew;
    }

    /**
     * Refreshes the current program.
     *
     * @return the selected tab item.
     */
    private Object onTelecastSuccess() {
        // The program list is refreshed before the tab's selected item is returned to the caller.
        epgPresenter.refreshCurrentProgram();
        return tabContainer.getSelectedItem();
    }

    /**
     * Order matters: context must be set before setupPresenters, and the tab listener before the
     * first onChannelTabClick, which opens on the channel tab with its presenter active.
     */
    public void bind(TabView tabContainer) {
        this.tabContainer = tabContainer;
        context = tabContainer.getContext();
        channelMenuInteractor.initialize();
        this.tabContainer.setOnTabClickListener(tabListener);
        setupPresenters();
        tabListener.onChannelTabClick();
        // debounce delivers only the last update of a burst that arrives within 300 ms; results
        // are observed on the ui scheduler because they change views, and an error ends the
        // subscription after being logged.
        subscription = channelMenuInteractor.getCurrentChannelUpdate()
                .subscribeOn(settingsStore.io())
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(settingsStore.ui())
                .subscribe(this::onChannelClicked, PortraitMenuPresenter::onError);
    }

    /**
     * Handles current channel updates.
     * Opens paid content info for paid channels, otherwise resets the tabs.
     *
     * @param item The current channel item.
     */
    private void onChannelClicked(ChannelItem item) {
        // The id is checked first because putInt unboxes it. A paid channel opens tab 4 and
        // disables the program tab; any other channel resets the tabs.
        if (item.isPaidChannel() && item.getId() != null) {
            Bundle data = new Bundle();
            data.putInt("channel_id", item.getId());
            itemListener.onItemUpdate(4, data);
            updateTelecastState(item, true);
        } else {
            itemListener.onReset();
            updateTelecastState(item, false);
        }
    }

    private static void onError(Throwable throwable) {
        Log.e("PortraitMenuPresenter", "Current channel update failed", throwable);
    }

    public ChannelMenuInteractor getChannelMenuInteractor() {
        return channelMenuInteractor;
    }

    /**
     * Updates program tab state.
     *
     * @param item            Channel item.
     * @param telecastWatched is a paid channel.
     */
    private void updateTelecastState(ChannelItem item, boolean telecastWatched) {
        // Example: a paid channel disables tab 2 regardless of EPG; a free channel with id 5 and
        // EPG enables it; a null id disables it without querying the EPG holder, since && stops
        // early.
        if (telecastWatched) {
            tabContainer.setItemEnabled(2, false);
        } else {
            boolean enabled = item.getId() != null && channelMenuInteractor.getEpgHolder().hasEpgForChannel(item);
            tabContainer.setItemEnabled(2, enabled);
        }
    }

    /**
     * Presenters are created before the lists because each builder reads its presenter's selection
     * callback. Each list is registered at the index the tab handlers show (0, 1, 2), then each
     * presenter receives its list and the tab container. Needs tabContainer and context, so it
     * runs from bind.
     */
    public void setupPresenters () {
        categoryPresenter = new CategoryPresenterPort(channelMenuInteractor, itemListener, settingsStore);
        channelPresenter = new ChannelPresenterPort(channelMenuInteractor, parentalControlManager, itemListener, settingsStore);
        epgPresenter = new EpgPresenterPort(channelMenuInteractor, itemListener, settingsStore);

        categoryList = buildCategoryList();
        tabContainer.selectTab(categoryList, 0);
        channelList = buildChannelList();
        tabContainer.selectTab(channelList, 1);
        epgList = buildEpgList();
        tabContainer.selectTab(epgList, 2);

        telecastView = buildTelecastView();
        tabContainer.attachTabView(telecastView, 3);
        infoPaidContentView = buildInfoPaidContentView();
        tabContainer.attachTabView(infoPaidContentView, 4);

        tabContainer.setTabs(channelList);

        categoryPresenter.setSelectionList(categoryList);
        categoryPresenter.setTabContainer(tabContainer);
        channelPresenter.setSelectionList(channelList);
        channelPresenter.setTabContainer(tabContainer);
        epgPresenter.setSelectionList(epgList);
        epgPresenter.setTabContainer(tabContainer);
        channelMenuInteractor.initialize();
    }

    /**
     * Can run while unbound, because the tab container is only touched when present.
     */
    public void unbind() {
        if (tabContainer != null) {
            tabContainer.clearTabs();
            tabContainer.setOnTabClickListener(null);
            tabContainer.reset();
            tabContainer = null;
        }
        categoryList = null;
        channelList = null;
        epgList = null;
        telecastView = null;

        categoryPresenter = null;
        channelPresenter = null;
        epgPresenter = null;

        context = null;
        // Dispose only a live subscription; the interactor is disposed afterwards in every case.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        channelMenuInteractor.dispose();

    }


    /**
     * Updates portrait menu depending on language
     */
    public void onConfigurationChanged(Resources resources) {
        // The interactor gets the new resources even while unbound; tab titles and list refreshes
        // only happen while bound, when the presenters exist.
        channelMenuInteractor.initResources(resources);
        if (tabContainer != null) {
            // Titles are set again from string ids so they are resolved against the new
            // configuration.
            tabContainer.getTabChangeListener().setCategoryTabTitle(R.string.tab_category);
            tabContainer.getTabChangeListener().setChannelTabTitle(R.string.tab_channel);
            tabContainer.getTabChangeListener().setProgramTabTitle(R.string.tab_program);
            categoryPresenter.selectionList.getAdapter().notifyDataSetChanged();
            channelPresenter.selectionList.getAdapter().notifyDataSetChanged();
        }
    }

}
