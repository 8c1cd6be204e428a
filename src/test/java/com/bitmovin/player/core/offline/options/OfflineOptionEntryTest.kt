/*
 * Checks that a video option entry takes only the actions its download state allows. An action
 * that doesn't fit throws IllegalOperationException and the action stays as it was; one that fits
 * is kept.
 */
package com.bitmovin.player.core.offline.options

import androidx.media3.common.StreamKey
import com.bitmovin.player.api.deficiency.exception.IllegalOperationException
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfflineOptionEntryTest {
    /**
     * All entries here have the same attributes and differ only in their state.
     */
    private fun entry(state: OfflineOptionEntryState) =
        VideoOptionEntry("v1", 800_000, "video/mp4", "avc1", null, 640, 360, 25f, StreamKey(0, 0, 0), state)

    @Test
    fun anActionThatDoesNotFitTheStateIsRefusedAndNotKept() {
        val downloaded = entry(OfflineOptionEntryState.Downloaded)
        assertThrows(IllegalOperationException::class.java) { downloaded.action = OfflineOptionEntryAction.Download }
        // The refused Download was not stored, and a new entry starts with no action.
        assertNull(downloaded.action)
        // Delete fits a downloaded entry and replaces the null action.
        downloaded.action = OfflineOptionEntryAction.Delete
        assertEquals(OfflineOptionEntryAction.Delete, downloaded.action)

        val notDownloaded = entry(OfflineOptionEntryState.NotDownloaded)
        // The reverse case: a not-downloaded entry refuses Delete and accepts Download.
        assertThrows(IllegalOperationException::class.java) { notDownloaded.action = OfflineOptionEntryAction.Delete }
        notDownloaded.action = OfflineOptionEntryAction.Download
        assertEquals(OfflineOptionEntryAction.Download, notDownloaded.action)

        // A suspended or failed download may be started again.
        val failed = entry(OfflineOptionEntryState.Failed)
        failed.action = OfflineOptionEntryAction.Download
        assertEquals(OfflineOptionEntryAction.Download, failed.action)
    }
}
