/*
 * Models the rows of a settings screen. A base class holds a title resource, text, a click
 * callback, an optional header colour, a sort order and divider flags, and nested subclasses fix
 * the row Type and divider defaults. Setting enabled, text or onClickAction, and active on the
 * speed row, calls notifyUpdate so the host can redraw. The companion comparator sorts items by
 * order, and equality and hashing also depend only on order and class.
 */
package com.lorranix.ngtv.ui.homemenu.settings.items

import tv.hls.omegatv.box.R

abstract class SettingsItem(
    val type: Type = Type.TEXT,
    val titleId: Int,
    text: String? = null,
    onClickAction: ((Boolean) -> Unit)? = null,
    val textColorHeaderId: Int? = null,
    private val order: Int? = null,
    val dividerTop: Boolean = true,
    val dividerBottom: Boolean = true
) {

    /**
     * The host assigns this callback. Until then it is an empty lambda, so setter calls made
     * before a listener is attached have no effect.
     */
    var notifyUpdate: () -> Unit = {}

    /**
     * For SwitchItem this flag holds the checked state rather than whether the row can be used.
     */
    var enabled: Boolean = true
        set(value) {
            field = value
            notifyUpdate()
        }

    var text: String? = text
        set(value) {
            field = value
            notifyUpdate()
        }

    var onClickAction: ((Boolean) -> Unit)? = onClickAction
        set(value) {
            field = value
            notifyUpdate()
        }

    enum class Type {
        SWITCH, TEXT, TEXT_BACKING, TEXT_MULTILINE, BUTTON,
        TEXT_BUTTON, TEXT_INPUT, SPEED_RESULT
    }

    class TextMultilineItem(
        titleId: Int,
        text: String,
        onClickAction: ((Boolean) -> Unit)? = null,
        order: Int? = null,
        lines: List<Pair<String, String>>,
        val innerSettingsItem: SettingsItem? = null
    ) : SettingsItem(Type.TEXT_MULTILINE, titleId, text, onClickAction, order = order) {

        var lines: List<Pair<String, String>> = lines
            set(value) {
                field = value
            }
    }

    class SwitchItem(
        titleId: Int,
        onClickAction: ((Boolean) -> Unit)? = null,
        isChecked: Boolean = false,
        order: Int? = null
    ) : SettingsItem(Type.SWITCH, titleId, onClickAction = onClickAction, order = order) {
        /**
         * This assignment goes through the enabled setter, but during construction notifyUpdate is
         * still the empty default, so nothing is redrawn.
         */
        init {
            enabled = isChecked
        }
    }

    class TextItem(
        titleId: Int,
        text: String,
        onClickAction: ((Boolean) -> Unit)? = null,
        order: Int? = null
    ) : SettingsItem(Type.TEXT, titleId, text, onClickAction, order = order)

    class TextBackingItem(
        titleId: Int,
        text: String,
        onClickAction: ((Boolean) -> Unit)? = null,
        order: Int? = null
    ) : SettingsItem(Type.TEXT_BACKING, titleId, text, onClickAction, order = order, dividerTop = false, dividerBottom = false)

    class ButtonItem(
        titleId: Int,
        textColor: Int? = null,
        onClickAction: ((Boolean) -> Unit)? = null,
        order: Int? = null
    ) : SettingsItem(Type.BUTTON, titleId, onClickAction = onClickAction,order =  order, dividerTop = false, dividerBottom = false, textColorHeaderId = textColor)

    class TextButtonItem(
        titleId: Int,
        textColor: Int? = null,
        onClickAction: ((Boolean) -> Unit)? = null,
        order: Int? = null
    ) : SettingsItem(Type.TEXT_BUTTON, titleId, onClickAction = onClickAction,order =  order,textColorHeaderId = textColor)

    /**
     * Unlike the other rows, order is required here. The text starts as "" and the caller may
     * replace the Type. Entered text is passed to inputText.
     */
    class TextInputItem(
        titleId: Int,
        val textHintId: Int,
        order: Int,
        val titleIconId: Int? = null,
        type: Type = Type.TEXT_INPUT,
        onClickAction: ((Boolean) -> Unit)? = null,
        val inputText: (String) -> Unit,
        val minSymbols: Int? = null
    ) : SettingsItem(type, titleId = titleId, text = "", onClickAction, dividerTop = false, order = order)

    /**
     * Only a change to active calls notifyUpdate. Assigning speed, statusText, unit or ip does not
     * trigger a redraw on its own.
     */
    class SpeedResultItem(
        order: Int? = null
    ) : SettingsItem(Type.SPEED_RESULT, R.string.speed_test_kb, dividerTop = false,
        dividerBottom = false, order = order
    ) {
        var speed: Int? = null
            set(value) {
                field = value
            }
        var statusText: String? = null
            set(value) {
                field = value
            }
        var unit: String? = null
            set(value) {
                field = value
            }
        var ip: String? = null
            set(value) {
                field = value
            }
        var active: Boolean = true
            set(value) {
                field = value
                notifyUpdate()
            }
    }

    companion object {
        /**
         * A missing order counts as -1, so items without an order come before order 0. For
         * example, orders null, 2 and 0 sort as null, 0, 2.
         */
        val comparator = Comparator<SettingsItem> { a, b ->
            val aOrder = a.order ?: -1
            val bOrder = b.order ?: -1
            aOrder - bOrder
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SettingsItem

        // Title, text and type are ignored here. Two items of the same subclass with the same
        // order, including both null, are equal.
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        // This agrees with equals: a null order hashes to 0 and any other order hashes to itself.
        return order ?: 0
    }
}
