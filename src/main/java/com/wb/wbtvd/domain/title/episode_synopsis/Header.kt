package com.wb.wbtvd.domain.title.episode_synopsis

/**
 * The header row: the title's display name.
 */
data class Header(val header: String) : EpisodeSynopsisAdapterItem()
