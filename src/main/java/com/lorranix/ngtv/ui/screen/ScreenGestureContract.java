/*
 * Declares the screen's stage-control contract together with a listener for left and right swipe
 * gestures.
 */
package com.lorranix.ngtv.ui.screen;

import app.player.StageController;

public interface ScreenGestureContract extends StageController {

    public interface GestureListener {

        public void onSwipeLeft();

        public void onSwipeRight();
    }
}
