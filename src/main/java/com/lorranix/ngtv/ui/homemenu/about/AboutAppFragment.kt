/*
 * Runs the about screen: it injects its presenter and update helper in onCreate, inflates the
 * layout, then binds the view binding and hands itself to the presenter in onViewCreated. The
 * presenter then calls back to fill the settings list, show support contacts, open a QR dialog or
 * start an update check. The binding exists only between onViewCreated and onDestroyView, and
 * every use goes through safe calls, so late presenter callbacks change nothing.
 */
package com.lorranix.ngtv.ui.homemenu.about

import activity.PermissionRequester
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import app.binding.AboutAppBinding
import com.google.zxing.BarcodeFormat
import com.lorranix.ngtv.App
import com.lorranix.ngtv.domain.helpers.EventHelper
import com.lorranix.ngtv.ui.homemenu.BaseHomeFragment
import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem
import com.lorranix.omegatv.auth.ui.b2c.payment.liqpay.UtilsBitmap
import extensions.disposeQuietly
import io.reactivex.Single
import javax.inject.Inject
import kotlin.math.min
import app.lifecycle.findLifecycleOwner
import app.logging.AppLogging
import app.settings.ui.SettingsAdapter
import app.settings.ui.SettingsItemDecoration
import tv.hls.omegatv.box.R
import io.reactivex.schedulers.Schedulers
import app.util2.UpdateChecker
import app.util2.isPortrait

/**
 * Fragment that shows the about-app menu, the technical support contacts and QR info dialogs.
 */
class AboutAppFragment : BaseHomeFragment(), AboutAppView {
	/**
	 * Set in onViewCreated and cleared in onDestroyView, so it is null whenever no view exists.
	 */
	private var binding: AboutAppBinding? = null
	@Inject lateinit var presenter: AboutAppPresenterBase
	@Inject lateinit var mainApkUpdater: PermissionRequester

	override fun getLifecycleOwner(): LifecycleOwner =
		findLifecycleOwner(requireContext())

	override fun getViewContext(): Context =
		requireContext()

	override fun isContentReady() = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection only runs when the application is an App, and it must finish before
		// onViewCreated reads presenter.
		activity?.application?.let { (it as App).getAppComponent().injectAboutApp(this) }
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = createContentView(inflater, container, savedInstanceState, R.layout.fragment_about_app)

	override fun onDestroyView() {
		super.onDestroyView()
		presenter.unbindView()
		// The presenter is unbound before the binding is cleared, so later callbacks find no view.
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding = AboutAppBinding.bind(view)
		binding?.appRecycler?.addItemDecoration(SettingsItemDecoration(view.context))
		// Bound after the binding is set, so callbacks from the presenter can reach the recycler
		// and the support widget at once.
		presenter.bindView(this)
	}

	override fun setupViews() {
		presenter.unbindView()
	}

	override fun setupListeners() {
		binding?.appRecycler?.requestFocus()
	}

	override fun onViewBound() {
	}

	override fun showMenuItems(menuItems: List<SettingsItem>) {
		// Each call makes a fresh adapter, so the new list replaces the old one.
		binding?.appRecycler?.adapter = SettingsAdapter().apply {
			setItems(menuItems)
		}
	}

	override fun showQrInfo(msg: Single<String>) {
		context?.also { context ->
			val builder = AlertDialog.Builder(context, R.style.DialogInfoQrStyle)
			val ivQr = ImageView(context)
			// The QR side is two thirds of the shorter screen side; at 1920x1080 that is 1080 * 2
			// / 3 = 720 pixels.
			val size: Int = min(
					resources.displayMetrics.widthPixels,
					resources.displayMetrics.heightPixels
			).times(2).div(3)
			ivQr.scaleType = ImageView.ScaleType.CENTER_INSIDE

			// The text source runs on the io scheduler, and the QR is drawn into ivQr once it
			// arrives; this subscription is disposed only from the key listener.
			val subscription = msg
					.subscribeOn(Schedulers.io())
					.subscribe(
							{ res -> UtilsBitmap.generateBarCodeAsyncPx(context, BarcodeFormat.QR_CODE, size, size, res, ivQr) },
							{ error -> AppLogging.getErrorReporter().reportError(error) }
					)
			// any key closes the dialog and stops the QR generation
			builder.setOnKeyListener { dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent? ->
				disposeQuietly(subscription)
				dialogInterface.dismiss()
				// Returning true consumes the key, so back presses also just close the dialog.
				true
			}
			val dialog = builder.setView(ivQr).create()
			dialog.show()
		}
	}

	override fun showSupportInfo(phone: String, email: String, logoId: Int) {
		binding?.supportWidget?.bindSupportInfo(phone, email, logoId)
	}

	override fun checkForUpdate() {
		activity?.also {
			// Passes the first status entry from UpdateChecker; a failure logs an error event and
			// reports its cause, and a success logs the later event.
			mainApkUpdater.checkPermission(
					requireActivity(),
					UpdateChecker(it).getStatus()[0],
					100L
			) { outcome ->
				when(outcome) {
					is PermissionRequester.Outcome.Failure -> {
						EventHelper.handleEvent("APP_UPDATE_ERROR")
						AppLogging.getErrorReporter().reportError(outcome.cause)
					}
					is PermissionRequester.Outcome.Success -> EventHelper.handleEvent("APP_UPDATE_LATER")
				}
			}
		}
	}

	override fun canGoBack(): Boolean {
		// Back navigation is allowed only when the screen is not in portrait.
		return !isPortrait()
	}
}
