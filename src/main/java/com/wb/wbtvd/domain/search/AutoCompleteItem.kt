/*
 * Wraps one autocomplete suggestion as an entry in the search suggestion list.
 */
package com.wb.wbtvd.domain.search

import com.wb.brainiac.model.SearchAutoComplete

data class AutoCompleteItem(val searchedItem: SearchAutoComplete) : SearchSuggestionListAdapterItem()
