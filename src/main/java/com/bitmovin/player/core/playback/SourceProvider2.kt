package com.bitmovin.player.core.playback

/**
 * The sources of the session, in playlist order, and the active one.
 */
internal interface SourceProvider2 {
    fun getActiveSource(): InternalSource
    fun findActiveSource(): InternalSource?
    fun getSources(): List<InternalSource>
    fun getSourceById(id: String): InternalSource
    fun findSourceById(id: String): InternalSource?
}
