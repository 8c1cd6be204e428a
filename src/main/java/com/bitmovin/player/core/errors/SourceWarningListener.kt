/*
 * Callback that gets a source warning code with its message text and can be written as a lambda.
 */
package com.bitmovin.player.core.errors

import com.bitmovin.player.api.deficiency.SourceWarningCode

internal fun interface SourceWarningListener {
    fun handleWarning(code: SourceWarningCode, message: String)
}
