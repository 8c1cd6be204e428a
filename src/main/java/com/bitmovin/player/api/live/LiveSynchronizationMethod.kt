package com.bitmovin.player.api.live

import kotlinx.serialization.Serializable

/** How a time source is asked for the time: by NTP, or over HTTP (a HEAD's Date, or an xs:dateTime or ISO body). */
@Serializable
enum class LiveSynchronizationMethod { Ntp, HttpHead, HttpXsDate, HttpIso }
