package com.bitmovin.player.api.offline.options

/**
 * One track or quality of a source that can be downloaded: what it is, its [state], and the
 * [action] that the next process call applies to it.
 */
interface OfflineOptionEntry {
    val id: String?
    val bitrate: Int
    val mimeType: String?
    val codecs: String?
    val language: String?
    val state: OfflineOptionEntryState

    /**
     * Setting an action that doesn't fit the state (e.g. downloading what is downloaded) throws
     * [com.bitmovin.player.api.deficiency.exception.IllegalOperationException].
     */
    var action: OfflineOptionEntryAction?
}

/** A video quality that can be downloaded. */
interface VideoOfflineOptionEntry : OfflineOptionEntry {
    val width: Int
    val height: Int
    val frameRate: Float
}

/** An audio track that can be downloaded. */
interface AudioOfflineOptionEntry : OfflineOptionEntry {
    val channelCount: Int
    val sampleRate: Int
}

/** A subtitle track that can be downloaded; its [mimeType] is always known. */
interface TextOfflineOptionEntry : OfflineOptionEntry {
    override val mimeType: String
}

/** The thumbnail track that can be downloaded. */
interface ThumbnailOfflineOptionEntry : OfflineOptionEntry
