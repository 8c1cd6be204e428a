/*
 * Wraps SearchView callbacks in lambdas, sets them on the view and returns the listener object.
 */
package com.wb.wbtvd.extension

import androidx.appcompat.widget.SearchView

fun SearchView.addOnQueryTextListener(onSearchListener: (String?) -> Unit): SearchView.OnQueryTextListener {
    val queryListener = object : SearchView.OnQueryTextListener {
        // Submit and every text change both pass the text to the same callback.
        override fun onQueryTextSubmit(query: String?): Boolean {
            onSearchListener(query)

            // Returning false leaves the SearchView's default submit handling in place.
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            onSearchListener(newText)

            return false
        }
    }

    setOnQueryTextListener(queryListener)

    return queryListener
}

fun SearchView.addOnCloseListener(onClearTextClickListener: () -> Unit): SearchView.OnCloseListener {
    val closeListener = SearchView.OnCloseListener {
        onClearTextClickListener()

        // Returning true overrides the default clearing and dismissing of the search field.
        true
    }

    setOnCloseListener(closeListener)

    return closeListener
}
