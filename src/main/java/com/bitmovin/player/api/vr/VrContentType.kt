package com.bitmovin.player.api.vr

import kotlinx.serialization.Serializable

/** The projection of a 360° video, or None for a flat one. */
@Serializable
enum class VrContentType { None, Single, TopAndBottom, SideBySide }
