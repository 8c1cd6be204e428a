/*
 * A separator adapter item; default-built instances are equal.
 */
package com.wb.wbtvd.domain.title.title_synopsis

data class Separator(
    val placeholderType: TitleSynopsisAdapterItem.Type = TitleSynopsisAdapterItem.Type.SEPARATOR
) : TitleSynopsisAdapterItem()
