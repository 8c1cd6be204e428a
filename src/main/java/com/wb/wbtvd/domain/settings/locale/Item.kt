/*
 * Holds one locale row and whether its tick is shown.
 */
package com.wb.wbtvd.domain.settings.locale

import java.util.Locale

data class Item(val locale: Locale, val selected: Boolean) : LocaleListAdapterItem()
