/*
 * Binds ParentalDialogFragment's view fields from one inflated layout and later removes them. The
 * constructor looks up each id in source. The three PIN fields also get a focus listener and a
 * TextWatcher that forward to the fragment's focus and text handlers. Each of those views is kept
 * together with its watcher so unbind can remove exactly what it added. unbind nulls the
 * fragment's fields and listeners and may run only once per instance.
 */
package com.lorranix.ngtv.ui.parentalcontrol;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PinEntryEditText;

import tv.hls.omegatv.box.R;

public class ParentalDialogFragment_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; a null target marks this binding as already released.
     */
    private ParentalDialogFragment target;

    /**
     * Kept so unbind can remove the same watcher instance it added, since
     * removeTextChangedListener matches by instance.
     */
    private View newPasswordView;
    private TextWatcher newPasswordWatcher;

    private View confirmPasswordView;
    private TextWatcher confirmPasswordWatcher;

    private View passwordView;
    private TextWatcher passwordWatcher;

    public ParentalDialogFragment_ViewBinding(final ParentalDialogFragment target, View source) {

        this.target = target;
        View view;
        view = source.findViewById(R.id.parental_et_new_password);
        target.etNewPassword = Utils.castView(view, R.id.parental_et_new_password, "field 'etNewPassword'", PinEntryEditText.class);
        // The listener setup runs only when this id exists in source, so a layout without the
        // field gets no listeners.
        if (view != null) {
            newPasswordView = view;
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View p0, boolean p1) {
                    target.onFocusChangedParentalNewPassword(p1);
                }
            });
            newPasswordWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
                }

                @Override
                public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                    target.onTextChangedNewPassword();
                }

                @Override
                public void afterTextChanged(Editable p0) {
                }
            };
            ((TextView) view).addTextChangedListener(newPasswordWatcher);
        }
        view = source.findViewById(R.id.parental_et_new_password_confirm);
        target.etConfirmNewPassword = Utils.castView(view, R.id.parental_et_new_password_confirm,
                "field 'etConfirmNewPassword'", PinEntryEditText.class);
        if (view != null) {
            confirmPasswordView = view;
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View p0, boolean p1) {
                    target.onFocusChangedParentalConfirmNewPassword(p1);
                }
            });
            confirmPasswordWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
                }

                @Override
                public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                    target.onTextChangedConfirmPassword();
                }

                @Override
                public void afterTextChanged(Editable p0) {
                }
            };
            ((TextView) view).addTextChangedListener(confirmPasswordWatcher);
        }
        // Optional lookups: these layouts and buttons may be absent from the inflated child
        // layout, which leaves their fields null.
        target.tilNewPassword = Utils.findOptionalViewAsType(source, R.id.parental_til_new_password, "field 'tilNewPassword'", TextInputLayout.class);
        target.tilConfirmNewPassword = Utils.findOptionalViewAsType(source, R.id.parental_til_confirm_new_password, "field 'tilConfirmNewPassword'", TextInputLayout.class);
        target.btnSaveNewPassword = Utils.findOptionalViewAsType(source, R.id.parental_btn_save_new_password, "field 'btnSaveNewPassword'", TextView.class);
        target.btnCancelNewPassword = Utils.findOptionalViewAsType(source, R.id.parental_btn_cancel_new_password, "field 'btnCancelNewPassword'", TextView.class);
        // Same pattern as the new-PIN field, forwarding to the enter-PIN handlers.
        view = source.findViewById(R.id.parental_et_password);
        target.etPassword = Utils.castView(view, R.id.parental_et_password, "field 'etPassword'", PinEntryEditText.class);
        if (view != null) {
            passwordView = view;
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View p0, boolean p1) {
                    target.onFocusChangedParentalPassword(p1);
                }
            });
            passwordWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

                }

                @Override
                public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                    target.onTextChangedCheckPassword();
                }

                @Override
                public void afterTextChanged(Editable p0) {

                }
            };
            ((TextView) view).addTextChangedListener(passwordWatcher);
        }
        target.tilPassword = Utils.findOptionalViewAsType(source, R.id.parental_til_password, "field 'tilPassword'", TextInputLayout.class);
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.parental_tv_title, "field 'tvTitle'", TextView.class);
        target.btnEnterPassword = Utils.findOptionalViewAsType(source, R.id.parental_btn_enter_password, "field 'btnEnterPassword'", TextView.class);
        target.btnCancelPassword = Utils.findOptionalViewAsType(source, R.id.parental_btn_cancel_password, "field 'btnCancelPassword'", TextView.class);
    }

    @Override
    public void unbind() {
        ParentalDialogFragment t = target;
        // A second call throws, so each binding must be released exactly once. The fragment takes
        // a fresh binding after every unbind.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Nulling the fragment's fields lets its null checks skip views from a layout that has
        // been removed.
        t.etNewPassword = null;
        t.etConfirmNewPassword = null;
        t.tilNewPassword = null;
        t.tilConfirmNewPassword = null;
        t.btnSaveNewPassword = null;
        t.btnCancelNewPassword = null;
        t.etPassword = null;
        t.tilPassword = null;
        t.tvTitle = null;
        t.btnEnterPassword = null;
        t.btnCancelPassword = null;
        // Listener removal runs only for PIN views that were found at bind time.
        if (newPasswordView != null) {
            newPasswordView.setOnFocusChangeListener(null);
            ((TextView) newPasswordView).removeTextChangedListener(newPasswordWatcher);
            newPasswordWatcher = null;
            newPasswordView = null;
        }
        if (confirmPasswordView != null) {
            confirmPasswordView.setOnFocusChangeListener(null);
            ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordWatcher);
            confirmPasswordWatcher = null;
            confirmPasswordView = null;
        }
        if (passwordView != null) {
            passwordView.setOnFocusChangeListener(null);
            ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
            passwordWatcher = null;
            passwordView = null;
        }
    }
}
