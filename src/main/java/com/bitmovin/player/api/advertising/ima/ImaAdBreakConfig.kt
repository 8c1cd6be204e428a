package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdBreakConfig

/** An ad break played by the IMA SDK. */
interface ImaAdBreakConfig : AdBreakConfig, ImaAdTagConfig
