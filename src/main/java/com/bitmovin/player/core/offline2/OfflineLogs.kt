/*
 * Provides one shared SLF4J logger for the package, named after OfflineLogTag.
 */
package com.bitmovin.player.core.offline2

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val logger: Logger = LoggerFactory.getLogger(OfflineLogTag::class.java)

/** Names the package's logger. */
internal class OfflineLogTag
