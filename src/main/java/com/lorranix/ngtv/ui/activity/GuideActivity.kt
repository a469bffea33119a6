/*
 * Shows an onboarding tutorial as a list of step titles beside a ViewPager2 of slide pages, and
 * lets the user leave through a confirmation dialog. onCreate inflates the layout, applies the
 * stored language and wires the views. It then builds one slide list from the auth flags and gives
 * that same list to both adapters. Clicking or focusing a step moves the pager, and in touch mode
 * a pager that comes to rest selects the matching step. Finishing clears the guide flag, opens the
 * main screen and closes the activity.
 */
package com.lorranix.ngtv.ui.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.AppConfig
import com.lorranix.ngtv.di.application.AppComponent
import com.lorranix.ngtv.renvoria.ui.views.SimpleRecyclerView
import com.lorranix.ngtv.renvoria.ui.views.SpacingItemDecoration
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import app.prefs2.AppPreferences
import app.logging.AppLogging
import java.util.Locale
import javax.inject.Inject
import ma.DefaultSlideLayout
import ma.OmegaBothSlideLayout
import ma.SlideLayout
import ma.StepPagerAdapter
import ma.TutorialAdapter
import ma.TutorialSlide
import app.contract.FlagHolder
import tv.hls.omegatv.box.R
import app.binding.TutorialNewBinding

open class GuideActivity : BaseActivity() {
    @Inject
    lateinit var guidePreferences: FlagHolder

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var authConfig: AuthConfig

    @Inject
    lateinit var appStorage: AppPreferences

    private var binding: TutorialNewBinding? = null

    /**
     * Assigned in onResume, so showDialog relies on onResume having run before it builds a new
     * dialog.
     */
    lateinit var backListener: DialogListener
    /**
     * Tag used to find the single message dialog so it can be reused, get its listener back, or be
     * removed.
     */
    private val fragmentTag = "MESSAGE"

    private val tutorialAdapter: TutorialAdapter by lazy {
        TutorialAdapter()
    }

    private val stepPagerAdapter: StepPagerAdapter by lazy {
        StepPagerAdapter(this)
    }

    override fun injectComponent(component: AppComponent) {
        component.injectGuideActivity(this)
    }

    /**
     * The first slide's layout depends on the auth flags. Only isOmegaBoth together with
     * isOmegaB2C picks OmegaBothSlideLayout, and every other combination gets DefaultSlideLayout.
     */
    private fun addFavoriteSlide(slides: MutableList<TutorialSlide>) {
        val layout: SlideLayout = when {
            authConfig.isOmegaBoth && authConfig.isOmegaB2C -> {
                OmegaBothSlideLayout()
            }
            authConfig.isOmegaBoth && !authConfig.isOmegaB2C -> {
                DefaultSlideLayout()
            }
            authConfig.isOnlyB2C -> {
                DefaultSlideLayout()
            }
            else -> {
                 DefaultSlideLayout()
            }
        }

        slides.add(
            TutorialSlide(
                TutorialSlide.Title(getString(R.string.tutorial_favorite_devises)),

                layout
            )
        )
    }

    /**
     * The payment slide is added only for B2C, and when present it is always the last slide.
     */
    private fun addPaymentSlide(slides: MutableList<TutorialSlide>) {
        if (!authConfig.isOmegaB2C) {
            return
        }

        slides.add(
            TutorialSlide(
                TutorialSlide.Title(getString(R.string.tutorial_payment)),
                SlideLayout(R.layout.tutorial_payment)
            )
        )
    }

    /**
     * The order here is the step order in both adapters: favourites, main management, channel
     * control menu, channel switching, film on TV, then payment. A B2C config yields six slides
     * and any other config yields five.
     */
    private fun buildTutorialSlides(): MutableList<TutorialSlide> {
        val slides = mutableListOf<TutorialSlide>()
        addFavoriteSlide(slides)

        slides += TutorialSlide(
            TutorialSlide.Title(getString(R.string.tutorial_main_management)),
            SlideLayout(
                if (authConfig.isOmegaB2C) {
                    R.layout.tutorial_main_management_b2c
                } else {
                    R.layout.tutorial_main_management_b2b
                }
            )
        )

        slides += TutorialSlide(
            TutorialSlide.Title(getString(R.string.guide_title_slide_4)),
            SlideLayout(R.layout.tutorial_channel_control_menu)
        )
        slides += TutorialSlide(
            TutorialSlide.Title(getString(R.string.guide_title_slide_5)),
            SlideLayout(R.layout.tutorial_switching_channel)
        )
        slides += TutorialSlide(
            TutorialSlide.Title(getString(R.string.tutorial_film_on_tv)),
            SlideLayout(R.layout.tutorial_film_on_tv)
        )

        addPaymentSlide(slides)

        return slides
    }

