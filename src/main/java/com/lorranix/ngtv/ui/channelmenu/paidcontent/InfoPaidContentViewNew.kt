/*
 * Shows, in a drawer panel, the tariffs for a paid channel and lets the user confirm one through a
 * yes/no dialog. setData reads the channel id and name from a bundle, shows the spinner and asks
 * the presenter for the channel. showChannelInfo then requests tariffs, and showTariffs fills the
 * horizontal list and swaps the spinner for the content. open attaches the presenter and close
 * detaches it and empties the list. The stored channelId links the incoming bundle to the later
 * tariff choice.
 */
package com.lorranix.ngtv.ui.channelmenu.paidcontent

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PaidContentViewBinding
import app.contract.PlayerScreen
import app.drawer.ContentListener
import app.drawer.DrawerContent
import app.player.StageController
import app.prefs2.AppPreferences
import app.util2.isPortrait
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.App
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.selecttariff.LinearLayoutManagerCenterFocus
import com.lorranix.omegatv.auth.ui.b2c.selecttariff.TariffActionHandler
import com.lorranix.omegatv.auth.ui.b2c.selecttariff.TariffAdapter2
import com.lorranix.omegatvb2c.domain.model.ChannelTariff
import com.lorranix.omegatvb2c.domain.model.PaymentPromotionType
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import tv.hls.omegatv.box.R

/**
 * Serves as drawer content (open, close, setData, reset) and as the view its presenter calls back.
 */
open class InfoPaidContentViewNew  : LinearLayout , DrawerContent<Void>, InfoPaidContentView{

    lateinit var presenter: InfoPaidContentPresenter

    lateinit var appStorage : AppPreferences

    lateinit var authConfig : AuthConfig
    private lateinit var binding : PaidContentViewBinding

    private val listeners = ArrayList<ContentListener.ItemListener<Program>>()


    /**
     * Set in setData and read when the user confirms a tariff, so it stays null until the first
     * setData call.
     */
    private var channelId: Int? = null
    /**
     * Lateinit: it must be assigned before any dialog is shown, or showDialog throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogManager : PlayerScreen

    private  var directionReturnBack = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private lateinit var tariffAdapter : TariffAdapter2

    private fun init(context: Context) {
        // Inflates the layout straight into this LinearLayout, because attachToParent is true.
        binding = PaidContentViewBinding.inflate(LayoutInflater.from(context), this, true)

        (context.applicationContext as App).getAppComponent().injectInfoPaidContent(this)

        // The list is still empty here, so this body never runs.
        listeners.forEach {
            null!!
        }

        // The adapter reads the lateinit appStorage and authConfig, so both must be set by this
        // point or construction throws.
        val adapter = TariffAdapter2 (
            tariffActionHandler = object : TariffActionHandler {
                override fun onTariffSelected(tariff: Tariff) {
                    val buttonName = resources.getString(R.string.dialog_tariff_change_question,tariff.name)
                    showDialog(
                        DialogBundle(
                            msg = buttonName,
                            positiveButton = resources.getString(R.string.dialog_yes) to {
                                // The lambda reads the channelId field when Yes is pressed, not
                                // when the dialog is built, so it uses the latest setData value.
                                chooseTariff(tariff, channelId)
                            },
                            negativeButton = resources.getString(R.string.dialog_no) to {},
                            type = DialogType.INFORMATION
                        )
                    )
                }
            },
            renvoriaEnabled = appStorage.getBoolean(AppPreferences.megogoFirebaseEnabledKey),
            companyId = authConfig.companyId,
            itemViewLayout = if (isPortrait()) R.layout.item_tariff_view_omega_vertical else R.layout.item_tariff_view_omega_horizontal_without_desc
        )
         tariffAdapter  = adapter
        binding.recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManagerCenterFocus(context, LinearLayoutManager.HORIZONTAL, false, false)
        // Keeps any layout manager the inflated RecyclerView already has and installs the
        // centre-focus one only when it has none.
        if(binding.recyclerView.layoutManager == null) binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    fun chooseTariff(tariff: Tariff, channelId: Int?) {
        // A tap that comes before setData has stored a channel does nothing.
        if (channelId == null) return
        // A tariff with promo days goes to buyTariff. For example, daysPromo = 7 takes this
        // branch, while 0 goes to presenter.selectTariff.
        if(tariff.daysPromo != 0)
            buyTariff(tariff, channelId )
         else
            presenter.selectTariff(tariff, channelId)
    }

    override fun showTariffs(pair: Pair<List<Tariff>, ChannelTariff>, channelName: String, loc: Int) {
        val tariffList = pair.first
        // The tariff list in the channel's response is passed as the adapter's second list, next
        // to the tariffs themselves.
        val promotionType = pair.second.response.tariffList

        tariffAdapter.submitList(tariffList,promotionType,context )
        showContent()
        // post defers the focus request to a later pass of the UI thread queue, after the current
        // layout work. Focus is requested only in landscape.
        if (!isPortrait()) binding.recyclerView.post { requestFocus() }
    }

    override fun showDialog(dialogBundle: DialogBundle) {
        dialogManager.showDialog(dialogBundle)
    }

    /**
     * The presenter is attached before the panel becomes visible and listeners are told.
     */
    override fun open() {
        presenter.attachView(this)
        visibility = View.VISIBLE
        listeners.forEach { it.onOpen() }
    }

