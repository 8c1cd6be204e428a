/*
 * Callbacks that LoginPresenter calls on the main thread to report the outcome of each login
 * request. The success callbacks receive the raw Response together with the credentials or QR
 * identifiers that were used.
 */
package com.wb.wbtvd.domain.login

import com.wb.brainiac.model.LoginContent
import com.wb.brainiac.model.LoginError
import com.wb.wbtvd.mvp.MvpView
import retrofit2.Response

interface LoginView : MvpView {
  fun onAttemptLoginSuccess(response: Response<LoginError>, isBiometricPassword : Boolean, userIdStr : String, passwordStr : String)

  fun onAttemptLoginFail()

  fun onCancelPreviousSessionSuccess(response: retrofit2.Response<LoginError>, isBiometricPassword : Boolean, userId : String, password : String)

  fun onCancelPreviousSessionFail()
  
  fun onShowLoginContentList(loginContentList: List<LoginContent>)

  fun onQrCode(qrText: String)

  fun onLoginWithQrCode(response: Response<LoginError>, installId: String, loginCode: String)
}
