/*
 * Adapts ContentListener.ItemListener to constructor lambdas, so a caller passes only the
 * callbacks it needs while the rest stay no-ops; each override just forwards to its lambda.
 */
package com.lorranix.ngtv.mediateka.share

import app.drawer.ContentListener

/**
 * Обработчик событий уровня, у которого каждый колбэк по умолчанию пустой.
 */
class AdapterDrawerLevelListener<T>(
    private val opening: (() -> Unit) = {},
    private val closing: (() -> Unit) = {},
    private val onGainFocus: (() -> Unit) = {},
    private val onLossFocus: (() -> Unit) = {},
    private val expand: (() -> Unit) = {},
    private val returnToBack: (() -> Unit) = {},
    private val closeOwnChild: (() -> Unit) = {},
) : ContentListener.ItemListener<T> {

    override fun onOpen() {
        opening()
    }

    // The item is ignored, so every item action runs the same expand callback.
    override fun onItemAction(item: T) {
        expand()
    }

    override fun onReturnBack() {
        returnToBack()
    }

    override fun onFocusGained() {
        onGainFocus()
    }

    override fun onClose() {
        closing()
    }

    override fun onFocusLost() {
        onLossFocus()
    }

    // Not part of the interface, so it runs only when called directly on this class.
    fun onCloseOwnChild() {
        closeOwnChild()
    }
}
