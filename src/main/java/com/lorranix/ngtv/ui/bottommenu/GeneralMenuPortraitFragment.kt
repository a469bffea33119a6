/*
 * Portrait menu fragment that shows the injected builder's menu items in a vertical list and
 * reports clicks through a callback from the caller. Dependencies are injected in onCreate, and
 * the list is built lazily the first time onViewBound reads it, where the adapter is also created.
 * A selected item set before the view exists is stored and applied once the adapter is built;
 * until then setSelectedItem and refreshAdapter leave the adapter alone.
 */
package com.lorranix.ngtv.ui.bottommenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppLogging
import butterknife.BindView
import com.lorranix.ngtv.App
import com.lorranix.ngtv.ui.homemenu.BaseHomeFragment
import com.lorranix.ngtv.ui.homemenu.HomeMenuItemsBuilder
import com.lorranix.ngtv.ui.homemenu.item.MenuItem2
import tv.hls.omegatv.box.R
import javax.inject.Inject

class GeneralMenuPortraitFragment : BaseHomeFragment() {

    @BindView(R.id.general_rw)
    lateinit var generalRw: RecyclerView

    @Inject
    lateinit var menuItemsListCreator: HomeMenuItemsBuilder
    lateinit var menuItemAdapter: MenuItemPortraitAdapter
    var clickItemListener: ((MenuItem2) -> Unit)? = null
    private var selectedItem: MenuItem2? = null

    /**
     * Built once on first access, which needs menuItemsListCreator to be injected already.
     */
    val menuItemsList: ArrayList<MenuItem2> by lazy {
        menuItemsListCreator.getAllMenuItems()
    }


    /**
     * Reads clickItemListener at click time, so the callback can be replaced after the adapter is
     * set up.
     */
    private val innerClickItemListener: (MenuItem2) -> Unit = { item: MenuItem2 ->
        clickItemListener?.invoke(item)
    }


    override fun isContentReady() = false

    override fun onViewBound() {
        menuItemAdapter = MenuItemPortraitAdapter()
        // The adapter gets a copy, so it never holds the cached list itself.
        menuItemAdapter.setItems(ArrayList(menuItemsList), innerClickItemListener)
        generalRw.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        generalRw.adapter = menuItemAdapter
        menuItemAdapter.setSelectedItem(selectedItem)
    }

    override fun setupViews() = Unit

    override fun setupListeners() = Unit

    fun setSelectedItem(item: MenuItem2?) {
        selectedItem = item
        if (this::menuItemAdapter.isInitialized) {
            menuItemAdapter.setSelectedItem(selectedItem)
        }
    }

    fun refreshAdapter() {
        if (this::menuItemAdapter.isInitialized) {
            menuItemAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as App?)?.getAppComponent()?.injectGeneralMenuPortrait(this)
        AppLogging.getUiLogger().trackOpen("SETTINGS")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createContentView(inflater, container, savedInstanceState, R.layout.fragment_bottom_menu_general)
    }

    companion object {

        fun newInstance(clickItemListener: (MenuItem2) -> Unit): GeneralMenuPortraitFragment {

            val fragment = GeneralMenuPortraitFragment()
            fragment.clickItemListener = clickItemListener

            return fragment
        }
    }
}
