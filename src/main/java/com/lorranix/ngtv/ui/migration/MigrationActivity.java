/*
 * Declares an activity on BaseActivity whose injection hook has an empty body, so nothing is
 * injected into it.
 */
package com.lorranix.ngtv.ui.migration;

import com.lorranix.ngtv.di.application.AppComponent;
import com.lorranix.ngtv.ui.activity.BaseActivity;

public class MigrationActivity extends BaseActivity {

    @Override
    public void injectComponent(AppComponent appComponent) {
    }
}
