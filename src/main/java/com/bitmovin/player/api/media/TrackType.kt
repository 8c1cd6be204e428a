/*
 * These are the kinds of track a MediaTrack reports through its type property.
 */
package com.bitmovin.player.api.media

enum class TrackType { Audio, Video, Text, Thumbnail }
