package com.wb.wbtvd.domain.login.locale

import java.util.Locale

/**
 * One locale row. selected is true only for the locale the adapter was given as the current
 * choice.
 */
data class Item(val locale: Locale, val selected: Boolean) : LocaleListAdapterItem()