    private fun initViews() {
        // The tariff background is shown only for B2C.
        binding?.tariffBackgroundImage?.visibility =
            if (authConfig.isOmegaB2C) View.VISIBLE else View.GONE
        // Close the guide when there is no steps list to show
        binding?.stepsList ?: finishGuide()

        binding?.skipButton?.setOnClickListener {
            skipTutorial()
        }

        binding?.stepsList?.setAdapter(tutorialAdapter)
        binding?.stepsList?.addDirectionFocusForExit(View.FOCUS_DOWN, View.FOCUS_RIGHT)
        binding?.stepsList?.addItemDecoration(
            SpacingItemDecoration(
                this,
                resources.getDimensionPixelOffset(R.dimen.padding_margin_large)
            )
        )
        // A click moves the pager to the clicked step and keeps focus on that step.
        binding?.stepsList?.addListener(
            SimpleRecyclerView.ClickListener<Any?>(
                onClick = { holder, _ ->
                    binding?.pagerView?.currentItem = holder.bindingAdapterPosition
                    holder.itemView.requestFocus()
                }
            )
        )

        // Focus moving across the steps also moves the pager, so key navigation turns pages
        // without clicks. The position arrives untyped and is cast to Int.
        binding?.stepsList?.onChildFocusListener = { _, _, position ->
            position?.let {
                binding?.pagerView?.currentItem = it as Int
            }
        }

        binding?.pagerView?.apply {
            adapter = stepPagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The last selected page, read once scrolling comes to rest.
                private var currentPosition = 0

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                }

                @SuppressLint("SwitchIntDef")
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        // Syncs back only in touch mode and only when the page differs from the
                        // selected step. A swipe therefore selects and scrolls to the matching
                        // step, while an unchanged page leaves the list alone.
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            if (window.decorView.isInTouchMode && stepPagerAdapter.getSlide(
                                    currentPosition
                                ) != tutorialAdapter.getSelectedSlide()
                            ) {
                                tutorialAdapter.setSelectedSlide(
                                    stepPagerAdapter.getSlide(
                                        currentPosition
                                    )
                                )
                                binding?.stepsList?.scrollToPosition(currentPosition)
                            }
                        }
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                        }
                        ViewPager2.SCROLL_STATE_SETTLING -> {
                        }
                        else -> {}
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }
            })
        }
    }

    /**
     * Sets the stored language as the default locale and on the base context's resources. When no
     * language is stored, nothing changes. Strings loaded afterwards, such as the slide titles,
     * use this locale.
     */
    private fun applyLocale() {
        appStorage.getString(AppPreferences.appLanguageKey)
            ?.let {
                Locale(it).run {
                    Locale.setDefault(this)
                    baseContext.resources.updateConfiguration(
                        Configuration().apply { locale = this@run },
                        baseContext.resources.displayMetrics
                    )
                }
            }
    }

    /**
     * If a dialog is already showing under fragmentTag, the new bundle is delivered to it, so
     * repeated back presses don't stack dialogs.
     */
    private fun showDialog(dialogBundle: DialogBundle) {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment == null) {
            MessageFragment.newInstance(dialogBundle, backListener)
                .show(supportFragmentManager, fragmentTag)
        } else {
            (fragment as MessageFragment).deliver(dialogBundle)
        }
    }

    /**
     * Clears the flag held by guidePreferences before leaving, then opens the main screen and
     * closes this activity.
     */
    fun finishGuide() {
        guidePreferences.setEnabled(false)
        activityRouter.openMainScreen(this)
        finish()
    }

    /**
     * The "no" label sits on the positive button and does nothing. The "yes" label sits on the
     * negative button, which logs the click and finishes the guide.
     */
    fun skipTutorial() {
        showDialog(
            DialogBundle(
                type = DialogType.INFORMATION,
                msg = getString(R.string.dialog_message_skip),
                showSupportInfo = true,
                positiveButton = Pair(
                    getString(R.string.dialog_no)
                ) {},
                negativeButton = Pair(
                    getString(R.string.dialog_yes)
                ) {
                    AppLogging.getUiLogger().trackClick("BUTTON", "SKIP_GUIDE")
                    finishGuide()
                }
            )
        )
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Any key event clears the selection that touch mode set, so a selection is shown only
        // while input stays touch-driven.
        tutorialAdapter.setSelectedSlide(null)
        return super.dispatchKeyEvent(event)
    }

    /**
     * Back opens the skip confirmation instead of closing the guide.
     */
    override fun onBackPressed() {
        skipTutorial()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TutorialNewBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            binding = it
        }

        applyLocale()
        initViews()

        // Both adapters share the same list, so step positions and page positions match one to
        // one.
        val slides = buildTutorialSlides()
        tutorialAdapter.setItems(slides)
        stepPagerAdapter.setItems(slides)
        // Touch mode preselects the first step. The list always holds at least five slides, so
        // first() cannot fail here.
        if (window.decorView.isInTouchMode) {
            tutorialAdapter.setSelectedSlide(slides.first())
        }
    }

    override fun onDestroy() {
        // commitAllowingStateLoss is used because the state may already be saved at this point,
        // and a plain commit would throw.
        removeMessageFragment()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A recreated activity gets its dialog fragment back without a listener, so a fresh
        // listener is attached to any dialog already present. Dismissing the dialog then removes
        // the fragment.
        backListener = object : DialogListener {
            override fun onDismiss() {
                removeMessageFragment()
            }
        }
        ((supportFragmentManager.findFragmentByTag(fragmentTag) as? MessageFragment))?.setDismissListener(backListener)
    }

    private fun removeMessageFragment() {
        supportFragmentManager.findFragmentByTag(fragmentTag)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    companion object {
        private val TAG = GuideActivity::class.java.simpleName
    }
}
