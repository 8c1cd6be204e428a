/*
 * A message placeholder adapter item; default-built instances are equal.
 */
package com.wb.wbtvd.domain.title.title_synopsis

data class MessagePlaceholder(
    val placeholderType: TitleSynopsisAdapterItem.Type = TitleSynopsisAdapterItem.Type.MESSAGE_PLACEHOLDER
) : TitleSynopsisAdapterItem()
