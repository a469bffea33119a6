/*
 * Portrait home menu view that hosts the menu list, the chosen item's content and the tariffs
 * screen as fragments, and shows or hides itself as the menu opens and closes. Whether the
 * inflated layout contains the settings divider view decides the mode. With it, the menu and the
 * content sit in two separate containers. Without it, content is added on top of the menu in one
 * container, and the back stack steps between them. Callers call openMenu first to store the item
 * click listener and show the menu, then showMenuItem for each pick, then handleBack or resetMenu
 * to step back or close. All fragment work goes through the host activity's support fragment
 * manager, and baseHomeFragment records whether content is currently shown.
 */
package com.lorranix.ngtv.ui.bottommenu

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.lorranix.ngtv.App
import com.lorranix.ngtv.ui.homemenu.BaseContentFragment
import com.lorranix.ngtv.ui.homemenu.HomeMenuItemsBuilder
import com.lorranix.ngtv.ui.homemenu.item.MenuItem2
import com.lorranix.ngtv.ui.homemenu.tariff.TariffFragment
import javax.inject.Inject
import tv.hls.omegatv.box.R

class HomeMenuViewPortrait(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    BottomMenuView {

    /**
     * Filled by the app component in init; it stays unset in the layout editor, so menuItems must
     * not be read there.
     */
    @Inject
    lateinit var menuItemsListCreator: HomeMenuItemsBuilder

    private var clickMenuItemListener: (MenuItem2) -> Unit = {}
    private var openedMenu: (Boolean) -> Unit = {}
    /**
     * A plain initializer here would run before the injection in init and hit the unset lateinit
     * builder; lazy defers the call to first use.
     */
    private val menuItems by lazy { menuItemsListCreator.getAllMenuItems() }
    /**
     * Cached menu list fragment reused by showMenuItem; resetMenu drops it, so the next call
     * builds a fresh one with the current click listener.
     */
    private var generalMenuFragment: GeneralMenuPortraitFragment? = null
    private var tariffListener: TariffListener? = null
    /**
     * Content fragment currently shown; null means only the menu, or nothing, is on screen, and
     * hasCurrentContent picks branches from that.
     */
    private var baseHomeFragment: BaseContentFragment? = null
    /**
     * The setter acts only on a real change: it shows or hides this whole view and reports the new
     * state through openedMenu.
     */
    var menuIsOpen: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                this.visibility = if (field) View.VISIBLE else View.GONE
                openedMenu(field)
            }
        }

    private var hasSettingsDivider: Boolean = false

    private lateinit var settingsContainer: ViewGroup
    private lateinit var tariffsContainer: ViewGroup
    private lateinit var headerText: TextView
    private lateinit var headerImage: ImageView
    private lateinit var backButton: ImageButton
    private lateinit var fragmentManager: FragmentManager

    init {
        View.inflate(context, R.layout.settings_fragment_container_port, this)
        // The field starts true, so this assignment passes the change check and hides the view at
        // once; openedMenu is still the no-op default at this point.
        menuIsOpen = false
        this.settingsContainer = findViewById(R.id.fragment_container_settings)
        this.tariffsContainer = findViewById(R.id.fragment_container_tariffs)
        // Only one layout variant has this divider, so its presence selects the two-container mode
        // used throughout the class.
        this.hasSettingsDivider = findViewById<View>(R.id.iv_divider_settings_port) != null
        this.headerText = findViewById(R.id.general_head)
        this.headerImage = findViewById(R.id.general_pict)
        this.backButton = findViewById(R.id.back_home_bt)
        this.backButton.setOnClickListener { onBackButtonClick(this, it) }
        // Requires the view to be created with an AppCompatActivity context; any other context
        // fails this cast.
        this.fragmentManager = (context as AppCompatActivity).supportFragmentManager

        // Skipped in the layout editor, where there is no App instance to inject from.
        if (!isInEditMode) {
            ((context as Activity).application as App).getAppComponent().injectHomeMenuPortrait(this)
        }

    }

    private fun onBackButtonClick(homeMenu: HomeMenuViewPortrait, view: View) {
        homeMenu.handleBack()
    }

    /**
     * Removes every fragment known to the activity's manager, not only those in this view's
     * containers. It commits synchronously, so the add that follows in openMenu or openTariffs
     * starts from an empty manager.
     */
    private fun clearFragments() {
        with(fragmentManager.beginTransaction()) {
            fragmentManager.fragments.forEach {
                remove(it)
            }
            commitNowAllowingStateLoss()
        }
    }
    private fun hasCurrentContent(): Boolean {
        return baseHomeFragment != null
    }

    fun getMenuItemsList() = menuItems

    fun getOpenedMenu(): (Boolean) -> Unit = openedMenu
    /**
     * In two-container mode, refreshes the menu list fragment tagged GENERAL_MENU if it exists and
     * shows the home menu title; in single-container mode, only the settings title is set.
     */
    override fun updateHeader() {
        if (hasSettingsDivider) {
            val rightSub = this.fragmentManager.findFragmentByTag("GENERAL_MENU") as GeneralMenuPortraitFragment?
            rightSub?.refreshAdapter()
            headerText.setText(R.string.home_menu)
        } else {
            headerText.setText(R.string.settings)
        }
    }

    override fun showMenuItem(menuItem: MenuItem2) {
        with(fragmentManager.beginTransaction()) {
            // Reuses the cached menu fragment or creates one bound to the stored click listener,
            // so openMenu must have set that listener first.
            val menuFragment = generalMenuFragment ?: GeneralMenuPortraitFragment
                .newInstance(clickMenuItemListener)
                .also {
                    generalMenuFragment = it
                }

            menuFragment.setSelectedItem(menuItem)
            // With the divider and no content yet, both panes are filled: the menu goes into the
            // items container and the content into the content container.
            if (hasSettingsDivider && !hasCurrentContent()) {
                // The item's fragment class is instantiated reflectively, so it needs a public
                // no-argument constructor and must extend BaseContentFragment, or this throws.
                val baseFragment = menuItem.fragmentClass.newInstance() as BaseContentFragment
                baseHomeFragment = baseFragment
                replace(R.id.fragment_container_settings_items, menuFragment, "GENERAL_MENU")
                replace(R.id.fragment_container_settings_content, baseFragment)
            } else if (hasSettingsDivider && hasCurrentContent()) {
                val baseFragment = menuItem.fragmentClass.newInstance() as BaseContentFragment
                baseHomeFragment = baseFragment
                replace(R.id.fragment_container_settings_content, baseFragment)
            } else if (!hasSettingsDivider) {
                val baseFragment = menuItem.fragmentClass.newInstance() as BaseContentFragment
                baseHomeFragment = baseFragment
                // Content is added over the menu and recorded on the back stack, so handleBack can
                // pop it to reveal the menu again.
                add(R.id.fragment_container_settings_items, baseFragment).addToBackStack(null)
            }
            commit()

            // The header switches to the item's title with a back button only in single-container
            // mode, where the content covers the menu.
            if (!hasSettingsDivider) {
                backButton.visibility = View.VISIBLE
                headerImage.visibility = View.GONE
                headerText.setText(menuItem.title)
            }
        }
    }

    override fun setOpenedMenu(listener: (Boolean) -> Unit) {
        this.openedMenu = listener
    }

    override fun resetMenu() {
        clearFragments()
        generalMenuFragment = null
        menuIsOpen = false
    }

    /**
     * Clears all fragments, shows both containers and puts the first menu item whose fragment
     * class is TariffFragment into the tariffs container, titled after that item; if no such item
     * exists, the view opens with empty containers.
     */
    override fun openTariffs() {
        clearFragments()
        menuIsOpen = true
        tariffsContainer.visibility = View.VISIBLE
        settingsContainer.visibility = View.VISIBLE
        baseHomeFragment = null
        for (i in getMenuItemsList().indices) {
            if (getMenuItemsList()[i].fragmentClass == TariffFragment::class.java) {
                tariffListener?.onTariffsOpened()
                with(fragmentManager.beginTransaction()) {
                    replace(
                        R.id.fragment_container_tariffs,
                        getMenuItemsList()[i].fragmentClass.newInstance() as Fragment,
                        "TARIFFS"
                    )
                    addToBackStack(null)
                    commit()
                }

                backButton.visibility = View.VISIBLE
                headerImage.visibility = View.GONE
                headerText.setText(getMenuItemsList()[i].title)
                break
            }
        }
    }

    /**
     * With the divider: if content is showing, the menu is rebuilt alone; otherwise the menu
     * closes. Without it, one back-stack entry is popped. Returns false on every path.
     */
    override fun handleBack(): Boolean {
        if (hasSettingsDivider) {
            if (hasCurrentContent()) {
                openMenu(clickMenuItemListener)
            } else {
                resetMenu()
            }
        } else {
            fragmentManager.popBackStackImmediate()
            // After the pop, the menu is what is left when an item was open; nothing when the menu itself was.
            if (fragmentManager.fragments.size > 0) {
                (fragmentManager.findFragmentByTag("GENERAL_MENU"))?.let {
                    with(fragmentManager.beginTransaction()){
                        // Detaching and then attaching recreates the menu fragment's view, so it
                        // redraws after the content above it is popped.
                        detach(it)
                        attach(it)
                        commit()
                    }

                    backButton.visibility = View.GONE
                    headerImage.visibility = View.VISIBLE
                    headerText.setText(R.string.home_menu)
                    headerImage.setImageResource(R.drawable.ic_home_menu)
                }
            } else {
                resetMenu()
            }
        }
        return false
    }

    /**
     * Stores the listener for later showMenuItem and handleBack calls, then clears everything and
     * adds a fresh menu fragment.
     */
    override fun openMenu(clickItemListener: (MenuItem2) -> Unit) {
        clickMenuItemListener = clickItemListener
        clearFragments()
        menuIsOpen = true
        settingsContainer.visibility = View.VISIBLE
        tariffsContainer.visibility = View.GONE
        baseHomeFragment = null
        with(fragmentManager.beginTransaction()) {
            backButton.visibility = View.GONE
            headerImage.visibility = View.VISIBLE
            headerText.setText(R.string.home_menu)
            headerImage.setImageResource(R.drawable.ic_home_menu)

            // baseHomeFragment was just set to null, so with the divider this branch always runs,
            // and the menu fills the content container until an item is shown.
            if (hasSettingsDivider && !hasCurrentContent()) {
                add(
                    R.id.fragment_container_settings_content,
                    GeneralMenuPortraitFragment.newInstance(clickItemListener),
                    "GENERAL_MENU"
                ).addToBackStack(null)
            } else if (!hasSettingsDivider) {
                add(
                    R.id.fragment_container_settings_items,
                    GeneralMenuPortraitFragment.newInstance(clickItemListener),
                    "GENERAL_MENU"
                ).addToBackStack(null)
            }
            commit()
        }


    }
}
