/*
 * Runs the TV sign-in screen and offers two ways to sign in: a typed user id, plus a password once
 * the id contains "@", or a QR code shown beside the form. Typed input is checked locally and
 * handed to LoginPresenter, or matched against stored credentials when there is no connection. The
 * presenter answers through the LoginView callbacks below. A successful response starts the
 * session through sessionHandler, and launchNextActivity then picks the terms, player or main
 * screen. setProgress keeps the inputs and loading dialog in step with each attempt, and the
 * repeating timers are registered, directly or through qrDisposables, in presenter.disposables.
 */
package com.wb.wbtvd.tvdomain.login

import language.AppLanguageManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.wb.analytics.DateUtils
import com.wb.brainiac.SdkPreferences
import com.wb.brainiac.api.AssetApi
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.UserApi
import com.wb.brainiac.api.UserWatchListApi
import com.wb.brainiac.api.VideoApi
import com.wb.brainiac.model.LoginContent
import com.wb.brainiac.model.LoginError
import com.wb.json.JSON
import com.wb.player.main.PlayerActivity
import com.wb.player.source.SourceProviderApi
import com.wb.player.view.LoadingDialog
import com.wb.wbtvd.BuildConfig
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.ActivityTvLoginBinding
import com.wb.wbtvd.domain.login.ErrorSnackbarBuilder
import com.wb.wbtvd.domain.login.LoginPresenter
import com.wb.wbtvd.domain.login.LoginView
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.executeDelayed
import com.wb.wbtvd.extension.hideKeyboard
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.preferences.AuthPreferences
import com.wb.wbtvd.preferences.TermsPreferences
import com.wb.wbtvd.screensaver.SleepTimer
import com.wb.wbtvd.session.KeepAlive
import com.wb.wbtvd.session.SessionResetDialog
import com.wb.wbtvd.tvdomain.main.TVMainActivity
import com.wb.wbtvd.tvdomain.settings.locale.TVLocaleActivity
import com.wb.wbtvd.tvdomain.termsOfUse.TVTermsOfUseActivity
import com.wb.wbtvd.view.LeftCropTransformation
import app.resources.LocaleConfigUtil
import app.resources.StringIds
import mfa.MfaManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class TVLoginActivity : FragmentActivity(), LoginView {

    /**
     * Shown while a login is in progress; showLoading replaces it only when it is null or no
     * longer visible.
     */
    private var loading: LoadingDialog? = null

    /**
     * Recreated on each call to animateLayout and used to slide the login button; passAnimation
     * below fades the password field.
     */
    private var loginAnimation: ViewPropertyAnimator? = null

    private var passAnimation: ViewPropertyAnimator? = null

    private lateinit var binding: ActivityTvLoginBinding

    /**
     * Can stay null if AuthPreferences.from returns null, in which case the auto-login toggle is
     * not saved.
     */
    private var authPreferences: AuthPreferences? = null

    /**
     * Used by setProgress: READY re-enables both inputs and dismisses the loading dialog,
     * AUTHENTICATING disables them and shows the dialog, and SUCCESS only dismisses the dialog, so
     * the inputs stay disabled while the next screen opens.
     */
    enum class PROGRESS {
        READY,
        AUTHENTICATING,
        SUCCESS,
    }

    /**
     * Besides the login calls, its disposables bag also holds this activity's delayed navigation,
     * background rotation and QR timers.
     */
    internal val presenter = LoginPresenter()
    /**
     * Created anew in each onResume, restarted on every user interaction and cancelled in onStop
     * and onDestroy.
     */
    var sleeptimer: SleepTimer? = null

    /**
     * While true, animateLayout does nothing at all, the corporate-domain check included, so a
     * second transition cannot start halfway through the first.
     */
    private var isAnimating: Boolean = false
    private var snackBar: Snackbar? = null

    /**
     * Called with the trimmed user id on every keystroke. Typing "a@" while the password is hidden
     * slides the login button down by loginTranslation over 250 ms and then fades the password in;
     * deleting the "@" reverses this by the same distance, so the button returns to where it
     * started. The result is always true and the caller ignores it.
     */
    private fun animateLayout(text: String): Boolean {
        if (!isAnimating) {
            passAnimation = binding.passwordLayout.animate()
            loginAnimation = binding.login.animate()
            val translation = resources.getDimension(ResourceIds.dimen.loginTranslation)

            if (text.contains("@") && binding.passwordLayout.visibility == View.INVISIBLE) {
                isAnimating = true
                // Alpha is set to zero before the field becomes visible so it cannot flash at full
                // opacity before the fade starts.
                binding.passwordLayout.alpha = 0f
                binding.passwordLayout.visibility = View.VISIBLE
                loginAnimation?.setDuration(250)?.translationYBy(translation)
                        ?.withEndAction {
                            passAnimation?.setDuration(250)
                                    ?.setInterpolator(LinearInterpolator())
                                    ?.alpha(1f)
                                    ?.start()
                            isAnimating = false
                        }
                        ?.start()
            }

            if (!text.contains("@") && binding.passwordLayout.visibility == View.VISIBLE) {
                // Clearing here stops an earlier password from being submitted later with an id
                // that has no "@", because the login click reads this field directly.
                binding.password.text?.clear()
                isAnimating = true
                passAnimation?.setDuration(250)
                        ?.setInterpolator(LinearInterpolator())
                        ?.alpha(0f)
                        ?.withEndAction {
                            binding.passwordLayout.visibility = View.INVISIBLE
                            isAnimating = false
                        }
                        ?.start()
                // Unlike the show path, the slide and the fade run at the same time rather than
                // one after the other.
                loginAnimation?.setDuration(250)?.translationYBy(-translation)?.start()
            }

            // Reads the raw field rather than the trimmed text and sets its error on the password
            // layout; only isPasswordValid or the password watcher clears it.
            if (binding.userId.text.toString().lowercase().let {
                    it.contains("@corp-one.example") || it.contains("@corp-two.example")
                }) {
                binding.passwordLayout.error = getString(StringIds.corporateEmailError)
            }

        }

        return true
    }

    /**
     * Dismisses any previous error snackbar first. Online, and offline when the stored credentials
     * do not match, it records whether the password field is shown and passes both strings to the
     * presenter; the presenter's answer arrives in onAttemptLoginSuccess or onAttemptLoginFail.
     */
    private fun attemptLogin(userIdStr: String, passwordStr: String) {

        snackBar?.dismiss()

        // Offline login succeeds only when both values equal the stored credentials. The 2 second
        // delay is added before continuing. On a mismatch, the attempt still goes to the
        // presenter, with isConnected false.
        if (!isConnected) {
            // offline: the email/password must match the stored credentials
            if (WMSApplication.instance.sessionHandler.equalsStoredCredentials(userIdStr, passwordStr)) {
                // The delayed step is registered in presenter.disposables like the other timers of
                // this screen.
                executeDelayed(2000, presenter.disposables) {
                    setProgress(PROGRESS.SUCCESS)
                    launchNextActivity()
                }
                return
            }
        }

        presenter.emailMode = binding.passwordLayout.visibility == View.VISIBLE

        presenter.attemptLogin(isConnected, userIdStr, passwordStr, false)
    }

    /**
     * Width and height come from the same dimension, so the code is square. Each matrix cell is
     * copied into one pixel, giving width times height setPixel calls, for example 90,000 at 300
     * px. If encoding throws WriterException, the error is logged and the new bitmap is returned
     * with nothing drawn on it.
     */
    private fun generateQRCode(content: String): Bitmap {
        val width = resources.getDimensionPixelSize(ResourceIds.dimen.qrCodeSize)
        val height = resources.getDimensionPixelSize(ResourceIds.dimen.qrCodeSize)
        val qrCode = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val writer = MultiFormatWriter()
        try{
            val hints = HashMap<EncodeHintType, Any>()
            // Low error correction with a margin of one module.
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
            hints[EncodeHintType.MARGIN] = 1
            val bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    qrCode.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
        } catch (ex: WriterException) {
            Timber.e(ex, "CANNOT GENERATE QR CODE FOR TV: ${ex.message}")
        }

        return qrCode
    }

    /**
     * With a version name of 1.2 and code 34, a release build shows "1.2 (34)" and a debug build
     * shows "debug 1.2 (34)".
     */
    private fun getAppVersion(): String {
        val appVersion = BuildConfig.VERSION_NAME
        val appBuild = BuildConfig.VERSION_CODE
        val buildType = BuildConfig.BUILD_TYPE
        return if (buildType == "release") {
            "$appVersion ($appBuild)"
        } else {
            "$buildType $appVersion ($appBuild)"
        }
    }

    /**
     * Shows the spinner and clears the old image. The new code arrives in onQrCode, which hides
     * the spinner again only when the text is not blank.
     */
    private fun getQrCode() {
        binding.progressView.visibility = View.VISIBLE
        binding.qrImage.setImageResource(0)
        binding.qrImage.setImageDrawable(null)
        presenter.getQRLoginCode()
    }

    /**
     * Falls back to an empty authorization when the header is absent, although the callers here
     * run it only after checking the header. Auto-login follows the checkmark as it is at the
     * moment of success.
     */
    fun initSession(response: Response<LoginError>, userId: String, passwordStr: String) {
        WMSApplication.instance.sessionHandler
            .initSession(
                authorization = response.headers()["authorization"] ?: "",
                loginUserId = userId,
                loginPassword = passwordStr,
                autoLogin = binding.switchLogInCheck.visibility == View.VISIBLE
            )
    }

    /**
     * Checks only that the field is not empty, not the address format. The error is cleared first
     * so an earlier message does not outlive a corrected entry.
     */
    private fun isEmailValid(): Boolean {
        binding.emailLayout.error = null
        if (binding.userId.text.toString().isEmpty()) {
            binding.emailLayout.error = getString(StringIds.emailRequiredError)
        }
        var isValid = true
        if (binding.emailLayout.error != null) {
            isValid = false
            binding.emailLayout.requestFocus()
        }

        return isValid
    }

    /**
     * A password is required only while its field is visible, which is also what
     * presenter.emailMode records. The given view is the one focused on failure.
     */
    private fun isPasswordValid(password: TextView): Boolean {

        presenter.emailMode = binding.passwordLayout.visibility == View.VISIBLE

        binding.passwordLayout.error = null
        if (presenter.emailMode && password.text.toString().isEmpty()) {
            binding.passwordLayout.error = getString(StringIds.passwordRequiredError)
        }

        return if (binding.passwordLayout.error != null) {
            password.requestFocus()
            false
        } else {
            true
        }
    }

    /**
     * Terms come first: without an accepted EULA the terms screen opens even when a player target
     * was passed in. Bundle.getLong returns 0 for a missing key, so the player opens only when
     * both ids from launchNewActivity(context, assetId, titleId) are positive; for example ids 12
     * and 0 lead to the main screen after 300 ms.
     */
    fun launchNextActivity() {

        val terms = TermsPreferences.from(this)

        if (terms == null || !terms.eulaAccepted) {
            TVTermsOfUseActivity.launchActivity(this)
            finish()
        }
        else {
            val assetId: Long = intent?.extras?.getLong("assetId") ?: 0
            val titleId: Long = intent?.extras?.getLong("titleId") ?: 0
            if (assetId > 0 && titleId > 0) {
                WMSApplication.instance.setupPlayerData()
                PlayerActivity.launchActivity(this, assetId, titleId, false)
                finish()
            }
            else
                executeDelayed(300, presenter.disposables) {
                    TVMainActivity.launchActivity(this)
                    finish()
                }
        }
    }

    /**
     * DONE hides the keyboard and consumes the action. PREVIOUS hides it and moves focus to the
     * email field but returns false, so the action stays unconsumed.
     */
    private fun nextEvent(event: Int): Boolean {
        return when (event) {
            EditorInfo.IME_ACTION_DONE -> {
                binding.password.hideKeyboard()
                true
            }
            EditorInfo.IME_ACTION_PREVIOUS -> {
                binding.password.hideKeyboard()
                binding.emailLayout.requestFocus()
                false
            }
            else -> false
        }
    }


    /**
     * Replaces the default D-pad up focus order: from the auto-login switch to the login button,
     * and from the login button to the password or the user id, depending on which is shown. Back
     * closes every activity in the task instead of only this one. Other keys return false without
     * reaching super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            when {
                binding.switchLogIn.hasFocus() -> {
                    binding.login.requestFocus()
                    return true
                }
                binding.login.hasFocus() -> {
                    if (binding.passwordLayout.visibility == View.VISIBLE) {
                        binding.password.requestFocus()
                    } else {
                        binding.userId.requestFocus()
                    }

                    return true
                }
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAffinity()
            return true
        }
        return false
    }

    private fun applyFocusBackground(activity: TVLoginActivity, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Shares the focus highlight colour with the change-locale button in onCreate.
            view.setBackgroundColor(activity.resources.getColor(ResourceIds.color.lightGreyTranslucent))
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * A hidden checkmark means production. After the preference is written, the five
     * SourceProviderApi services are built again from the shared authorized client; if the
     * application is not a WMSApplication, they are left as they were.
     */
    private fun onSwitchUatClick(binding: ActivityTvLoginBinding, activity: TVLoginActivity, view: View){
            binding.switchUATCheck.visibility = if (binding.switchUATCheck.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            val sdkPref = SdkPreferences.from(activity)
            sdkPref?.isProdEnvironment = binding.switchUATCheck.visibility == View.GONE

            val application = activity.application
            (application as? WMSApplication)?.let {
                SourceProviderApi.videoApi = it.brainiacAuthorizedOnline.createService(VideoApi::class.java)
                SourceProviderApi.assetApi = it.brainiacAuthorizedOnline.createService(AssetApi::class.java)
                SourceProviderApi.titleApi = it.brainiacAuthorizedOnline.createService(TitleApi::class.java)
                SourceProviderApi.userWatchListApi = it.brainiacAuthorizedOnline.createService(UserWatchListApi::class.java)
                SourceProviderApi.userApi = it.brainiacAuthorizedOnline.createService(UserApi::class.java)
            }
    }

    /**
     * A resource flag decides whether the image is cropped from the left. Both paths cross-fade
     * into the same view.
     */
    fun setBackgroundImage(url: String?) {
        val isLeftCropRequired =
            resources.getBoolean(ResourceIds.bool.loginContentLeftCropRequired)

        if (isLeftCropRequired) {
            Glide.with(this).load(url)
                .apply(
                    RequestOptions().transforms(
                        //crop the image to push it to the left if required
                        MultiTransformation(
                            LeftCropTransformation(),
                        )
                    )
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.backgroundImage)
        } else {
            Glide.with(this).load(url).transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.backgroundImage)
        }
    }

    private fun setProgress(progress: PROGRESS) {

        when (progress) {
            PROGRESS.READY -> {
                loading?.dismiss()
                binding.userId.isEnabled = true
                binding.password.isEnabled = true
            }
            PROGRESS.AUTHENTICATING -> {
                binding.userId.isEnabled = false
                binding.password.isEnabled = false
                showLoading()
            }
            PROGRESS.SUCCESS -> {
                loading?.dismiss()
            }
        }
    }

    private fun showLoading() {

        // An open error snackbar would otherwise stay on screen under the dialog.
        snackBar?.dismiss()

        if (loading == null || (loading?.isVisible == false)) {
            loading = LoadingDialog().also {
                // Not cancelable, so Back cannot dismiss it during authentication.
                it.isCancelable = false
                it.show(supportFragmentManager, "")
            }
        }
    }

    /**
     * Anchored to the login button. It is kept in snackBar so that the next attempt or loading
     * dialog can dismiss it.
     */
    fun showLoginError(httpCode: Int, errorResponse: LoginError.LoginResponseErrorEnum?){

        loading?.dismiss()

        val errorSnackbar = ErrorSnackbarBuilder(this, supportFragmentManager, httpCode, errorResponse)
            .build(
                this, binding.login
            )
        errorSnackbar.show()
        snackBar = errorSnackbar
    }


    /**
     * Copies the base context's configuration into the override while keeping the override's own
     * uiMode, then applies the locale chosen in the app. A null override is passed to
     * LocaleConfigUtil.wrap unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }

        val locale = AppLanguageManager.from(this)?.locale
        super.applyOverrideConfiguration(LocaleConfigUtil.wrap(locale, overrideConfiguration))
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // An empty Configuration makes the override above run even when nothing else supplies one,
        // so this screen always uses the app's chosen locale.
        applyOverrideConfiguration(Configuration())
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Keep-screen-on is set before super.onCreate, so the login TV screen does not dim while
        // it waits for input or a QR scan.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        binding = ActivityTvLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Attached before getQrCode and getLoginContent at the end of this method, so their
        // callbacks have a view to reach.
        presenter.attachMvpView(this)

        // Falls back to English. The name is shown in its own language, so Locale.GERMAN shows
        // "Deutsch".
        val locale = AppLanguageManager.from(this)?.locale ?: Locale.ENGLISH

        val activity = this
        authPreferences = AuthPreferences.from(activity)

        binding.selectedLocale.text = locale.getDisplayName(locale)
        binding.loginAppVersion.text = getAppVersion()

        /**
         * Lets the user change the UI language from the login screen.
         */
        binding.changeLocale.setOnClickListener {
            TVLocaleActivity.launchActivity(activity)
        }

        // The value compared is the IME action id. NEXT goes to the password when it is shown and
        // to the login button otherwise; PREVIOUS always goes to the login button.
        binding.userId.setOnEditorActionListener { _, event, _ ->
            return@setOnEditorActionListener when (event) {
                EditorInfo.IME_ACTION_NEXT -> {
                    if(binding.passwordLayout.visibility == View.VISIBLE){
                        binding.password.requestFocus()
                    }
                    else {
                        binding.userId.hideKeyboard()
                        binding.login.requestFocus()
                    }
                    true
                }
                EditorInfo.IME_ACTION_PREVIOUS -> {
                    binding.userId.hideKeyboard()
                    binding.login.requestFocus()
                    true
                }
                else -> false
            }
        }


        binding.changeLocale.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.changeLocale.setBackgroundColor(resources.getColor(ResourceIds.color.lightGreyTranslucent))
            } else {
                binding.changeLocale.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        binding.switchLogIn.setOnClickListener {
            // The checkmark visibility is the toggle state. It is saved at once, and initSession
            // reads the same visibility when a login succeeds.
            binding.switchLogInCheck.visibility =
                    if (binding.switchLogInCheck.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            authPreferences?.autoLogin = binding.switchLogInCheck.visibility == View.VISIBLE
        }

        binding.switchLogIn.setOnFocusChangeListener { view, hasFocus ->  applyFocusBackground(activity, view, hasFocus) }

        binding.password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clears the required-password error as soon as anything is typed, without
                // checking again.
                if(s.toString().isNotEmpty()){
                    binding.passwordLayout.error = null
                }
            }
        })

        binding.userId.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clears the required-email error on input, then lets animateLayout show or hide
                // the password for this keystroke.
                if(s.toString().isNotEmpty()){
                    binding.emailLayout.error = null
                }
                animateLayout(s.toString().trim())
            }
        })

        binding.login.setOnClickListener {

            // The && means the password is checked only when the email passes. AUTHENTICATING is
            // set before attemptLogin, so both inputs are locked even on the offline path.
            if(isEmailValid() && isPasswordValid(binding.password)){
                binding.login.hideKeyboard()
                setProgress(PROGRESS.AUTHENTICATING)
                attemptLogin(binding.userId.text.toString(), binding.password.text.toString())
            }
        }

        // The environment switch starts hidden, so onSwitchUatClick has nothing visible to toggle.
        binding.switchUAT.visibility = View.GONE

        binding.userId.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && binding.passwordLayout.visibility != View.VISIBLE) {
                binding.login.requestFocus()
                true
            }
            else {
                false
            }
        }

        var time = DateUtils.getTimeNow()
        var year: String = time.get(Calendar.YEAR).toString()

        binding.copyright.text = getString(StringIds.copyrightText, year)

        // The QR code and the background content are requested at the same time; neither waits for
        // the other.
        getQrCode()
        presenter.getLoginContent()
    }

    override fun onDestroy() {
        // Detaches the view so that later presenter results are not delivered to a destroyed
        // activity.
        presenter.detachMvpView()
        sleeptimer?.cancelTimerPlay()
        super.onDestroy()
    }

    /**
     * The interval starts with no delay, and position starts at -1, so index 0 shows at once. With
     * three items the images cycle 0, 1, 2, 0 every 15 seconds. With an empty list, lastIndex is
     * -1, so get(0) throws; the error handler only logs, and the rotation stops.
     */
    override fun onShowLoginContentList(loginContentList: List<LoginContent>) {

        var position = -1

        // rotate the background image every 15 seconds
        Observable.interval(0L, 15L, TimeUnit.SECONDS, Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val pos = if (position == loginContentList.lastIndex) 0 else ++position
                position = pos
                setBackgroundImage(loginContentList.get(position).url)
            }, {
                Timber.i(it, "Something went wrong")
            })
            .addTo(presenter.disposables)

    }

    override fun onError(throwable: Throwable) {
        Timber.w(throwable)
    }

    /**
     * The error body is read once into errorResponseRaw. The branches are checked in order:
     * success needs both a 2xx code and an authorization header, so a 2xx without the header falls
     * through to the generic error.
     */
    override fun onAttemptLoginSuccess(response: Response<LoginError>, isBiometricPassword: Boolean, userIdStr: String, passwordStr: String) {

        val errorResponseRaw = response.errorBody()?.string()
        Timber.i("Received response for Login with: code '${response.code()}', message '${response.message()}', errorBody '${errorResponseRaw}'")

        val errorResponse: LoginError? =
            if ((errorResponseRaw != null) && errorResponseRaw.isNotBlank()) JSON().fromJson(LoginError::class.java, errorResponseRaw) else null

        when {
            response.isSuccessful && (response.headers().get("authorization") != null) -> {
                Timber.i("Succeeded to sign in")
                initSession(response, userIdStr, passwordStr)
                launchNextActivity()
                setProgress(PROGRESS.SUCCESS)
            }
            errorResponse?.error == LoginError.LoginResponseErrorEnum.EXCEEDED_USER_SESSIONS_LIMIT_RESET_ALLOWED -> {
                Timber.i("Exceeded your number of active sessions")
                // The first callback retries after cancelling the previous session, with the same
                // credentials, and its answer arrives in onCancelPreviousSessionSuccess; the
                // second only unlocks the form.
                val sessionResetDialog = SessionResetDialog(this, {
                    presenter.cancelPreviousSessionAndLogin(userIdStr, passwordStr, isBiometricPassword)
                }, {
                    setProgress(PROGRESS.READY)
                })
                sessionResetDialog.show(supportFragmentManager)
            }
            // Needs both an authorization and a user id in the error body. The token is put on the
            // shared authorized client before the UserApi service is created from it. The session
            // starts only in onMfaSuccess, with the same token.
            errorResponse?.error == LoginError.LoginResponseErrorEnum.MFA_REQUIRED -> {
                errorResponse?.let { loginError ->
                    ifNotNull(loginError.authorization, loginError.userId) { authorization, userId ->
                        WMSApplication.instance.brainiacAuthorizedOnline.brainiacAuthToken = authorization
                        loading?.dismiss()
                        MfaManager.requestMfa(
                            loginMfa = true,
                            userApi = WMSApplication.instance.brainiacAuthorizedOnline.createService(
                                UserApi::class.java
                            ),
                            context = this,
                            userId = userId.toLong(),
                            onMfaSuccess = {
                                WMSApplication.instance.sessionHandler
                                    .initSession(
                                        authorization = authorization,
                                        loginUserId = userIdStr,
                                        loginPassword = passwordStr,
                                        autoLogin = binding.switchLogInCheck.visibility == View.VISIBLE
                                    )
                                setProgress(PROGRESS.SUCCESS)
                                launchNextActivity()
                            },
                            onMfaFailure = {
                                setProgress(PROGRESS.READY)
                                showLoginError(response.code(), loginError.error)
                            }
                        )?.subscribe({ status ->
                            Timber.d("MFA status is $status!")
                        }, { error ->
                            Timber.e(error)
                        })?.addTo(presenter.disposables)
                    } 
                        ?: run {
                            // Reached when either the authorization or the user id is null; the
                            // form is unlocked and the error is shown as for any other failure.
                            Timber.w(RuntimeException("Can't handle MFA Login with: authorization '${loginError.authorization}', userId '${loginError.userId}'"))
                            setProgress(PROGRESS.READY)
                            showLoginError(response.code(), loginError.error)
                        }
                }
            }
            else -> {
                Timber.d("Failed to login with: code '${response.code()}', message '${response.message()}', errorBody '${response.errorBody()?.string()}', errorResponse '${errorResponse?.error.toString()}'")
                setProgress(PROGRESS.READY)
                showLoginError(response.code(),errorResponse?.error)
            }
        }
    }

    /**
     * A failed request only unlocks the form and shows no snackbar.
     */
    override fun onAttemptLoginFail() {
        setProgress(PROGRESS.READY)
    }

    /**
     * Unlike onAttemptLoginSuccess, it parses any error body that is present, even a blank one,
     * and it has no session-limit or MFA branch; anything but a 2xx with an authorization header
     * is shown as an error.
     */
    override fun onCancelPreviousSessionSuccess(response: Response<LoginError>, isBiometricPassword: Boolean, userIdStr: String, passwordStr: String) {
        val errorResponse: LoginError? =
            if (response.errorBody() != null) JSON().fromJson(LoginError::class.java, response.errorBody()!!.string(), ) else null

        when {
            response.isSuccessful && (response.headers().get("authorization") != null) -> {
                initSession(response, userIdStr, passwordStr)
                setProgress(PROGRESS.SUCCESS)
                launchNextActivity()
            }
            else -> {
                Timber.d("Failed to cancel previous session with: code '${response.code()}', message '${response.message()}', errorBody '${response.errorBody()?.string()}', errorResponse '${errorResponse?.error.toString()}'")
                setProgress(PROGRESS.READY)
                showLoginError(response.code(),errorResponse?.error)
            }
        }
    }

    override fun onCancelPreviousSessionFail() {
        setProgress(PROGRESS.READY)
    }

    /**
     * Reuses the whole password-login handling; the install id and login code become the stored
     * login user id and password in initSession.
     */
    override fun onLoginWithQrCode(response: Response<LoginError>, installId: String, loginCode: String) {
        onAttemptLoginSuccess(response = response, userIdStr = installId, passwordStr = loginCode, isBiometricPassword = false)
    }

    override fun onStop() {
        sleeptimer?.cancelTimerPlay()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Stops KeepAlive while the login screen is showing.
        KeepAlive.stop()
        sleeptimer = SleepTimer()
        sleeptimer?.cancelTimerPlay()
        sleeptimer?.setCurrentActivity1(this)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each interaction cancels the pending sleep timer and starts it again from the beginning.
        sleeptimer?.cancelTimerPlay()
        sleeptimer?.startTimerPlay()
    }

    /**
     * A blank text does nothing, so the spinner from getQrCode stays visible. 600_000 ms is ten
     * minutes. It is formatted as mm:ss in the presenter's UTC zone, so no local offset shifts it:
     * the label starts at "10:00" and the first tick shows "09:59".
     */
    override fun onQrCode(qrText: String) {
        if(qrText.isNotBlank()) {
            Timber.i("QR CODE URL IS $qrText")
            val qrCodeBitmap = generateQRCode(qrText)
            binding.qrImage.setImageBitmap(qrCodeBitmap)
            binding.progressView.visibility = View.GONE

            var milliseconds = 600_000
            val dateFormat = SimpleDateFormat("mm:ss", Locale.ENGLISH)
            dateFormat.timeZone = presenter.utcTimeZone

            // A new bag for each code. It sits inside presenter.disposables, so disposing either
            // one stops both timers below.
            val qrDisposables = CompositeDisposable()
            qrDisposables.addTo(presenter.disposables)

            binding.timerView.text = resources.getString(StringIds.qrCodeTimer, dateFormat.format(milliseconds))

            // count down until the QR code expires, then request a new one
            Observable.interval(1L, TimeUnit.SECONDS, Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    milliseconds -= 1_000
                    binding.timerView.text = resources.getString(StringIds.qrCodeTimer, dateFormat.format(milliseconds))
                    // Ticks start at 600_000 and drop by 1_000, so zero is hit exactly after 600
                    // ticks. Disposing qrDisposables stops this countdown and the 5 second poll
                    // before getQrCode asks for a new code.
                    if (milliseconds == 0) {
                        qrDisposables.dispose()
                        getQrCode()
                    }
                },{
                    Timber.i(it)
                })
                .addTo(qrDisposables)

            // poll whether the QR code login was completed
            Observable.interval(5L, TimeUnit.SECONDS, Schedulers.newThread())
                .map {
                    presenter.loginWithQrCode()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.i("Checking qr code login with Brainiac")
                },{
                    Timber.i(it)
                })
                .addTo(qrDisposables)
        }
    }

    companion object{

        private const val argReason = "reason"

        /**
         * Opens the login screen in the caller's task; the reason goes in as a Serializable enum
         * extra.
         */
        fun launchActivity(context: Context, reason: Reason) {
            val intent = Intent(context, TVLoginActivity::class.java)
            intent.putExtra(argReason, reason)
            ContextCompat.startActivity(context, intent, null)
        }

        /**
         * NEW_TASK with CLEAR_TASK leaves the login screen as the only activity, so Back from it
         * closes the app through finishAffinity.
         */
        fun launchNewActivity(context: Context, reason: Reason) {
            val intent = Intent(context, TVLoginActivity::class.java)
            intent.putExtra(argReason, reason)
            intent.apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            ContextCompat.startActivity(context, intent, null)
        }

        /**
         * Always uses SESSION_TIMEOUT and carries the ids that launchNextActivity reads to open
         * the player straight after login.
         */
        fun launchNewActivity(context: Context, assetId: Long, titleId: Long) {
            val intent = Intent(context, TVLoginActivity::class.java)
            intent.putExtra(argReason, Reason.SESSION_TIMEOUT)
            intent.putExtra("assetId", assetId)
            intent.putExtra("titleId", titleId)
            intent.apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            ContextCompat.startActivity(context, intent, null)
        }

        enum class Reason {
            FIRST_LAUNCH,
            DECLINE_TERMS,
            SESSION_TIMEOUT,
            LOGOUT,
            NO_SESSION
        }
    }

    /**
     * The activity is its own context for the presenter.
     */
    override val mvpContext: Context
        get() = this

}
