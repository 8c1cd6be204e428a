/*
 * Wraps adapter rows as asset, placeholder or app-section cases, and derives a row id and a view
 * type from the case.
 */
package com.wb.wbtvd.domain.main.home.other

sealed class ListAdapterItem {

    enum class Type {
        ITEM,
        ITEM_PLACEHOLDER,
        APP_SECTION;
    }

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

    /**
     * Placeholders have no asset, so every one uses -1.
     */
    val id: Long
        get() = when (this) {
            is Item -> item.id
            is AppSection -> item.id
            is ItemPlaceholder -> -1
        }

    val type: Type
        get() = when (this) {
            is Item -> Type.ITEM
            is ItemPlaceholder -> Type.ITEM_PLACEHOLDER
            is AppSection -> Type.APP_SECTION
        }

}
