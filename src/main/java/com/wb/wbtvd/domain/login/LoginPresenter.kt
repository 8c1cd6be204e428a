/*
 * Runs the login screen's network calls and passes each result to the attached LoginView on the
 * main thread. The calls cover credential login, cancelling an earlier session and logging in
 * again, loading login screen content, and a QR-code device login. Each Rx subscription is added
 * to disposables. The QR flow keeps state: getQRLoginCode stores installId and loginToken, and
 * loginWithQrCode reads them, so it does nothing until a token has been fetched.
 */
package com.wb.wbtvd.domain.login

import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.wb.brainiac.api.LoginApi
import com.wb.brainiac.api.UserApi
import com.wb.brainiac.model.UserCredentials
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.mvp.BasePresenter
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import android.provider.Settings
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class LoginPresenter : BasePresenter<LoginView>() {

  val inputDisposables = CompositeDisposable()
  /**
   * When true, credentials carry both email and password; otherwise they carry only the user id as
   * an email address.
   */
  var emailMode = false
  /**
   * Written inside getQRLoginCode's flatMap and read by loginWithQrCode; both this and loginToken
   * stay null until the first token response.
   */
  var installId: String? = null
  var loginToken: String? = null

  val ISO_8601_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
  val URL = "https://www.mediaportal.example/activate-device"
  /**
   * Together with expiry, holds a URL query fragment that getQRLoginCode resets and then fills on
   * each call.
   */
  var hashedToken = ""
  var expiry = ""
  val utcTimeZone = TimeZone.getTimeZone("UTC")


  private fun loginService(): LoginApi {
    return WMSApplication.instance.brainiacUnauthorizedOnline
        .createService(LoginApi::class.java)
  }

  private fun userApiOnline(): UserApi {
    return WMSApplication.instance.brainiacAuthorizedOnline
        .createService(UserApi::class.java)
  }

  /**
   * Posts the credentials with the final flag false; cancelPreviousSessionAndLogin sends the same
   * request with true. When offline, the result is delayed 2000 ms on the io scheduler. A failure
   * triggers both onAttemptLoginFail and onError.
   */
  fun attemptLogin(
      isConnected: Boolean,
      userId: String,
      password: String,
      isBiometricPassword: Boolean) {

    val credentials: UserCredentials?
    if (emailMode) {
      credentials = UserCredentials(
          email = userId,
          password = password
      )
    } else {
      credentials = UserCredentials(
          emailaddress = userId
      )
    }

    loginService().post1(credentials,
        WMSApplication.instance.partnerId,
            WMSApplication.instance.partnerKey,
        false)
        .delay(if (isConnected) 0L else 2000L, TimeUnit.MILLISECONDS, Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response ->
          mvpView?.onAttemptLoginSuccess(response, isBiometricPassword, userId, password)
        }, { e ->
          Timber.d(e, "Failed to sign in with: '$userId'")
          mvpView?.onAttemptLoginFail()
          mvpView?.onError(e)
        })
        .addTo(disposables)
  }

  fun cancelPreviousSessionAndLogin(
      userId: String,
      passwordStr: String,
      isBiometricPassword: Boolean) {
    // If there is an existing session, cancel that old session and login using given credentials
    val cancelCredentials: UserCredentials?
    if (emailMode) {
      cancelCredentials = UserCredentials(
          email = userId,
          password = passwordStr)
    } else {
      cancelCredentials = UserCredentials(
          emailaddress = userId)
    }

    // Unlike attemptLogin, this request has no offline delay, and a failure calls only
    // onCancelPreviousSessionFail.
    loginService().post1(cancelCredentials,
            WMSApplication.instance.partnerId,
            WMSApplication.instance.partnerKey,
            true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
              mvpView?.onCancelPreviousSessionSuccess(response, isBiometricPassword, userId, passwordStr)
            }, { e ->
              Timber.d(e, "Failed to sign in with: '$userId'")
              mvpView?.onCancelPreviousSessionFail()
            })
            .addTo(disposables)
  }

  override fun detachMvpView() {
    super.detachMvpView()
    // clear() disposes the current subscriptions but leaves the container usable for new ones.
    inputDisposables.clear()
  }

  /**
   * Errors here are only logged, and the view gets no callback.
   */
  fun getLoginContent() {
    loginService().getLoginContent(WMSApplication.instance.partnerId,
        WMSApplication.instance.partnerKey)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          mvpView?.onShowLoginContentList(it)
        }, {
          val msg = it?.message
          it.printStackTrace()
          Timber.d("LoginContent error: $msg and $Unit")
        })
        .addTo(disposables)
  }


  fun getQRLoginCode() {
    var deviceName = "?deviceName="
    // Resetting the prefixes first stops a repeated call from appending a second token and expiry
    // onto the earlier ones.
    hashedToken = "&secureToken="
    expiry = "&expiry="
    loginService().getLoginToken()
        .flatMap {
          // Each QR request gets a freshly generated install id, which is attached to the token
          // before its secure expiry is requested.
          installId = WMSApplication.instance.UUID()
          loginToken = it.loginToken
          it.installId = installId
          loginService().getSecureLoginTokeAndExpireTime(
              WMSApplication.instance.partnerId,
              WMSApplication.instance.partnerKey,
              it
          )
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ ok ->
          ifNotNull(loginToken, ok.loginTokenExpiration) { loginToken, loginTokenExpiration ->
            hashedToken += loginToken
            // The expiry text is parsed as ISO 8601 and sent as epoch milliseconds; a time one
            // second after the epoch gives "&expiry=1000", and a null parse result gives 0.
            val sdf = SimpleDateFormat(ISO_8601_PATTERN, Locale.ENGLISH)
            sdf.timeZone = utcTimeZone
            var deviceNameString =
                Settings.Global.getString(mvpView?.mvpContext?.contentResolver, "device_name")
            // A missing device name is encoded as an empty string, so the deviceName parameter is
            // always present.
            deviceName += URLEncoder.encode(deviceNameString ?: "", "UTF-8")
            expiry += sdf.parse(loginTokenExpiration)?.time ?: 0L
            // Gives URL?deviceName=<encoded name>&secureToken=<loginToken>&expiry=<millis>.
            var qrCodeString = URL + deviceName + hashedToken + expiry
            mvpView?.onQrCode(qrCodeString)
          }
        }, {
          // Failures are only logged, so the view is never told.
          Timber.i(it)
        }
        ).addTo(disposables)
  }

  fun loginWithQrCode() {
    // Runs only if getQRLoginCode has stored both values. Unsuccessful HTTP responses are dropped
    // without a callback, and errors are only logged.
    ifNotNull(installId, loginToken) { installId, loginCode ->
      loginService().loginWithQrCode(
          installId,
          loginCode
      )
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ response ->
            if (response.isSuccessful) {
              mvpView?.onLoginWithQrCode(response, installId, loginCode)
            }
          }, { e ->
            Timber.d(e, "Failed to sign in with QR Code: '$installId'")
          })
          .addTo(disposables)
    }
  }

}
