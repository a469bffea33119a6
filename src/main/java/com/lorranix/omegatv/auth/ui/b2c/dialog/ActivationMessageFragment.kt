/*
 * Shows a non-cancelable dialog where the user types an activation code, alongside promo days
 * left, a phone, partner contact details and, for a suspended account, a message. The DialogBundle
 * comes in through the fragment arguments or through deliver, and refreshUi shows it on the views.
 * A tap on submit checks the code and sends it to the shared PhoneInputViewModel. The view model's
 * errorCode turns into inline errors, and its dialogBundle opens a nested MessageFragment under
 * one tag. Setup runs in lifecycle order: onAttach injects, onCreateView builds the view model,
 * onViewCreated wires the views, and onActivityCreated hands the host AuthView to the view model.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.android.HasAndroidInjector
import com.lorranix.core.SessionManager
import com.lorranix.omegatv.auth.domain.model.ContactPartnerCompany
import tv.hls.omegatv.box.R
import com.lorranix.omegatv.auth.ui.AuthView
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import extensions.groupCode
import extensions.hideKeyboard
import extensions.removeSpaces
import extensions.setTextOrGone
import javax.inject.Inject
import app.prefs2.AppPreferences

/**
 * Acts as its own dialog key listener, so the back key brings up the exit confirmation instead of
 * closing the dialog.
 */
class ActivationMessageFragment : DialogFragment(), HasAndroidInjector, DialogBundleCallback, DialogInterface.OnKeyListener {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var resultDispatcher: AuthView

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: PhoneInputViewModel

    private var backListener: DialogListener? = null
    /**
     * Either comes from the "dialogBundle" argument or is replaced by deliver; refreshUi reads
     * every piece of its state from here.
     */
    private var dialogBundle: DialogBundle? = null

    /**
     * Child-fragment tag for the nested message dialog, shared by showDialogBundle,
     * showMessageDialog and removeMessageFragment.
     */
    private val fragmentTag = "MESSAGE"

    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var daysLeftView: TextView? = null
    private var closeButton: View? = null
    private var hintView: TextView? = null
    private var errorView: TextView? = null
    private var codeInput: EditText? = null
    private var submitButton: Button? = null
    private var phoneView: TextView? = null
    private var companyNameView: TextView? = null
    private var companyPhonesView: TextView? = null
    private var companyUrlView: TextView? = null
    private var progressBar: ProgressBar? = null

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var helper: AppPreferences

    /**
     * Only ever true in this class, so setDaysLeft's visibility comes from the day count alone.
     */
    private var showDaysLeft = true

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * If no child has the tag, a new MessageFragment opens. If one exists and implements
     * DialogBundleCallback, it receives the new bundle instead of a second dialog opening on top.
     * If one exists but is not a callback, the bundle is dropped.
     */
    private fun showDialogBundle(dialodBundle: DialogBundle) {
        val fragment = childFragmentManager.findFragmentByTag(fragmentTag)
        when {
            fragment == null -> showMessageDialog(dialodBundle)
            fragment is DialogBundleCallback -> fragment.deliver(dialodBundle)
        }
    }

    private fun showKeyboard(text: EditText?) {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(text, 1)
    }

    private fun showMessageDialog(dialodBundle: DialogBundle) {
        val b = MessageFragment.newInstance(dialodBundle, object : DialogListener {
            override fun onDismiss() {
                removeMessageFragment()
            }
        })
        b.show(childFragmentManager, fragmentTag)
    }

