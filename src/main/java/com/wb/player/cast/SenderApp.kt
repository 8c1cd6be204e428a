/*
 * Known sender apps, each carrying a fixed id string.
 */
package com.wb.player.cast

enum class SenderApp(val id: String) {
    NONE("NO SENDER"),
    FYC_APP("ACME FYC Android"),
    WMS_APP("ACME Screeners Android"),
}
