/*
 * Contract for the main navigation view: it extends StageController and adds drawer setup, opening
 * and closing, back-press handling and a refresh call.
 */
package app.contract;

import app.player.StageController;

import com.lorranix.ngtv.widgets.multileveldrawer.MultiLevelNavigationDrawer;

public interface MainNavigationView extends StageController {
    void setDrawer(MultiLevelNavigationDrawer drawer);

    void openDrawer();

    void closeDrawer();

    void onBackPressed();

    void refresh();
}
