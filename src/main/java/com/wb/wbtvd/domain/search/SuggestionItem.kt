/*
 * Wraps one suggestion string as an item of the search suggestion list.
 */
package com.wb.wbtvd.domain.search

data class SuggestionItem (
    val suggestionText: String
) : SearchSuggestionListAdapterItem()
