/*
 * Builds the category column of the channel menu as an outer expandable drawer whose header is a
 * second expandable list, with one CategoryPresenterWithHeader driving both. createChannelAdapter
 * supplies that presenter, and the categoryPresenter getter reads it back from channelAdapter, so
 * both builders need the adapter to exist already. buildCategoryList creates the header list first
 * and stores it in categoryList2. initViews then hands that stored list to the presenter after the
 * base setup.
 */
package com.lorranix.ngtv.mediateka.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup

import app.ui.categories.CategoryAdapter
import app.ui.categories.ChannelCategoryPresenter
import app.drawer.ExpandableDrawer
import app.drawer.ExpandableListDrawer
import app.feature.FeatureChecker
import app.focus.FocusConfig
import app.platform.ResourceProvider
import app.prefs2.AppPreferences
import app.util.DeviceUtils

import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import com.lorranix.ngtv.data.models.categories.Category
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.mediateka.MediatekaController
import com.lorranix.ngtv.mediateka.MediatekaDialogManager2
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuInteractor
import com.lorranix.ngtv.ui.channelmenu.ChannelMenuPresenter
import com.lorranix.ngtv.ui.homemenu.settings.SettingsInteractor

import tv.hls.omegatv.box.R

import schedulers.SchedulerProvider

class CategoryChannelMenu(
  channelMenuInteractor: ChannelMenuInteractor?,
  parentalControlManager: ParentalControlManager,
  settingsInteractor: SettingsInteractor,
  schedulerProvider: SchedulerProvider,
  appAnalytics: AppAnalytics,
  private val featuresManager: FeatureChecker,
  private val resourceProvider: ResourceProvider,
  private val appStorage: AppPreferences,
  private val mediatekaInteractor: MediatekaController,
  private val dialogManager: MediatekaDialogManager2,
) : ChannelMenuPresenter(channelMenuInteractor, parentalControlManager, settingsInteractor, schedulerProvider, appAnalytics) {

  /**
   * Header list from the latest buildCategoryList call. It is null until that call runs and is
   * replaced each time it runs.
   */
  private var categoryList2: ExpandableListDrawer<Category>? = null

  /** The category presenter the base menu created (createChannelAdapter). */
  private val categoryPresenter: ChannelCategoryPresenter
    get() = channelAdapter

  /**
   * The base setup runs first, then the header list goes to the presenter. The safe cast skips
   * this for any other presenter type, and a null categoryList2 is passed as it is.
   */
  override fun initViews() {
    super.initViews()
    (categoryPresenter as? CategoryPresenterWithHeader)?.setRecyclerView(categoryList2)
  }

  override fun createChannelAdapter(): ChannelCategoryPresenter {
    return CategoryPresenterWithHeader(interactor, featuresManager, resourceProvider, appStorage, mediatekaInteractor, dialogManager)
  }

  override fun buildCategoryList(): ExpandableListDrawer<Category> {
    val context: Context = context
    val builder = ExpandableDrawer.Builder<Category>(context)
    // Outer list settings: one column, focus not kept, scroll factor 0.5. Where
    // DeviceUtils.isEnabled() is false, the grid preference is also turned on.
    val recyclerConfig = FocusConfig().withKeepFocus(false).withSpanCount(1).withScrollFactor(0.5f)
    if (!DeviceUtils.isEnabled()) recyclerConfig.withPreferGrid(true)
    // This is built before the outer builder chain because the same instance goes to setHeaderView
    // below and is kept for initViews.
    categoryList2 = buildCategoryList2()
    return builder.setExpandableDirection(View.FOCUS_RIGHT)
        .setFullLayoutParams(createCategoryLayoutParams())
        .setShortLayoutParams(createIconLayoutParams())
        .setActionItemListener(categoryPresenter.actionListener)
        .addLevelListener(categoryPresenter.parentDrawerListener)
        .setBackgroundColor(context.resources.getColor(R.color.black))
        .setScrollThumb(R.drawable.scrollbar_vertical_thumb)
        .setAdapter(CategoryAdapter())
        .setRecyclerConfig(recyclerConfig)
        .setFlingListener(expandListener)
        .setHeaderView(categoryList2, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        .build()
  }

  private fun buildCategoryList2(): ExpandableListDrawer<Category> {
    val builderCategoryList = ExpandableListDrawer.Builder<Category>(context)
    // Same settings as the outer list except that the scroll factor is -1.
    val recyclerConfig = FocusConfig().withKeepFocus(false).withSpanCount(1).withScrollFactor(-1f)
    if (!DeviceUtils.isEnabled()) recyclerConfig.withPreferGrid(true)
    return builderCategoryList.setExpandableDirection2(View.FOCUS_RIGHT)
        .setLayoutParams(createCategoryLayoutParams())
        .setActionListener(categoryPresenter.actionListener)
        .addCallback(categoryPresenter.parentDrawerListener)
        .setAdapter2(CategoryAdapter())
        .setRecyclerConfig2(recyclerConfig)
        .setFlingListener(expandListener)
        .build()
  }

}
