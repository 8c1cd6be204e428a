package com.bitmovin.player.api.source

/** How far a source is loaded. */
enum class LoadingState { Unloaded, Loading, Loaded }
