/*
 * A LinearLayout that hosts the keycode channel selector. It inflates its own layout, gets the
 * presenter and the parental control manager injected through the App component, and shows a
 * channel list together with the entered keycode. Key and touch events go to the presenter first.
 * The presenter then drives the view through showResult, showKeycode and setSelectedItem. Focus
 * moves on list rows reach the presenter as highlight and selection calls. start and close switch
 * visibility and report the stage change to an optional listener.
 */
package com.lorranix.ngtv.ui.selector

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import butterknife.BindView
import butterknife.ButterKnife

import com.lorranix.ngtv.App
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.widgets.dpadrecyclerview.DpadRecyclerView

import app.lifecycle.findLifecycleOwner
import app.focus.FocusConfig
import app.player.StageController
import adapter.ItemListAdapter

import javax.inject.Inject

import tv.hls.omegatv.box.R

class SelectorOfChannelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), SelectorView2 {

    @Inject
    internal lateinit var parentalControlManager: ParentalControlManager

    /**
     * <<Интерфейс>> для взаимоействия с этим View
     */
    @Inject
    internal lateinit var presenter: SelectorOfChannelContract.Presenter

    @BindView(R.id.rw_selector_channel)
    internal lateinit var recyclerView: DpadRecyclerView

    @BindView(R.id.tv_enter_keycode)
    internal lateinit var tvEnterKeyCode: TextView

    /**
     * Список каналов
     */
    internal lateinit var selectorAdapter: SelectorAdapter
    private var onStageChangedListener: StageController.OnStageChangedListener? = null

    /**
     * Слушатель щелчков по пунктам списка.
     */
    private val itemListener = ChannelItemListener()

    /**
     * Реагирует на щёлчки по элементам списка.
     */
    private inner class ChannelItemListener : ItemListAdapter.ItemClickListener<ChannelItem> {
        // Losing focus on a row counts as selecting that channel, while gaining focus only
        // highlights it.
        override fun onItemUnfocused(item: ChannelItem, position: Int) {
            presenter.onChannelSelected(item, position)
        }

        override fun onItemFocused(item: ChannelItem, position: Int) {
            presenter.onChannelHighlighted(item, position)
        }
    }

    /**
     * Установка вид во View.
     */
    init {
        // Injection runs outside the layout editor only. It has to happen before the adapter is
        // built, because the adapter constructor takes parentalControlManager.
        if (!isInEditMode) {
            context.applicationContext.let {
                (it as App).getAppComponent().injectSelectorOfChannel(this)
            }
        }
        // inflate attaches the layout to this view, and ButterKnife binds recyclerView and
        // tvEnterKeyCode from that layout.
        ButterKnife.bind(this, inflate(context, R.layout.view_keycode_channel_selector, this))

        // In edit mode, selectorAdapter and the list setup are left out, so only the inflated
        // layout is shown.
        if (!isInEditMode) {
            selectorAdapter = SelectorAdapter(parentalControlManager)
            selectorAdapter.setItemClickListener(itemListener)

            recyclerView.run {
                registerListener(FocusConfig()
                        .withKeepFocus(true)
                        .withSpanCount(1)
                        .withScrollFactor(0.5f))
                adapter = selectorAdapter
                // With FOCUS_AFTER_DESCENDANTS, the list itself takes focus only when none of its
                // rows wants it.
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                setRememberLastFocus(false)
            }
        }
    }

    override fun setOnStageChangedListener(listener: StageController.OnStageChangedListener?) {
        this.onStageChangedListener = listener
    }

    override fun start() {
        visibility = VISIBLE
        onStageChangedListener?.onStageChanged(true)
    }

    override fun close() {
        visibility = GONE
        onStageChangedListener?.onStageChanged(false)
    }

    /**
     * Both INVISIBLE and GONE count as inactive.
     */
    override fun isActive(): Boolean = visibility == VISIBLE

    override fun getViewContext(): Context = context

    override fun getLifecycleOwner(): LifecycleOwner =  findLifecycleOwner(context)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The presenter gets each key first. Only keys it does not consume reach normal dispatch
        // and list navigation.
        return presenter.onKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The presenter only observes touches here, because its result is ignored and super alone
        // decides interception.
        presenter.onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    override fun showResult(result: NumberedChannels) {

        // Items are replaced and notified before setSelection, so selectedIndex() points into the
        // new list. setSelection takes effect at the next layout, so the selected row asks for focus
        // after it (before it, focus would land on the previous list's first row). With no results
        // the list turns INVISIBLE and keeps its layout space.
        if (result.hasResults()) {
            recyclerView.setVisibility(View.VISIBLE)
            selectorAdapter.setItems(result.items())
            selectorAdapter.notifyDataSetChanged()
            recyclerView.setSelection(result.selectedIndex())
            recyclerView.post { recyclerView.findViewHolderForAdapterPosition(result.selectedIndex())?.itemView?.requestFocus() }
        } else {
            recyclerView.setVisibility(View.INVISIBLE)
        }
    }


    override fun showKeycode(keycode: Int) {
        // The number is shown as given, with no padding or check for an empty value.
        tvEnterKeyCode.text = keycode.toString()
    }

    override fun setSelectedItem(selectedItem: ChannelItem) {
        // The adapter marks the current channel among its items.
        selectorAdapter.setSelectedItem(selectedItem)
    }

}
