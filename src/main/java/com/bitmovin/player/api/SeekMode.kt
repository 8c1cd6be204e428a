package com.bitmovin.player.api

/** Where a seek lands: exactly, or at a sync frame near the target. */
enum class SeekMode { Exact, ClosestSync, PreviousSync, NextSync }
