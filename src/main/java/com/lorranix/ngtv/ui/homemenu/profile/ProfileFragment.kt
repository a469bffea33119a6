/*
 * Shows the profile screen, whose single wired action is a log-out view that forwards taps to
 * ProfileViewModel.logOut. Dagger injects the factory in onCreate, and onViewCreated builds the
 * view model from it before attaching the listener, so viewModel is usable only from then on.
 */
package com.lorranix.ngtv.ui.homemenu.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.lorranix.ngtv.ui.homemenu.BaseHomeFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import tv.hls.omegatv.box.R

class ProfileFragment : BaseHomeFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ProfileViewModel

    private fun onLogOutClicked(view: View) {
        viewModel.logOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before onViewCreated
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun setupViews() = Unit

    override fun setupListeners() = Unit

    override fun isContentReady(): Boolean = false

    override fun onViewBound() = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
        // If the layout has no view with this id, no listener is attached and nothing on this
        // screen calls logOut.
        view.findViewById<View?>(R.id.fragment_profile_log_out)?.setOnClickListener {
            onLogOutClicked(it)
        }
    }
}
