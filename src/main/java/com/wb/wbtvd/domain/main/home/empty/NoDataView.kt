/*
 * The callback the no-data presenter uses to deliver login content to its view.
 */
package com.wb.wbtvd.domain.main.home.empty

import com.wb.brainiac.model.LoginContent
import com.wb.wbtvd.mvp.MvpView

interface NoDataView : MvpView {

  fun onShowLoginContent(content: LoginContent)
}
