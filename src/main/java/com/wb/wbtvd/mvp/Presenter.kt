package com.wb.wbtvd.mvp

/**
 * Every presenter in the mvp pattern should implement this interface.
 *
 * @param <T>: Type param with boundary that should restrict the view attached to the presenter
 */
interface Presenter<T> {

    /**
     * Set or attach the view to this presenter
     */
    fun attachMvpView(view: T & Any)


    /**
     * Detach the view from this presenter
     */

    fun detachMvpView()
}
