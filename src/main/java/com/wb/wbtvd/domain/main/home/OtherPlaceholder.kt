/*
 * Home list item that marks a placeholder row; its type defaults to OTHER_PLACEHOLDER.
 */
package com.wb.wbtvd.domain.main.home

data class OtherPlaceholder(
    val placeholderType: HomeListAdapterItem.Type = HomeListAdapterItem.Type.OTHER_PLACEHOLDER
) :
    HomeListAdapterItem()