    /**
     * Does nothing when no child has the tag. Otherwise it removes the fragment and also pops the
     * child back stack.
     */
    private fun removeMessageFragment() {
        val fragment = childFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment != null) {
            childFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commit()
            childFragmentManager.popBackStack()
        }
    }

    /**
     * Only an empty field fails. If codeInput is null, null == 0 is false, so validation passes.
     */
    private fun validateCode(): Boolean {
        if (codeInput?.text?.length == 0) {
            showError(resources.getString(R.string.auth_error_message_empty_code))
            return false
        }
        return true
    }

    /**
     * Choosing "yes" calls viewModel.cancelAndDismiss; "no" carries an empty action and only
     * closes the confirmation.
     */
    private fun showExitConfirmation() {
        showDialogBundle(
            DialogBundle(
                msg = resources.getString(R.string.exitConfirmMessage),
                positiveButton = resources.getString(R.string.yes) to {
                    viewModel.cancelAndDismiss()
                },
                negativeButton = resources.getString(R.string.no) to {},
                type = DialogType.INFORMATION
            )
        )
    }

    /**
     * The close button first notifies backListener, then runs the current bundle's positive-button
     * action, if any.
     */
    private fun invokeBackAction() {
        backListener?.onDismiss()
        dialogBundle?.positiveButton?.second?.invoke()
    }

    /**
     * The argument is compared with View constants: GONE disables input and submit, and any other
     * value enables both and moves focus back to the code field.
     */
    private fun setControlsEnabled(visibility: Int) {
        when (visibility) {
            View.GONE -> {
                codeInput?.isEnabled = false
                submitButton?.isEnabled = false
            }
            else -> {
                codeInput?.isEnabled = true
                submitButton?.isEnabled = true
                codeInput?.requestFocus()
            }
        }
    }

    /**
     * INVISIBLE keeps each row's layout space. For example, a name "X", phones ["1","2"] and a
     * null url give a visible name, a phones row reading "1\n2", and a hidden url row.
     */
    private fun bindCompany(company: ContactPartnerCompany?) {
        if (company == null) {
            companyUrlView?.visibility = View.INVISIBLE
            companyNameView?.visibility = View.INVISIBLE
            companyPhonesView?.visibility = View.INVISIBLE
            return
        }

        if (company.name.isNullOrEmpty()) {
            companyNameView?.visibility = View.INVISIBLE
        } else {
            companyNameView?.visibility = View.VISIBLE
            companyNameView?.text = company.name
        }

        if (company.phones.isNullOrEmpty()) {
            companyPhonesView?.visibility = View.INVISIBLE
        } else {
            companyPhonesView?.visibility = View.VISIBLE
            companyPhonesView?.text = company.phones?.joinToString("\n")
        }

        if (company.url.isNullOrEmpty()) {
            companyUrlView?.visibility = View.INVISIBLE
        } else {
            companyUrlView?.visibility = View.VISIBLE
            companyUrlView?.text = company.url
        }
    }

    /**
     * Rebinds every view from dialogBundle, ends any progress state and enables input. For SUSPEND
     * it then shows msg, hides the code entry, submit, close button, title and days left, and
     * swaps which layout block is visible.
     */
    private fun refreshUi() {
        val activationData = dialogBundle?.activationData

        closeButton?.visibility =
            if (dialogBundle?.promoAvailable == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val company = activationData?.contact
        bindCompany(company)

        // A missing bundle, activation data or promo period counts as 0 days, and 0 hides the
        // days-left label.
        val daysLeft = activationData?.promoPeriod?.daysLeft ?: 0
        setDaysLeft(daysLeft)

        val phone = activationData?.uniq
        setPhone(phone)

        setProgressVisibility(View.GONE)

        setControlsEnabled(View.VISIBLE)
        // This runs after the generic binding so it can override the close-button visibility set
        // from promoAvailable.
        if (dialogBundle?.type == DialogType.SUSPEND) {
            messageView?.text = dialogBundle?.msg
            daysLeftView?.visibility = View.GONE
            codeInput?.visibility = View.INVISIBLE
            submitButton?.visibility = View.GONE
            closeButton?.visibility = View.INVISIBLE
            titleView?.visibility = View.GONE
        }
        view?.findViewById<View>(R.id.suspend_block)?.visibility = if (dialogBundle?.type == DialogType.SUSPEND) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.activation_block)?.visibility = if (dialogBundle?.type == DialogType.ACTIVATION) View.VISIBLE else View.GONE
    }

    /**
     * For example, 5 shows the label with the "days" plural for 5. For 0 the text is still set but
     * the label stays GONE.
     */
    private fun setDaysLeft(daysLeft: Int) {
        if (daysLeft == 0) {
            daysLeftView?.visibility = View.GONE
        } else {
            daysLeftView?.visibility = View.VISIBLE
        }

        if (!showDaysLeft) {
            daysLeftView?.visibility = View.GONE
        }
        daysLeftView?.text = resources.getQuantityString(R.plurals.days, daysLeft, daysLeft)
    }

    private fun showLimitError() {
        showError(resources.getString(R.string.auth_error_message_limit))
    }

    private fun showExpiredError() {
        showError(resources.getString(R.string.auth_error_message_expired))
    }

    private fun showInvalidError() {
        showError(resources.getString(R.string.auth_error_message_invalid))
    }

    /**
     * Moves focus to the code field so the user can fix the entry next to the error.
     */
    private fun showError(message: String) {
        errorView?.setTextOrGone(message)
        codeInput?.requestFocus()
    }

    private fun setProgressVisibility(visibility: Int) {
        progressBar?.visibility = visibility
    }

    private fun setPhone(phone: String?) {
        phoneView?.text = phone?.groupCode()
    }

    /**
     * Runs from onViewCreated, after onCreateView has created viewModel, so the observers below
     * can use it.
     */
    private fun initViews(view: View) {
        titleView = view.findViewById(R.id.activation_title)
        messageView = view.findViewById(R.id.activation_message)
        daysLeftView = view.findViewById(R.id.activation_days_left)
        closeButton = view.findViewById(R.id.activation_close)
        hintView = view.findViewById(R.id.activation_hint)
        errorView = view.findViewById(R.id.activation_error)
        codeInput = view.findViewById(R.id.activation_code)
        submitButton = view.findViewById(R.id.activation_submit)
        phoneView = view.findViewById(R.id.activation_phone)
        companyNameView = view.findViewById(R.id.activation_company_name)
        companyPhonesView = view.findViewById(R.id.activation_company_phones)
        companyUrlView = view.findViewById(R.id.activation_company_url)
        progressBar = view.findViewById(R.id.activation_progress)

        closeButton?.setOnClickListener { invokeBackAction() }
        codeInput?.setOnFocusChangeListener { _, hasFocus ->
            when {
                hasFocus -> showKeyboard(codeInput)
                else -> codeInput?.hideKeyboard()
            }
        }
        // Replaces the dialog's key handling with onKey.
        dialog?.setOnKeyListener(this)

        val hint = context?.resources?.getString(R.string.hintText)
        when {
            hint.isNullOrBlank() -> hintView?.visibility = View.GONE
            else -> {
                hintView?.visibility = View.VISIBLE
                hintView?.text = hint
            }
        }

        // The keyboard's Done action submits through the same click path, so validation still
        // applies. Other actions are left to the system.
        codeInput?.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    v.hideKeyboard()
                    submitButton?.performClick()
                    true
                }
                else -> false
            }
        }

        submitButton?.setOnClickListener {
            if (validateCode()) {
                viewModel.activateByDeviceCode(codeInput?.text.toString())
            }
        }

        // Fires on every edit, so any error message is reset as soon as the user changes the code.
        codeInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                codeInput.removeSpaces()
                errorView.setTextOrGone(null)
            }
        })
        submitButton?.requestFocus()

        // Maps activation error codes to their messages
        viewModel.errorCode.observe(viewLifecycleOwner) {
            when (it) {
                // Codes not listed here leave the error view unchanged.
                11, 92 -> {
                    showInvalidError()
                }
                12 -> {
                    showLimitError()
                }
                13 -> {
                    showExpiredError()
                }
            }
        }
        // The controls are disabled and the progress bar shown here, but refreshUi right after
        // re-enables them and hides the progress bar. The state after this call is therefore
        // refreshUi's.
        setControlsEnabled(View.GONE)
        setProgressVisibility(View.VISIBLE)
        refreshUi()
    }

    /**
     * Lets a caller replace the shown bundle after creation, for example when this fragment is
     * found by tag as a DialogBundleCallback.
     */
    override fun deliver(dialodBundle: DialogBundle) {
        dialogBundle = dialodBundle
        refreshUi()
    }

    /**
     * Scoped to this fragment, so the instance survives configuration changes while the fragment
     * is retained.
     */
    fun createViewModel(): PhoneInputViewModel {
        return ViewModelProvider(this, viewModelFactory)[PhoneInputViewModel::class.java]
    }

    override fun getTheme(): Int {
        return R.style.dialogTheme
    }

    fun setBackListener(listener: DialogListener?) {
        backListener = listener
    }

    /**
     * onActivityCreated is deprecated in AndroidX but still called after onViewCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host activity must implement AuthView, or this cast throws. This runs after
        // onCreateView, so viewModel is already set.
        resultDispatcher = activity as AuthView
        viewModel.setResultDispatcher(resultDispatcher)
    }

    override fun onAttach(context: Context) {
        // Injection has to happen before super.onAttach so the @Inject fields are set before any
        // later callback uses them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is created before the arguments are read and before the observer is
        // attached, since both later steps depend on it.
        viewModel = createViewModel()
        arguments?.run {
            // Android 13 added the typed getParcelable overload and deprecated the older one.
            // Either way, the !! throws if the argument is missing.
            dialogBundle = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable("dialogBundle", DialogBundle::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                getParcelable<DialogBundle>("dialogBundle")!!
            }
        }
        // Bundles coming from the view model, such as results of activation, appear through the
        // nested message dialog.
        viewModel.dialogBundle.observe(viewLifecycleOwner) {
            showDialogBundle(it)
        }
        return inflater.inflate(R.layout.fragment_activation_message, container, false)
    }

    /**
     * Only ACTION_DOWN of back is consumed, so one press opens one confirmation. Back ACTION_UP
     * and every other key return false and go on to default handling.
     */
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                when (event?.action) {
                    KeyEvent.ACTION_DOWN -> {
                        showExitConfirmation()
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    /**
     * Whatever value a caller passes, the dialog stays non-cancelable, so touching outside or
     * pressing back cannot close it.
     */
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(false)
    }

    /**
     * The only shown path that sets both arguments and backListener. The listener is kept in a
     * field, not in the arguments Bundle.
     */
    companion object Factory {
        fun newInstance(
            dialodBundle: DialogBundle,
            backListener: DialogListener
        ): DialogFragment {
            return ActivationMessageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("dialogBundle", dialodBundle)
                }
                setBackListener(backListener)
            }
        }
    }
}
