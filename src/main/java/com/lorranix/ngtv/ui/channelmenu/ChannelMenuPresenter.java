/*
 * Builds and drives a five-level channel menu inside a MultiLevelNavigationDrawer: categories,
 * channels, the EPG program list, telecast details and paid-content info. setDrawer() is the entry
 * point: it takes the context from the drawer, initializes the interactor and builds every level,
 * wiring the lists into ChannelCategoryPresenter, ChannelPresenter and EpgPresenter. start() then
 * fills the lists from the interactor and opens the drawer. Panel widths are fractions of the
 * usable screen width and are recomputed on each start(). closeDrawer() tears everything down and
 * disposes the interactor, after which setDrawer() must run again.
 */
package com.lorranix.ngtv.ui.channelmenu;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import com.lorranix.ngtv.contracts.ParentalControl;
import com.lorranix.ngtv.data.models.categories.Category;
import com.lorranix.ngtv.data.models.channel.ChannelItem;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.ui.channelmenu.channel.ChannelAdapter;
import com.lorranix.ngtv.ui.channelmenu.channel.ChannelPresenter;
import com.lorranix.ngtv.ui.channelmenu.epg.EpgPagination;
import com.lorranix.ngtv.ui.channelmenu.epg.EpgPresenter;
import com.lorranix.ngtv.ui.channelmenu.epg.ProgramAdapter;
import com.lorranix.ngtv.ui.channelmenu.infotelecast.ViewInfoTelecast;
import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentViewNew;
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor;
import com.lorranix.ngtv.ui.main.PlaybackActivity;
import com.lorranix.ngtv.widgets.multileveldrawer.MultiLevelNavigationDrawer;
import com.lorranix.ngtv.widgets.multileveldrawer.header.HeaderDrawerView;
import com.lorranix.ngtv.widgets.multileveldrawer.recyclerview.ExpandableRecyclerView;

import java.util.List;

import tv.hls.omegatv.box.R;

import app.drawer.ExpandableDrawer;
import app.drawer.ExpandableListDrawer;

import app.focus.FocusConfig;

import app.player.StageController;

import app.ui.categories.CategoryAdapter;
import app.ui.categories.ChannelCategoryPresenter;

import app.epg.EpgProgramItem;

import app.util.DeviceUtils;

import app.contract.MainNavigationView;

import schedulers.SchedulerProvider;

public class ChannelMenuPresenter implements MainNavigationView {
    protected final ChannelMenuInteractor interactor;
    private final ParentalControl.ParentalControlManager parentalControl;
    protected final SchedulerProvider schedulers;
    private final AppAnalytics analytics;

    /**
     * The lists, presenters and telecast view below exist only between setDrawer() and
     * closeDrawer(); they are null before and after.
     */
    private ExpandableListDrawer<Category> categoryList;
    private ExpandableListDrawer<ChannelItem> channelList;
    private EpgPresenter epgPresenter;
    private MultiLevelNavigationDrawer drawer;
    protected Context context;
    private ChannelCategoryPresenter channelAdapter;
    private ChannelPresenter channelPresenter;
    private ExpandableListDrawer<EpgProgramItem> epgList;
    private ViewInfoTelecast telecastInfoView;
    /**
     * Fraction of screen width taken by the category icon column. updateIconSize() replaces it
     * from dimension resources, so 0.07 applies only until the first setDrawer().
     */
    private float categoryWidthRatio = 0.07f;
    /**
     * Panel widths as fractions of getScreenWidth(); toPixels() turns them into pixels, e.g. 0.33
     * of 1920 px is 633 px after truncation.
     */
    private float categoryPanelRatio = 0.26f;
    protected float channelPanelRatio = 0.33f;
    private float epgPanelRatio = 0.3f;
    /**
     * The telecast and info panels subtract categoryWidthRatio from these ratios before adding the
     * arrow margin.
     */
    private float telecastPanelRatio = 0.371f;
    private float infoPanelRatio = 0.671f;
    /**
     * Kept even while no drawer is attached, so setDrawer() can hand it to the drawer later. It is
     * told true when start() opens the menu and false when close() hides it.
     */
    private StageController.OnStageChangedListener stageChangedListener;
    /**
     * Created in initViews() and attached to the category and channel lists: onNext leads to
     * openDrawer() and onPrevious leads to refresh().
     */
    protected ExpandableRecyclerView.ScrollDirectionListener expandListener;

