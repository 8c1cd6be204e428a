/*
 * Row shown when loading finishes with no sections; default instances are equal.
 */
package com.wb.wbtvd.domain.settings.faq

import com.wb.wbtvd.domain.settings.faq.FaqListAdapterItem.Type
import com.wb.wbtvd.domain.settings.faq.FaqListAdapterItem.Type.NO_DATA

data class NoData(val placeholderType: Type = NO_DATA): FaqListAdapterItem()
