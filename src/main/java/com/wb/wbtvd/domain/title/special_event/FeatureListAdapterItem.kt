/*
 * Models list rows as a sealed hierarchy whose stable id and view type come from the concrete
 * subclass, so adapter code can switch on them without casting.
 */
package com.wb.wbtvd.domain.title.special_event

sealed class FeatureListAdapterItem {
    /**
     * Making these abstract forces each subclass to define equality; the data-class subclasses do
     * this from their fields.
     */
    abstract override fun equals(other: Any?): Boolean
    abstract override fun hashCode(): Int

    val id: Long
        get() {
            // Every Placeholder shares id -1 and every NoData shares -2, while items with equal
            // assets share an id.
            return when(this) {
                is Item -> this.asset.hashCode().toLong()
                is Placeholder -> -1L
                is NoData -> -2L
            }
        }

    val type: Type
        get() {
            return when(this) {
                is Item -> Type.ITEM
                is Placeholder -> Type.PLACEHOLDER
                is NoData -> Type.NO_DATA
            }
        }

    enum class Type {
        ITEM,
        ITEM_ALTERNATIVE,
        PLACEHOLDER,
        NO_DATA
    }
}
