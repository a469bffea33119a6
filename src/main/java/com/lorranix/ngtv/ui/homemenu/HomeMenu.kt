/*
 * Shows the home menu as a list of menu items beside a fragment container that holds the selected
 * item's screen. Focus and click events from MenuItemAdapter call changeMenuContent, which reuses
 * a fragment found by tag or creates one through the FragmentManager's factory, then replaces it
 * into the container. The header binding toggles the content pane and handles back. start and
 * close show and hide the whole menu and report this to the stage-changed listener.
 * currentMenuItem and menuFragment track the item and fragment in the pane; hiding the pane or
 * closing the menu resets them.
 */
package com.lorranix.ngtv.ui.homemenu

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.logging.AppLogging
import app.logging.Logger
import app.player.StageController
import app.util.DeviceUtils
import com.lorranix.ngtv.App
import com.lorranix.ngtv.ui.homemenu.item.HeaderMenuItem
import com.lorranix.ngtv.ui.homemenu.item.MenuItem2
import com.lorranix.ngtv.ui.homemenu.item.MenuItemAdapter
import com.lorranix.ngtv.ui.homemenu.item.MenuItemsView
import com.lorranix.ngtv.ui.homemenu.tariff.TariffFragment
import com.lorranix.ngtv.widgets.header.HeaderView
import adapter.ItemListAdapter
import header.HeaderListener
import tv.hls.omegatv.box.R

class HomeMenu : LinearLayout, HomeMenuView {
    private val TAG = HomeMenu::class.java.simpleName

    /**
     * Resolved on first access, so it only works after the constructor has inflated
     * home_menu_view.
     */
    private val menuContentView: FragmentContainerView by lazy {
        findViewById<FragmentContainerView>(R.id.menu_content_view)
    }

    private val menuItemsView: MenuItemsView by lazy {
        findViewById<MenuItemsView>(R.id.menu_items_view)
    }
    /**
     * Header binding. select and deselect follow whether the content pane is open, and its
     * listener drives toggle and back.
     */
    private val stageController: HeaderMenuItem.HeaderBinding = HeaderMenuItem.HeaderBinding()

    /**
     * Fragment now placed in the container; removeMenuFragment sets it back to null.
     */
    private var menuFragment: BaseHomeFragment? = null

    private var stageChangedListener: StageController.OnStageChangedListener? = null

    /**
     * Popped inclusively whenever the pane is hidden or the menu closes.
     */
    private val backStackName = "home_menu_back_stack"

    /**
     * While the pane is visible, this is the item whose fragment is shown; while hidden, it is the
     * focused item to load once the pane opens.
     */
    private var currentMenuItem: MenuItem2? = null


    lateinit var menuItemsListCreator: HomeMenuItemsBuilder

    /**
     * Built once from menuItemsListCreator, which this class never assigns, so it must be set
     * before the first read. The adapter receives a copy. close() calls first(), which throws if
     * the list is empty.
     */
    val menuItemsList: ArrayList<MenuItem2> by lazy {
        menuItemsListCreator.getMenuItems()
    }

    lateinit var menuItemAdapter: MenuItemAdapter

    private var fragmentManager: FragmentManager? = null

    /**
     * Two-argument form for XML inflation; it passes defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Must run before any lazy view lookup.
        inflate(context, R.layout.home_menu_view, this)

        // In the layout editor, the activity casts and injection are skipped and a sample settings
        // layout is shown.
        if (!isInEditMode) {
            // Throws ClassCastException unless the context is an AppCompatActivity whose
            // application is App.
            fragmentManager = (context as AppCompatActivity).supportFragmentManager
            // Starts hidden; start() makes it visible.
            visibility = View.GONE
            menuContentView.visibility = View.GONE
            val application = (context as Activity).application
            (application as App).getAppComponent().injectHomeMenu(this)

        } else{
            menuContentView.addView(View.inflate(context, R.layout.fragment_settings, null))
        }
        menuItemAdapter = MenuItemAdapter()

        menuItemAdapter.setItemClickListener(object : ItemListAdapter.ItemClickListener<MenuItem2> {
            // For a header item, content loads only if nothing is current, then the header is
            // clicked. For another item, content switches; if the pane is open, D-pad listeners
            // are rebuilt, otherwise the pane opens.
            override fun onItemUnfocused(item: MenuItem2, position: Int) {
                if (item is HeaderMenuItem) {

                    if (currentMenuItem == null) {
                        changeMenuContent(item)
                    }

                    stageController.performClick()

                } else {
                    changeMenuContent(item)
                    if (isContentVisible) {

                        dispatchTouchModeChanged()

                    } else {
                        showMenuContent()
                    }
                }
            }

            override fun onItemFocused(item: MenuItem2, position: Int) {
                if (item is HeaderMenuItem) {

                    if (currentMenuItem == null) {
                        changeMenuContent(item)
                    }

                } else {
                    // While the pane is hidden, focusing an item only records it, so moving
                    // through the list builds no fragments; onRightPressed or toggleMenuContent
                    // loads it later.
                    if (isContentVisible) {

                        changeMenuContent(item)
                    } else {

                        currentMenuItem = item
                    }
                }
            }
        })

        if (!isInEditMode) {
            menuItemAdapter.setItems(ArrayList(menuItemsList))
        }

        menuItemsView.setAdapter(menuItemAdapter)

        // onBack first asks the fragment, then closes the whole menu whatever the answer.
        stageController.setListener(object : HeaderListener {
            override fun onToggle() {
                toggleMenuContent()
            }

            override fun onBack() {

                onBackPressed()

                close()
            }
        })
    }

    private val isContentVisible: Boolean
        get() = this.menuContentView.visibility == View.VISIBLE


    /**
     * Rebuilds the fragment's listeners only in non-touch (D-pad) mode.
     */
    private fun dispatchTouchModeChanged() {
        if (!isInTouchMode) {
            if (menuFragment != null) {

                menuFragment?.setupListeners()

            }
        }
    }

