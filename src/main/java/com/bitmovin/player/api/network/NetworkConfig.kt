package com.bitmovin.player.api.network

/** How the player makes its HTTP requests; the defaults send each request as it is. */
class NetworkConfig
