package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ID3 COMM frame (comment).
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.CommentFrameSurrogate")
@Suppress("unused")
internal data class CommentFrameSurrogate(
    /**
     * A three-letter ISO-639-2 language code encoded in US-ASCII.
     */
    val language: String,
    /**
     * Content description.
     */
    val description: String,
    /**
     * Actual comment text.
     */
    val text: String,
    /**
     * The decoded four letter identifier of the ID3 frame.
     */
    val id: String,
    /**
     * The type of metadata.
     */
    val type: String,
)
