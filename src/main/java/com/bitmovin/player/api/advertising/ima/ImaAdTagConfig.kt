package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdTagConfig

/** An ad tag for the IMA SDK, with [fallbackTags] tried in order when it fails. */
interface ImaAdTagConfig : AdTagConfig {
    val fallbackTags: Array<com.bitmovin.player.api.advertising.AdTag>
}
