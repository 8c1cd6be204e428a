/*
 * Contract for attaching a view of type V and detaching it.
 */
package com.wb.player.mvp

interface Presenter<V> {
    fun attachMvpView(view: V)
    fun detachMvpView()
}
