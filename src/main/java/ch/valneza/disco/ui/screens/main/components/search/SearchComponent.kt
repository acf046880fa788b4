/*
 * Inflates the search layout into a vertical LinearLayout and wires the submit and cancel buttons,
 * the tappable count and the keyboard's search action. Results arrive as pairs of query text and
 * PagedList. onPairChanged moves a weak paging callback onto each new list and rebinds the field
 * and the count, and that callback rebinds again on later inserts and removals. Submitting closes
 * the keyboard and passes the field's text to onSearch.
 */
package ch.valneza.disco.ui.screens.main.components.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.search.uimodel.SearchAmountInfoItem
import ch.valneza.disco.ui.screens.search.uimodel.SearchHeaderInfo
import ch.valneza.unity.ui.base.misc.extensions.inflater

/**
 * The search screen's query field with its search and cancel buttons and the number of results
 * of the shown query; a tap on that number goes back to the field.
 */
class SearchComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * When null, submitting only closes the keyboard.
     */
    var onSearch: ((String) -> Unit)? = null
    private val input: EditText
    private val amount: TextView
    /**
     * The last pair shown. Only its list holds loadCallback.
     */
    private var shown: Pair<String, PagedList<*>>? = null

    /** The count follows the shown list's loads (a retried first page arrives in the same list). */
    private val loadCallback = object : PagedList.Callback() {
        // Changed items do not alter the count, so they are ignored.
        override fun onChanged(position: Int, count: Int) = Unit

        override fun onInserted(position: Int, count: Int) {
            shown?.let { onPairChanged(this@SearchComponent, it) }
        }

        // A removal changes the size too, so it rebinds the same way.
        override fun onRemoved(position: Int, count: Int) = onInserted(position, count)
    }

    init {
        orientation = VERTICAL
        // Inflated with attachToRoot set to true, so the lookups below find the layout's views.
        context.inflater().inflate(R.layout.view_search, this, true)
        input = findViewById(R.id.searchQuery)
        amount = findViewById(R.id.searchAmount)
        findViewById<View>(R.id.searchSubmit).setOnClickListener(SearchComponentClickListener(this))
        findViewById<View>(R.id.searchCancel).setOnClickListener(StaticSearchClickListener())
        amount.setOnClickListener(SearchComponentTapListener(this))
        // Returns true only for the search action, consuming it, while other actions keep their
        // default handling.
        input.setOnEditorActionListener { view, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) onComponentClick(this, view) }
        }
    }

    fun observe(owner: LifecycleOwner, results: LiveData<out Pair<String, PagedList<*>>>) =
        results.observe(owner, SearchComponentObserver(this))

    private fun bind(header: SearchHeaderInfo, info: SearchAmountInfoItem) {
        // Set only when the text differs, so text that already matches is left as typed.
        if (input.text.toString() != header.queryText) input.setText(header.queryText)
        // An empty query blanks the count, and a non-empty one fills search_amount with, say, 12
        // and the query.
        amount.text = if (info.queryString.isEmpty()) "" else context.getString(R.string.search_amount, info.amount, info.queryString)
    }

    companion object {
        @JvmStatic
        fun onComponentClick(component: SearchComponent, view: View) {
            onViewClick(view)
            // onSearch gets the raw field text, which may be empty.
            component.onSearch?.invoke(component.input.text.toString())
        }

        @JvmStatic
        fun onComponentTap(component: SearchComponent, view: View) {
            component.input.requestFocus()
            // Puts the cursor at the end of the text.
            component.input.setSelection(component.input.length())
        }

        /** Leaves the field: the keyboard closes. */
        @JvmStatic
        fun onViewClick(view: View) {
            view.rootView.findFocus()?.clearFocus()
            // Focus is cleared before the keyboard is hidden for this view's window.
            view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun onPairChanged(component: SearchComponent, pair: Pair<String, PagedList<*>>) {
            // Lists are compared by identity, so the same list only rebinds and never gets the
            // callback twice.
            if (component.shown?.second !== pair.second) {
                component.shown?.second?.removeWeakCallback(component.loadCallback)
                // The list holds the callback weakly, and the component's own field keeps it
                // alive.
                pair.second.addWeakCallback(null, component.loadCallback)
                component.shown = pair
            }
            // PagedList.size counts placeholders when the list uses them.
            component.bind(SearchHeaderInfo(pair.first), SearchAmountInfoItem(pair.second.size, pair.first))
        }
    }
}
