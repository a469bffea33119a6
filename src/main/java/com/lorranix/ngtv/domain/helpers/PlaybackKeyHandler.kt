/*
 * Decides which remote or keyboard keys the player consumes, acting on the player controller and
 * returning true when the key should go no further. Behaviour splits on whether the player is
 * locked. When unlocked, a fullscreen unmuted player hands D-pad presses to an optional fallback
 * set through setFallback, and other keys map to reset, release, resume, a monitoring toggle or a
 * pause. When locked, only back and guide are acted on.
 */
package com.lorranix.ngtv.domain.helpers

import android.view.KeyEvent
import com.lorranix.common.device.DeviceConfigHolder
import com.lorranix.common.device.DeviceType
import com.lorranix.ngtv.misc.monitoring.MonitoringManager
import app.contract.PlayerController
import app.feature.FeatureChecker
import app.feature.FeatureFlags
import app.util.DeviceUtils

class PlaybackKeyHandler(
    private val playbackNavigator: PlayerController,
    private val monitoringManager: MonitoringManager,
        private val featuresManager: FeatureChecker,
        deviceConfigHolder: DeviceConfigHolder
) {
    /**
     * Invoked for D-pad presses in fullscreen unmuted mode; a null fallback still consumes the
     * key.
     */
    private var keyFallback: (() -> Unit)? = null
    private val deviceType: DeviceType = deviceConfigHolder.deviceConfig.deviceType

    /**
     * Handles key event.
     *
     * @param keyEvent The key event.
     * @return True if it was handled, else false.
     */
    fun handleKeyEvent(keyEvent: KeyEvent): Boolean {
        val keyCode = keyEvent.keyCode

        if (!playbackNavigator.isLocked) {
            // Checked before the per-key branches, so in fullscreen unmuted mode center, left, up
            // and down never reach them; only key-down events qualify here.
            if (playbackNavigator.isFullscreen && !playbackNavigator.isMuted && keyEvent.action == KeyEvent.ACTION_DOWN && (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_UP || keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                keyFallback?.invoke()
                return true
            }

            when (keyEvent.keyCode) {
                // Back and escape are always left for the caller when unlocked.
                KeyEvent.KEYCODE_BACK -> return false

                // Right resets non-live playback; for live playback the key passes on.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (playbackNavigator.isLive) {
                        return false
                    } else {
                        playbackNavigator.reset()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_ENTER -> {
                    if (playbackNavigator.isFullscreen) {
                        return false
                    } else {
                        playbackNavigator.release()
                        return true
                    }

                }

                KeyEvent.KEYCODE_GUIDE, KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (playbackNavigator.isPlaying || playbackNavigator.isFullscreen) {
                        return false
                    } else {
                        playbackNavigator.resume()
                        return true
                    }
                }

                KeyEvent.KEYCODE_ESCAPE, KeyEvent.KEYCODE_BUTTON_B -> return false

                // Menu is always consumed, even when the monitoring feature is off.
                KeyEvent.KEYCODE_MENU -> {
                    if (featuresManager.isFeatureEnabled(FeatureFlags.monitoringEnabled)) {
                        monitoringManager.toggleMonitoringMode()
                    }
                    return true
                }
            }

            // Digits pause playback outside fullscreen while not buffering, yet return false so
            // the key still propagates.
            if (isNumericKey(keyEvent.keyCode) && !playbackNavigator.isFullscreen && !playbackNavigator.isBuffering) {
                playbackNavigator.pause()

            }

            return false

        } else {
            // While locked, back resumes through play and guide shows the controls only while
            // playing; every other key passes on.
            when {
                DeviceUtils.isBackKey(keyCode) -> {
                    playbackNavigator.play()
                    return true
                }
                playbackNavigator.isPlaying && keyCode == KeyEvent.KEYCODE_GUIDE -> {
                    playbackNavigator.showControls()
                    return true
                }
                else -> return false
            }
        }
    }

    fun setFallback(callback: (() -> Unit)?) {
        keyFallback = callback
    }

    private fun isNumericKey(keyCode: Int): Boolean {
        return keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9
    }
}
