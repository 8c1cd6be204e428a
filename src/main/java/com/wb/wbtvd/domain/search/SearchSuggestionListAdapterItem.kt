/*
 * Base type for the search list's rows. Each subclass maps to a diff id and a view type, and must
 * implement equals and hashCode for DiffUtil content checks.
 */
package com.wb.wbtvd.domain.search

sealed class SearchSuggestionListAdapterItem {
    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

    /**
     * Every AutoCompleteItem shares id -1 and every SeparatorItem shares id -2.
     */
    val id: Long get() = when (this) {
        is SuggestionItem -> suggestionText.hashCode().toLong()
        is AutoCompleteItem -> -1L
        is SeparatorItem -> -2L
    }

    val type: Type get() = when (this) {
        is SuggestionItem -> Type.SUGGESTION_ITEM
        is AutoCompleteItem -> Type.AUTOSUGGESTION_ITEM
        is SeparatorItem -> Type.SEPARATOR
    }

    enum class Type {
        SUGGESTION_ITEM,
        AUTOSUGGESTION_ITEM,
        SEPARATOR
    }
}
