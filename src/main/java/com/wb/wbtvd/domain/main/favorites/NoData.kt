/*
 * A list item whose type is NO_DATA unless another is given.
 */
package com.wb.wbtvd.domain.main.favorites

data class NoData(
    val placeholderType: ListAdapterItem.Type = ListAdapterItem.Type.NO_DATA
) : ListAdapterItem()
