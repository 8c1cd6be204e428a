/*
 * Holds the fields common to every offline option entry, all fixed at construction, plus a mutable
 * action. Setting a non-null action first runs OfflineOptionEntryValidator against the entry's
 * state, while null is always accepted and clears it.
 */
package com.bitmovin.player.core.offline.options

import androidx.media3.common.StreamKey
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState

internal abstract class BaseOfflineOptionEntry(
    override val id: String?,
    override val bitrate: Int,
    override val mimeType: String?,
    override val codecs: String?,
    override val language: String?,
    override val streamKey: StreamKey,
    override val state: OfflineOptionEntryState,
) : OfflineStreamEntry {

    override var action: OfflineOptionEntryAction? = null
        set(value) {
            if (value == null) {
                field = null
                return
            }
            // A rejected action throws before the assignment, so the previous action stays in
            // place.
            OfflineOptionEntryValidator.validate(state, value)
            field = value
        }
}
