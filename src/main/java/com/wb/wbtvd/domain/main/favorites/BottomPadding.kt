/*
 * Describes a list entry whose type defaults to BOTTOM_PADDING.
 */
package com.wb.wbtvd.domain.main.favorites

data class BottomPadding(val placeholderType: ListAdapterItem.Type = ListAdapterItem.Type.BOTTOM_PADDING) : ListAdapterItem()
