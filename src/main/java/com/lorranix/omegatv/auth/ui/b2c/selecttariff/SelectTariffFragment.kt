/*
 * Shows the tariff picker with the balance, phone and support texts, and starts payment for the
 * chosen tariff through the host activity. Views are bound in onViewCreated, and view-model
 * LiveData observers then drive the list, balance, dialogs and payment start. The arguments
 * restoreSession, amount and backOnly set which buttons show and what the primary and secondary
 * buttons do. onResume fills the support and device texts and calls viewModel.loadData, so data is
 * fetched again on every resume.
 */
package com.lorranix.omegatv.auth.ui.b2c.selecttariff

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewModelFragment
import com.lorranix.core.AuthConfig
import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatv.auth.ui.AuthResourceIds
import com.lorranix.omegatv.auth.ui.LayoutIds
import com.lorranix.omegatv.auth.ui.ResourceIds
import com.lorranix.omegatv.auth.ui.AuthView
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatvb2c.domain.model.Tariff
import extensions.groupCode
import extensions.setTextOrGone
import javax.inject.Inject
import app.platform.ResourceProvider
import app.session.SessionManager2
import app.prefs2.AppPreferences
import app.auth3.AppSettings
import utils.PhoneFormatter

internal class SelectTariffFragment : BaseViewModelFragment<SelectTariffViewModel>() {

    @Inject
    lateinit var b2cSessionManager: SessionManager2
    /**
     * Read from gsonUtils only when the restoreSession argument is true, and used for the device
     * text and dispatchSession.
     */
    private var tvSession: TVSession? = null
    /**
     * When nonzero, the primary button is hidden unless backOnly is set.
     */
    private var amount: Float = 0f
    private var restoreSession: Boolean = false
    private var backOnly: Boolean = false
    private var headerView: View? = null
    private var infoView: View? = null
    private var phoneText: TextView? = null
    private var tariffsBlock: View? = null
    private var balanceBlock: View? = null
    private var secondaryButton: View? = null
    private var footerBlock: View? = null
    private var primaryButton: TextView? = null
    private var clickArea: View? = null
    private var balanceText: TextView? = null
    private var subtitleText: TextView? = null
    private var titleText: TextView? = null
    private var deviceText: TextView? = null
    private var tariffsList: RecyclerView? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var resourceProvider: ResourceProvider
    @Inject
    lateinit var appStorage: AppPreferences
    @Inject
    lateinit var gsonUtils: AppSettings
    @Inject
    lateinit var authConfig: AuthConfig
    /**
     * A single tag, so only one message dialog exists at a time and later messages reuse it.
     */
    private val messageTag = "MESSAGE"

    private fun showMessage(bundle: DialogBundle) {
        // If a dialog is already showing, the new bundle is delivered to it rather than a second
        // one being stacked.
        var fragment = childFragmentManager.findFragmentByTag(messageTag)
        if (fragment == null) {
            fragment = MessageFragment.newInstance(bundle, object : DialogListener {
                override fun onDismiss() {
                    dismissMessage()
                }
            })
            fragment.show(childFragmentManager, messageTag)
        } else {
            (fragment as MessageFragment).deliver(bundle)
        }
    }

    /**
     * Does nothing when no dialog with the tag is present.
     */
    private fun dismissMessage() {
        childFragmentManager.findFragmentByTag(messageTag)?.let { dialog ->
            childFragmentManager.beginTransaction().remove(dialog).commit()
            childFragmentManager.popBackStack()
        }
    }

    /**
     * The host must be an AuthOmegaTvActivity, or the cast throws.
     */
    private fun dismissActivity() {
        (activity as AuthOmegaTvActivity).onDismissed()
    }

    private fun onTariffChosen(tariff: Tariff) {
        // A nonzero daysPromo goes straight to payment. A zero one goes through
        // viewModel.selectTariff, and the result comes back through the getSelectedTariff
        // observer, which then calls startPayment.
        if (tariff.daysPromo != 0) {
            startPayment(tariff)
        } else {
            viewModel.selectTariff(tariff)
        }
    }

    private fun showTariffs(list: List<Tariff>) {
        // Any orientation other than landscape, including undefined, takes the portrait branch.
        val isPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

        // Portrait passes every tariff id as allowed; landscape passes an empty list.
        val allTariffs = mutableListOf<Int>()
        for (t in list)
            allTariffs.add(t.id)

        if (isPortrait) {
            // Portrait
            tariffsList?.adapter = TariffAdapter2(
                tariffActionHandler = object: TariffActionHandler {
                    override fun onTariffSelected(tariff: Tariff) {
                        // A tap on the current tariff is ignored unless it has promo days.
                        if (!tariff.isCurrent || tariff.daysPromo != 0) {
                            onTariffChosen(tariff)
                        }
                    }
                },
                renvoriaEnabled = true,
                companyId = authConfig.companyId,
                itemViewLayout = LayoutIds.tariffItemPortrait
            ).apply {
                submitTariffs(
                    data = list,
                    allowedTariffs = allTariffs,
                    context = requireContext()
                )
            }
        } else {
            // Landscape
            val adapter = TariffAdapter2(
                tariffActionHandler = object: TariffActionHandler {
                    override fun onTariffSelected(tariff: Tariff) {
                        if (!tariff.isCurrent || tariff.daysPromo != 0) {
                            onTariffChosen(tariff)
                        }
                    }
                },
                renvoriaEnabled = appStorage.getBoolean(AppPreferences.megogoFirebaseEnabledKey),
                companyId = authConfig.companyId
            )
            adapter.submitTariffs(
                data = list,
                allowedTariffs = mutableListOf(),
                context = requireContext()
            )
            // A new layout manager is set on every tariff emission, with centerPosition off, so no
            // centering decoration is added.
            tariffsList?.layoutManager = LinearLayoutManagerCenterFocus(
                requireContext(),
                LinearLayout.HORIZONTAL,
                false,
                centerPosition = false
            )
            tariffsList?.adapter = adapter
            // Moves focus into the list so remote or keyboard navigation starts on the tariffs.
            tariffsList?.requestFocus()
        }
    }

