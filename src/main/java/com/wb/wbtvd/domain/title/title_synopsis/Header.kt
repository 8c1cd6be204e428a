package com.wb.wbtvd.domain.title.title_synopsis

/**
 * The header row: the title's display name.
 */
data class Header(val header: String) : TitleSynopsisAdapterItem()
