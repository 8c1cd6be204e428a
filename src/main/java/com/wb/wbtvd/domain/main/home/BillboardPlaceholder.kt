/*
 * Home list item that stands for a billboard placeholder row.
 */
package com.wb.wbtvd.domain.main.home

data class BillboardPlaceholder(
    val placeholderType: HomeListAdapterItem.Type = HomeListAdapterItem.Type.BILLBOARD_PLACEHOLDER
) : HomeListAdapterItem()
