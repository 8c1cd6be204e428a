/*
 * Single row shown when no results exist; instances with the same placeholderType are equal, so
 * the diff keeps it unchanged.
 */
package com.wb.wbtvd.domain.search

data class NoData(
    val placeholderType: ListAdapterItem.Type = ListAdapterItem.Type.NO_DATA
) : ListAdapterItem() {

    override fun equals(other: Any?) =
        if (other is NoData) {
            placeholderType == other.placeholderType
        } else false

    override fun hashCode(): Int {
        var result = placeholderType.hashCode()
        return result
    }
}
