/*
 * Rejects an action that conflicts with an entry's current state by throwing
 * IllegalOperationException; BaseOfflineOptionEntry calls it whenever a non-null action is set.
 */
package com.bitmovin.player.core.offline.options

import com.bitmovin.player.api.deficiency.exception.IllegalOperationException
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState

internal object OfflineOptionEntryValidator {

    /**
     * Returns normally when the pair is allowed, and any state not listed below accepts both
     * actions.
     */
    fun validate(state: OfflineOptionEntryState, action: OfflineOptionEntryAction) {
        checkStateAction(state, action)
    }

    private fun checkStateAction(state: OfflineOptionEntryState, action: OfflineOptionEntryAction) {
        // Each listed state forbids one action: Delete when NotDownloaded or Deleting, and
        // Download when Downloading or Downloaded. For example, a Downloaded entry accepts Delete
        // but throws on Download.
        when (state) {
            OfflineOptionEntryState.NotDownloaded -> {
                if (action == OfflineOptionEntryAction.Delete) {
                    throw IllegalOperationException("It is not possible to delete an asset that is not downloaded")
                }
            }

            OfflineOptionEntryState.Downloading -> {
                if (action == OfflineOptionEntryAction.Download) {
                    throw IllegalOperationException(
                        "It is not possible to download an asset that is already being downloaded"
                    )
                }
            }

            OfflineOptionEntryState.Downloaded -> {
                if (action == OfflineOptionEntryAction.Download) {
                    throw IllegalOperationException("It is not possible to download an already downloaded asset")
                }
            }

            OfflineOptionEntryState.Deleting -> {
                if (action == OfflineOptionEntryAction.Delete) {
                    throw IllegalOperationException("It is not possible to delete an asset that is already being deleted")
                }
            }

            else -> Unit
        }
    }
}
