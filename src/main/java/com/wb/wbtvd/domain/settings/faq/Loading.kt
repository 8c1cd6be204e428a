/*
 * Row shown while sections load; two Loading rows with the default type are equal.
 */
package com.wb.wbtvd.domain.settings.faq

import com.wb.wbtvd.domain.settings.faq.FaqListAdapterItem.Type
import com.wb.wbtvd.domain.settings.faq.FaqListAdapterItem.Type.LOADING

data class Loading(val placeholderType: Type = LOADING): FaqListAdapterItem()
