/*
 * Runs a tutorial on top of TutorialActivity. On creation it applies the stored language and
 * orientation, then picks onTutorialSkipped or onTutorialShown from the auth configuration flags.
 * Back and onTutorialExit both open a yes/no dialog kept under one tag in the support fragment
 * manager; confirming logs the skip, clears the guide flag, routes onward and finishes. onResume
 * rebuilds the dismiss listener and binds it to any dialog already attached, and dismissal or
 * destruction removes that dialog.
 */
package com.lorranix.ngtv.ui.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.contract.FlagHolder
import app.logging.AppLogging
import app.prefs2.AppPreferences
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.di.application.AppComponent
import com.lorranix.ngtv.widgets.guide.TutorialActivity
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import java.util.Locale
import javax.inject.Inject
import tv.hls.omegatv.box.R

open class GuideActivityOld : TutorialActivity() {
    companion object GuideCompanion {
        /**
         * Built from GuideActivity's simple name, not this class's name, and used as the dialog
         * tag below.
         */
        private val TAG = GuideActivity::class.java.simpleName

        private fun onBackFromListener(inst: GuideActivityOld) {
            inst.removeMessageFragment()
        }
    }

    @Inject
    lateinit var guidePreferences: FlagHolder

    @Inject
    lateinit var authConfig: AuthConfig

    @Inject
    lateinit var appStorage: AppPreferences

    private var messageTag: String? = TAG

    private fun removeMessageFragment() {
        val messageFragment = supportFragmentManager.findFragmentByTag(messageTag)
        // commitAllowingStateLoss lets the removal run from onDestroy, or after state was saved,
        // without throwing.
        if (messageFragment != null) {
            supportFragmentManager
                .beginTransaction()
                .remove(messageFragment)
                .commitAllowingStateLoss()
        }
    }

    private fun onTutorialSkipped() {
    }

    private fun onTutorialShown() {
    }

    private fun applyAppLocale() {
        val languageCodeOld = appStorage.getString(AppPreferences.appLanguageKey)
        languageCodeOld?.let {
            val locale = Locale(languageCodeOld)
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            baseContext.resources.updateConfiguration(
                config,
                baseContext.resources.displayMetrics
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyAppLocale()
        if (authConfig.isLandscapeOnly) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // Only-B2C skips. When both modes are enabled, the isOmegaB2C flag decides. Any other
        // setup shows the tutorial.
        if (authConfig.isOnlyB2C) {
            onTutorialSkipped()
        } else if (authConfig.isOmegaBoth) {
            if (authConfig.isOmegaB2C) {
                onTutorialSkipped()
            } else {
                onTutorialShown()
            }
        } else {
            onTutorialShown()
        }
    }

    override fun injectComponent(component: AppComponent) {
    }

    override fun onTutorialExit() {
        showMessage(
            DialogBundle(
                message = this.getString(R.string.dialog_message_skip),
                negative = this.getString(R.string.dialog_no) to {},
                positive = this.getString(R.string.dialog_yes) to {
                    // The skip is logged before the tutorial finishes.
                    AppLogging.uiLogger.logEvent("BUTTON", "SKIP_GUIDE")
                    finishTutorial()
                },
                withCancel = true,
                dialogType = DialogType.INFORMATION
            )
        )
    }

    /**
     * Back never closes the activity directly; it always goes through the confirmation dialog.
     */
    override fun onBackPressed() {
        onTutorialExit()
    }

    override fun onDestroy() {
        // The dialog is removed before the base class tears the activity down.
        removeMessageFragment()
        super.onDestroy()
    }

    /**
     * The guide flag is cleared and routing happens before the base class finishes.
     */
    override fun finishTutorial() {
        guidePreferences.setEnabled(false)
        activityRouter.route(this)
        super.finishTutorial()
    }

    /**
     * Assigned in onResume. showMessage passes it to new dialogs, so showMessage must not run
     * before the first onResume.
     */
    lateinit var backListener: DialogListener

    override fun onResume() {
        super.onResume()
        backListener = object : DialogListener {
            override fun onDismiss() {
                onBackFromListener(this@GuideActivityOld)
            }
        }
        // A dialog already attached under messageTag, such as one kept across recreation, gets the
        // fresh listener so its dismissal reaches this instance.
        val messageFragment: Fragment? = supportFragmentManager.findFragmentByTag(messageTag)
        val fragment = messageFragment as? MessageFragment
        fragment?.bindBackListener(backListener)
    }

    private fun showMessage(dialogBundle: DialogBundle) {
        // An existing dialog receives the new bundle instead of a second one being shown.
        when (val messageFragment = supportFragmentManager.findFragmentByTag(messageTag)) {
            null -> {
                MessageFragment
                    .newInstance(dialogBundle, backListener)
                    .show(supportFragmentManager, messageTag)
            }
            else -> {
                (messageFragment as MessageFragment).deliver(dialogBundle)
            }
        }
    }
}
