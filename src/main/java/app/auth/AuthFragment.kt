/*
 * Hosts the auth screen, giving its layout id and building AuthViewModel through viewModelFactory.
 */
package app.auth

import androidx.lifecycle.ViewModelProvider
import base.BaseViewModelFragment
import com.lorranix.omegatv.auth.ui.LayoutIds

class AuthFragment : BaseViewModelFragment<AuthViewModel>() {
	/**
	 * Must be assigned before createViewModel runs, or reading it throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var viewModelFactory: ViewModelProvider.Factory

	override fun getLayoutId(): Int = LayoutIds.fragment_auth

	override fun onPause() {
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
	}

	override fun createViewModel(): AuthViewModel = ViewModelProvider(this, viewModelFactory)[AuthViewModel::class.java]
}
