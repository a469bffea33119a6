/*
 * Binds the AuthActivity progress bar pb_auth to its pbAuth field and clears it on unbind. Binding
 * fails at once if the id is missing or is not a ProgressBar, and unbind() throws if it is called
 * twice.
 */
package com.lorranix.ngtv.ui.auth;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public final class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    this.target = target;

    target.pbAuth = Utils.findRequiredViewAsType(source, R.id.pb_auth, "field 'pbAuth'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbAuth = null;
  }
}
