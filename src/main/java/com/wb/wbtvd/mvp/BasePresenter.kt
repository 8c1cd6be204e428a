package com.wb.wbtvd.mvp

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base class that implements the Presenter interface and provides a base implementation for
 * attachMvpView() and detachMvpView(). It also handles keeping a reference to the mvpView that
 * can be accessed from the children classes by calling getMvpView().
 * Furthermore, it holds the disposables of its subscriptions.
 *
 * @param <T> the type of the view to attach
 */

open class BasePresenter<T : MvpView> : Presenter<T> {

    /**
     * Non-null only between attachMvpView and detachMvpView; subclasses may also set it.
     */
    var mvpView: T? = null
        protected set
    val disposables = CompositeDisposable()


    /**
     * Replaces any earlier view without touching disposables.
     */
    override fun attachMvpView(view: T) {
        this.mvpView = view
    }

    override fun detachMvpView() {
        // Until the next attach, isViewAttached is false and checkViewAttached throws.
        mvpView = null
        disposables.clear()
    }

    /**
     * Throws MvpViewNotAttachedException if no view is attached.
     *
     * Preconditions for calling this method:
     *
     *    * Presenter needs to be attached to the view before.
     */
    fun checkViewAttached() {
        // Call before using mvpView in code that requires a view.
        if (isViewAttached.not()) {
            throw MvpViewNotAttachedException()
        }
    }

    fun getView(): T? = mvpView


    val isViewAttached: Boolean
        get() = mvpView != null

    class MvpViewNotAttachedException :
        RuntimeException("Please call Presenter.attachView(MvpView) before" + " requesting data to the Presenter")

}
