/*
 * Marks the FAQ list slot shown when a search finds nothing.
 */
package com.wb.wbtvd.domain.settings.faq

data class NoSearchedData(
    val placeholderType: FaqListAdapterItem.Type = FaqListAdapterItem.Type.NO_SEARCHED_DATA
) : FaqListAdapterItem()
