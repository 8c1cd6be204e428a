/*
 * The presenter calls these on the main thread when each fetch ends.
 */
package com.wb.wbtvd.tvdomain.title

import com.wb.wbtvd.mvp.MvpView

interface TVTitleView : MvpView {
    fun checkCreditsTab()
    fun checkPromosTab()
    fun checkExtrasTab()
}
