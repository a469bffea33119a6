/*
 * Shows a tariff screen with a horizontal list of tariffs, a list of genre tags and a list of
 * channels that a tapped tag filters. onViewCreated builds the adapters, creates TariffViewModel
 * and binds each of its LiveData streams to a handler that updates the views; onStart then asks
 * the view model to load, so data always arrives after the observers exist. Picking a tariff
 * either opens a yes/no dialog that calls chooseTariff with the paid channel id, or calls
 * selectTariff directly, depending on authConfig.isOmegaB2C. All dialogs share one child
 * MessageFragment found by a fixed tag.
 */
package com.lorranix.ngtv.ui.homemenu.tariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.focus.FocusConfig
import dagger.android.support.AndroidSupportInjection
import app.prefs2.AppPreferences
import app.binding.TariffsBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.ui.homemenu.BaseHomeFragment
import com.lorranix.ngtv.ui.main.PlaybackActivity
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import com.lorranix.omegatv.auth.ui.b2c.selecttariff.TariffActionHandler
import com.lorranix.omegatv.auth.ui.b2c.selecttariff.TariffAdapter2
import com.lorranix.omegatv.auth.ui.b2c.selecttariff.TariffMapper
import com.lorranix.omegatvb2c.domain.model.ChannelInfo
import com.lorranix.omegatvb2c.domain.model.Tariff
import javax.inject.Inject
import tv.hls.omegatv.box.R

class TariffFragment : BaseHomeFragment(), TariffActionHandler, CategoryTagsActionHandler {

