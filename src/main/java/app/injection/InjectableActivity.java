/*
 * Base activity that has Dagger fill its members in onCreate, then serves the filled injector to
 * children such as fragments.
 */
package app.injection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Activity that injects its members before creation and exposes an Android injector
 */
public abstract class InjectableActivity extends AppCompatActivity implements HasAndroidInjector {
  DispatchingAndroidInjector<Object> injector;

  @Override
  public AndroidInjector<Object> androidInjector() {
    return injector;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must run before super.onCreate, because fragments restored there attach and ask this
    // activity for the injector.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }
}
