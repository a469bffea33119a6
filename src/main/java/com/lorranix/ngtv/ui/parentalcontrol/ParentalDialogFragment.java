/*
 * Shows a full-screen parental-control PIN dialog whose content is driven by an injected
 * presenter. onCreateView inflates a root layout, injects dependencies through the host activity,
 * hands the presenter the request type and optional channel name from the arguments, then attaches
 * itself as the view. The presenter answers by calling showPrompt, which swaps in the enter-PIN
 * layout, or onEmptyInput, which swaps in the new-PIN layout. Each swap unbinds the previous
 * ButterKnife bindings before rebinding, so only fields present in the current layout are
 * non-null. Clicks forward typed text to the presenter, which reports back through the error,
 * clear and close callbacks.
 */
package com.lorranix.ngtv.ui.parentalcontrol;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import extensions.ViewExtKt;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Optional;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.lorranix.ngtv.InjectorKt;
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager;
import com.lorranix.ngtv.di.application.AppComponent;
import com.lorranix.ngtv.domain.helpers.EventHelper;
import com.lorranix.ngtv.ui.homemenu.parental.ParentalInputHelper;
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PinEntryEditText;

import javax.inject.Inject;

import tv.hls.omegatv.box.R;

import kotlin.Unit;

public class ParentalDialogFragment extends DialogFragment implements ParentalPasswordView {

    /**
     * Filled by appComponent.injectParentalDialog during onCreateView and null before that, which
     * is why the detach calls check it.
     */
    @Inject
    ParentalPasswordPresenterApi presenter;

    /**
     * Host inside the root layout whose children are replaced by showPrompt and onEmptyInput.
     */
    private LinearLayout container;
    /**
     * Bindings for whichever child layout is currently inflated. They are replaced on each swap
     * and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * These fields are filled by ButterKnife.bind against the current child layout. Any id that
     * layout lacks leaves its field null, so the handlers below null-check them.
     */
    @BindView(R.id.parental_et_new_password)
    PinEntryEditText etNewPassword;
    @BindView(R.id.parental_et_new_password_confirm)
    PinEntryEditText etConfirmNewPassword;
    @BindView(R.id.parental_til_new_password)
    TextInputLayout tilNewPassword;
    @BindView(R.id.parental_til_confirm_new_password)
    TextInputLayout tilConfirmNewPassword;
    @BindView(R.id.parental_btn_save_new_password)
    TextView btnSaveNewPassword;
    @BindView(R.id.parental_btn_cancel_new_password)
    TextView btnCancelNewPassword;
    @BindView(R.id.parental_et_password)
    PinEntryEditText etPassword;
    @BindView(R.id.parental_til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.parental_tv_title)
    TextView tvTitle;
    @BindView(R.id.parental_btn_enter_password)
    TextView btnEnterPassword;
    @BindView(R.id.parental_btn_cancel_password)
    TextView btnCancelPassword;

    @Override
    public int getTheme() {
        return android.R.style.Theme_Black_NoTitleBar_Fullscreen;
    }

