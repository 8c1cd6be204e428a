/*
 * Models the rows the feature adapter diffs and shows. Each subclass supplies a stable id for
 * DiffUtil, a Type that serves as the view type, and its own equals and hashCode for comparing
 * content.
 */
package com.wb.wbtvd.domain.title.feature

sealed class FeatureListAdapterItem {

    enum class Type {
        ITEM,
        ITEM_ALTERNATIVE,
        PLACEHOLDER,
        NO_DATA
    }

    val id: Long
        get() = when (this) {
            is Item -> this.asset.hashCode().toLong()
            is Placeholder -> -1
            is NoData -> -2
        }

    val type: Type
        get() = when (this) {
            is Item -> Type.ITEM
            is Placeholder -> Type.PLACEHOLDER
            is NoData -> Type.NO_DATA
        }

    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int
}
