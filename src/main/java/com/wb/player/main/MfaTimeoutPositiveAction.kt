/*
 * No-argument action whose invocation simply forwards to the positive-button callback given at
 * construction.
 */
package com.wb.player.main

import kotlin.jvm.internal.Lambda

private class MfaTimeoutPositiveAction(private val onPositiveButton: Function0<Unit>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onPositiveButton.invoke()
    }
}
