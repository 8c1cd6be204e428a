package com.wb.wbtvd.domain.main.home.empty

import com.wb.brainiac.api.LoginApi
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class NoDataPresenter : BasePresenter<NoDataView>() {

  private fun loginService(): LoginApi {
    return WMSApplication.instance.brainiacUnauthorizedOnline.createService(LoginApi::class.java)
  }

  fun getLoginContent() {
    loginService().getLoginContent(
        WMSApplication.instance.partnerId,
        WMSApplication.instance.partnerKey)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ content ->
          if (content.isNotEmpty()) {
            // Shows the first entry that has a URL, else the first entry, whose blank URL the view
            // replaces with its placeholder. An empty response shows nothing.
            mvpView?.onShowLoginContent(content.firstOrNull { !it.url.isNullOrBlank() } ?: content.first())
          }
        }, {
          // Failures are only logged; the view is not told.
          val message = it.message
          Timber.d("LoginContent error: $message and ${it.printStackTrace()}")
        }).addTo(disposables)
  }
}
