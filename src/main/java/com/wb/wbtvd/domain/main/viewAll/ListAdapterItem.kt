/*
 * Defines the row kinds the list adapter shows, each with a diff id and a view type found by a
 * when over the sealed subclasses. Non-title rows take fixed ids -1, -2 and -3.
 */
package com.wb.wbtvd.domain.main.viewAll

sealed class ListAdapterItem {
    enum class Type {
        ITEM, ITEM_PLACEHOLDER, LOADING_MORE, BOTTOM_PADDING
    }

    val id: Long
        get() {
            return when (this) {
                is Item -> this.item.id
                is Placeholder -> -1
                is LoadingMore -> -2
                is BottomPadding -> -3
            }
        }

    val type: Type
        get() {
            return when (this) {
                is Item -> Type.ITEM
                is Placeholder -> Type.ITEM_PLACEHOLDER
                is LoadingMore -> Type.LOADING_MORE
                is BottomPadding -> Type.BOTTOM_PADDING
            }
        }

    abstract override fun equals(other: Any?): Boolean
    abstract override fun hashCode(): Int
}
