/*
 * Shows a modal message dialog whose title, icon, text, buttons and visible blocks all depend on
 * one DialogBundle. The bundle and the dismiss listener arrive through the fragment arguments set
 * by create and are read back in onCreateView, or a new bundle is pushed later through deliver.
 * Both onResume and deliver run updateContent, which first makes every toggled block visible and
 * then hides whatever the bundle's type and fields leave unused. For RECONNECT, a countdown in
 * MessageViewModel drives the minute and second labels, and when it finishes the dialog dismisses
 * itself and runs the bundle's action.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import app.prefs2.AppPreferences
import app.util.DeviceUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lorranix.core.SessionManager
import com.lorranix.omegatv.auth.ui.AuthResourceIds
import com.lorranix.omegatv.auth.ui.DrawableRes
import com.lorranix.omegatv.auth.ui.LayoutIds
import com.lorranix.omegatv.auth.ui.ResourceIds
import com.lorranix.omegatv.auth.ui.StyleRes
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatvb2c.domain.model.Tariff
import dagger.android.DispatchingAndroidInjector
import extensions.groupCode
import javax.inject.Inject

/**
 * Serves as its own Dagger injector host, receives fresh bundles through DialogBundleCallback and
 * listens to the dialog's keys so that it can consume the back key.
 */
