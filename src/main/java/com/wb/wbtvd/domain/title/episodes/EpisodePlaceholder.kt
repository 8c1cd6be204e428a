/*
 * List item for a placeholder row, whose single field defaults to EPISODE_PLACEHOLDER.
 */
package com.wb.wbtvd.domain.title.episodes

data class EpisodePlaceholder(
    val placeholderType: EpisodesListAdapterItem.Type = EpisodesListAdapterItem.Type.EPISODE_PLACEHOLDER
) : EpisodesListAdapterItem()
