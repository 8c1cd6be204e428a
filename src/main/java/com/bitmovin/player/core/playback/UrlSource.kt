package com.bitmovin.player.core.playback

/** The player's source of a URL: the [LocalPlayer]'s source, under the name the serializers register. */
internal typealias UrlSource = LocalPlayer.LocalSource
