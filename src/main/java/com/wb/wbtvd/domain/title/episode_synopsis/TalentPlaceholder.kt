/*
 * Adapter item with a talent-placeholder type by default; default instances are equal.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

data class TalentPlaceholder(
    val placeholderType: EpisodeSynopsisAdapterItem.Type = EpisodeSynopsisAdapterItem.Type.TALENT_PLACEHOLDER
) : EpisodeSynopsisAdapterItem()
