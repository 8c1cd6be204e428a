/*
 * Sealed base for locale list rows: each row derives its view type and a list id from its locale's
 * hash, and subclasses must define equality.
 */
package com.wb.wbtvd.domain.login.locale

sealed class LocaleListAdapterItem {

    enum class Type { ITEM }

    val type: Type
        get() = when (this) {
            is Item -> Type.ITEM
        }

    val id: Int
        get() = when(this) {
            is Item -> locale.hashCode()
        }

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int
}
