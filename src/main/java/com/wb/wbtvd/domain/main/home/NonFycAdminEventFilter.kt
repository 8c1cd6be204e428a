/*
 * Predicate that keeps only events that have a non-null eventId and whose eventType is not
 * FYC_ADMIN_EVENT.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.Event

internal object NonFycAdminEventFilter : (Event) -> Boolean {
    const val FYC_ADMIN_EVENT = "FYC_ADMIN_EVENT"

    override fun invoke(event: Event): Boolean {
        return event.eventId != null && event.eventType != FYC_ADMIN_EVENT
    }
}
