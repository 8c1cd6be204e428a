package com.bitmovin.player.api.event.data

import kotlinx.serialization.Serializable

/** The data of an impression; the impression itself is the news. */
@Serializable
class ImpressionData