    override fun focusList() {
        binding.root.requestFocus()
    }

    override fun showError(errorMessage: String) {

    }

    open fun showLoading() {
        // showLoading and showContent always leave exactly one of the spinner and the content
        // group visible.
        binding.viewInfoPaidContentPb.visibility = VISIBLE
        binding.viewInfoPaidGroupContent.visibility = GONE
    }

    fun showContent() {
        binding.viewInfoPaidGroupContent.visibility = VISIBLE
        binding.viewInfoPaidContentPb.visibility = GONE
    }

    override fun isOpened(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun isLoading(): Boolean {
        // The view is loading exactly while the spinner is showing.
        return binding.viewInfoPaidContentPb.visibility == VISIBLE
    }

    override fun onStageShown() {

    }

    override fun setData(data: Void?) {

    }

    override fun setData(data: Bundle) {
        showLoading()
        presenter.refreshInfo()
        // Bundle.getInt returns 0 when "channel_id" is absent, so a missing id is stored as
        // channel 0 rather than null.
        val fCId = data.getInt("channel_id")
        val channelName = data.getString("mediateka_program")
        channelId = fCId
        presenter.setChannelName(channelName)
        // The presenter is asked for the channel only after the spinner is up and channelId is
        // stored.
        presenter.showChannel(fCId, false)
    }

    override fun reset() {
        binding.root.requestFocus()
    }

    override fun close() {
        // Clears the adapter so the next open does not show the previous channel's tariffs before
        // new ones load.
        tariffAdapter.submitList(emptyList(),  emptyList(),context )
        visibility = View.GONE
        listeners.forEach { it.onClose() }
        // The presenter is detached last, after the list is cleared and listeners are told.
        presenter.detachView()
    }

    override fun setOnStageChangedListener(listener: StageController.OnStageChangedListener) {

    }

    override fun buyTariff(tariff: Tariff, pointLimit: Int) {
        // Only passes the tariff's price, name, id and pointLimit, as trial duration, to
        // presenter.trackInfoEvent.
        presenter.trackInfoEvent(tariff.pricePerMonth, tariff.name, tariff.id, trialDuration = pointLimit)
    }

    override fun showChannelInfo(
        channelItem: ChannelItem,
        compareTariffsPair: Pair<TariffInfo, TariffInfo>,
        type: PaymentPromotionType,
        isUp: Boolean,
    ) {
        showLoading()
        // Uses only the channel's id and name. The id!! throws if the item has no id.
        presenter.loadTariffs(channelItem.id!!, channelItem.name)
    }

    override fun focusSearch(direction: Int): View {
        val focusSearch = super.focusSearch(direction)
        // The search result from super is returned unchanged. Listeners also get onReturnBack when
        // the direction matches directionReturnBack.
        if (direction == directionReturnBack) {
            listeners.forEach { it.onReturnBack() }
        }
        return focusSearch
    }

    open fun setDirectionReturnBack(direction: Int) {
    }

    companion object
}
