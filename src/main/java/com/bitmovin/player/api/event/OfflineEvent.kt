/*
 * Download events; Error and Warning implement ErrorEvent and WarningEvent but accept only offline
 * codes.
 */
package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.WarningEvent

/** The events of a download. */
sealed class OfflineEvent : Event() {
    /**
     * data defaults to null when no cause object is passed.
     */
    class Error(override val code: OfflineErrorCode, override val message: String, override val data: Any? = null) :
        OfflineEvent(), ErrorEvent

    class Warning(override val code: OfflineWarningCode, override val message: String) : OfflineEvent(), WarningEvent
}
