/*
 * Logs each remote media client notification for status, metadata, queue, preload, outgoing
 * requests and ad breaks at info level under one tag, and takes no other action.
 */
package com.wb.player.main

import android.util.Log
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class RemoteMediaCallback : RemoteMediaClient.Listener {
    /**
     * Declared as an instance property rather than a constant, so every callback object carries
     * its own tag field.
     */
    val TAG = "MI_REMOTECLIENT"

    override fun onStatusUpdated() {
        Log.i(TAG, "onStatusUpdated") }

    override fun onMetadataUpdated() {
        Log.i(TAG, "onMetadataUpdated") }

    override fun onQueueStatusUpdated() {
        Log.i(TAG, "onQueueStatusUpdated") }

    override fun onPreloadStatusUpdated() {
        Log.i(TAG, "onPreloadStatusUpdated") }

    override fun onSendingRemoteMediaRequest() {
        Log.i(TAG, "onSendingRemoteMediaRequest") }

    override fun onAdBreakStatusUpdated() {
        Log.i(TAG, "onAdBreakStatusUpdated") }
}
