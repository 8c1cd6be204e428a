/*
 * Separator row item whose type defaults to SEPARATOR. Being a data class, it supplies the
 * required equals and hashCode.
 */
package com.wb.wbtvd.domain.search

internal data class SeparatorItem @JvmOverloads constructor(
    val itemType: SearchSuggestionListAdapterItem.Type = SearchSuggestionListAdapterItem.Type.SEPARATOR
) : SearchSuggestionListAdapterItem()
