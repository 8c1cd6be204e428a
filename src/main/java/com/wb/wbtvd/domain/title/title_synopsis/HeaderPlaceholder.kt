/*
 * A header placeholder adapter item; default-built instances are equal.
 */
package com.wb.wbtvd.domain.title.title_synopsis

data class HeaderPlaceholder(
    val placeholderType: TitleSynopsisAdapterItem.Type = TitleSynopsisAdapterItem.Type.HEADER_PLACEHOLDER
) : TitleSynopsisAdapterItem()
