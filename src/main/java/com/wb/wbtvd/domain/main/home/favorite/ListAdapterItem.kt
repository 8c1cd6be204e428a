/*
 * Sealed row model for the favorites list: each row's id and view type come from its subclass, and
 * every placeholder reports id -1.
 */
package com.wb.wbtvd.domain.main.home.favorite

sealed class ListAdapterItem {
    enum class Type { ITEM, ITEM_PLACEHOLDER }

    val id: Long
        get() = when (this) {
            is FavoriteItem -> title.id
            is ItemPlaceholder -> -1
        }

    val type: Type
        get() = when (this) {
            is FavoriteItem -> Type.ITEM
            is ItemPlaceholder -> Type.ITEM_PLACEHOLDER
        }

    abstract override fun equals(other: Any?): Boolean
    abstract override fun hashCode(): Int
}
