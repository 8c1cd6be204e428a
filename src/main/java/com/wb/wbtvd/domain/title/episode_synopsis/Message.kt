package com.wb.wbtvd.domain.title.episode_synopsis

import android.text.Spanned

/**
 * The synopsis row: the full or short synopsis, parsed from HTML.
 */
data class Message(val message: Spanned) : EpisodeSynopsisAdapterItem()