    /**
     * Inflates without attaching to the parent because the fragment returns the view itself from
     * onCreateView.
     */
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
        return inflater.inflate(layoutId, container, false);
    }

    /**
     * Resolves the app component from the host activity and passes it to inject, which fills
     * presenter.
     */
    private void injectDependencies() {
        InjectorKt.injectActivity(
                getActivity(),
                this::inject
        );
    }

    /**
     * Returns null where the callback signature expects Kotlin's Unit.
     */
    private Unit inject(AppComponent appComponent) {
        appComponent.injectParentalDialog(this);
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflateView(inflater, container, savedInstanceState, R.layout.dialog_parent_control_root);
        // Injection must come before the presenter calls below, since presenter stays null until
        // injectParentalDialog runs.
        injectDependencies();
        this.container = rootView.findViewById(R.id.dialog_root);
        // Arguments must be set and hold a serializable requestType. A missing bundle fails on the
        // next line.
        Bundle arguments = getArguments();
        presenter.setRequestType((ParentalControlManager.RequestType) arguments.getSerializable("requestType"));
        // Without a channelName entry the request key is set to null explicitly rather than left
        // as it was.
        if (arguments.containsKey("channelName")) {
            presenter.setRequestKey(arguments.getString("channelName"));
        } else {
            presenter.setRequestKey(null);
        }
        // Attaching last lets the presenter call back into showPrompt or onEmptyInput after
        // container has already been found.
        presenter.attachView(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) presenter.detach();
        // unbinder is set only by showPrompt or onEmptyInput. This releases the bindings of
        // whichever child layout was inflated last.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Fires once the PIN field reports a complete entry. Simulating a click on the enter button
     * routes it through onEnterPasswordClick, the same path as pressing the button.
     */
    private void onPinEntered(CharSequence value) {
        View view = btnEnterPassword;
        if (view != null) {
            view.performClick();
        }
    }

    /**
     * For the Next IME action, hides the keyboard, moves focus to the save button and returns true
     * to consume the action. Any other action returns false so the default handling runs.
     */
    private boolean onConfirmEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            ViewExtKt.hideKeyboard(v);
            btnSaveNewPassword.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Same as onConfirmEditorAction but for the enter-PIN field, moving focus to the enter button
     * instead.
     */
    private boolean onEnterEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            ViewExtKt.hideKeyboard(v);
            btnEnterPassword.requestFocus();
            return true;
        }
        return false;
    }

    private void onEnterPasswordClick(View v) {
        // A field with no editable is passed on as null, leaving that case to
        // presenter.verifyPassword.
        String newPass = etPassword.getText() != null ? etPassword.getText().toString() : null;
        presenter.verifyPassword(newPass);
    }

    private void onCancelPasswordClick(View v) {
        close();
    }

    private void onSaveNewPasswordClick(View v) {
        // Each entry becomes null if its field has no editable; both are handed to
        // presenter.changePassword together.
        String newPass = etNewPassword != null && etNewPassword.getText() != null ? etNewPassword.getText().toString() : null;
        String newPassConfirm = etConfirmNewPassword.getText() != null ? etConfirmNewPassword.getText().toString() : null;
        presenter.changePassword(newPass, newPassConfirm);
    }

    private void onCancelNewPasswordClick(View v) {
        close();
    }

    /**
     * Layouts absent from the current child layout are skipped. Otherwise the message is shown and
     * focus moves to the layout.
     */
    private void showLayoutError(TextInputLayout layout, int stringId) {
        if (layout != null) {
            layout.setError(getString(stringId));
            layout.requestFocus();
        }
    }

    /**
     * Turns the error off entirely, not just its text, so the layout returns to its normal
     * no-error state.
     */
    private void clearLayoutError(TextInputLayout layout) {
        if (layout != null) {
            layout.setError(null);
            layout.setErrorEnabled(false);
        }
    }

    private void clearText(EditText et) {
        if (et != null) {
            et.setText("");
        }
    }

    @Override
    public void showPrompt(int stringIdPrompt, String param) {
        // The inflater comes from the container's context. If the service is unavailable, the
        // whole swap is skipped.
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Old bindings are released before the views are removed, dropping their listeners and
            // field references. ButterKnife.bind then fills the fields from the new enter-PIN
            // layout.
            if (unbinder != null) unbinder.unbind();
            container.removeAllViews();
            View viewRoot = inflater.inflate(R.layout.dialog_fragment_parent_conrol_enter, container, true);
            unbinder = ButterKnife.bind(this, viewRoot);
            if (tilPassword != null) {
                tilPassword.requestFocus();
            }
            // The editor, click and title setup happen only when both the PIN field and the enter
            // button exist in the inflated layout.
            if(etPassword != null && btnEnterPassword != null ){
                etPassword.setOnEditorActionListener(this::onEnterEditorAction);
                btnEnterPassword.setOnClickListener(this::onEnterPasswordClick);
                // With a param, the prompt resource is formatted with it. For example, a prompt
                // with one placeholder and param "News" yields the text with "News" inserted.
                // Without a param the raw string is used.
                String textForPrompt = param != null ? getResources().getString(stringIdPrompt, param) : getResources().getString(stringIdPrompt);
                if (tvTitle != null) {
                    tvTitle.setText(textForPrompt);
                }
            }
            if (btnCancelPassword != null) {
                btnCancelPassword.setOnClickListener(this::onCancelPasswordClick);
            }
            if (etPassword != null) {
                etPassword.setOnPinEnteredListener(this::onPinEntered);
            }
            ParentalInputHelper.setupPinInput(etPassword);
        }
    }

    @Override
    public void showMessage(int stringId) {
        // Clears the PIN field so the next attempt starts empty, then shows the message as the
        // field's layout error.
        if (etPassword != null) {
            etPassword.setText("");
        }
        showLayoutError(tilPassword, stringId);
    }

    @Override
    public void close() {
        dismiss();
    }

    /**
     * Same pattern as showMessage, applied to the new-PIN field and its layout.
     */
    @Override
    public void showNewPasswordError(int stringId) {
        if (etNewPassword != null) {
            etNewPassword.setText("");
        }
        showLayoutError(tilNewPassword, stringId);
    }

    /**
     * Same pattern, applied to the confirmation field and its layout.
     */
    @Override
    public void showValidationError(int stringId) {
        if (etConfirmNewPassword != null) {
            etConfirmNewPassword.setText("");
        }
        showLayoutError(tilConfirmNewPassword, stringId);
    }

    /**
     * Detaches the presenter before dismissing. close and both cancel buttons reach this method.
     */
    @Override
    public void dismiss() {
        if (presenter != null) presenter.detach();
        super.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Keeps the soft keyboard hidden and clears the window background. When getWindow returns
        // null the block is skipped.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /**
     * Only posts the NEW_PASSWORD_SAVED event; the dialog stays open unless close is also called.
     */
    @Override
    public void onPasswordChanged() {
        EventHelper.handleEvent("NEW_PASSWORD_SAVED");
    }

    @Override
    public void hideProgress() {
        // Clears every PIN field bound in the current layout. Fields from the other layout are
        // null and are skipped by clearText.
        clearText(etConfirmNewPassword);
        clearText(etNewPassword);
        clearText(etPassword);
    }

    /**
     * Swaps the container to the new-PIN layout in the same order as showPrompt: unbind, clear,
     * inflate, rebind, then wire the confirm field and the buttons.
     */
    @Override
    public void onEmptyInput() {
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            if (unbinder != null) unbinder.unbind();
            container.removeAllViews();
            View viewRoot = inflater.inflate(R.layout.dialog_fragment_parent_conrol_new, container, true);
            unbinder = ButterKnife.bind(this, viewRoot);
            if( etConfirmNewPassword != null && btnSaveNewPassword != null ){
                etConfirmNewPassword.setOnEditorActionListener(this::onConfirmEditorAction);
                btnSaveNewPassword.setOnClickListener(this::onSaveNewPasswordClick);
            }
            if (btnCancelNewPassword != null) {
                btnCancelNewPassword.setOnClickListener(this::onCancelNewPasswordClick);
            }
            ParentalInputHelper.setupPinInput(etNewPassword);
            ParentalInputHelper.setupPinInput(etConfirmNewPassword);
        }
    }

    @OnTextChanged(R.id.parental_et_new_password)
    @Optional
    public void onTextChangedNewPassword() {
        ViewExtKt.removeSpaces(etNewPassword);
        clearLayoutError(tilNewPassword);
    }

    @OnTextChanged(R.id.parental_et_new_password_confirm)
    @Optional
    public void onTextChangedConfirmPassword() {
        ViewExtKt.removeSpaces(etConfirmNewPassword);
        clearLayoutError(tilConfirmNewPassword);
    }

    /**
     * Clears the PIN layout's error as soon as the field is edited after an error.
     */
    @OnTextChanged(R.id.parental_et_password)
    @Optional
    public void onTextChangedCheckPassword() {
        clearLayoutError(tilPassword);
    }

    private void setLayoutFocus(TextInputLayout layout, boolean inFocus) { }

    @OnFocusChange(R.id.parental_et_new_password)
    @Optional
    public void onFocusChangedParentalNewPassword(boolean inFocus) {
        setLayoutFocus(tilNewPassword, inFocus);
    }

    @OnFocusChange(R.id.parental_et_password)
    @Optional
    public void onFocusChangedParentalPassword(boolean inFocus) {
        setLayoutFocus(tilPassword, inFocus);
    }

    @OnFocusChange(R.id.parental_et_new_password_confirm)
    @Optional
    public void onFocusChangedParentalConfirmNewPassword(boolean inFocus) {
        setLayoutFocus(tilConfirmNewPassword, inFocus);
    }

}
