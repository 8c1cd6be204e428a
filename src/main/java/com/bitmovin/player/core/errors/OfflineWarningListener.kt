/*
 * Callback that gets an offline warning code with its message text and can be written as a lambda.
 */
package com.bitmovin.player.core.errors

import com.bitmovin.player.api.deficiency.OfflineWarningCode

internal fun interface OfflineWarningListener {
    fun handleWarning(code: OfflineWarningCode, message: String)
}
