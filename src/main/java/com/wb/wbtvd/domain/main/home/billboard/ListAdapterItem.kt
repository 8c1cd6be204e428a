/*
 * Sealed billboard row type whose id and type are derived per subclass, with every placeholder
 * sharing id -1; subclasses must define equals and hashCode, which are used when diffing rows.
 */
package com.wb.wbtvd.domain.main.home.billboard

sealed class ListAdapterItem {

    enum class Type { ITEM, ITEM_PLACEHOLDER, APP_SECTION }

    val id
        get() = when (this) {
            is Item -> this.item.id
            is ItemPlaceholder -> -1L
            is AppSection -> this.item.id
        }


    val type: Type
        get() = when (this) {
            is Item -> Type.ITEM
            is AppSection -> Type.APP_SECTION
            is ItemPlaceholder -> Type.ITEM_PLACEHOLDER
        }

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int
}