    companion object {
        /**
         * Argument keys read in onCreate.
         */
        private const val TARIFFS = "tariffs_available"
        private const val CHANNEL_ID = "paid_channel_id"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var authConfig: AuthConfig

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Tag of the single child MessageFragment; showMessageDialog looks it up to reuse it, and
     * removeMessageFragment looks it up to remove it.
     */
    private val messageTag = "MESSAGE"
    private var tariffsAvailable = intArrayOf()
    /**
     * Stays -1 only when the fragment has no arguments at all; with arguments but no key, getInt
     * yields 0.
     */
    private var paidChannelId = -1

    private lateinit var viewModel: TariffViewModel
    private lateinit var channelsTariffAdapter: ChannelTariffAdapter
    private lateinit var genreAdapter: GenreTagsAdapter
    private lateinit var tariffAdapter: TariffAdapter2

    /**
     * Set in onViewCreated and cleared in onDestroyView; every access goes through safe calls, so
     * a handler that runs without a view changes nothing.
     */
    private var binding: TariffsBinding? = null

    /**
     * Removes the dialog fragment and also pops the child back stack; nothing happens if no
     * fragment has the tag.
     */
    private fun removeMessageFragment() {
        childFragmentManager.findFragmentByTag(messageTag)
            ?.let { fragment -> childFragmentManager.commit { remove(fragment) }.apply { childFragmentManager.popBackStack() } }
    }

    private fun onDialogBundle(bundle: DialogBundle?) {
        bundle?.let { dialogBundle -> showMessageDialog(dialogBundle) }
    }

    /**
     * Hides the loading indicator shown in onViewCreated, then maps the tariffs and keeps only
     * those that filterVisible returns before handing them to the adapter.
     */
    private fun onTariffsLoaded(tariffs: List<Tariff>) {
        binding?.tariffsProgress?.visibility = View.GONE
        val mappedTariffs = TariffMapper().mapToDomain(tariffs)
        val basicTariffs = TariffMapper().filterVisible(mappedTariffs)
        tariffAdapter.submitTariffs(basicTariffs, emptyList(), requireContext(), true)
    }

    private fun onErrorMessage(message: String?) {
        // A null message returns early, so no dialog is shown.
        showReauthDialog(message ?: return)
    }

    private fun onChannelsLoaded(channels: List<ChannelInfo>) {
        // Clears any tag filter set through onCategoryClick, so a new channel list is not shown
        // through an old filter.
        channelsTariffAdapter.clearFilter()
        channelsTariffAdapter.setChannels(channels)
    }

    private fun onGenresLoaded(genres: List<String>) {
        genreAdapter.updateGenres(genres)
    }

    private fun onPlaceholderVisibilityChanged(isVisible: Boolean) {
        binding?.tariffCategoryContainer?.isVisible = isVisible
    }

    /**
     * While a change is in progress, the progress view is shown and the info block is hidden; when
     * it ends, the two swap.
     */
    private fun onEmptyStateChanged(isEmpty: Boolean) {
        binding?.tariffInfoProgress?.isVisible = isEmpty
        binding?.tariffInfoBlock?.isVisible = isEmpty.not()
    }

    /**
     * The button's action casts the host activity to PlaybackActivity, so this dialog works only
     * under that activity and throws a ClassCastException elsewhere.
     */
    private fun showReauthDialog(message: String) {
        showMessageDialog(
            DialogBundle(
                msg = message,
                positiveButton =
                getString(R.string.dialog_seen) to {
                    (activity as PlaybackActivity).startAuthScreen()
                },
                type = DialogType.INFORMATION
            )
        )
    }

    /**
     * If a MessageFragment is already showing, the new bundle is delivered to it rather than
     * opening a second dialog; otherwise a new one is shown whose dismissal removes it again.
     */
    private fun showMessageDialog(message: DialogBundle) {
        childFragmentManager.findFragmentByTag(messageTag)
            ?.let { (it as MessageFragment).deliver(message) }
            ?: MessageFragment.newInstance(
                message,
                object : DialogListener {
                    override fun onDismiss() = removeMessageFragment()
                }
            ).show(childFragmentManager, messageTag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        arguments?.let {
            it.getIntArray(TARIFFS)?.let { tariffs -> tariffsAvailable = tariffs }
            // Bundle.getInt returns 0 when the key is absent.
            paidChannelId = it.getInt(CHANNEL_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createContentView(inflater, container, savedInstanceState, R.layout.fragment_tariff)
    }


    override fun isContentReady(): Boolean = false
    override fun setupViews() = Unit
    override fun onViewBound() = Unit

    override fun setupListeners() {
        // Gives the tariff list the first focus when the listeners are set up.
        binding?.tariffsList?.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the data is reloaded each time the screen becomes visible again.
        viewModel.loadTariff()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TariffsBinding.bind(view)

        val currentOrientation = resources.configuration.orientation

        tariffAdapter = TariffAdapter2(
            tariffActionHandler = this,
            renvoriaEnabled = false,
            companyId = authConfig.companyId,
            itemViewLayout = R.layout.item_tariff_view_omega_vertical
        )

        binding?.tariffsList?.apply {
            adapter = tariffAdapter
            layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {}
        }

        genreAdapter = GenreTagsAdapter(this)
        binding?.categoryTagsList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val layoutManagerFlexbox = FlexboxLayoutManager(view.context, FlexDirection.ROW, FlexWrap.WRAP)
        binding?.categoryTagsList?.adapter = genreAdapter

        channelsTariffAdapter = ChannelTariffAdapter()
        // Adds a focus listener to the channel list with a scroll factor of 0.5.
        binding?.tariffsChannelsList?.registerListener(FocusConfig().withScrollFactor(0.5F))
        binding?.tariffsChannelsList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        FlexboxLayoutManager(view.context, FlexDirection.ROW, FlexWrap.WRAP)
        binding?.tariffsChannelsList?.adapter = channelsTariffAdapter

        // The view model is scoped to this fragment, so it outlives view recreation; observers use
        // viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TariffViewModel::class.java)
        viewModel.dialogBundle.observe(viewLifecycleOwner, ::onDialogBundle)
        // Stays visible until the first tariffs emission reaches onTariffsLoaded.
        binding?.tariffsProgress?.visibility = View.VISIBLE
        viewModel.tariffs.observe(viewLifecycleOwner, ::onTariffsLoaded)
        viewModel.message.observe(viewLifecycleOwner, ::onErrorMessage)
        viewModel.channels.observe(viewLifecycleOwner, ::onChannelsLoaded)
        viewModel.categories.observe(viewLifecycleOwner, ::onGenresLoaded)
        viewModel.loading.observe(viewLifecycleOwner, ::onPlaceholderVisibilityChanged)
        viewModel.changeInProgress.observe(viewLifecycleOwner, ::onEmptyStateChanged)
    }

    override fun onTariffSelected(tariff: Tariff) {
        // In B2C mode the change needs confirmation; "no" does nothing, and "yes" passes the
        // tariff with paidChannelId (default -1, see above) to chooseTariff.
        if (authConfig.isOmegaB2C) {
            showMessageDialog(
                DialogBundle(
                    msg = getString(R.string.dialog_tariff_change_question, tariff.name),
                    negativeButton =
                    getString(R.string.dialog_no) to {},
                    positiveButton =
                    getString(R.string.dialog_yes) to { viewModel.chooseTariff(tariff, paidChannelId) },
                    type = DialogType.INFORMATION
                )
            )
        } else {
            viewModel.selectTariff(tariff)
        }
    }

    override fun onCategoryClick(tags: String) {
        // Narrows the channel list to the tapped genre tag; the next onChannelsLoaded clears this
        // filter.
        channelsTariffAdapter.filter(tags)
    }
}
