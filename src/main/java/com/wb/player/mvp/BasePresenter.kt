package com.wb.player.mvp

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Wrapper class for View which put in generic
 * elements for a presenter like attach, detach,
 * checkViews and Exception etc
 *
 * @param T type of view controlled by this class
 */
open class BasePresenter<T : MvpView> : Presenter<T> {
    protected var mvpView: T? = null

    fun getView(): T?{
        return mvpView
    }

    val isViewAttached: Boolean
        get() = mvpView != null

    override fun attachMvpView(view: T) {
        this.mvpView = view
    }

    override fun detachMvpView() {
        this.mvpView = null
        // clear() rather than dispose() cancels pending work but leaves the container usable, so
        // the presenter can be attached again.
        disposables.clear()
    }

    val disposables = CompositeDisposable()

    fun checkViewAttached() {
        // Fails fast for callers that need a view instead of delivering to null.
        if (!isViewAttached) throw MvpViewNotAttachedException()
    }

    class MvpViewNotAttachedException : RuntimeException("Please call Presenter.attachView(MvpView) before" + " requesting data to the Presenter")
}
