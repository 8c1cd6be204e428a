/*
 * Placeholder item; as a data class it supplies the equals and hashCode the base requires.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

data class EpisodePlaceholder(
    val placeholderType: EpisodeFeatListAdapterItem.Type = EpisodeFeatListAdapterItem.Type.EPISODE_PLACEHOLDER
) : EpisodeFeatListAdapterItem()
