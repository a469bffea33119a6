/*
 * Base support fragment, a plain Fragment rather than a dialog, that has Dagger fill its members
 * in onAttach and serves the filled injector to child fragments.
 */
package app.injection;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/**
 * Support fragment that injects its members on attach and exposes an Android injector
 */
public abstract class InjectableSupportFragment extends Fragment implements HasAndroidInjector {
  DispatchingAndroidInjector<Object> injector;

  @Override
  public AndroidInjector<Object> androidInjector() {
    return injector;
  }

  @Override
  public void onAttach(Context context) {
    // Injection comes before super.onAttach, so the injector is set for the rest of the lifecycle.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }
}
