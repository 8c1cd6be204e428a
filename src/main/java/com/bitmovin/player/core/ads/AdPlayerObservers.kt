/*
 * addObserver replaces observers with a new list that has the observer appended.
 */
package com.bitmovin.player.core.ads

internal interface AdPlayerObservers {

    var observers: List<ViewGroupListener>

    fun addObserver(observer: ViewGroupListener) {
        observers = observers.plus(observer)
    }
}
