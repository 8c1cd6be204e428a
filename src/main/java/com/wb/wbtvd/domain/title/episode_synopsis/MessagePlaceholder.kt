/*
 * Adapter item for the message placeholder row, typed MESSAGE_PLACEHOLDER by default.
 */
package com.wb.wbtvd.domain.title.episode_synopsis

data class MessagePlaceholder(val placeholderType: EpisodeSynopsisAdapterItem.Type = EpisodeSynopsisAdapterItem.Type.MESSAGE_PLACEHOLDER) : EpisodeSynopsisAdapterItem()
