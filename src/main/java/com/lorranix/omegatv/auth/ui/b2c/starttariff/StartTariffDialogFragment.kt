/*
 * Shows one tariff's channel, HD, age and price figures from navigation arguments and lets the
 * user pay for it. The view model comes from the injected factory in onCreate; once the activity
 * exists, the host is attached as its result dispatcher and its commands are observed to navigate
 * forward or back. The pay button hands the host activity's tvSession to the view model.
 */
package com.lorranix.omegatv.auth.ui.b2c.starttariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth3.AppSettings
import base.ViewCommand
import app.injection.InjectableFragment
import app.prefs2.AppPreferences
import app.ui.binding.StartTariffBinding
import com.lorranix.core.AuthConfig
import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity
import com.lorranix.omegatv.auth.ui.AuthStyles
import com.lorranix.omegatv.auth.ui.ResourceIds
import com.lorranix.omegatv.auth.ui.AuthView

class StartTariffDialogFragment : InjectableFragment() {

    lateinit var viewModel: StartTariffViewModel

    /**
     * Has to be assigned before onCreate, which uses it to build viewModel; reading it earlier
     * throws because it is lateinit.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var appPreferences: AppPreferences

    lateinit var authConfig: AuthConfig

    lateinit var paymentGateway: AppSettings

    /**
     * Null outside the span between onCreateView and onDestroyView, where every ?. call on it
     * skips the view work.
     */
    private var binding: StartTariffBinding? = null

    val args: StartTariffDialogFragmentArgs by navArgs()

    private fun provideViewModel(): StartTariffViewModel {
        return ViewModelProvider(
            this,
            viewModelFactory
        ).get(StartTariffViewModel::class.java)
    }

    override fun getTheme(): Int {
        return AuthStyles.startTariffDialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host activity must implement AuthView, or this cast throws
        // ClassCastException.
        viewModel.resultDispatcher = activity as AuthView
        // Observed with the view lifecycle owner, so delivery stops when the view is destroyed and
        // resumes for a recreated view.
        viewModel.commands.observe(viewLifecycleOwner) {
            handleEffect(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = provideViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = StartTariffBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.backgroundView?.clipToOutline = true
        binding?.payButton?.setOnClickListener {
            onPayClick(it)
        }

        bindTariffInfo(
            args.channelCount,
            args.hdCount,
            args.ageRating,
            args.price
        )
    }

    private fun handleEffect(command: ViewCommand) {
        // Navigate moves to the given directions, Back pops one destination, and Empty is ignored.
        when (command) {
            is ViewCommand.Navigate -> findNavController().navigate(command.directions)
            is ViewCommand.Back -> findNavController().navigateUp()
            is ViewCommand.Empty -> Unit
        }
    }

    private fun onPayClick(view: View) {
        // Throws ClassCastException if the host activity is not an AuthOmegaTvActivity.
        viewModel.finishWithSession((activity as AuthOmegaTvActivity).tvSession)
    }

    private fun bindTariffInfo(channelCount: Int, hd: Int, age: Int, price: Int) {
        // Each number is turned into a string before it is placed into its format resource.
        binding?.hdView?.text = resources.getString(ResourceIds.hdFormat, hd.toString())
        binding?.channelsView?.text =
            resources.getString(ResourceIds.channelsFormat, channelCount.toString())
        binding?.priceView?.text = resources.getString(ResourceIds.priceFormat, price.toString())
        binding?.periodView?.text = resources.getString(ResourceIds.periodFormat, age.toString())
        // The age is shown with a trailing plus, so 18 appears as "18+".
        binding?.ageView?.text = "${age}+"
    }
}
