/*
 * A section placeholder adapter item; default-built instances are equal.
 */
package com.wb.wbtvd.domain.title.title_synopsis

data class SectionPlaceholder(
    val placeholderType: TitleSynopsisAdapterItem.Type = TitleSynopsisAdapterItem.Type.SECTION_PLACEHOLDER
) : TitleSynopsisAdapterItem()
