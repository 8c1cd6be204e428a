/*
 * Declares an empty class with no members or constructor arguments.
 */
package com.wb.player.download

class FycBitmovinService
