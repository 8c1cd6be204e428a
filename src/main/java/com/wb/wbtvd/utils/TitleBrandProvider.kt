/*
 * Holds one replaceable, process-wide event list and finds the brand of the first event that lists
 * a given title id.
 */
package com.wb.wbtvd.utils

import com.wb.brainiac.model.Brand
import com.wb.brainiac.model.Event

object TitleBrandProvider {

    private var events: List<Event>? = emptyList<Event>().toMutableList()

    fun getEvents(): List<Event>? {
        return events
    }

    fun setEvents(events: List<Event>?) {
        this.events = events
    }

    fun getBrandByTitle(targetId: Long): Brand? {
        // Returns null when events is null, when no event's titles contain targetId, or when the
        // matching event has no brand; a null titles list counts as no match.
        return events?.find { event ->
            event.titles?.any { eventTitle -> eventTitle.titleId != null && eventTitle.titleId == targetId } ?: false
        }?.brand
    }
}
