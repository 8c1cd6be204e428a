/*
 * Presents a map of AdPlayers keyed by AdSourceType as one AdPlayer. playAd goes only to the
 * player for the item's sourceType; when none is registered, it emits an AdvertisingGeneral
 * warning and returns. pause, play, release and skip go to every player, whichever one played the
 * ad.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.EventEmitter

internal class AdPlayerGroup(
    private val players: Map<AdSourceType, AdPlayer>,
    private val eventEmitter: EventEmitter,
) : AdPlayer {

    override fun playAd(scheduledAdItem: ScheduledAdItem) {
        val player = players[scheduledAdItem.sourceType]
        if (player == null) {
            val warning = "No ad player registered for ad type ${scheduledAdItem.sourceType}."
            eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.AdvertisingGeneral, warning))
            adPlayerLogger.c(warning)
            return
        }

        player.playAd(scheduledAdItem)
    }

    /**
     * True when any player reports an ad; an empty map gives false.
     */
    override fun isAd(): Boolean = players.values.any { it.isAd() }

    override fun pause() {
        players.values.forEach { player ->
            player.pause()
        }
    }

    override fun play() {
        players.values.forEach { player ->
            player.play()
        }
    }

    override fun release() {
        players.values.forEach { player ->
            player.release()
        }
    }

    override fun skip() {
        players.values.forEach { player ->
            player.skip()
        }
    }
}
