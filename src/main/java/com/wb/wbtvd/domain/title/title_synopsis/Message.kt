package com.wb.wbtvd.domain.title.title_synopsis

import android.text.Spanned

/**
 * The synopsis row: the full or short synopsis, parsed from HTML.
 */
data class Message(val message: Spanned) : TitleSynopsisAdapterItem()
