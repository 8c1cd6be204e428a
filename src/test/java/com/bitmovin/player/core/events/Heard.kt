package com.bitmovin.player.core.events

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.Event
import kotlin.reflect.KClass

/** The events of [kinds] that the player sends from now on, in the order sent. */
fun Player.heard(vararg kinds: KClass<out Event>): List<Event> = mutableListOf<Event>().also { heard ->
    kinds.forEach { on(it) { event -> heard += event } }
}
