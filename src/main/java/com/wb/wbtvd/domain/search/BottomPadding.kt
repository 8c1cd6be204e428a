/*
 * A list entry of type BOTTOM_PADDING unless another type is passed.
 */
package com.wb.wbtvd.domain.search

data class BottomPadding(val placeholderType: ListAdapterItem.Type = ListAdapterItem.Type.BOTTOM_PADDING) : ListAdapterItem()
