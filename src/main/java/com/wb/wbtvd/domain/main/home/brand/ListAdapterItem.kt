/*
 * Base for brand list rows, deriving each row's view type and diff id from its concrete subclass.
 */
package com.wb.wbtvd.domain.main.home.brand

sealed class ListAdapterItem {
    
    /**
     * Declaring equals and hashCode abstract makes each subclass supply them, and
     * areContentsTheSame relies on equals.
     */
    abstract override fun equals(other: Any?): Boolean
    abstract override fun hashCode(): Int
    
    val type
        get() = when (this) {
            is Item -> Type.ITEM
            is Placeholder -> Type.ITEM_PLACEHOLDER
        }
    
    val id
        get() = when (this) {
            is Item -> brandObject?.id ?: -1L
            is Placeholder -> -1L
        }
    
    enum class Type {
        ITEM,
        ITEM_PLACEHOLDER
    }
}
