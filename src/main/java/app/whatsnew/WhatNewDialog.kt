/*
 * Shows a paged what's-new dialog until the stored app version reaches MIN_APP_VERSION.
 * showIfNeeded checks the saved version and whether any page exists for the current B2B/B2C mode,
 * then builds the dialog. The dialog loads the pages, links a snapping RecyclerView to a TabLayout
 * with one tab per page, and displays it at a fraction of the screen size. Scroll callbacks keep
 * currentPage and the selected tab in step with the first visible page, while D-pad keys and tab
 * taps move pages through scrollToPage. A companion flag records whether a dialog is showing, so a
 * second one is not opened.
 */
package app.whatsnew

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.prefs2.AppPreferences
import com.google.android.material.tabs.TabLayout
import tv.hls.omegatv.box.R

class WhatNewDialog(private val context: Context, private val appStorage: AppPreferences) :
    RecyclerView.OnScrollListener(), DialogInterface.OnKeyListener {

    /**
     * Screen width times the dimension value, truncated toward zero; for example, 1920 px with a
     * value of 0.75 gives 1440 px.
     */
    private val dialogWidth =
        (context.resources.displayMetrics.widthPixels * context.resources.getDimension(
                R.dimen.what_new_popup_percent_width
            )).toInt()
    private val dialogHeight =
        (context.resources.displayMetrics.heightPixels * context.resources.getDimension(
                R.dimen.what_new_popup_percent_height
            )).toInt()
    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.what_new_release, null)
    private val dialog: AlertDialog

    private val pageList: RecyclerView
    private val tabLayout: TabLayout
    private val versionText: TextView

    private val steps: List<FeatureStep>

    /**
     * Index of the first visible page. The scroll callbacks keep it current, and D-pad paging
     * counts from it.
     */
    private var currentPage: Int = 0

    private val resources: Resources
        get() = context.resources

    init {
        dialog = AlertDialog.Builder(context, R.style.WhatNewReleaseDialogStyle)
            .setCancelable(true)
            .setOnDismissListener(this::onDismissed).create()

        pageList = contentView.findViewById(R.id.what_new_page_rv)
        tabLayout = contentView.findViewById(R.id.what_new_page_tablayout)
        versionText = contentView.findViewById(R.id.what_new_page_version)

        // The landscape layout is recognized by the presence of the landscape_indicator view,
        // which selects the land image array.
        steps = FeatureStep.loadSteps(context, contentView.findViewById<View>(R.id.landscape_indicator) != null, appStorage.getBoolean(AppPreferences.b2cModeKey))

        contentView.findViewById<View>(R.id.bt_skip)!!.setOnClickListener(this::onSkipClicked)

        pageList.adapter = StepAdapter(steps)

        // View.setOnScrollChangeListener exists only from API 23. Older releases fall back to the
        // RecyclerView scroll listener, whose onScrolled does the same work as updateCurrentPage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pageList.setOnScrollChangeListener(this::onPageScrolled)
        } else {
            pageList.setOnScrollListener(this)
        }

        // Snaps each fling to a single page, so the first visible item is the page on screen.
        PagerSnapHelper().attachToRecyclerView(pageList)

        versionText.text = resources.getString(R.string.text_version, "4.0.0.2")

        // With a single page the tab strip is hidden, but one tab is still added per step so tab
        // and page indices match.
        tabLayout.visibility = if (steps.size > 1) View.VISIBLE else View.GONE
        for (i in steps.indices) {
            tabLayout.addTab(tabLayout.newTab())
        }

        // Tab position -1 is ignored. Selecting an already-selected tab reports onTabReselected,
        // which does nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.position?.let {
                    if (it != -1) {
                        scrollToPage(it)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun onSkipClicked(view: View) {
        dismissDialog()
    }

    private fun onPageScrolled(view: View, x: Int, y: Int, oldX: Int, oldY: Int) {
        updateCurrentPage()
    }

    private fun onDismissed(dialogInterface: DialogInterface?) {
        Companion.shown = false
    }

    /**
     * While a scroll is running, the key is consumed without moving. On the last page it returns
     * false, so the key is left unhandled here.
     */
    private fun nextPage(): Boolean {
        if (pageList.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return true
        }

        val nextPage = currentPage + 1
        if (nextPage < steps.size) {
            scrollToPage(nextPage)
            return true
        }

        return false
    }

    private fun updateCurrentPage() {
        val layoutManager: LinearLayoutManager = pageList.layoutManager as? LinearLayoutManager ?: return

        val visibleChildPosition: Int = layoutManager.findFirstVisibleItemPosition()

        if (visibleChildPosition != RecyclerView.NO_POSITION) {
            tabLayout.getTabAt(visibleChildPosition)?.select()
            currentPage = visibleChildPosition
        }
    }

    private fun previousPage(): Boolean {
        if (pageList.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return true
        }

        val previousPage = currentPage - 1
        if (previousPage >= 0) {
            scrollToPage(previousPage)
            return true
        }

        return true
    }

    /**
     * Selecting a different tab here fires onTabSelected, which calls this method again with the
     * same index. In that nested call the tab is already selected, so select goes to
     * onTabReselected and the recursion stops. After 400 ms, giving the smooth scroll time to run,
     * the target page gets focus and the last visible page is scrolled back to its top.
     */
    private fun scrollToPage(i: Int) {
        tabLayout.getTabAt(i)?.select()
        pageList.smoothScrollToPosition(i)

        try {
            val lm: LinearLayoutManager = pageList.layoutManager as? LinearLayoutManager ?: return

            pageList.postDelayed({ focusItem(lm, i) }, 400L)

            val lastVisibleIndex: Int = lm.findLastVisibleItemPosition()
            lm.findViewByPosition(lastVisibleIndex)?.let { v -> v.postDelayed({ resetScroll(v) }, 400L) }
        } catch (npe: RuntimeException) {
            // Focus and scroll reset are best-effort only.
        }
    }

    private fun focusItem(lm: LinearLayoutManager, index: Int) {
        val vh: View = lm.findViewByPosition(index) ?: return

        // Focus is requested only outside touch mode, where a D-pad or remote drives navigation.
        if (!pageList.isInTouchMode) {
            vh.requestFocus()
        }
    }

    private fun resetScroll(lastView: View) {
        lastView.scrollTo(0, 0)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager: LinearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val visibleChildPosition: Int = layoutManager.findFirstVisibleItemPosition()

        if (visibleChildPosition != RecyclerView.NO_POSITION) {
            tabLayout.getTabAt(visibleChildPosition)?.select()
            currentPage = visibleChildPosition
        }
    }

    /**
     * Only key-down events change pages, so each press moves at most one page. Key-up events and
     * other keys return false and follow normal dialog handling.
     */
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event != null && event.action == KeyEvent.ACTION_DOWN) {
            return nextPage()
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event != null && event.action == KeyEvent.ACTION_DOWN) {
            return previousPage()
        }

        return false
    }

    /**
     * Nothing is shown when no page survived the mode filter. The key listener, window size and
     * content view are set after show(), and the size is applied only if both the window and its
     * attributes exist.
     */
    fun show() {
        if (steps.isEmpty()) return

        dialog.show()
        dialog.setOnKeyListener(this)

        val window: Window? = dialog.window
        val lp = window?.attributes
        lp?.width = this.dialogWidth
        lp?.height = this.dialogHeight
        if (window != null && lp != null) {
            window.attributes = lp
        }

        dialog.setContentView(contentView)

        // Records isShowing rather than true, so a show that did not take effect leaves the flag
        // clear.
        Companion.shown = dialog.isShowing
    }

    /**
     * Storing MIN_APP_VERSION makes showIfNeeded skip the dialog from then on. Only the skip
     * button reaches this; cancelling with back runs only onDismissed.
     */
    private fun dismissDialog() {
        appStorage.putInt(AppPreferences.lastAppVersionKey, MIN_APP_VERSION)

        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * Offers the dialog only when the stored version is below MIN_APP_VERSION, the current
         * mode has at least one flagged page, and no instance is already showing. hasStepsForMode
         * is checked first because the constructor inflates views and loads every page.
         */
        fun showIfNeeded(context: Context, appStorage: AppPreferences) {
            val appVersion = appStorage.getIntOrZero(AppPreferences.lastAppVersionKey)

            if (appVersion < MIN_APP_VERSION) {
                val b2c = appStorage.getBoolean(AppPreferences.b2cModeKey)

                if (FeatureStep.hasStepsForMode(context, b2c) && !isDialogShown) {
                    val whatNewDialog = WhatNewDialog(context, appStorage)
                    whatNewDialog.show()
                }
            }
        }

        val isDialogShown: Boolean
            get() = shown

        /**
         * Shared by all instances; show sets it and the dismiss listener clears it.
         */
        private var shown = false

        private const val MIN_APP_VERSION = 4000002
    }
}
