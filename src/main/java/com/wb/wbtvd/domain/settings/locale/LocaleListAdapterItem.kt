/*
 * Base for list rows: id and type come from the subtype through an exhaustive when, and subclasses
 * must define value equality.
 */
package com.wb.wbtvd.domain.settings.locale

sealed class LocaleListAdapterItem {

    val id: Int
        get() = when (this) {
            is Item -> locale.hashCode()
        }

    val type: Type
        get() = when (this) {
            is Item -> Type.ITEM
        }

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

    enum class Type {
        ITEM
    }
}
