/*
 * Builds the home-menu settings screen as a list of switch, text and button rows, then hands user
 * actions on those rows to an injected presenter. The presenter reports state back through the
 * SettingsView show callbacks, which update the same lazily created row objects. setupMenu picks
 * rows by device type, the B2C auth flag, a feature flag and the logger state, then sorts them by
 * each row's order value. A speed test inserts a result row on demand and fills it with a bad,
 * normal or good rating. The language buttons switch the resource locale, save the code and
 * refresh texts, while a single tagged child dialog handles the logout prompt and error messages.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import app.settings.ui.SettingsAdapter
import app.settings.ui.SettingsItemDecoration
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.lorranix.common.device.DeviceConfigHolder
import com.lorranix.common.device.DeviceType
import com.lorranix.core.AuthConfig
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.debuglogger.data.Event
import com.lorranix.debuglogger.ui.LoggerDebugActivity
import com.lorranix.ngtv.App
import com.lorranix.ngtv.ui.homemenu.BaseHomeFragment
import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem
import com.lorranix.omegatv.auth.di.AuthDatabase
import com.lorranix.omegatv.auth.ui.b2c.DialogBundle
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogListener
import com.lorranix.omegatv.auth.ui.b2c.dialog.DialogType
import com.lorranix.omegatv.auth.ui.b2c.dialog.MessageFragment
import app.binding.SettingsBinding
import app.util.DisplayUtils
import app.feature.FeatureChecker
import app.feature.FeatureFlags
import app.auth3.TextFormatter
import app.logging.AppLogging
import app.contract.ToggleSettings
import app.session.SessionManager2
import app.prefs2.AppPreferences
import tv.hls.omegatv.box.R
import java.util.Locale
import javax.inject.Inject

class SettingsFragment : BaseHomeFragment(), SettingsView {

    @Inject lateinit var appStorage: AppPreferences
    @Inject lateinit var deviceConfigHolder: DeviceConfigHolder
    @Inject lateinit var authConfig: AuthConfig
    @JvmField @Inject var authDatabase: AuthDatabase? = null

    /**
     * Last values received in showSpeedResult, kept so refreshTexts can rebuild the result texts
     * after a language change; both stay null until the first result arrives.
     */
    private var speed: String? = null
    private var ip: String? = null

    /**
     * Every use goes through a safe call, so if injection did not happen, row actions and
     * lifecycle binding silently do nothing.
     */
    @JvmField @Inject var presenter: SettingsPresenterBase? = null

    private var binding: SettingsBinding? = null

    @Inject lateinit var loggerManager: LoggerManager
    @Inject lateinit var featuresManager: FeatureChecker
    @Inject lateinit var applicationPreferences: ToggleSettings

    @Inject lateinit var b2CSessionManager: SessionManager2

    /**
     * Rows passed to the adapter; addItem computes notifyItemInserted positions from this list, so
     * it must keep the same sorted order the adapter shows.
     */
    private val menuItems: MutableList<SettingsItem> = mutableListOf()
    private var selectedLanguage = ""
    /**
     * Makes the language block redirect focus to the current language button only on its first
     * focus gain.
     */
    private var initialFocus = true
    private val messageTag = "MESSAGE"

    /**
     * Lazy, so the phone text is read from the session once, on first use, and is not refreshed if
     * the session changes later.
     */
    private val menuItemTextPhone: SettingsItem.TextBackingItem by lazy {
        val phone = phoneNumber
        SettingsItem.TextBackingItem(
            titleId = R.string.homemenu_phone_title,
            text = phone,
            order = 10
        )
    }

    /**
     * The order values set each row's position after sorting, e.g. autostart at 20 sorts above
     * current program at 40.
     */
    private val menuItemSwitchAutoStart: SettingsItem.SwitchItem by lazy {
        SettingsItem.SwitchItem(
            titleId = R.string.settings_autostart,
            onClickAction = { checked ->
                presenter?.setStartChecked(checked)
            },
            order = 20
        )
    }

    private val menuItemSwitchLitePlayer: SettingsItem.SwitchItem by lazy {
        SettingsItem.SwitchItem(
            titleId = R.string.settings_use_lite_player,
            onClickAction = { checked ->
                presenter?.setPlayerChecked(checked)
            },
            order = 30
        )
    }

    private val menuItemSwitchCurrentProgram: SettingsItem.SwitchItem by lazy {
        SettingsItem.SwitchItem(
            titleId = R.string.settings_show_current_program,
            onClickAction = { checked ->
                presenter?.setProgramChecked(checked)
            },
            order = 40
        )
    }

    private val menuItemSwitchDebugMode: SettingsItem.SwitchItem by lazy {
        SettingsItem.SwitchItem(
            titleId = R.string.settings_debug_mode,
            onClickAction = { checked ->
                presenter?.setDebugMode(checked)
            },
            order = 50
        )
    }

    private val menuItemSwitchFullScreen: SettingsItem.SwitchItem by lazy {
        // Applies fullscreen to the host activity at once, then persists through the presenter; if
        // the fragment has no activity, only the presenter call happens.
        SettingsItem.SwitchItem(
            titleId = R.string.settings_full_screen,
            onClickAction = { checked ->
                activity?.let { DisplayUtils.setFullscreen(it, checked) }
                presenter?.setScreenChecked(checked)
            },
            order = 60
        )
    }

    private val menuItemSwitchSlowMode: SettingsItem.SwitchItem by lazy {
        SettingsItem.SwitchItem(
            titleId = R.string.settings_grandma_mode,
            onClickAction = { checked ->
                presenter?.setGrandmaEnabled(checked)
            },
            order = 70
        )
    }

    private val menuItemSwitchSendReports: SettingsItem.SwitchItem by lazy {
        SettingsItem.SwitchItem(
            titleId = R.string.txt_send_debuglog_user_permission,
            onClickAction = { checked ->
                presenter?.setUserPermission(checked)
            },
            order = 71
        )
    }

    private val menuItemSwitchDebugOverlay: SettingsItem.SwitchItem by lazy {
        // The click action is attached in also because it needs the row itself; it ignores the
        // switch value, flips the logger state, and then copies the logger's actual state back
        // into the row.
        SettingsItem.SwitchItem(
            titleId = R.string.txt_debug_log_overlay,
            isChecked = loggerManager.isEnabled,
            order = 72,
        ).also {
            it.onClickAction = { _ ->
                loggerManager.setEnabled(!loggerManager.isEnabled)
                it.isEnabled = loggerManager.isEnabled
            }
        }
    }

    private val menuItemButtonLogHistory: SettingsItem.TextButtonItem by lazy {
        SettingsItem.TextButtonItem(
            titleId = R.string.debug_log_history,
            onClickAction = { openLoggerDebug() },
            order = 73,
        )
    }

    private val menuItemButtonResetDefault: SettingsItem.ButtonItem by lazy {
        SettingsItem.ButtonItem(
            titleId = R.string.reset_to_default,
            onClickAction = { presenter?.resetSettings() },
            order = 80
        )
    }

    private val menuItemButtonOtvSpeed: SettingsItem.ButtonItem by lazy {
        SettingsItem.ButtonItem(
            titleId = R.string.btn_speed_test,
            onClickAction = { startSpeedTest() },
            order = 90
        )
    }

    /**
     * Not added by setupMenu; startSpeedTest inserts it, and order 91 places it directly after the
     * speed test button at 90.
     */
    private val menuItemSpeedTestResult: SettingsItem.SpeedResultItem by lazy {
        SettingsItem.SpeedResultItem(order = 91)
    }

    private val menuItemButtonLogout: SettingsItem.ButtonItem by lazy {
        SettingsItem.ButtonItem(
            titleId = R.string.logout,
            textColor = R.color.text_input_layout_color_error,
            onClickAction = { askForLogout() },
            order = 100
        )
    }

    /**
     * A phone whose text form has exactly 12 characters is passed through TextFormatter, any other
     * length is shown as is, and no session gives an empty string.
     */
    private val phoneNumber: String
        get() {
            var userPhone = ""
            val session = b2CSessionManager.getSession()
            if (session != null) {
                userPhone = if (session.phone.toString().length == 12) {
                    TextFormatter().formatPhone(session.phone)
                } else {
                    session.phone.toString()
                }
            }
            return userPhone
        }

    /**
     * Injection runs before super.onCreate so the lateinit fields exist before any later lifecycle
     * step; with no application nothing is injected and those fields throw on first access.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        activity?.application?.let {
            (it as App).getAppComponent().injectSettings(this)
        }
        AppLogging.getUiLogger().trackScreenOpen("SETTINGS")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createContentView(
            inflater,
            container,
            savedInstanceState,
            R.layout.fragment_settings
        )
    }

    /**
     * The dialog is dismissed while the fragment is still set up, and binding is then cleared so
     * later callbacks skip view work through the safe calls.
     */
    override fun onDestroyView() {
        dismissMessage()
        binding = null
        super.onDestroyView()
    }

    override fun setupViews() {
        presenter?.unbindView()
    }

    /**
     * The presenter is bound before binding is assigned, so callbacks arriving during bindView
     * only change row objects, and any view step is skipped by the safe calls.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter?.bindView(this)

        // Инициализация ViewBinding
        binding = SettingsBinding.bind(view)

        binding?.ukrainianButton?.setOnClickListener {
            changeLanguage("")
        }

        binding?.englishButton?.setOnClickListener {
            changeLanguage("")
        }

        // Only the first focus gain is redirected, to the button for the stored language; later
        // focus moves pass through unchanged.
        binding?.languageBlock?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus && initialFocus) {
                    initialFocus = false
                    restoreFocus(getLanguageIndex())
                }
            }

        setupMenu()
        // Called for its side effect of highlighting the stored language button; the returned
        // index is dropped.
        getLanguageIndex()
    }

    override fun setupListeners() {
        // Восстанавливаем фокус на кнопке текущего языка
        restoreFocus(getLanguageIndex())
    }

    /**
     * The always-present switches (current program, slow mode) make the reset button appear in
     * every build. The overlay and history rows depend on the logger state at build time, so
     * turning the overlay off does not remove them until the menu is rebuilt.
     */
    fun setupMenu() {
        menuItems.clear()
        binding?.settingsList?.let {
            // Inside this let, binding is already non-null, so the !! only guards the root
            // context.
            it.addItemDecoration(SettingsItemDecoration(binding?.root?.context!!))
        }

        val deviceType = deviceConfigHolder.deviceConfig.deviceType
        val b2CConnect = authConfig.isOmegaB2C

        if (b2CConnect ) {
            menuItems.add(menuItemTextPhone)
        }

        // Autostart appears only for non-B2C setups on STB devices.
        if (!authConfig.isOmegaB2C && deviceType == DeviceType.STB) {
            menuItems.add(menuItemSwitchAutoStart)
        }

        menuItems.add(menuItemSwitchCurrentProgram)

        // Fullscreen is offered on every device type except AndroidTv, and only when the
        // notifications preference is set.
        if (deviceType != DeviceType.AndroidTv && applicationPreferences.isNotifications) {
            menuItems.add(menuItemSwitchFullScreen)
        }

        menuItems.add(menuItemSwitchSlowMode)
        val hasSwitches = menuItems.find { it.type == SettingsItem.Type.SWITCH } != null
        if (hasSwitches) {
            menuItems.add(menuItemButtonResetDefault)
        }

        menuItems.add(menuItemButtonOtvSpeed)

        if (authConfig.isOmegaB2C) {
            menuItems.add(menuItemButtonLogout)
        }

        val isDebugLoggerEnabled = featuresManager.isFeatureEnabled(FeatureFlags.DEBUG_LOGGER_ENABLED)
        if (isDebugLoggerEnabled) {
            menuItems.add(menuItemSwitchSendReports)
        }
        if (loggerManager.isEnabled) {
            menuItems.add(menuItemSwitchDebugOverlay)
            menuItems.add(menuItemButtonLogHistory)
        }

        // Sorting makes the add order above irrelevant, e.g. logout at 100 is added before send
        // reports at 71 but ends up after it.
        menuItems.sortWith(SettingsItem.comparator)
        binding?.settingsList?.let {
            // A new adapter is created on every call, replacing whatever the list showed before.
            val adapter = SettingsAdapter().apply {
                setItems(menuItems)
            }
            it.adapter = adapter
        }
    }

    fun openLoggerDebug() {
        context?.let {
            it.startActivity(Intent(it, LoggerDebugActivity::class.java))
        }
    }

    /**
     * A row already present (by equals) is ignored, so repeated speed tests reuse one result row.
     * After sorting, only the new position is notified, e.g. result 91 lands right after button
     * 90, so the other rows are not rebound.
     */
    fun addItem(settingsItem: SettingsItem) {
        if (menuItems.contains(settingsItem)) {
            return
        }
        menuItems.add(settingsItem)
        menuItems.sortWith(SettingsItem.comparator)

        val position = menuItems.indexOf(settingsItem)
        if (0 <= position && position <= menuItems.lastIndex) {
            binding?.settingsList?.adapter?.notifyItemInserted(position)
        }
    }

    /**
     * Does nothing when the row is not in the list, e.g. a result delivered without startSpeedTest
     * having inserted the row.
     */
    private fun scrollToItem(item: SettingsItem.SpeedResultItem) {
        val position = menuItems.indexOf(item)
        if (position >= 0) {
            binding?.settingsList?.scrollToPosition(position)
        }
    }

    /**
     * Stores the raw values first because both updateSpeedTestResult and showIpAddress read the
     * fields, not the parameters.
     */
    override fun showSpeedResult(speedValue: String?, ipValue: String?) {
        speed = speedValue
        this.ip = ipValue
        updateSpeedTestResult()
        showIpAddress()
        menuItemSpeedTestResult.active = false
        scrollToItem(menuItemSpeedTestResult)
    }

    override fun showPlayerChecked(checked: Boolean) {
        setSwitchValue(menuItemSwitchLitePlayer, checked)
    }

    override fun showStartChecked(checked: Boolean) {
        setSwitchValue(menuItemSwitchAutoStart, checked)
    }

    override fun showError(error: String?) = showUnbindError(error)

    override fun showScreenChecked(checked: Boolean) {
        setSwitchValue(menuItemSwitchFullScreen, checked)
    }

    override fun showProgramChecked(checked: Boolean) {
        setSwitchValue(menuItemSwitchCurrentProgram, checked)
    }

    override fun showUserPermission(checked: Boolean) {
        setSwitchValue(menuItemSwitchSendReports, checked)
    }

    override fun showGrandmaEnabled(checked: Boolean) {
        setSwitchValue(menuItemSwitchSlowMode, checked)
    }

    override fun showDebugMode(checked: Boolean) {
        setSwitchValue(menuItemSwitchDebugMode, checked)
    }

    /**
     * Only the row object changes here; this method sends no adapter notification.
     */
    private fun setSwitchValue(item: SettingsItem.SwitchItem, checked: Boolean) {
        // Change the value only if it differs from the current one
        if (item.isEnabled != checked) item.isEnabled = checked
    }

    override fun getLifecycleOwner(): LifecycleOwner = this

    /**
     * requireContext throws if the fragment is not attached.
     */
    override fun getViewContext(): Context = requireContext()

    /**
     * With no ip the previous ip text is left untouched; the prefix comes from resources, so this
     * is re-run after a locale change.
     */
    private fun showIpAddress() {
        ip?.let {
            menuItemSpeedTestResult.ip = "${getString(R.string.your_ip)} $it"
        }
    }

    /**
     * The locale is set on the fragment's resources before refreshTexts, so the following
     * getString calls return the new language. The code is saved to preferences, the activity is
     * told if it implements the listener, and all rows are redrawn so their titles re-resolve.
     */
    private fun changeLanguage(code: String) {
        val conf = resources.configuration
        val manager = resources.displayMetrics
        conf.setLocale(Locale(code))
        resources.updateConfiguration(conf, manager)
        appStorage.putString(AppPreferences.appLanguageKey, code)
        refreshTexts()

        // Уведомляем активити об изменении языка
        (activity as? LanguageChangeListener)?.onLanguageChanged(code)

        // Обновляем адаптер, чтобы перерисовать пункты
        binding?.settingsList?.adapter?.notifyDataSetChanged()

        updateLanguageSelection(code)
    }

    /**
     * Speed result texts are rebuilt only when an ip has been received, because both updates sit
     * inside the ip check.
     */
    private fun refreshTexts() {
        binding?.titleLanguage?.text = resources.getString(R.string.homemenu_lang_title)
        binding?.englishButton?.text = resources.getString(R.string.homemenu_lang_en)
        binding?.ukrainianButton?.text = resources.getString(R.string.homemenu_lang_ua)

        // обновляем только текстовые поля там, где есть ip и speed
        ip?.let {
            showIpAddress()
            updateSpeedTestResult()
        }
    }

    /**
     * A RuntimeException from storage is treated as an empty code. restoreFocus acts on index 1
     * (Ukrainian button) and 2 (English button); any other index leaves focus where it is.
     */
    private fun getLanguageIndex(): Int {
        // Получаем текущий язык из хранилища
        val langCode = try {
            appStorage.getString(AppPreferences.appLanguageKey)
        } catch (e: RuntimeException) {
            ""
        }

        // Подсвечиваем текущий язык
        updateLanguageSelection(langCode)

        // Возвращаем индекс для определения на какой элемент восстановить фокус
        return when (langCode) {
            "" -> 0
            "" -> 1
            else -> 2
        }
    }

    /**
     * The Ukrainian button is selected when its view tag equals the code, and English always takes
     * the opposite state, so exactly one of the two is selected while binding exists.
     */
    private fun updateLanguageSelection(langCode: String) {
        binding?.ukrainianButton?.isSelected = binding?.ukrainianButton?.tag == langCode
        binding?.englishButton?.isSelected = !(binding?.ukrainianButton?.isSelected ?: false)
    }

    /**
     * An uninitialized property retries every 400 ms for as long as the fragment has a view; other
     * runtime exceptions are dropped and focus stays unchanged.
     */
    private fun restoreFocus(index: Int) {
        when (index) {
            1 -> {
                try {
                    binding?.ukrainianButton?.requestFocus()
                } catch (_: UninitializedPropertyAccessException) {
                    // Если binding ещё не инициализирован, откладываем восстановление фокуса
                    view?.postDelayed({ restoreFocus(index) }, 400)
                } catch (_: RuntimeException) {
                    // Игнорируем другие потенциальные исключения
                }
            }
            2 -> {
                try {
                    binding?.englishButton?.requestFocus()
                } catch (_: UninitializedPropertyAccessException) {
                    view?.postDelayed({ restoreFocus(index) }, 400)
                } catch (_: RuntimeException) {
                }
            }
        }
    }

    /**
     * The row is marked active before insertion so it first shows the in-progress state; the
     * scroll runs after addItem so the row's position exists.
     */
    private fun startSpeedTest() {
        menuItemSpeedTestResult.active = true
        addItem(menuItemSpeedTestResult)
        presenter?.startSpeedCheck()
        scrollToItem(menuItemSpeedTestResult)
    }

    /**
     * The speed text is parsed with comma turned to dot and then truncated to an int. Examples:
     * "9,99" gives 9 (bad), "20.9" gives 20 (normal), "21" gives good. A null or unparseable value
     * makes the chain yield null and falls into the failed branch.
     */
    private fun updateSpeedTestResult() {
        speed?.let {
            it.replace(",", ".").toDoubleOrNull()?.let { speedValue ->
                val speedInt = speedValue.toInt()
                val speedWithUnit = "$it ${resources.getString(R.string.speed_test_kb)}"
                when {
                    speedInt < 10 -> {
                        menuItemSpeedTestResult.speed = R.drawable.ic_conn_bad
                        menuItemSpeedTestResult.statusText = resources.getString(R.string.speed_test_bad)
                        menuItemSpeedTestResult.unit = speedWithUnit
                    }
                    speedInt in 10..20 -> {
                        menuItemSpeedTestResult.speed = R.drawable.ic_conn_norm
                        menuItemSpeedTestResult.statusText = resources.getString(R.string.speed_test_norm)
                        menuItemSpeedTestResult.unit = speedWithUnit
                    }
                    else -> {
                        menuItemSpeedTestResult.speed = R.drawable.ic_conn_good
                        menuItemSpeedTestResult.statusText = resources.getString(R.string.speed_test_good)
                        menuItemSpeedTestResult.unit = speedWithUnit
                    }
                }
            }
        } ?: run {
            menuItemSpeedTestResult.speed = R.drawable.ic_conn_bad
            menuItemSpeedTestResult.statusText = resources.getString(R.string.speed_test_failed)
            menuItemSpeedTestResult.unit = ""
        }
        // Null or unparseable speed counts as 0 and is logged as slow; e.g. "9,5" gives 9.5 and is
        // logged with the raw text and ip.
        val speedVal = speed?.replace(",", ".")?.toFloatOrNull() ?: 0.0f
        if (speedVal < 10) {
            loggerManager.logEventNow("$ip  speed:$speed Mbit/s", Event.EventType("SPEED_TEST"))
        }
        // Cleared on every path, so the row leaves its in-progress state even when the test
        // failed.
        menuItemSpeedTestResult.active = false
    }

    /**
     * Only the positive button acts, asking the presenter to unbind the device and exit; the
     * negative action is empty.
     */
    private fun askForLogout() {
        showDialog(
            DialogBundle(
                msg = getString(R.string.dialog_logout),
                positiveButton = getString(R.string.dialog_yes) to {
                    presenter?.unbindDeviceAndExit()
                },
                negativeButton = getString(R.string.dialog_no) to {
                },
                type = DialogType.INFORMATION
            )
        )
    }

    /**
     * Error dialogs offer only a single acknowledge button, which has an empty action.
     */
    private fun showUnbindError(error: String?) {
        val message = " ${getString(R.string.error)} - $error"
        showDialog(
            DialogBundle(
                msg = message,
                negativeButton = getString(R.string.dialog_seen) to {
                },
                type = DialogType.ERROR
            )
        )
    }

    /**
     * Keeps one message fragment under the tag: an existing one receives the new bundle instead of
     * a second dialog being stacked, and anything under that tag is cast to MessageFragment.
     */
    private fun showDialog(bundle: DialogBundle) {
        val dialog = childFragmentManager.findFragmentByTag(messageTag)

        if (dialog == null) {
            MessageFragment
                .newInstance(bundle, object : DialogListener {
                    override fun onDismiss() {
                        dismissMessage()
                    }
                })
                .show(childFragmentManager, messageTag)
        } else {
            (dialog as MessageFragment).deliver(bundle)
        }
    }

    /**
     * A message fragment that is not resumed is left in place; a resumed one is removed and the
     * back stack is popped at once.
     */
    private fun dismissMessage() {
        val dialog = childFragmentManager.findFragmentByTag(messageTag)

        if (dialog != null && dialog.isResumed) {
            childFragmentManager.beginTransaction().remove(dialog).commit()
            childFragmentManager.popBackStackImmediate()
        }
    }

    override fun onViewBound() = Unit

    override fun isContentReady(): Boolean = false

    /**
     * Optional for the host activity: changeLanguage uses a safe cast, so activities without it
     * simply get no notice.
     */
    interface LanguageChangeListener {
        fun onLanguageChanged(langCode: String)
    }
}
