/*
 * Portrait channel menu that implements TabView with four bound tab labels and a SparseArray of
 * views indexed by level. setSelectedIndex shows levels 3 and 4 in a PopupWindowPortrait. Other
 * levels replace the single child of the container and update the tab highlight. Clicks on the
 * four tabs are forwarded to whichever TabClickListener was set last. tabChangeListener writes
 * titles back into the same labels.
 */
package com.lorranix.ngtv.ui.portraitmenu.views

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.drawer.ExpandableListDrawer
import app.tabs.TabChangeListener
import app.tabs.TabClickListener
import app.tabs.TabView
import tv.hls.omegatv.box.R

class PortraitMenuChanelView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    TabView {

    @BindView(R.id.menu_chanel_container)
    lateinit var containerView: FrameLayout

    @BindView(R.id.tab_1)
    lateinit var tabCategory: TextView

    @BindView(R.id.tab_2)
    lateinit var tabChanel: TextView

    @BindView(R.id.tab_3)
    lateinit var tabTelecast: TextView

    @BindView(R.id.tab_4)
    lateinit var tabTelecastInfo: TextView

    private var tabListener: TabClickListener? = null
    /**
     * Views keyed by level, filled by selectTab and attachTabView. A later put for the same level
     * replaces the earlier view.
     */
    private val mapLevelInteractor = SparseArray<View>()

    private val contentLayoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    private val popupWindow = PopupWindowPortrait(context)

    override val tabChangeListener: TabChangeListener

    lateinit var defaultLevel: ExpandableListDrawer<*>


    /**
     * For levels 0 to 3, exactly one tab is marked selected and that tab alone is not clickable.
     * Level 1 selects tabChanel and leaves the other three clickable.
     */
    private fun setActiveLevel(level: Int) {
        tabCategory.isSelected = level == 0
        tabChanel.isSelected = level == 1
        tabTelecast.isSelected = level == 2
        tabTelecastInfo.isSelected = level == 3

        tabCategory.isClickable = level != 0
        tabChanel.isClickable = level != 1
        tabTelecast.isClickable = level != 2
        tabTelecastInfo.isClickable = level != 3
    }

    override fun reset() = popupWindow.dismiss()

    /**
     * Only index 2 is honoured, and it changes both clickability and the enabled state. Other
     * indices are ignored.
     */
    override fun setItemEnabled(index: Int, enabled: Boolean) {
        if (index == 2) {
            tabTelecast.isClickable = enabled
            tabTelecast.isEnabled = enabled
        }
    }

    override fun getSelectedItem(): Any? {
        // Calling this also closes the popup. The returned value is a fresh Any rather than a menu
        // item.
        popupWindow.dismiss()
        return Any()
    }


    override fun setTabs(level: ExpandableListDrawer<*>) {
        defaultLevel = level
    }

    override fun clearTabs() {
        mapLevelInteractor.clear()
        tabListener = null
    }

    override fun selectTab(expandableList: ExpandableListDrawer<*>, index: Int) {
        mapLevelInteractor.put(index, expandableList)
    }

    override fun setSelectedIndex(level: Int) {
        // Levels 3 and 4 open in the popup over the parent and leave the tab highlight as it was.
        // Any other level is shown inline and highlighted.
        when (level) {
            // уровни 3 и 4 показываются во всплывающем окне
            3, 4 -> popupWindow.showContent(parent, mapLevelInteractor[level])
            else -> {
                showLevelView(mapLevelInteractor[level])
                setActiveLevel(level)
            }
        }
    }

    override fun attachTabView(tabView: View, level: Int) {
        mapLevelInteractor.put(level, tabView)
    }

    override fun setOnTabClickListener(onTabClickListener: TabClickListener?) {
        this.tabListener = onTabClickListener
    }


    override fun setTabClickListener(listener: TabClickListener) {
        this.tabListener = listener
    }

    override val isPopupShowing: Boolean
        get() = popupWindow.isShowing

    override fun dismissPopupIfShowing() {
        // The popup is dismissed only when it is currently showing.
        if (popupWindow.isShowing) {
            reset()
        }
    }

    init {
        // Views are inflated and bound before tabChangeListener is created, because
        // PortraitTabListener writes to the bound tab labels.
        View.inflate(context, R.layout.channel_menu_portrait_view, this).also { rootView ->
            ButterKnife.bind(rootView, this)
        }
        this.tabChangeListener = PortraitTabListener(this)
    }


    override fun showLevelView(view: View) {
        // The container holds one level view at a time, sized to match the parent.
        containerView.removeAllViews()

        containerView.addView(view, contentLayoutParams)

        view.visibility = View.VISIBLE
    }

    @OnClick(R.id.tab_1)
    fun onClickTabCategory() {
        tabListener?.onCategoryClick()
    }

    @OnClick(R.id.tab_2)
    fun onClickTabChanel() {
        tabListener?.onChannelClick()
    }

    @OnClick(R.id.tab_3)
    fun onClickTabTelecast() {
        tabListener?.onTelecastClick()
    }

    @OnClick(R.id.tab_4)
    fun onClickTabTelecastInfo() {
        tabListener?.onTelecastInfoClick()
    }
}
