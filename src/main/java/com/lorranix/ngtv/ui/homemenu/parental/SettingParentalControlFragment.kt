/*
 * Parental control settings screen that collects an old PIN, a new PIN and its confirmation and
 * hands them to the presenter on save. The layout has two blocks, and the presenter picks which
 * one shows, with the button reading next or save to match. Each field's error clears as the user
 * types, and completing a PIN either moves focus on or triggers the save. Views are bound with
 * ButterKnife and the presenter is injected and bound in onCreateView; onDestroyView unbinds the
 * views.
 */
package com.lorranix.ngtv.ui.homemenu.parental

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged
import butterknife.Optional
import butterknife.Unbinder
import com.google.android.material.textfield.TextInputLayout
import com.lorranix.ngtv.App
import com.lorranix.ngtv.domain.helpers.EventHelper
import com.lorranix.ngtv.ui.homemenu.BaseHomeFragment
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PinEntryEditText
import extensions.hideKeyboard
import extensions.removeSpaces
import app.logging.AppLogging
import tv.hls.omegatv.box.R

class SettingParentalControlFragment : BaseHomeFragment(), SettingParentalControlView {

    @BindView(R.id.et_new_password)
    lateinit var etNewPassword: PinEntryEditText

    @BindView(R.id.et_new_password_confirm)
    lateinit var etNewPasswordConfirm: PinEntryEditText

    @BindView(R.id.et_old_password)
    lateinit var etOldPassword: PinEntryEditText

    @BindView(R.id.btn_save_new_password)
    lateinit var btnSaveNewPassword: TextView

    @BindView(R.id.parent_controll_old_password_block)
    lateinit var oldPasswordBlock: View

    @BindView(R.id.parent_controll_new_password_block)
    lateinit var newPasswordBlock: View

    @BindView(R.id.title_new_password)
    lateinit var titleNewPassword: TextView

    @BindView(R.id.title_confirm_new_password)
    lateinit var titleConfirmNewPassword: TextView

    @BindView(R.id.title_old_password)
    lateinit var titleOldPassword: TextView

    @BindView(R.id.til_confirm_new_password)
    lateinit var tilConfirmNewPassword: TextInputLayout

    @BindView(R.id.til_new_password)
    lateinit var tilNewPassword: TextInputLayout

    @BindView(R.id.til_old_password)
    lateinit var tilOldPassword: TextInputLayout

    /**
     * Non-null only between onCreateView and onDestroyView; isContentReady uses it to tell whether
     * the bound views can be touched.
     */
    private var unbinder: Unbinder? = null
    /**
     * Every call through this field is null-safe, so without injection the screen simply never
     * reaches a presenter.
     */
    var presenter: SettingParentalControlPresenterBase? = null

    override fun showOldPasswordInput() {
        tilOldPassword.visibility = View.VISIBLE
        titleOldPassword.visibility = View.VISIBLE
        oldPasswordBlock.visibility = View.VISIBLE
        newPasswordBlock.visibility = View.GONE
        btnSaveNewPassword.setText(R.string.button_next)

    }

    override fun showOldPasswordError(@StringRes messageRes: Int) {
        // Switches back to the old-PIN step first, so the error is visible even if the new-PIN
        // block was showing.
        showOldPasswordInput()
        etOldPassword.setText("")
        tilOldPassword.setError(getString(messageRes))
        tilOldPassword.requestFocus()
    }

    override fun showNewPasswordError(@StringRes messageRes: Int) {
        etNewPassword.setText("")
        // The error text is set only if the new-PIN block was already visible, before
        // showNewPasswordInput switches to it.
        if (newPasswordBlock.visibility == View.VISIBLE) {
            tilNewPassword.setError(getString(messageRes))
        }
        showNewPasswordInput()
        tilNewPassword.requestFocus()
    }

    override fun showNewPasswordInput() {
        tilOldPassword.visibility = View.GONE
        titleOldPassword.visibility = View.GONE
        oldPasswordBlock.visibility = View.GONE
        newPasswordBlock.visibility = View.VISIBLE
        btnSaveNewPassword.setText(R.string.save)
    }

    override fun showConfirmPasswordError(@StringRes messageRes: Int) {
        showNewPasswordInput()
        etNewPasswordConfirm.setText("")
        tilConfirmNewPassword.setError(getString(messageRes))
        tilConfirmNewPassword.requestFocus()
    }

    override fun isContentReady(): Boolean {
        // Clears fields and errors only while views are bound, and reports false in both cases.
        run {
            if (unbinder != null) {
                clearPasswordFields()
                clearErrors()
            }
            return false
        }
    }

    override fun getLifecycleOwner(): LifecycleOwner = this

