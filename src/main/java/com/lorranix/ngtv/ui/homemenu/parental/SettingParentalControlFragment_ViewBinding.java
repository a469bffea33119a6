/*
 * Connects a SettingParentalControlFragment to the views of its layout and routes their events
 * back to it. The constructor looks up each required view by id, casts it and stores it in the
 * fragment. It then installs focus listeners and text watchers on the three PIN fields and a
 * debounced click listener on the save button, keeping its own references to those four views and
 * three watchers. unbind() clears the fragment's fields and then detaches every listener through
 * the kept references, so it must follow the constructor and run only once.
 */
package com.lorranix.ngtv.ui.homemenu.parental;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PinEntryEditText;

import tv.hls.omegatv.box.R;

public final class SettingParentalControlFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here is how a second unbind() is detected.
   */
  private SettingParentalControlFragment target;

  /**
   * Kept so unbind() can still reach this view to detach its listeners after the fragment's own
   * field has been cleared.
   */
  private View oldPasswordView;

  /**
   * The same watcher instance must be passed to removeTextChangedListener later; a fresh instance
   * would not match, so it is kept here.
   */
  private TextWatcher oldPasswordWatcher;

  private View newPasswordView;

  private TextWatcher newPasswordWatcher;

  private View confirmPasswordView;

  private TextWatcher confirmPasswordWatcher;

  /**
   * Holds the save button so unbind() can clear its click listener.
   */
  private View saveButton;

  public SettingParentalControlFragment_ViewBinding(final SettingParentalControlFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error message raised when this id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    // castView checks that the view is a PinEntryEditText. The same object is also kept in
    // oldPasswordView for unbind().
    target.etOldPassword = Utils.castView(view, R.id.et_old_password, "field 'etOldPassword'", PinEntryEditText.class);
    oldPasswordView = view;
    // Only the focus flag is forwarded and the view argument is ignored, since each listener
    // belongs to a single field.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangedOldPassword(p1);
      }
    });
    // Only onTextChanged forwards, and it passes no text, so the fragment must read the current
    // value from its own field. The before and after callbacks do nothing.
    oldPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedOldPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPasswordWatcher);
    // Same wiring as the old PIN field: a focus listener, then a watcher stored for later removal.
    view = Utils.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword', method 'onFocusChangedNewPassword', and method 'onTextChangedNewPassword'");
    target.etNewPassword = Utils.castView(view, R.id.et_new_password, "field 'etNewPassword'", PinEntryEditText.class);
    newPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangedNewPassword(p1);
      }
    });
    newPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedNewPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(newPasswordWatcher);
    // The confirm field follows the same pattern, but its text callback goes to
    // onTextChangedConfirmPassword.
    view = Utils.findRequiredView(source, R.id.et_new_password_confirm, "field 'etNewPasswordConfirm', method 'onFocusChangedNewPasswordConfirm', and method 'onTextChangedConfirmPassword'");
    target.etNewPasswordConfirm = Utils.castView(view, R.id.et_new_password_confirm, "field 'etNewPasswordConfirm'", PinEntryEditText.class);
    confirmPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangedNewPasswordConfirm(p1);
      }
    });
    confirmPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedConfirmPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordWatcher);
    // These six views are only looked up and cast with no listeners attached, so unbind() just
    // nulls their fields.
    target.tilNewPassword = Utils.findRequiredViewAsType(source, R.id.til_new_password, "field 'tilNewPassword'", TextInputLayout.class);
    target.tilConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.til_confirm_new_password, "field 'tilConfirmNewPassword'", TextInputLayout.class);
    target.tilOldPassword = Utils.findRequiredViewAsType(source, R.id.til_old_password, "field 'tilOldPassword'", TextInputLayout.class);
    target.titleNewPassword = Utils.findRequiredViewAsType(source, R.id.title_new_password, "field 'titleNewPassword'", TextView.class);
    target.titleConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.title_confirm_new_password, "field 'titleConfirmNewPassword'", TextView.class);
    target.titleOldPassword = Utils.findRequiredViewAsType(source, R.id.title_old_password, "field 'titleOldPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_new_password, "field 'btnSaveNewPassword' and method 'saveNewPassword'");
    target.btnSaveNewPassword = Utils.castView(view, R.id.btn_save_new_password, "field 'btnSaveNewPassword'", TextView.class);
    saveButton = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // does not call saveNewPassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveNewPassword();
      }
    });
    // Both password blocks are stored as plain Views, with no cast.
    target.newPasswordBlock = Utils.findRequiredView(source, R.id.parent_controll_new_password_block, "field 'newPasswordBlock'");
    target.oldPasswordBlock = Utils.findRequiredView(source, R.id.parent_controll_old_password_block, "field 'oldPasswordBlock'");
  }

  @Override
  public void unbind() {
    // Copies the target first so this.target can be cleared before the fragment's fields are
    // nulled.
    SettingParentalControlFragment target = this.target;
    // A second unbind() finds the target already null and throws here, before it can touch views
    // that were already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the fragment so it no longer references the layout.
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordConfirm = null;
    target.tilNewPassword = null;
    target.tilConfirmNewPassword = null;
    target.tilOldPassword = null;
    target.titleNewPassword = null;
    target.titleConfirmNewPassword = null;
    target.titleOldPassword = null;
    target.btnSaveNewPassword = null;
    target.newPasswordBlock = null;
    target.oldPasswordBlock = null;

    // Listeners are removed through the binding's own references, because the fragment fields were
    // nulled above. Each anonymous listener captures the fragment, so removing it also cuts the
    // link from view to fragment.
    oldPasswordView.setOnFocusChangeListener(null);
    ((TextView) oldPasswordView).removeTextChangedListener(oldPasswordWatcher);
    // Each watcher and view is nulled right after removal, leaving this binding with no reference
    // into the layout.
    oldPasswordWatcher = null;
    oldPasswordView = null;
    newPasswordView.setOnFocusChangeListener(null);
    ((TextView) newPasswordView).removeTextChangedListener(newPasswordWatcher);
    newPasswordWatcher = null;
    newPasswordView = null;
    confirmPasswordView.setOnFocusChangeListener(null);
    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordWatcher);
    confirmPasswordWatcher = null;
    confirmPasswordView = null;
    // Clearing the click listener drops the last anonymous listener that captured the fragment.
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
