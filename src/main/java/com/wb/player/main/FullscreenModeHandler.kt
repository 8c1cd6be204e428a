package com.wb.player.main

/**
 * The screen mode a [PlayerConfigurator] may be given; the player screen sets none.
 */
interface FullscreenModeHandler
