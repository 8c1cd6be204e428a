package com.wb.wbtvd.domain.main.home.empty

import com.wb.brainiac.api.LoginApi
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.mvp.BasePresenter
import timber.log.Timber

class NoDataPresenter : BasePresenter<NoDataView>() {

  private fun loginService(): LoginApi {
    return WMSApplication.instance.brainiacUnauthorizedOnline.createService(LoginApi::class.java)
  }

  fun getLoginContent() {
    loginService().getLoginContent(
        WMSApplication.instance.partnerId,
        WMSApplication.instance.partnerKey)
        .A(e8.a_2.c())
        .t(J7.a_2.b())
        .y({ content ->
          if (content.isNotEmpty()) {
            // Shows the first entry that has a URL. An empty response shows nothing.
            mvpView?.onShowLoginContent(content.first { !it.url.isNullOrBlank() })
          }
        }, {
          // Failures are only logged; the view is not told.
          val message = it.message
          Timber.d("LoginContent error: $message and ${it.printStackTrace()}")
        }).addTo(disposables)
  }
}