    override fun getViewContext(): Context = requireContext()

    private fun clearErrors() {
        tilOldPassword.error = null
        tilNewPassword.error = null
        tilConfirmNewPassword.error = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogging.getUiLogger().trackScreenOpen("PARENT_CONTROL")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = createContentView(inflater, container, savedInstanceState, R.layout.fragment_setting_parent_control)
        unbinder = ButterKnife.bind(this, contentView)
        (activity?.application as App?)?.getAppComponent()?.injectSettingParentalControl(this)
        presenter?.bindView(this)
        return contentView
    }

    override fun onDestroyView() {
        // Nulling the unbinder makes isContentReady stop touching the unbound fields.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    @Optional
    @OnFocusChange(R.id.et_old_password)
    fun onFocusChangedOldPassword(hasFocus: Boolean) {

    }

    @OnFocusChange(R.id.et_new_password)
    fun onFocusChangedNewPassword(hasFocus: Boolean) {
    }

    @OnFocusChange(R.id.et_new_password_confirm)
    fun onFocusChangedNewPasswordConfirm(hasFocus: Boolean) {
    }

    @Optional
    @OnTextChanged(R.id.et_old_password)
    fun onTextChangedOldPassword() {
        tilOldPassword.error = null
        // Clearing the text and disabling the error removes the error line as soon as the user
        // types.
        tilOldPassword.isErrorEnabled = false
    }

    @OnTextChanged(R.id.et_new_password)
    fun onTextChangedNewPassword() {
        tilNewPassword.error = null
        tilNewPassword.isErrorEnabled = false
        removeSpaces(etNewPassword)
    }

    @OnTextChanged(R.id.et_new_password_confirm)
    fun onTextChangedConfirmPassword() {
        tilConfirmNewPassword.error = null
        tilConfirmNewPassword.isErrorEnabled = false
        removeSpaces(etNewPasswordConfirm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // "Next" on the confirmation field hides the keyboard and moves focus to the save button
        etNewPasswordConfirm.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                hideKeyboard(v)
                btnSaveNewPassword.requestFocus()
                return@OnEditorActionListener true
            }
            // Other IME actions are not consumed and get the default handling.
            false
        })
        PasswordFieldHelper.setUp(etNewPassword)
        PasswordFieldHelper.setUp(etOldPassword)
        PasswordFieldHelper.setUp(etNewPasswordConfirm)
        // Completing the old PIN submits right away. With a correct old PIN and empty new fields,
        // the presenter calls showNewPasswordError; because the new block was hidden, that sets no
        // error text and just switches to the new-PIN step.
        etOldPassword.setOnPinEnteredListener(object : PinEntryEditText.OnPinEnteredListener {
            override fun onPinEntered(str: CharSequence) {
                saveNewPassword()
            }
        })
        // Completing the new PIN only moves focus on; the save comes from the confirmation PIN or
        // the button.
        etNewPassword.setOnPinEnteredListener(object : PinEntryEditText.OnPinEnteredListener {
            override fun onPinEntered(str: CharSequence) {
                etNewPasswordConfirm.requestFocus()
            }
        })
        etNewPasswordConfirm.setOnPinEnteredListener(object : PinEntryEditText.OnPinEnteredListener {
            override fun onPinEntered(str: CharSequence) {
                saveNewPassword()
            }
        })
    }

    override fun clearPasswordFields() {
        etOldPassword.setText("")
        etNewPassword.setText("")
        etNewPasswordConfirm.setText("")
    }

    override fun onNewPasswordSaved() {
        EventHelper.handleEvent("NEW_PASSWORD_SAVED")
    }

    override fun setupViews() {
        val view = view
        if (view != null) {
            hideKeyboard(view)
        }
        // Detaches the presenter from this screen; it is bound again only in onCreateView.
        presenter?.unbindView()
    }

    @OnClick(R.id.btn_save_new_password)
    fun saveNewPassword() {
        // Reads all three fields whichever block is visible and leaves all validation and step
        // switching to the presenter.
        presenter?.changePassword(etOldPassword.text.toString(), etNewPassword.text.toString(), etNewPasswordConfirm.text.toString())
    }

    override fun setupListeners() {
        // The isInitialized checks stop this from failing when it is called before ButterKnife
        // binds the views. Focus goes to the old PIN when its block is visible, otherwise to the
        // new PIN.
        if (this::etOldPassword.isInitialized && this::oldPasswordBlock.isInitialized &&
            oldPasswordBlock.visibility == View.VISIBLE) {
            etOldPassword.requestFocus(View.FOCUS_RIGHT)
        } else if (this::etNewPassword.isInitialized) {
            etNewPassword.requestFocus()
        }
    }

    override fun onViewBound() {}
}
