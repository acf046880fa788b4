/*
 * Inflates its own layout into this LinearLayout and wires a text field, a clear button and a
 * search button. The clear button shows only while the field has focus and holds text; this is
 * re-checked after every edit and every focus change. Losing focus also hides the keyboard, and a
 * tap on an unfocused field focuses it and asks for the keyboard. Neither the search button nor
 * the keyboard's search action reports anything until setOnSearch stores a callback.
 */
package ch.valneza.disco.ui.screens.main.components.updatedSearch

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.widget.doAfterTextChanged

import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.EmbedTeaserClickListener
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unity.ui.base.misc.extensions.inflater

/**
 * A search field with a clear and a search button; the search button or the keyboard's search
 * action hands the typed query to the callback.
 */
class UpdatedSearchComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val input: EditText
    private val clearButton: View
    private val searchButton: View
    /**
     * Null until setOnSearch. While null, the keyboard's search action still reports itself
     * handled but delivers nothing.
     */
    private var onSearch: ((String) -> Unit)? = null

    init {
        context.inflater().inflate(R.layout.view_updated_search, this, true)
        input = findViewById(R.id.searchInput)
        clearButton = findViewById(R.id.searchClear)
        searchButton = findViewById(R.id.searchButton)
        clearButton.setOnClickListener(UpdatedSearchClickListener(this))
        input.onFocusChangeListener = UpdatedSearchFocusListener(this)
        input.setOnTouchListener(UpdatedSearchTouchListener(this, 0))
        input.doAfterTextChanged { updateClearButton() }
        // Returns true only for the search action, so other editor actions keep their default
        // handling.
        input.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) onSearch?.invoke(input.text.toString()) }
        }
        // Run once so the clear button starts hidden while the field is empty or unfocused.
        updateClearButton()
    }

    fun setOnSearch(callback: (String) -> Unit) {
        onSearch = callback
        // The button's listener is created here, so calling setOnSearch again replaces both the
        // button and keyboard targets.
        searchButton.setOnClickListener(EmbedTeaserClickListener(1, this, callback))
    }

    private fun updateClearButton() = clearButton.beVisibleIf(input.hasFocus() && input.text.isNotEmpty())

    companion object {
        @JvmStatic
        fun onClearClick(component: UpdatedSearchComponent, view: View) = component.input.text.clear()

        @JvmStatic
        fun onSearchFocusChange(component: UpdatedSearchComponent, view: View, hasFocus: Boolean) {
            component.updateClearButton()
            if (!hasFocus) {
                // Uses the field's window token. If the service is unavailable, the keyboard is
                // left as is.
                component.context.getSystemService(InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        /** A tap on the field focuses it and opens the keyboard; the field still gets the touch. */
        @JvmStatic
        fun onSearchTouch(component: UpdatedSearchComponent, view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP && !view.hasFocus()) {
                view.requestFocus()
                component.context.getSystemService(InputMethodManager::class.java)
                    ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            return false
        }

        @JvmStatic
        fun onSearchClick(component: UpdatedSearchComponent, callback: Function1<String, Unit>, view: View) =
            callback(component.input.text.toString())
    }
}