    private fun showMenuContent() {
        menuContentView.visibility = View.VISIBLE

        stageController.select()
    }


    private fun showMenuAndFocusItems() {
        showMenuContent()
        menuItemsView.requestFocus()
    }

    /**
     * setupViews runs only when the fragment is nested inside a parent fragment.
     */
    private fun notifyContentHidden() {
        if (menuFragment != null) {
            if (menuFragment?.parentFragment != null && menuFragment != null) {
                menuFragment?.setupViews()
            }
        }
    }

    /**
     * Example: currentMenuItem equals menuItem, and the manager's first listed fragment has the
     * same class, so nothing happens. If that first fragment is of another class, the item's
     * fragment is replaced in. A null item is ignored.
     */
    private fun changeMenuContent(menuItem: MenuItem2?, args: Bundle? = null, commitNow: Boolean = false){
        Log.d("HomeMenu", "changeMenuContent")

        if (menuItem == null) return

        // Nothing to do when the same item's fragment is already on top
        val needChange =

                if (currentMenuItem == menuItem) {
                    val firstFragmentClass = fragmentManager?.fragments?.firstOrNull()?.javaClass
                    firstFragmentClass != menuItem.fragmentClass
                } else {
                    true
                }

        if (!needChange) {
            return
        }

        // An existing fragment is reused by tag only when args is null; with args, a new instance
        // is always made.
        val applyChange = { transaction: FragmentTransaction ->
            // Fragments read their arguments in onCreate, so new arguments need a new instance.
            val fragment = if (args == null) fragmentManager?.findFragmentByTag(menuItem.fragmentClass.simpleName) else null
            if (fragment != null) {
                Log.d("HomeMenu", "find and replace: $fragment")

                // The tag is the class simple name, so later findFragmentByTag calls find it.
                transaction.replace(menuContentView.id, fragment, menuItem.fragmentClass.simpleName)
                args?.let {
                    fragment.arguments = it
                }
                transaction.show(fragment)
                menuFragment = fragment as BaseHomeFragment
            } else {
                // The class must be a BaseHomeFragment, or the cast below throws.
                val newFragment = fragmentManager?.fragmentFactory?.instantiate(context.classLoader, menuItem.fragmentClass.name)!!
                args?.let {
                    newFragment.arguments = it
                }
                Log.d("HomeMenu", "create and replace: $newFragment")
                transaction.replace(menuContentView.id, newFragment, menuItem.fragmentClass.simpleName)
                menuFragment = newFragment as BaseHomeFragment
            }
        }

        // commitNow attaches the fragment before the caller continues; commit() only schedules the
        // change.
        if (commitNow) {
            fragmentManager?.beginTransaction()?.let {
                applyChange.invoke(it)
                it.commitNow()
            }
        } else {
            fragmentManager?.beginTransaction()?.let {
                applyChange.invoke(it)
                it.commit()
            }
        }

        // Recorded right after issuing the transaction; with commit() the fragment may not be
        // attached yet.
        currentMenuItem = menuItem
    }

    /**
     * Expects currentMenuItem to be set; the !! throws otherwise.
     */
    private fun hideMenuContent() {
        menuContentView.visibility = View.GONE

        removeMenuFragment(currentMenuItem!!)

        fragmentManager?.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        stageController.deselect()
        notifyContentHidden()
    }

