/*
 * Gives typed access to a feature, runs writes with a batch context and writer, and dispatches
 * events.
 */
package feature.api

import batch.BatchContext
import storage.BatchWriter

interface WriteContext {
    fun <T : Feature> getFeature(): T

    fun withWriteContext(
        forceNewBatch: Boolean = false,
        callback: (BatchContext, BatchWriter) -> Unit
    )

    fun dispatchEvent(event: Any)
}
