/*
 * Maps download states to integer codes, with a Moshi adapter that serializes each state as its
 * code.
 */
package com.wb.file_download

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class DownloadState(val serializedValue: Int) {
    IDLE(0),
    PENDING(1),
    DOWNLOADING(2),
    COMPLETE(3),
    ERROR(4);

    class Adapter {

        @ToJson
        fun toJson(enum: DownloadState) = enum.serializedValue

        /**
         * Unknown codes decode to IDLE rather than failing.
         */
        @FromJson
        fun fromJson(value: Int): DownloadState = DownloadState.values().find { it.serializedValue == value } ?: DownloadState.IDLE

    }

}
