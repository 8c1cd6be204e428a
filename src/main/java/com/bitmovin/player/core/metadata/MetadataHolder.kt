/*
 * Pairs metadata with its type label, such as "SCTE" for scheduled entries.
 */
package com.bitmovin.player.core.metadata

import com.bitmovin.player.api.metadata.Metadata

internal data class MetadataHolder(val metadata: Metadata, val type: String)