    public ChannelMenuPresenter(ChannelMenuInteractor interactor, ParentalControl.ParentalControlManager parentalControl, SettingsInteractor settingsInteractor, SchedulerProvider schedulers, AppAnalytics analytics) {
        this.interactor = interactor;
        this.parentalControl = parentalControl;
        this.schedulers = schedulers;
        this.analytics = analytics;
        // Each emitted flag switches detailed mode on ChannelAdapter's companion, which every
        // ChannelAdapter shares, not just this menu's. The work is subscribed on the io scheduler
        // and results are delivered on the ui scheduler.
        settingsInteractor.getProgramChecked().subscribeOn(schedulers.io()).observeOn(schedulers.ui()).subscribe(state -> onStateChanged(state));
    }

    /**
     * Usable width in pixels: the display's real width minus, on API 30 and up, the left and right
     * cutout safe insets. For example, 2400 px with a 90 px left inset gives 2310. The context
     * must be a PlaybackActivity because of the cast.
     */
    private float getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((PlaybackActivity) this.context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        float screenWidth = metrics.widthPixels;
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                DisplayCutout displayCutout = this.context.getDisplay().getCutout();
                if (displayCutout != null) {
                    screenWidth -= (float) displayCutout.getSafeInsetLeft();
                    screenWidth -= (float) displayCutout.getSafeInsetRight();
                }
            } catch (NoSuchMethodError ex) {
                ex.printStackTrace();
            }
        }
        return screenWidth;
    }

    /**
     * Runs on the ui scheduler for every value the program-checked setting emits.
     */
    private static void onStateChanged(Boolean state) {
        ChannelAdapter.Companion.setDetailedMode(state);
    }

    /**
     * An expandable drawer keeps two sizes and switches between them itself: the category list
     * gets the full panel width plus the icon-only width as its short size. Any other ViewGroup
     * just takes the full size.
     */
    private void applyLayoutParams(ViewGroup listView, ViewGroup.LayoutParams fullParams, ViewGroup.LayoutParams shortParams) {
        boolean isExpandable = listView instanceof ExpandableDrawer;
        if (isExpandable) {
            ExpandableDrawer drawer = (ExpandableDrawer)listView;
            drawer.setLayoutParamsShort(shortParams);
            drawer.setLayoutParamsFull(fullParams);
            return;
        }
        applyLayoutSize(listView, fullParams);
    }

    /**
     * Icon column ratio = (icon size + 2 × start margin) / usable width, all in pixels. With a 48
     * px icon, 16 px margins and a 1920 px screen, that is 80 / 1920 ≈ 0.042.
     */
    private void updateIconSize() {
        this.categoryWidthRatio = (this.context.getResources().getDimension(R.dimen.item_category_icon_size) + (this.context.getResources().getDimension(R.dimen.item_category_icon_start_margin) * 2.0f)) / getScreenWidth();
    }

    private FrameLayout.LayoutParams createChannelListParams() {
        // Height -1 is MATCH_PARENT, so the panel fills the drawer's height.
        return new FrameLayout.LayoutParams(toPixels(this.channelPanelRatio), -1);
    }

    /**
     * channelAdapter, channelPresenter and drawer must already exist: their callbacks are read
     * here, and createHeaderView() writes into the drawer. The category presenter's callback is
     * registered before the channel presenter's.
     */
    private ExpandableListDrawer<ChannelItem> buildChannelList() {
        ChannelAdapter adapter = new ChannelAdapter(this.interactor.getEpgHolder(), this.parentalControl);
        ExpandableListDrawer.Builder builder = new ExpandableListDrawer.Builder(this.context);
        FocusConfig config = new FocusConfig().withKeepFocus(true).withSpanCount(1).withScrollFactor(0.5f);
        if (!DeviceUtils.isEnabled()) {
            config.withPreferGrid(true);
        }
        // The header row spans the full width (-1) and wraps its height (-2).
        return builder.setLayoutParams(createChannelListParams()).setExpandableDirection2(66).addCallback(this.channelAdapter.getChannelCallback()).addCallback(this.channelPresenter.getChannelCallback()).setActionListener(this.channelPresenter.getChannelActionListener()).setBackgroundRes(R.drawable.bg_black_with_left_line).setScrollBarThumb(R.drawable.scrollbar_vertical_thumb).setAdapter2(adapter).setRecyclerConfig2(config).setFlingListener(this.expandListener).setHeaderView(createHeaderView(), new ViewGroup.LayoutParams(-1, -2)).build();
    }

    private FrameLayout.LayoutParams createEpgLayoutParams() {
        return new FrameLayout.LayoutParams(toPixels(this.epgPanelRatio), -1);
    }

    /**
     * The program list loads pages through EpgPagination, which shares this menu's interactor and
     * schedulers. It keeps sticky headers and, unlike the other lists, does not keep focus.
     * channelPresenter and epgPresenter must be created before this runs.
     */
    private ExpandableListDrawer<EpgProgramItem> buildEpgList() {
        ExpandableListDrawer.Builder builder = new ExpandableListDrawer.Builder(this.context);
        ProgramAdapter adapter = new ProgramAdapter();
        EpgPagination strategy = new EpgPagination(adapter, this.interactor, this.schedulers);
        FocusConfig focusConfig = new FocusConfig().withKeepFocus(false).withSpanCount(1).withScrollFactor(0.5f).withStrategy(strategy).withStickyHeaders();
        if (!DeviceUtils.isEnabled()) {
            focusConfig.withPreferGrid(true);
        }
        return builder.setAdapter2(adapter).setExpandableDirection2(66).setLayoutParams(createEpgLayoutParams()).addCallback(this.channelPresenter.getEpgCallback()).addCallback(this.epgPresenter.getEpgCallback()).setActionListener(this.epgPresenter.getEpgActionListener()).setBackgroundRes(R.drawable.bg_black_with_left_line).setScrollBarThumb(R.drawable.scrollbar_vertical_thumb).setRecyclerConfig2(focusConfig).build();
    }

    /**
     * Also stores the header on the drawer, so drawer must be set before buildChannelList() runs.
     */
    private View createHeaderView() {
        HeaderDrawerView headerDrawer = new HeaderDrawerView(this.context);
        this.drawer.headerDrawer = headerDrawer;
        return headerDrawer;
    }

    /**
     * Width = (infoPanelRatio − icon ratio) of the screen plus the arrow margin. With a 0.042 icon
     * ratio on 1920 px, that is (0.671 − 0.042) × 1920 ≈ 1207 px plus the margin.
     */
    private InfoPaidContentViewNew createInfoPaidContentView() {
        InfoPaidContentViewNew infoPaidContentView = new InfoPaidContentViewNew(this.context);
        infoPaidContentView.setLayoutParams(new FrameLayout.LayoutParams(toPixels(this.infoPanelRatio - this.categoryWidthRatio) + this.context.getResources().getDimensionPixelSize(R.dimen.default_menu_margin_for_arrow), -1));
        infoPaidContentView.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.bg_black_with_left_line, null));
        return infoPaidContentView;
    }

    /**
     * Registers the EPG presenter's telecast listener, so epgPresenter must exist first.
     */
    private ViewInfoTelecast createTelecastInfoView() {
        ViewInfoTelecast telecast = new ViewInfoTelecast(this.context);
        telecast.setLayoutParams(createTelecastLayoutParams());
        telecast.addListener(this.epgPresenter.getTelecastListener());
        telecast.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.bg_black_with_left_line, null));
        return telecast;
    }

    private FrameLayout.LayoutParams createTelecastLayoutParams() {
        return new FrameLayout.LayoutParams(telecastWidth(), -1);
    }

    /**
     * Same rule as the info panel, using 0.371: on 1920 px with a 0.042 icon ratio, (0.371 −
     * 0.042) × 1920 ≈ 631 px plus the arrow margin.
     */
    private int telecastWidth() {
        return toPixels(this.telecastPanelRatio - this.categoryWidthRatio) + this.context.getResources().getDimensionPixelSize(R.dimen.default_menu_margin_for_arrow);
    }

    @Override
    public void start() {
        MultiLevelNavigationDrawer multiLevelNavigationDrawer = this.drawer;
        // Runs only when a drawer is attached and interactor.isLoaded() returns true. Otherwise
        // start() does nothing.
        if (multiLevelNavigationDrawer != null && this.interactor.isLoaded()) {
            // Widths are refreshed first, so a screen change since setDrawer() is picked up before
            // items are laid out.
            updateLayoutParams();
            this.channelList.setItems(this.interactor.getChannelItems());
            // Selection comes after setItems(), so the current channel is already in the list.
            this.channelList.getSelectorManager().selectItem(this.interactor.getCurrentChannel());
            this.channelList.getSelectorManager().setState(2);
            this.categoryList.setItems(getCategories());
            // The category presenter is updated after the categories are set and before the
            // default category is expanded.
            this.channelAdapter.update();
            this.categoryList.getSelectorManager().setExpandedItem(this.interactor.getDefaultCategory());
            this.categoryList.getSelectorManager().setState(4);
            // The header shows the default category's name, so getDefaultCategory() must not
            // return null here.
            this.drawer.getHeaderInteractor().setTitle(this.interactor.getDefaultCategory().getName());
            this.drawer.setLevelMargin(2, this.context.getResources().getDimensionPixelOffset(R.dimen.channel_menu_drawer_left_margin));
            this.drawer.setLevelMargin(4, this.context.getResources().getDimensionPixelOffset(R.dimen.channel_menu_drawer_left_margin));
            this.drawer.start();
            // The listener learns that the menu is open only after drawer.start().
            StageController.OnStageChangedListener onStageChangedListener = this.stageChangedListener;
            if (onStageChangedListener != null) {
                onStageChangedListener.onStageChanged(true);
            }
        }
    }

    /**
     * Builds all five drawer levels and cross-wires them; setDrawer() runs it after context and
     * drawer are set. Order matters: updateIconSize() must come before any width is computed, and
     * the presenters must exist before the lists whose builders read their callbacks. Level keys 0
     * to 4 are category, channel, EPG, telecast and paid info, with the channel list as the
     * default level. It ends with the drawer closed, so nothing shows until start().
     */
    public void initViews() {
        this.expandListener = new ExpandableRecyclerView.ScrollDirectionListener() {
            @Override
            public void onNext() {
                ChannelMenuPresenter.this.openDrawer();
            }

            @Override
            public void onPrevious() {
                ChannelMenuPresenter.this.refresh();
            }
        };
        updateIconSize();
        this.channelAdapter = createChannelAdapter();
        this.channelPresenter = new ChannelPresenter(this.interactor, this.parentalControl, this.schedulers, this.analytics);
        this.epgPresenter = new EpgPresenter(this.interactor, this.analytics);
        this.categoryList = buildCategoryList();
        this.drawer.addKeyedLevel(this.categoryList, 0);
        this.channelList = buildChannelList();
        this.drawer.addKeyedLevel(this.channelList, 1);
        this.epgList = buildEpgList();
        this.drawer.addKeyedLevel(this.epgList, 2);
        this.telecastInfoView = createTelecastInfoView();
        this.drawer.addLevel(this.telecastInfoView, 3);
        InfoPaidContentViewNew infoPaidContentView = createInfoPaidContentView();
        this.drawer.addLevel(infoPaidContentView, 4);
        this.drawer.setLevelMargin(4, this.context.getResources().getDimensionPixelOffset(R.dimen.channel_menu_drawer_left_margin));
        this.drawer.setDefaultLevel(this.channelList);
        this.channelAdapter.setCategoryList(this.categoryList);
        this.channelAdapter.setChannelList(this.channelList);
        this.channelAdapter.setDrawer(this.drawer);
        this.channelPresenter.setChannelList(this.channelList);
        this.channelPresenter.setEpgList(this.epgList);
        this.channelPresenter.setPaidContentView(infoPaidContentView);
        this.channelPresenter.setDrawer(this.drawer);
        this.epgPresenter.setEpgList(this.epgList);
        this.epgPresenter.setTelecastView(this.telecastInfoView);
        this.epgPresenter.setDrawer(this.drawer);
        this.drawer.setLevelMargin(2, this.context.getResources().getDimensionPixelOffset(R.dimen.channel_menu_drawer_left_margin));
        this.drawer.close();
    }

    /**
     * Recomputes the icon ratio and applies current widths to the category, channel, telecast and
     * EPG panels. The paid-content panel keeps the width it got when it was created.
     */
    protected void updateLayoutParams() {
        updateIconSize();
        applyLayoutParams(this.categoryList, createCategoryLayoutParams(), createIconLayoutParams());
        applyLayoutSize(this.channelList, createChannelListParams());
        applyLayoutSize(this.telecastInfoView, createTelecastLayoutParams());
        applyLayoutSize(this.epgList, createEpgLayoutParams());
    }

    /**
     * Edits the view's current LayoutParams in place, copying only width and height so margins and
     * other fields stay. The view must already have LayoutParams. Calling setLayoutParams() again
     * triggers a new layout pass.
     */
    protected void applyLayoutSize(ViewGroup view, ViewGroup.LayoutParams listParams) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = listParams.width;
        params.height = listParams.height;
        view.setLayoutParams(params);
    }

    @Override
    public void setDrawer(MultiLevelNavigationDrawer drawer) {
        this.context = drawer.getContext();
        this.drawer = drawer;
        drawer.setOnStageChangedListener(this.stageChangedListener);
        this.interactor.initialize();
        initViews();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void openDrawer() {
        if (this.channelAdapter.isExpanded()) {
            this.channelAdapter.collapse();
        } else {
            close();
        }
    }

    @Override
    public boolean isActive() {
        MultiLevelNavigationDrawer multiLevelNavigationDrawer = this.drawer;
        return multiLevelNavigationDrawer != null && multiLevelNavigationDrawer.isActive();
    }

    @Override
    public void closeDrawer() {
        MultiLevelNavigationDrawer multiLevelNavigationDrawer = this.drawer;
        if (multiLevelNavigationDrawer != null) {
            multiLevelNavigationDrawer.clearLevels();
            this.drawer.setOnStageChangedListener(null);
            this.drawer = null;
        }
        this.categoryList = null;
        this.channelList = null;
        this.epgList = null;
        this.telecastInfoView = null;
        this.channelAdapter = null;
        this.channelPresenter = null;
        this.epgPresenter = null;
        this.context = null;
        this.stageChangedListener = null;
        this.interactor.dispose();
    }

    @Override
    public void close() {
        this.interactor.refreshSelectedCategory();
        if (this.channelPresenter.isDetailsOpen()) {
            this.channelPresenter.closeDetails();
            return;
        }
        this.drawer.close();
        StageController.OnStageChangedListener onStageChangedListener = this.stageChangedListener;
        if (onStageChangedListener != null) {
            onStageChangedListener.onStageChanged(false);
        }
    }

    /**
     * Truncates toward zero: 0.26 of 1920 px is 499.2, giving 499. The screen width is measured
     * again on each call.
     */
    protected int toPixels(float percent) {
        return (int) (getScreenWidth() * percent);
    }

    /**
     * Protected hooks here and below let a subclass swap the category presenter, the category
     * widths, the category list and its data source.
     */
    protected ChannelCategoryPresenter createChannelAdapter() {
        return new ChannelCategoryPresenter(this.interactor);
    }

    protected FrameLayout.LayoutParams createCategoryLayoutParams() {
        return new FrameLayout.LayoutParams(toPixels(this.categoryPanelRatio), -1);
    }

    protected FrameLayout.LayoutParams createIconLayoutParams() {
        return new FrameLayout.LayoutParams(toPixels(this.categoryWidthRatio), -1);
    }

    protected ExpandableListDrawer<Category> buildCategoryList() {
        ExpandableListDrawer.Builder builder = new ExpandableListDrawer.Builder(this.context);
        FocusConfig focusConfig = new FocusConfig().withKeepFocus(true).withSpanCount(1).withScrollFactor(0.5f);
        if (!DeviceUtils.isEnabled()) {
            focusConfig.withPreferGrid(true);
        }
        return builder.setExpandableDirection2(66).setLayoutParams(createCategoryLayoutParams()).setActionListener(this.channelAdapter.getCategoryActionListener()).addCallback(this.channelAdapter.getCategoryCallback()).setBackgroundColor(this.context.getResources().getColor(R.color.default_background_color)).setScrollBarThumb(R.drawable.scrollbar_vertical_thumb).setAdapter2(new CategoryAdapter()).setRecyclerConfig2(focusConfig).setFlingListener(this.expandListener).build();
    }

    public ChannelCategoryPresenter getChannelAdapter() {
        return this.channelAdapter;
    }

    public ChannelPresenter getChannelPresenter() {
        return this.channelPresenter;
    }

    /**
     * Reports false unconditionally; nothing in this class changes that.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void refresh() {
        // Expands only when collapsed, so repeated backward flings have no further effect. Like
        // start(), it needs the drawer: on a phone (portrait) none is ever set.
        if (this.drawer != null && !this.channelAdapter.isExpanded()) {
            this.channelAdapter.expand();
        }
    }

    @Override
    public void setOnStageChangedListener(StageController.OnStageChangedListener stageChangedListener) {
        this.stageChangedListener = stageChangedListener;
        MultiLevelNavigationDrawer multiLevelNavigationDrawer = this.drawer;
        if (multiLevelNavigationDrawer != null) {
            multiLevelNavigationDrawer.setOnStageChangedListener(stageChangedListener);
        }
    }

    /**
     * Source of the items that start() puts into the category level.
     */
    protected List<Category> getCategories() {
        return this.interactor.getCategories();
    }
}