    fun startPayment(tariff: Tariff) {
        (activity as AuthOmegaTvActivity).startPayment(tariff)
    }

    override fun createViewModel(): SelectTariffViewModel {
        return ViewModelProvider(this, viewModelFactory).get(SelectTariffViewModel::class.java)
    }

    override fun getLayoutId(): Int = LayoutIds.fragmentSelectTariff

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated and before onResume calls loadData, and the host activity
        // must implement AuthView.
        viewModel.resultDispatcher = requireActivity() as AuthView
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val info = gsonUtils.supportInfo
        // "FAILOVER" is shown when there is no restored session or it has no device value.
        deviceText?.text = tvSession?.uniqDevice?.groupCode() ?: "FAILOVER"
        titleText?.setTextOrGone(info.title)
        subtitleText?.setTextOrGone(info.subtitle)
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        headerView = view.findViewById(AuthResourceIds.headerView)
        infoView = view.findViewById(AuthResourceIds.infoView)
        phoneText = view.findViewById(AuthResourceIds.phoneText)
        tariffsBlock = view.findViewById(AuthResourceIds.tariffsBlock)
        balanceBlock = view.findViewById(AuthResourceIds.balanceBlock)
        secondaryButton = view.findViewById(AuthResourceIds.secondaryButton)
        footerBlock = view.findViewById(AuthResourceIds.footerBlock)
        primaryButton = view.findViewById(AuthResourceIds.primaryButton)
        clickArea = view.findViewById(AuthResourceIds.clickArea)
        balanceText = view.findViewById(AuthResourceIds.balanceText)
        subtitleText = view.findViewById(AuthResourceIds.subtitleText)
        titleText = view.findViewById(AuthResourceIds.titleText)
        deviceText = view.findViewById(AuthResourceIds.deviceText)
        tariffsList = view.findViewById(AuthResourceIds.tariffsList)

        viewModel.getTariffs1().observe(viewLifecycleOwner) {
            // Each emission is sorted by sortByPrice and rebuilds the adapter.
            showTariffs(UtilsTariffs().sortByPrice(it))
        }

        viewModel.getBalance().observe(viewLifecycleOwner) {
            balanceText?.text = getString(ResourceIds.balanceFormat, it.toString())
        }

        // Null values are ignored, so clearing the LiveData shows nothing.
        viewModel.getDialog().observe(viewLifecycleOwner) {
            it?.let {
                showMessage(it)
            }
        }

        viewModel.getErrorMessage().observe(viewLifecycleOwner) {
            it?.let {
                showMessage(
                    DialogBundle(
                        it,
                        type = DialogType.INFORMATION,
                        positiveButton = Pair(
                            resourceProvider.getStringRes(ResourceIds.errorDialogButton)
                        ) { dismissActivity() }
                    )
                )
            }
        }

        viewModel.getSelectedTariff().observe(viewLifecycleOwner) {
            it?.let {
                startPayment(it)
            }
        }

        // The click area forwards to the primary button, so it runs the same listener.
        clickArea?.setOnClickListener { primaryButton?.performClick() }

        // The order of checks is backOnly first (navigate back), then a restored session (dispatch
        // it), and otherwise finishDispatch. The fields are read at click time, so parsing the
        // arguments later still takes effect.
        val goTiFreeListener = View.OnClickListener {
            if (backOnly) {
                viewModel.navigateBack()
            } else {
                if (restoreSession && tvSession != null) {
                    viewModel.dispatchSession(tvSession!!)
                } else {
                    viewModel.finishDispatch()
                }
            }
        }

        primaryButton?.setOnClickListener(goTiFreeListener)
        secondaryButton?.setOnClickListener(goTiFreeListener)

        // Without arguments, the defaults (false, 0f, false) stay in place.
        arguments?.let {
            val args = TariffFragmentArgs.fromBundle(it)
            restoreSession = args.restoreSession
            amount = args.amount
            backOnly = args.backOnly
        }

        if (restoreSession) {
            tvSession = gsonUtils.tvSession
        }

        if (backOnly) {
            footerBlock?.visibility = View.GONE
        }

        // For example, amount 0f shows the primary button and amount 150f hides it.
        if (amount != 0f) {
            primaryButton?.visibility = View.GONE
        } else {
            primaryButton?.visibility = View.VISIBLE
        }

        // backOnly overrides the amount check: the primary button becomes a visible back button.
        if (backOnly) {
            footerBlock?.visibility = View.GONE
            primaryButton?.text = getString(ResourceIds.backButtonText)
            primaryButton?.visibility = View.VISIBLE
        }

        // INVISIBLE keeps its layout space, and its click listener stays attached.
        secondaryButton?.visibility = View.INVISIBLE
        balanceBlock?.visibility = View.VISIBLE
        tariffsBlock?.visibility = View.VISIBLE

        (infoView as? TextView)?.text = getString(
            ResourceIds.phoneInfoFormat,
            b2cSessionManager.getSession()?.let { PhoneFormatter().format(it.phone) } ?: ""
        )

        // Without a session the text is set to null, so it shows empty.
        phoneText?.text = b2cSessionManager.getSession()?.let { PhoneFormatter().format(it.phone) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The bundle is emptied after the base class restores view state, so any later reader of
        // this same Bundle object finds no entries.
        savedInstanceState?.clear()
    }
}