class MessageFragment : DialogFragment(), HasAndroidInjector, DialogBundleCallback,
    DialogInterface.OnKeyListener {


    companion object Factory {

        /**
         * Stores both objects as parcelables under the keys that onCreateView reads back, so
         * DialogListener has to be Parcelable for this to compile and for the arguments to survive
         * a recreation.
         */
        fun create(dialogBundle: DialogBundle, backListener: DialogListener): MessageFragment {
            val fragment = MessageFragment()
            val b = Bundle()
            b.putParcelable("dialogBundle", dialogBundle)
            b.putParcelable("backListener", backListener)
            fragment.arguments = b
            // Setting the field here as well makes the listener usable before onCreateView runs.
            // onCreateView then overwrites it with the copy taken from the arguments.
            fragment.backListener = backListener
            return fragment
        }

        /**
         * Delegates to create, so both factory names build the same fragment.
         */
        fun newInstance(dialogBundle: DialogBundle, backListener: DialogListener): MessageFragment =
            create(dialogBundle, backListener)
    }
    
    /**
     * Used for ERROR_PROGRESSBAR: it keeps the timer's progress block and hides the minute and
     * second digits, leaving a progress indicator with no countdown.
     */
    private fun showErrorProgress() {
        continueBlock.visibility = View.GONE
        timerProgressBarBlock.visibility = View.VISIBLE
        timerBlock.visibility = View.GONE
    }

    /**
     * A true flag (INFORMATION_PROGRESSBAR) hides only the timer digits and keeps the timer
     * progress block. A false flag (INFORMATION) hides the timer progress block. Continue, head
     * and info blocks are hidden in both cases.
     */
    private fun showInformation(withTimer: Boolean) {
        continueBlock.visibility = View.GONE
        headBlock.visibility = View.GONE
        infoBlock.visibility = View.GONE
        if (withTimer) {
            timerBlock.visibility = View.GONE
        } else {
            timerProgressBarBlock.visibility = View.GONE
        }
    }

    /**
     * Fills the continue block from dialogProgramInfo. With no program info, every label gets null
     * text, and the progress bar gets max 0 and progress 0.
     */
    private fun showInformationContinue() {
        timerProgressBarBlock.visibility = View.GONE
        messageBlock.visibility = View.GONE
        infoBlock.visibility = View.GONE
        headBlock.visibility = View.GONE
        Glide.with(requireContext())
            .load(
                dialogBundle.dialogProgramInfo?.channelImageUrl
            ).into(continueIv)
        continueProgramHead.text = dialogBundle.dialogProgramInfo?.channelName
        continueProgramText.text = dialogBundle.dialogProgramInfo?.programName
        continueProgramDate.text = dialogBundle.dialogProgramInfo?.schedule
        continueProgramTime.text = dialogBundle.dialogProgramInfo?.durationText
        continueProgressBar.max = (dialogBundle.dialogProgramInfo?.programDuration?.toInt() ?: 0)
        // Progress is divided by 1000 before it is set against a max taken directly from
        // programDuration. For example, progress 90000 with programDuration 3600 shows 90 of 3600.
        continueProgressBar.progress = (dialogBundle.dialogProgramInfo?.progress?.div(1000)
            ?: 0).toInt()
    }

    /**
     * Every updateContent pass for a RECONNECT bundle calls startTimer. That includes each
     * onResume, so the view model decides what happens when a timer is already running.
     */
    private fun showReconnect() {
        timerProgressBarBlock.visibility = View.VISIBLE
        continueBlock.visibility = View.GONE
        viewModel.startTimer()
    }

    /**
     * Reuses the continue layout with only the channel image, channel name and program name. It
     * sets the block heading to the same string that resolveTitle uses for this type, and hides
     * the progress bar, time and date.
     */
    private fun showTimeshiftUnavailable() {
        timerProgressBarBlock.visibility = View.GONE
        messageBlock.visibility = View.GONE
        infoBlock.visibility = View.GONE
        headBlock.visibility = View.GONE
        Glide.with(requireContext())
            .load(
                dialogBundle.dialogProgramInfo?.channelImageUrl
            ).into(continueIv)
        continueHead.text = resources.getString(ResourceIds.dialogTimeshiftUnavailable)
        continueProgramHead.text = dialogBundle.dialogProgramInfo?.channelName
        continueProgramText.text = dialogBundle.dialogProgramInfo?.programName
        continueProgressBar.visibility = View.GONE
        continueProgramTime.visibility = View.GONE
        continueProgramDate.visibility = View.GONE

    }


    /**
     * Must run before any show or update method, because every view field is lateinit and touching
     * an unbound one throws.
     */
    private fun bindViews(view: View) {
        head = view.findViewById(AuthResourceIds.dialogHead)
        icon = view.findViewById(AuthResourceIds.dialogPict)
        headBlock = view.findViewById(AuthResourceIds.dialogHeadBlock)
        positiveButtonBlock = view.findViewById(AuthResourceIds.dialogPositiveButtonBlock)
        negativeButtonBlock = view.findViewById(AuthResourceIds.dialogNegativeButtonBlock)
        dividerButtonBlock = view.findViewById(AuthResourceIds.dialogButtonDividerBlock)
        buttonsBlock = view.findViewById(AuthResourceIds.dialogButtonsBlock)
        pictBlock = view.findViewById(AuthResourceIds.dialogPictBlock)
        continueBlock = view.findViewById(AuthResourceIds.continueBlock)
        messageBlock = view.findViewById(AuthResourceIds.messageBlock)
        timerProgressBarBlock = view.findViewById(AuthResourceIds.dialogTimerProgressbarBlock)
        timerBlock = view.findViewById(AuthResourceIds.dialogTimerBlock)
        progressBarBlock = view.findViewById(AuthResourceIds.dialogProgressbarBlock)
        infoBlock = view.findViewById(AuthResourceIds.dialogInfoBlock)
        appInfoBlock = view.findViewById(AuthResourceIds.dialogAppInfoBlock)
        infoSupportBlock = view.findViewById(AuthResourceIds.dialogSupportInfoBlock)
        supportPhone = view.findViewById(AuthResourceIds.dialogSupportPhone)
        supportUrl = view.findViewById(AuthResourceIds.dialogSupportUrl)
        positiveButton = view.findViewById(AuthResourceIds.dialogPositiveButton)
        negativeButton = view.findViewById(AuthResourceIds.dialogNegativeButton)
        timerMinutes = view.findViewById(AuthResourceIds.dialogTimerMinutes)
        timerSeconds = view.findViewById(AuthResourceIds.dialogTimerSeconds)
        continueIv = view.findViewById(AuthResourceIds.continueIv)
        continueHead = view.findViewById(AuthResourceIds.continueHead)
        continueProgramHead = view.findViewById(AuthResourceIds.continueProgramHead)
        continueProgramText = view.findViewById(AuthResourceIds.continueProgramText)
        continueProgramDate = view.findViewById(AuthResourceIds.continueProgramDate)
        continueProgressBar = view.findViewById(AuthResourceIds.continueProgress)
        continueProgramTime = view.findViewById(AuthResourceIds.continueTime)
        message = view.findViewById(AuthResourceIds.dialogMessage)
        appVersion = view.findViewById(AuthResourceIds.dialogAppVersion)
        appPackage = view.findViewById(AuthResourceIds.dialogAppPackage)
        uniq = view.findViewById(AuthResourceIds.dialogUniq)
        tariff = view.findViewById(AuthResourceIds.dialogTariff)

        // The safe call skips the key listener when the fragment is used as a plain embedded
        // fragment without a dialog.
        dialog?.setOnKeyListener(this)
    }

    /**
     * Any block hidden for an earlier bundle would otherwise stay hidden, because each show method
     * only sets GONE or VISIBLE on some of the blocks.
     */
    private fun updateContent() {
        // Blocks hidden for an earlier bundle are shown again before this bundle is applied.
        listOf(
            headBlock, infoBlock, continueBlock, messageBlock, timerProgressBarBlock, timerBlock,
            positiveButtonBlock, negativeButtonBlock, negativeButton, dividerButtonBlock,
            buttonsBlock, infoSupportBlock, uniq, tariff, continueProgressBar, continueProgramTime,
            continueProgramDate
        ).forEach { it.visibility = View.VISIBLE }
        var title = resolveTitle(dialogBundle.type)
        // The auth error code is appended before uppercasing. For example, a title T with code 42
        // becomes "T (42)" and is then shown uppercase.
        if (dialogBundle.authError != null) title = "$title (${dialogBundle.authError?.code})"
        head.text = title.uppercase()
        icon.setImageDrawable(resolveIcon(dialogBundle.type))

        message.text = dialogBundle.msg
        if(dialogBundle.type==DialogType.ACTIVATION_ERROR)
            message.setTextColor(Color.RED)

        val currentVersion = context?.applicationContext?.packageName

        appPackage.text = currentVersion

        val info = getAppInfo()
        appVersion.text = info.version
        appPackage.text = info.packageName
        if (info.uniq != null) {
            uniq.text = info.uniq
        } else {
            uniq.visibility = View.GONE
        }
        if (info.tariff != null) {
            tariff.text = info.tariff

        } else {
            tariff.visibility = View.GONE
        }

        // The click listener reads dialogBundle again when it is clicked, so after a deliver it
        // runs the newer bundle's positive action and not the one captured here.
        dialogBundle.positiveButton?.let {
            positiveButton.text = it.first
            positiveButton.setOnClickListener { _ ->
                dialogBundle.positiveButton?.second?.invoke()
                // For DOWNLOAD_PROGRESSBAR the dialog stays open and reveals progressBarBlock.
                // That block is not in the reset list, so it keeps whatever visibility it had
                // before this pass. Every other type notifies the listener after the action runs.
                if (dialogBundle.type == DialogType.DOWNLOAD_PROGRESSBAR) {
                    progressBarBlock.visibility = View.VISIBLE
                } else {
                    backListener.onDismiss()
                }

            }
        } ?: run {
            positiveButtonBlock.visibility = View.GONE
            dividerButtonBlock.visibility = View.GONE
        }
        // The negative action always runs first and is then followed by onDismiss, whatever the
        // dialog type.
        dialogBundle.negativeButton?.let {
            negativeButton.text = it.first
            negativeButton.setOnClickListener { _ ->
                dialogBundle.negativeButton?.second?.invoke()
                backListener.onDismiss()
            }
        } ?: run {
            negativeButton.visibility = View.GONE
            negativeButtonBlock.visibility = View.GONE
            dividerButtonBlock.visibility = View.GONE
        }
        // The divider is already gone if either button is missing; the whole button row disappears
        // only when both are missing.
        if (dialogBundle.positiveButton == null && dialogBundle.negativeButton == null) {
            buttonsBlock.visibility = View.GONE
        }
        // Only the first phone in the partner company's list is shown. Without a partner company,
        // the whole support block is hidden.
        if (dialogBundle.authError?.partnerCompany != null) {
            supportPhone.text = dialogBundle.authError?.partnerCompany?.phones?.firstOrNull()
            supportUrl.text = dialogBundle.authError?.partnerCompany?.url
        } else {
            infoSupportBlock.visibility = View.GONE
        }

        // The type-specific step runs after the generic setup, so its GONE calls win over the
        // reset above. Any type not listed, or a null type, falls back to showError.
        when (dialogBundle.type) {
            DialogType.RECONNECT -> showReconnect()
            DialogType.ERROR -> showError()
            DialogType.ERROR_PROGRESSBAR -> showErrorProgress()
            DialogType.DOWNLOAD_PROGRESSBAR -> showDownloadProgress()
            DialogType.INFORMATION -> showInformation(false)
            DialogType.INFORMATION_PROGRESSBAR -> showInformation(true)
            DialogType.INFORMATION_CONTINUE -> showInformationContinue()
            DialogType.TIMESHIFT_UNAVAILABLE -> showTimeshiftUnavailable()
            else -> showError()
        }
        positiveButton.requestFocus()
    }

    /**
     * A null type gets the error icon, while a non-null type that is not listed gets the info
     * icon. The non-null assertions throw if a drawable resource cannot be loaded.
     */
    private fun resolveIcon(type: DialogType?): Drawable {
        return type?.let {
            when (type) {
                DialogType.RECONNECT -> AppCompatResources.getDrawable(
                    requireContext(),
                    DrawableRes.iconReconnect
                )!!
                DialogType.ERROR, DialogType.ERROR_PROGRESSBAR, DialogType.TIMESHIFT_UNAVAILABLE -> AppCompatResources.getDrawable(
                    requireContext(),
                    DrawableRes.iconError
                )!!
                DialogType.DOWNLOAD_PROGRESSBAR, DialogType.INFORMATION, DialogType.INFORMATION_PROGRESSBAR, DialogType.INFORMATION_CONTINUE -> AppCompatResources.getDrawable(
                    requireContext(),
                    DrawableRes.iconInfo
                )!!
                else -> AppCompatResources.getDrawable(requireContext(), DrawableRes.iconInfo)!!
            }
        } ?: run { AppCompatResources.getDrawable(requireContext(), DrawableRes.iconError)!! }
    }

    /**
     * Both a null type and any type that is not listed get the attention heading.
     */
    private fun resolveTitle(type: DialogType?): String {
        return type?.let {
            when (type) {
                DialogType.RECONNECT -> resources.getString(ResourceIds.dialogHeadReconnect)
                DialogType.ERROR,
                DialogType.ERROR_PROGRESSBAR -> resources.getString(ResourceIds.dialogHeadError)
                DialogType.DOWNLOAD_PROGRESSBAR,
                DialogType.INFORMATION,
                DialogType.INFORMATION_PROGRESSBAR,
                DialogType.INFORMATION_CONTINUE -> resources.getString(ResourceIds.dialogHeadInfo)
                DialogType.TIMESHIFT_UNAVAILABLE -> resources.getString(ResourceIds.dialogTimeshiftUnavailable)
                else -> resources.getString(ResourceIds.dialogHeadAttention)
            }
        } ?: run { resources.getString(ResourceIds.dialogHeadAttention) }
    }

    /**
     * Keeps the message, the timer progress block and the buttons. The hidden download progress
     * block is shown only when the positive button is pressed.
     */
    private fun showDownloadProgress() {
        timerBlock.visibility = View.GONE
        continueBlock.visibility = View.GONE
        headBlock.visibility = View.GONE
        infoBlock.visibility = View.GONE
    }

    /**
     * Used for ERROR, for unlisted types and for a null type. It hides only the continue block and
     * the timer progress block.
     */
    private fun showError() {
        continueBlock.visibility = View.GONE
        timerProgressBarBlock.visibility = View.GONE
    }

    /**
     * All view fields are assigned in bindViews and are valid only between onCreateView and the
     * destruction of the view.
     */
    lateinit var icon: ImageView
    lateinit var continueIv: ImageView
    lateinit var head: TextView
    lateinit var continueHead: TextView
    lateinit var continueProgramHead: TextView
    lateinit var continueProgramText: TextView
    lateinit var continueProgramDate: TextView
    lateinit var continueProgramTime: TextView
    lateinit var headBlock: LinearLayout
    lateinit var message: TextView
    lateinit var appVersion: TextView
    lateinit var appPackage: TextView
    lateinit var uniq: TextView
    lateinit var tariff: TextView
    lateinit var buttonsBlock: LinearLayout
    lateinit var positiveButtonBlock: LinearLayout
    lateinit var negativeButtonBlock: LinearLayout
    lateinit var dividerButtonBlock: LinearLayout
    lateinit var timerMinutes: TextView
    lateinit var timerSeconds: TextView
    lateinit var positiveButton: TextView
    lateinit var negativeButton: TextView
    lateinit var pictBlock: LinearLayout
    lateinit var timerProgressBarBlock: LinearLayout
    lateinit var timerBlock: LinearLayout
    lateinit var progressBarBlock: LinearLayout
    lateinit var continueBlock: FrameLayout
    lateinit var messageBlock: FrameLayout
    lateinit var infoBlock: LinearLayout
    lateinit var appInfoBlock: LinearLayout
    lateinit var infoSupportBlock: LinearLayout
    lateinit var supportPhone: TextView
    lateinit var supportUrl: TextView
    lateinit var continueProgressBar: ProgressBar

    /**
     * Set by create, by setDismissListener or from the arguments in onCreateView; whichever of
     * these runs last wins.
     */
    lateinit var backListener: DialogListener
    lateinit var dialogBundle: DialogBundle
    lateinit var viewModel: MessageViewModel

    /**
     * Injected in onAttach; these fields must not be read before that call.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var appStorage: AppPreferences

    /**
     * The dialog uses the theme from StyleRes instead of the default DialogFragment theme.
     */
    override fun getTheme() = StyleRes.dialogTheme

    override fun androidInjector() = androidInjector

    /**
     * Requires that bindViews has already run. A deliver before onCreateView would hit an
     * uninitialized lateinit view.
     */
    override fun deliver(dialogBundle: DialogBundle) {
        this.dialogBundle = dialogBundle
        updateContent()
    }

    /**
     * A listener set here is replaced in onCreateView whenever the arguments hold a "backListener"
     * entry.
     */
    fun setDismissListener(backListener: DialogListener) {
        this.backListener = backListener
    }

    /**
     * Injection happens before super.onAttach, so the injected fields are ready for every later
     * lifecycle callback.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.messageDialog, container, false)
        // The view model is scoped to this fragment, so the timer state outlives a view recreation
        // within the same fragment instance.
        viewModel = ViewModelProvider(this)[MessageViewModel::class.java]
        bindViews(view)

        arguments?.let {
            // The typed getParcelable is used on API 33 and later, and the untyped call on older
            // versions. In both cases the non-null assertion throws if "dialogBundle" is missing.
            dialogBundle =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(
                        "dialogBundle",
                        DialogBundle::class.java
                    ) as DialogBundle
                } else {
                    it.getParcelable("dialogBundle") as DialogBundle?
                }!!
            // The casts to a non-null DialogListener throw if the arguments hold no "backListener"
            // entry.
            backListener =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(
                        "backListener",
                        DialogListener::class.java
                    ) as DialogListener
                } else {
                    it.getParcelable("backListener") as DialogListener
                }
        }

        return view
    }

    // Consumes the back key so the dialog cannot be dismissed with it
    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the back key's down event is consumed; every other key and event returns false and
        // keeps its normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            return true
        }
        return false

    }

    /**
     * Because onResume also calls updateContent, the dialog is redrawn from the current bundle
     * each time it returns to the foreground.
     */
    override fun onResume() {
        super.onResume()

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // They are added once per view and stay active across later resumes.
        if (!viewModel.timerFinished.hasObservers()) {
            viewModel.minutes.observe(viewLifecycleOwner) { minutes ->
                timerMinutes.text = minutes.toString()
            }

            // Seconds below ten are left-padded by hand, so 5 shows as "05" and 12 shows as "12".
            viewModel.seconds.observe(viewLifecycleOwner) { seconds ->
                if ((seconds ?: 0) >= 10) timerSeconds.text = seconds.toString()
                else timerSeconds.text = "0$seconds"
            }
            // When the countdown finishes, the listener is told to dismiss before the bundle's
            // optional action runs.
            viewModel.timerFinished.observe(viewLifecycleOwner) {
                if (it) {
                    backListener.onDismiss()
                    dialogBundle.action?.invoke()
                }
            }
        }
        updateContent()
    }

    /**
     * Builds the diagnostic values shown in the info block: version name, package, a code derived
     * from the session user and the stored tariff name.
     */
    fun getAppInfo(): AppInfo {
        val pkgName = requireContext().packageName ?: ""
        // The version stays empty when the package info cannot be read
        val version = requireContext().packageManager?.let {
            with(DeviceUtils) { it.getPackageInfoCompat(pkgName) }
        }?.versionName ?: if (appStorage.getBoolean(AppPreferences.b2cModeKey)) "" else ""
        val pkg = requireContext().applicationContext.packageName
        // Without a session or user id this is null, and updateContent then hides the uniq row.
        val uniq = sessionManager.getSession()?.userId?.groupCode()
        val tariffStr = appStorage.getString(AppPreferences.currentTariffKey)
        val gson = Gson()
        // Gson returns null for a null or empty stored string, so the tariff row is hidden. A
        // stored value that is not valid JSON makes fromJson throw instead.
        val tariffName = gson.fromJson(
            tariffStr, Tariff::class.java
        )?.name
        return AppInfo(version, pkg, uniq, tariffName)
    }

}