    /**
     * An IllegalStateException from the transaction is logged instead of rethrown; in that case
     * menuFragment keeps its value.
     */
    private fun removeMenuFragment(currentMenu: MenuItem2) {
        try {

            if (fragmentManager?.findFragmentByTag(currentMenu.fragmentClass.simpleName) != null) {
                fragmentManager?.beginTransaction()?.let {
                    it.remove(fragmentManager!!.findFragmentByTag(currentMenu.fragmentClass.simpleName)!!)
                    it.commit()
                }
            }
            menuFragment = null
        } catch (e: IllegalStateException) {
            Logger.error(TAG, "Exception - $e")
        }

    }

    /**
     * A true result from the fragment's isContentReady makes dispatchKeyEvent consume the back
     * key.
     */
    private fun onBackPressed(): Boolean {
        if (menuFragment != null && menuFragment != null) {
            return menuFragment!!.isContentReady()
        }
        return false
    }

    /**
     * The key is consumed only when the item list has focus and the pane is hidden: the remembered
     * item loads and the pane opens. Otherwise false lets normal focus movement go right into the
     * pane.
     */
    private fun onRightPressed(): Boolean {

        if (menuItemsView.hasFocus()) {
            if (isContentVisible) {
                return false
            } else {

                changeMenuContent(currentMenuItem)
                showMenuContent()


                return true
            }
        }
        return false
    }

    fun toggleMenuContent() {
        if (!isContentVisible) {
            changeMenuContent(currentMenuItem)
            stageController.select()
            showMenuContent()
        } else {
            // Focus is cleared before the pane becomes GONE.
            menuContentView.clearFocus()
            hideMenuContent()
        }
    }

    /**
     * Resets the header, shows the list with focus on it, and reports shown = true.
     */
    override fun start() {
        stageController.deselect()
        stageController.clearFocus()
        visibility = View.VISIBLE
        menuItemsView.visibility = View.VISIBLE
        menuItemsView.requestFocus()
        if (stageChangedListener != null) {
            stageChangedListener!!.onStageChanged(true)
        }
    }

    /**
     * Finds the item whose fragment is TariffFragment. Steps run in order: select it, show the
     * menu, commit its fragment at once, then open the pane. If no such item exists, indexOf gives
     * -1 and changeMenuContent ignores the null.
     */
    fun openTariffMenu() {

        val tariffSettings = menuItemsList.firstOrNull { it.fragmentClass == TariffFragment::class.java }

        menuItemsView.selectItem(menuItemAdapter.items.indexOf(tariffSettings))
        start()

        changeMenuContent(tariffSettings, null, true)
        showMenuAndFocusItems()
    }

    /**
     * Rebinds item labels and resets the header title after a language change.
     */
    fun onLanguageChanged(resources: Resources) {
        menuItemAdapter.notifyDataSetChanged()
        stageController.setTitleRes(R.string.home_menu)
        val headerView: HeaderView? = findViewById<HeaderView>(R.id.header_view)
        headerView?.setTitle(R.string.home_menu)
    }

    override fun isActive(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * Resets selection to the first item, so the next opening starts there. Errors from the
     * back-stack pop are reported, not thrown. Ends by reporting shown = false.
     */
    override fun close() {
        visibility = View.GONE
        notifyContentHidden()
        if (currentMenuItem != null) {
            removeMenuFragment(currentMenuItem!!)
        }
        currentMenuItem = menuItemsList.first()
        menuItemsView.selectItem(0)
        menuContentView.visibility = View.GONE
        try {
            fragmentManager?.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: Exception) {
            AppLogging.getErrorReporter().reportError(e)
        }
        if (stageChangedListener != null) {
            stageChangedListener!!.onStageChanged(false)
        }
    }

    /**
     * Only ACTION_DOWN of the right and back keys reaches the menu's handlers; a false result
     * falls through to normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when {
                event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT -> return onRightPressed() || super.dispatchKeyEvent(event)
                DeviceUtils.isBackKey(event.keyCode) -> return onBackPressed() || super.dispatchKeyEvent(event)
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Same flow as openTariffMenu, but passes the tariff IDs and paid channel ID as arguments, so
     * a new TariffFragment is always created.
     */
    override fun setItems(list: IntArray, paidChannelId: Int) {
        val tariffSettings = menuItemsList.firstOrNull { it.fragmentClass == TariffFragment::class.java }

        menuItemsView.selectItem(menuItemAdapter.items.indexOf(tariffSettings))
        start()

        val args = Bundle()
        args.putIntArray("tariffs_available", list)
        args.putInt("paid_channel_id", paidChannelId)
        changeMenuContent(tariffSettings, args, true)
        showMenuAndFocusItems()
    }

    override fun setOnStageChangedListener(onStageChangedListener: StageController.OnStageChangedListener?) {
        this.stageChangedListener = onStageChangedListener
    }
}
