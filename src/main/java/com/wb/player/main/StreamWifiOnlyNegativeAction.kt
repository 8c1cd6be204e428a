/*
 * No-argument action whose invocation simply forwards to the negative-button callback given at
 * construction.
 */
package com.wb.player.main

import kotlin.jvm.internal.Lambda

class StreamWifiOnlyNegativeAction(
    private val onNegativeButton: Function0<Unit>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        onNegativeButton.invoke()
    }
}
