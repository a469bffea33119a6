/*
 * Binds SettingsFragment's header texts, five switches and a reset button, and wires each switch's
 * checked changes and the button's clicks to fragment methods. The constructor looks up every
 * required view and attaches listeners that forward to target. unbind nulls the fragment's fields,
 * then removes the listeners through view references kept in this class. Any view added here
 * therefore needs both a field reset and a listener removal.
 */
package com.lorranix.ngtv.ui.homemenu.settings;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranix.ngtv.widgets.HeaderTextView;

import tv.hls.omegatv.box.R;

public final class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Kept only so unbind can detach the listeners after the fragment's fields are nulled.
   */
  private View switchPlayerLiteView;
  private View switchAutoStartView;
  private View switchFullScreenView;
  private View switchShowCurrentProgramView;
  private View switchDebugModeView;
  private View btnResetToDefaultView;

  /**
   * Every lookup is required and throws if its id is missing or the view has the wrong type, so
   * the layout must contain all ten bound views.
   */
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.headerLitePlayer = Utils.findRequiredViewAsType(source, R.id.fragment_settings_tw_player_lite,
        "field 'headerLitePlayer'", HeaderTextView.class);
    // Reused for each switch and for the button: each view is found once, cast into its field,
    // saved for unbind, then given its listener.
    View view;
    // The message string names the field and method, for the exception thrown when this view is
    // absent.
    view = Utils.findRequiredView(source, R.id.fragment_settings_switch_player_lite, "field 'switchPlayerLite' and method 'onLitePlayerSwitchCheckedChanged'");
    target.switchPlayerLite = Utils.castView(view, R.id.fragment_settings_switch_player_lite, "field 'switchPlayerLite'", SwitchCompat.class);
    switchPlayerLiteView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onLitePlayerSwitchCheckedChanged(p1);
      }
    });
    target.headerAutoStart = Utils.findRequiredViewAsType(source, R.id.fragment_settings_tw_autostart,
        "field 'headerAutoStart'", HeaderTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_settings_switch_auto_start, "field 'switchAutoStart' and method 'onAutoStartSwitchCheckedChanged'");
    target.switchAutoStart = Utils.castView(view, R.id.fragment_settings_switch_auto_start, "field 'switchAutoStart'", SwitchCompat.class);
    switchAutoStartView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAutoStartSwitchCheckedChanged(p1);
      }
    });
    target.headerFullScreen = Utils.findRequiredViewAsType(source, R.id.fragment_settings_tw_full_screen,
        "field 'headerFullScreen'", HeaderTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_settings_switch_full_screen, "field 'switchFullScreen' and method 'onFullScreenSwitchCheckedChanged'");
    target.switchFullScreen = Utils.castView(view, R.id.fragment_settings_switch_full_screen, "field 'switchFullScreen'", SwitchCompat.class);
    switchFullScreenView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFullScreenSwitchCheckedChanged(p1);
      }
    });
    target.headerShowCurrentProgram = Utils.findRequiredViewAsType(source, R.id.fragment_settings_tw_show_current_program,
        "field 'headerShowCurrentProgram'", HeaderTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_settings_switch_show_current_program, "field 'switchShowCurrentProgram' and method 'onShowCurrentProgramSwitchCheckedChanged'");
    target.switchShowCurrentProgram = Utils.castView(view, R.id.fragment_settings_switch_show_current_program, "field 'switchShowCurrentProgram'", SwitchCompat.class);
    switchShowCurrentProgramView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onShowCurrentProgramSwitchCheckedChanged(p1);
      }
    });
    // The debug-mode switch has no header view bound.
    view = Utils.findRequiredView(source, R.id.fragment_settings_switch_debug_mode, "field 'switchDebugMode' and method 'onDebugModeCheckedChanged'");
    target.switchDebugMode = Utils.castView(view, R.id.fragment_settings_switch_debug_mode, "field 'switchDebugMode'", SwitchCompat.class);
    switchDebugModeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onDebugModeCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_btn_reset_to_default, "field 'btnResetToDefault' and method 'onResetToDefaultClick'");
    target.btnResetToDefault = Utils.castView(view, R.id.fragment_settings_btn_reset_to_default, "field 'btnResetToDefault'", Button.class);
    btnResetToDefaultView = view;
    // ButterKnife's debouncing listener ignores a click on any debounced view until the re-enable
    // it posts after the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetToDefaultClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // The target is cleared first, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed; removal uses the saved views, not the
    // now-null fields.
    target.headerLitePlayer = null;
    target.switchPlayerLite = null;
    target.headerAutoStart = null;
    target.switchAutoStart = null;
    target.headerFullScreen = null;
    target.switchFullScreen = null;
    target.headerShowCurrentProgram = null;
    target.switchShowCurrentProgram = null;
    target.switchDebugMode = null;
    target.btnResetToDefault = null;

    ((CompoundButton) switchPlayerLiteView).setOnCheckedChangeListener(null);
    switchPlayerLiteView = null;
    ((CompoundButton) switchAutoStartView).setOnCheckedChangeListener(null);
    switchAutoStartView = null;
    ((CompoundButton) switchFullScreenView).setOnCheckedChangeListener(null);
    switchFullScreenView = null;
    ((CompoundButton) switchShowCurrentProgramView).setOnCheckedChangeListener(null);
    switchShowCurrentProgramView = null;
    ((CompoundButton) switchDebugModeView).setOnCheckedChangeListener(null);
    switchDebugModeView = null;
    // The button had a click listener rather than a checked-change one, so it is cleared with
    // setOnClickListener.
    btnResetToDefaultView.setOnClickListener(null);
    btnResetToDefaultView = null;
  }
}
