/*
 * Reads one event by id, and the nominations and style for an event title, each through one GET
 * returning a Single.
 */
package com.wb.brainiac.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import com.wb.brainiac.model.Event
import com.wb.brainiac.model.EventNomination
import com.wb.brainiac.model.EventStyle

interface EventApi {
    /**
     * eventId is an Int, while the event-title methods below take a Long.
     */
    @GET("event/{event-id}")
    @JvmSuppressWildcards
    fun getEvent(
            @Path("event-id") eventId: Int
    ): Single<Event>

    /**
     * Nominations and style share the event/title/{event-title-id} prefix and take the same id
     * type.
     */
    @GET("event/title/{event-title-id}/nomination")
    @JvmSuppressWildcards
    fun getEventNominations(
            @Path("event-title-id") eventTitleId: Long
    ): Single<List<EventNomination>>

    @GET("event/title/{event-title-id}/style")
    @JvmSuppressWildcards
    fun getEventStyle(
            @Path("event-title-id") eventTitleId: Long
    ): Single<EventStyle>
}
