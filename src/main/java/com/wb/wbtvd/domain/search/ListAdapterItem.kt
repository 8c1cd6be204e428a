/*
 * Rows of the search list: each subclass maps to a Type, whose ordinal serves as the view type,
 * and to an id used by the diff. Item rows use the title's id and the other kinds fixed negative
 * ids. Subclasses must supply equals and hashCode.
 */
package com.wb.wbtvd.domain.search

sealed class ListAdapterItem {

    enum class Type { ITEM, ITEM_PLACEHOLDER, LOADING_MORE, BOTTOM_PADDING, NO_DATA }

    val id
        get() = when (this) {
            is Item -> this.item.id
            is Placeholder -> -1
            is LoadingMore -> -2
            is BottomPadding -> -3
            is NoData -> -4
        }

    val type
        get() = when (this) {
            is Item -> Type.ITEM
            is Placeholder -> Type.ITEM_PLACEHOLDER
            is LoadingMore -> Type.LOADING_MORE
            is BottomPadding -> Type.BOTTOM_PADDING
            is NoData -> Type.NO_DATA
        }

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int
}
