/*
 * Provides a search bar with a text field, a search icon, a voice button and a close button. The
 * presenter is injected at construction, and listeners are wired in onAttachedToWindow. Focus
 * shows or hides the soft keyboard, typing toggles the icon, and the icon or the keyboard's search
 * key passes the text to presenter.submitQuery. The close button or an unhandled Back press calls
 * presenter.closeSearch, and focusSearch keeps arrow-key focus among the bar's own controls. show2
 * makes the bar visible and focuses the field.
 */
package com.lorranix.ngtv.renvoria.ui.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import com.lorranix.ngtv.App
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaSearchPresenter
import app.util.DeviceUtils
import extensions.hideKeyboard
import tv.hls.omegatv.box.R

class RenvoriaSearchView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    lateinit var presenter: RenvoriaSearchPresenter

    init {
        inflate(context, R.layout.renvoria_search_view, this)
        if (!isInEditMode) {
            (context.applicationContext as App).getAppComponent().injectRenvoriaSearch(this)
        }
    }

    private val searchField: EditText = findViewById(R.id.renvoria_search_tv)
    private val searchIcon: ImageView = findViewById(R.id.renvoria_search_iv)
    private val voiceSearch: ImageView = findViewById(R.id.renvoria_search_voice)
    private val searchContainer: View = findViewById(R.id.searchView)
    private val closeButton: View = findViewById(R.id.renvoria_search_close)

    /**
     * This always returns false, so show2 keeps the voice button hidden.
     */
    private fun getHasVoiceSearch(): Boolean {
        return false
    }

    /**
     * A RuntimeException thrown while children handle the key is swallowed, and the event is then
     * reported as unhandled. A Back press that nothing inside consumed closes the search and is
     * consumed here, and only the key-down event triggers this.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val result = try {
            super.dispatchKeyEvent(event)
        } catch (e: RuntimeException) {
            return false
        }
        if (!result &&
            event.action == KeyEvent.ACTION_DOWN &&
            DeviceUtils.isBackKey(event.keyCode)
        ) {
            presenter.closeSearch()
            return true
        }
        return result
    }

    /**
     * Left and right moves cycle among the field, the search icon and the close button, skipping
     * the icon while it is hidden. For example, with a blank field, right from the field goes
     * straight to close. Up and down return the current view, so focus cannot leave vertically,
     * and any other case uses the normal result.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        val result = super.focusSearch(focused, direction)
        when {
            focused === searchField && direction == View.FOCUS_RIGHT -> {
                return if (searchIcon.visibility == View.VISIBLE) {
                    searchIcon
                } else {
                    closeButton
                }
            }
            focused === searchField && direction == View.FOCUS_LEFT -> return searchField
            focused === searchIcon && direction == View.FOCUS_RIGHT -> return closeButton
            focused === searchIcon && direction == View.FOCUS_LEFT -> return searchField
            focused === closeButton && direction == View.FOCUS_RIGHT -> return closeButton
            focused === closeButton && direction == View.FOCUS_LEFT -> return if (searchIcon.visibility == View.VISIBLE) {
                searchIcon
            } else {
                searchField
            }
            // up/down
            direction == View.FOCUS_DOWN -> return focused
            direction == View.FOCUS_UP -> return focused

        }


        return result
    }

    fun hide() {
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.bindView(this)
        }

        // Listeners are set on each attach: the set-style calls replace the previous listener,
        // while addTextChangedListener below adds one more watcher every time.
        voiceSearch.setOnClickListener {
            presenter.onReady()
        }

        // Gaining focus asks the input method to show the keyboard for the field, and losing focus
        // hides it; the container gets the same handler below.
        searchField.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT)
            } else {
                searchField.hideKeyboard()
            }
        }

        // The keyboard's search key acts like a tap on the search icon, even while the icon is
        // hidden.
        searchField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchIcon.performClick()
                true
            } else false
        }

        searchField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so text made only of spaces hides the icon.
                searchIcon.visibility = if (s.toString().trim().isNotEmpty()) View.VISIBLE else
                    View.GONE
                TransitionManager.beginDelayedTransition(this@RenvoriaSearchView)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        })

        searchIcon.setOnClickListener {
            val submittedQuery = searchField.text.toString()
            // Only a completely empty field shows the toast, so text of spaces is still submitted.
            if (submittedQuery != "") {
                presenter.submitQuery(submittedQuery)
            } else {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.empty_search_field),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        searchContainer.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT)
            } else {
                searchField.hideKeyboard()
            }
        }

        closeButton.setOnClickListener { presenter.closeSearch() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) presenter.unbindView(this)
    }

    fun show2() {
        visibility = View.VISIBLE
        // Focusing the field fires its focus listener, which requests the keyboard, and the icon
        // is then set from the text kept since the last hide.
        searchField.requestFocus()
        searchIcon.visibility = if (searchField.text.isNotBlank()) View.VISIBLE else View.GONE
        voiceSearch.visibility = if (getHasVoiceSearch()) View.VISIBLE else View.GONE
    }

    fun onReset() {

    }
}
