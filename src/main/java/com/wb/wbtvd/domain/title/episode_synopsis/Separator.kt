/*
 * Adapter item whose type defaults to the separator constant.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

data class Separator(
    val placeholderType: EpisodeSynopsisAdapterItem.Type = EpisodeSynopsisAdapterItem.Type.SEPARATOR
) : EpisodeSynopsisAdapterItem()
