/*
 * Shows a payment screen as a sorted list of settings rows: a phone row taken from the session, a
 * balance block with a pay button inside it, and a promocode input. onViewCreated builds the list,
 * connects PaymentViewModel's LiveData to dialogs and row updates, attaches the adapter, and only
 * then asks the view model for the user. The shared items list is changed only through addItem and
 * removeItem, which keep it sorted and tell the adapter which position changed. Every dialog uses
 * one child-fragment tag, so a message that arrives while a dialog is open is dropped. A spinner
 * is shown until the first user arrives and the balance row is added.
 */
package com.lorranix.ngtv.ui.homemenu.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.PaymentInfoBinding
import dagger.android.support.AndroidSupportInjection
import app.session.SessionManager2
import app.settings.ui.SettingsAdapter
import app.settings.ui.SettingsItemDecoration
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.ui.homemenu.BaseHomeFragment
import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatvb2c.domain.model.User
import javax.inject.Inject
import tv.hls.omegatv.box.R

class PaymentFragment : BaseHomeFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var b2CSessionManager: SessionManager2

    @Inject
    lateinit var coreDependency: AuthConfig

    /**
     * The same tag is used to show, look up and remove the message dialog.
     */
    private val DIALOG_TAG = "MESSAGE"

    private lateinit var viewModel: PaymentViewModel

    /**
     * Nullable so onDestroyView can drop the views; every use goes through ?. and does nothing
     * once it is cleared.
     */
    private var binding: PaymentInfoBinding? = null

    // The order values define the position of each item after sorting with SettingsItem.comparator
    private val menuItemContractNumber by lazy {
        SettingsItem.TextBackingItem(
            titleId = R.string.homemenu_phone_title,
            text = "",
            order = 10,
        )
    }

    /**
     * Nested inside menuItemBalance rather than added to items; updateBalanceInfo replaces its
     * empty action once the tariff price is known.
     */
    private val menuItemButtonPay by lazy {
        SettingsItem.ButtonItem(titleId = R.string.payment_charge_button, onClickAction = {}, order = 45)
    }
    private val menuItemBalance by lazy {
        SettingsItem.TextMultilineItem(
            titleId = R.string.homemenu_balance_head,
            text = "",
            order = 20,
            lines = emptyList(),
            innerSettingsItem = menuItemButtonPay,
        )
    }
    /**
     * Lazy because it binds viewModel::applyPromocode; its first access is in onViewCreated after
     * viewModel is assigned, and earlier access would throw on the lateinit.
     */
    private val menuItemPromocode by lazy {
        SettingsItem.TextInputItem(
            titleId = R.string.homemenu_promocode_head,
            textHintId = R.string.payment_promocode_hint,
            order = 50,
            inputText = viewModel::applyPromocode,
        )
    }
    private val menuItemSubscribePremium by lazy {
        SettingsItem.ButtonItem(
            titleId = R.string.subscribe_premium_tariff,
            onClickAction = { viewModel.exitPaymentScreen() },
            order = 60,
        )
    }

    /**
     * Rows are added in onViewCreated before the adapter exists, so their notify calls reach a
     * null adapter and the list is handed over whole by setItems.
     */
    private val items = mutableListOf<SettingsItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before onViewCreated reads viewModelFactory and b2CSessionManager.
        AndroidSupportInjection.inject(this)
        logger.logElapsed("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logger.logElapsed("onCreateView start")
        val view = inflater.inflate(R.layout.fragment_payments, container, false)
        logger.logElapsed("onCreateView end")
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so viewModel is already assigned here.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PaymentInfoBinding.bind(view)

        viewModel = ViewModelProvider(this, viewModelFactory).get(PaymentViewModel::class.java)

        removeItem(menuItemSubscribePremium)
        addItem(menuItemPromocode)
        updatePhoneNumber()

        viewModel.message.observe(viewLifecycleOwner) {
            showInfoDialog(it)
        }

        viewModel.promocodeApplied.observe(viewLifecycleOwner) {
            if (it) {
                // Clears the input only on success, so a rejected code stays editable.
                menuItemPromocode.text = ""
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            showDialogWithAction(it)
        }

        // The spinner stays until updateBalanceInfo calls showContent.
        showLoading()
        viewModel.getUser().observe(viewLifecycleOwner) {
            updateBalanceInfo(it)
        }

        items.sortWith(SettingsItem.comparator)

        binding?.paymentList?.addItemDecoration(SettingsItemDecoration(view.context))
        binding?.paymentList?.adapter = SettingsAdapter().apply {
            setItems(items)
        }

        viewModel.loadUser()
    }

    override fun isContentReady(): Boolean = false

    override fun onViewBound() {
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
    }

    private fun removeDialogFragment() {
        // Does nothing if no dialog with the tag is attached.
        childFragmentManager.findFragmentByTag(DIALOG_TAG)?.let {
            childFragmentManager
                .beginTransaction()
                .remove(it)
                .commit()
            childFragmentManager.popBackStack()
        }
    }

    private fun showLoading() {
        binding?.progress?.visibility = View.VISIBLE
        binding?.paymentList?.visibility = View.GONE
    }

    private fun showContent() {
        binding?.progress?.visibility = View.GONE
        binding?.paymentList?.visibility = View.VISIBLE
        binding?.paymentList?.adapter?.notifyDataSetChanged()
    }

    private fun showDialog(dialogUi: DialogBundle) {
        // This guard keeps a second dialog from stacking over one that is open.
        if (childFragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
            val dialog = MessageFragment.newInstance(
                dialogBundle = dialogUi,
                backListener = object : DialogListener {
                    override fun onDismiss() {
                        removeDialogFragment()
                    }
                },
            )

            dialog.show(childFragmentManager, DIALOG_TAG)
        }
    }

    fun removeItem(item: SettingsItem) {
        if (items.contains(item)) {
            // The index is taken before removal so notifyItemRemoved reports the old position.
            val index = items.indexOf(item)
            items.remove(item)
            binding?.paymentList?.adapter?.notifyItemRemoved(index)
        }
    }

    fun addItem(item: SettingsItem) {
        if (!items.contains(item)) {
            items.add(item)
            items.sortWith(SettingsItem.comparator)
            // The index is looked up after sorting, so the adapter is told where the comparator
            // placed the row rather than the end of the list.
            binding?.paymentList?.adapter?.notifyItemInserted(items.indexOf(item))
        }
    }

    fun updatePhoneNumber() {
        // Without a session the phone row is never added.
        b2CSessionManager.getSession()?.let {
            menuItemContractNumber.text = it.phone.toString()
            addItem(menuItemContractNumber)
        }
    }

    private fun showInfoDialog(message: String) {
        showDialog(
            DialogBundle(
                msg = message,
                type = DialogType.INFORMATION,
                positiveButton = getString(R.string.dialog_seen) to {},
            )
        )
    }

    /**
     * Assumes the host is PlaybackActivity; confirming closes the whole home menu, not just the
     * dialog.
     */
    private fun showDialogWithAction(message: String) {
        showDialog(
            DialogBundle(
                msg = message,
                type = DialogType.INFORMATION,
                positiveButton = getString(R.string.dialog_seen) to {
                    (activity as PlaybackActivity).homeMenu.close()
                },
            )
        )
    }

    private fun updateBalanceInfo(user: User) {
        // For example, a balance of 150 becomes "150" followed by the currency string.
        val moneyString = "${user.balance} ${getString(R.string.payment_fragment_currency)}"
        val amount = user.currentTariff.pricePerMonth
        val tariffName = user.currentTariff.name
        val daysLeftString = "${user.currentTariff.daysLeft} ${getString(R.string.payment_days_short)}"

        val paymentInfo = listOf(
            (getString(R.string.homemenu_balance_current_tariff)) to user.currentTariff.name,
            (getString(R.string.homemenu_balance_head)) to moneyString,
            (getString(R.string.homemenu_balance_days_left)) to daysLeftString,
        )

        // Lines are set before showContent so its notifyDataSetChanged redraws the balance block
        // with the new values.
        menuItemBalance.lines = paymentInfo
        showContent()

        // A free tariff (price 0f) makes the button close the screen; otherwise it opens payment
        // with the price and name captured from this user.
        if (user.currentTariff.pricePerMonth == 0f) {
            menuItemButtonPay.onClickAction = {
                viewModel.closeScreen()
            }
        } else {
            menuItemButtonPay.onClickAction = {
                viewModel.openTariffPayment(amount, tariffName)
            }
        }
        // On later user emissions the row is already present and is not added again; showContent
        // above has already refreshed it.
        addItem(menuItemBalance)
    }

    companion object

}
