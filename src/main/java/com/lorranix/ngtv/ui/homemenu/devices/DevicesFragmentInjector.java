/*
 * Static helpers that assign an AuthConfig, a FeatureChecker and a ViewModelProvider.Factory to a
 * DevicesFragment's fields. Each call simply overwrites the field, with no null check and no
 * ordering between the three.
 */
package com.lorranix.ngtv.ui.homemenu.devices;

import androidx.lifecycle.ViewModelProvider;

import com.lorranix.core.AuthConfig;

import app.feature.FeatureChecker;

public final class DevicesFragmentInjector {

  public static void injectSessionStorage(DevicesFragment instance, AuthConfig sessionStorage) {
    instance.authConfig = sessionStorage;
  }

  public static void injectChannelSelector(DevicesFragment instance, FeatureChecker channelSelector) {
    // The FeatureChecker is stored in the fragment field named featuresManager.
    instance.featuresManager = channelSelector;
  }

  public static void injectViewModelFactory(DevicesFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
