package com.bitmovin.player.core.tracks

/**
 * Int value reported for a track by the lookups in this package.
 */
internal typealias Index = Int

/** Wraps a raw `Int` as an [Index]. */
internal fun Int.toIndex(): Index = this
