/*
 * A list item carrying a type that defaults to BOTTOM_PADDING.
 */
package com.wb.wbtvd.domain.main.viewAll

data class BottomPadding(
    val placeholderType: ListAdapterItem.Type = ListAdapterItem.Type.BOTTOM_PADDING
) : ListAdapterItem()
