package com.bitmovin.player.base.internal

/**
 * Something that holds resources until [dispose] releases them.
 */
interface Disposable {
    fun dispose()
}
