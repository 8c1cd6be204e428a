/*
 * Drives the login screen: it checks the user id and password fields, then either accepts the
 * login locally (offline, with credentials matching the stored ones) or hands it to
 * LoginPresenter, whose results come back through the LoginView overrides. A successful response
 * with an authorization header starts a session and moves on to the main screen or the terms
 * screen, depending on the stored EULA flag. Optional biometric login encrypts the typed password
 * behind a biometric prompt after a successful sign-in; on resume, a second prompt decrypts it and
 * logs in automatically. The PROGRESS states lock or unlock the fields and drive the login button
 * animation. Delayed tasks and the rotating background image timer are tied to the presenter's
 * disposables.
 */
package com.wb.wbtvd.domain.login

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.wb.analytics.DateUtils
import com.wb.brainiac.SdkPreferences
import com.wb.brainiac.api.AssetApi
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.UserApi
import com.wb.brainiac.api.UserWatchListApi
import com.wb.brainiac.api.VideoApi
import com.wb.brainiac.model.LoginContent
import com.wb.brainiac.model.LoginError
import com.wb.brainiac.model.LoginError.LoginResponseErrorEnum
import com.wb.cipher.CipherHelper
import com.wb.json.JSON
import com.wb.player.source.SourceProviderApi
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.biometric.BiometricExceptions
import com.wb.wbtvd.biometric.BiometricSnackbarBuilder
import com.wb.wbtvd.databinding.ActivityLoginBinding
import com.wb.wbtvd.domain.login.locale.LocaleActivity
import com.wb.wbtvd.domain.main.MainActivity
import com.wb.wbtvd.domain.termsOfUse.TermsOfUseActivity
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.executeDelayed
import com.wb.wbtvd.extension.hideKeyboard
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.extension.openUrl
import com.wb.wbtvd.extension.showUnknownError
import com.wb.wbtvd.preferences.AuthPreferences
import com.wb.wbtvd.preferences.TermsPreferences
import com.wb.wbtvd.session.KeepAlive
import com.wb.wbtvd.session.SessionResetDialog
import com.wb.wbtvd.view.LeftCropTransformation

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import app.preferences.LocalePreferences
import app.resources.LocaleConfigUtil

import mfa.MfaManager

import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLException

import retrofit2.Response

import timber.log.Timber

/**
 * Acts as the LoginView for LoginPresenter: it is attached in onCreate and detached in onDestroy,
 * and the presenter reports login, session-cancel and content results through the override methods
 * further down.
 */
class LoginActivity : AppCompatActivity(), LoginView {
    companion object {
        /**
         * Travels in the launch intent under argReason. onCreate reads it back to choose a startup
         * snackbar and, for LOGOUT only, to skip prefilling the saved user id.
         */
        enum class Reason {
            FIRST_LAUNCH,
            DECLINE_TERMS,
            SESSION_TIMEOUT,
            LOGOUT,
            NO_SESSION
        }

        private const val argReason = "reason"
        // One thread for every prompt. It is never shut down: a prompt kept across a rotation
        // still delivers its result through the executor it was built with.
        private val biometricExecutor = Executors.newSingleThreadExecutor()
        /**
         * An enum is Serializable, so the reason is stored as a serializable extra and read with
         * getSerializable in onCreate.
         */
        fun newIntent(context: Context, reason: Reason) =
            Intent(context, LoginActivity::class.java)
                .putExtra(argReason, reason)
    }

    lateinit var binding: ActivityLoginBinding
    /**
     * True while the password field is fading in or out; animateLayout ignores text changes until
     * the running animation's end action clears it.
     */
    private var isAnimating = false
    private var loginAnimation: ViewPropertyAnimator? = null
    /**
     * Animator of passwordLayout, taken again on every animateLayout call that is not blocked by
     * isAnimating.
     */
    private var passAnimation: ViewPropertyAnimator? = null
    /**
     * The last snackbar shown. setProgress(READY) and attemptLogin dismiss it, so an old message
     * does not outlive a new attempt.
     */
    private var snackBar: Snackbar? = null
    private val presenter = LoginPresenter()

    override val mvpContext: LoginActivity
        get() = this

    /**
     * Copies the whole base configuration into the override but keeps the override's uiMode. It
     * then lets LocaleConfigUtil apply the locale saved in LocalePreferences, which may be null,
     * before the superclass stores the result.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Keep the night mode while taking the rest of the base configuration
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            // setTo replaces every field, so uiMode has to be read before this line and written
            // back after it.
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        val locale = LocalePreferences.from(this)?.locale
        super.applyOverrideConfiguration(LocaleConfigUtil.wrap(locale, overrideConfiguration))
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Called with an empty Configuration right after the base context is attached, so the
        // locale override is in place before onCreate first uses resources.
        applyOverrideConfiguration(Configuration())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        presenter.attachMvpView(this)

        binding.appVersionView.text = WMSApplication.instance.appVersion

        // Phones are locked to portrait and other devices follow the sensor; isDevicePhone is a
        // resource boolean, so its value comes from the resource qualifiers.
        requestedOrientation = if (resources.getBoolean(R.bool.isDevicePhone)) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        if (!resources.getBoolean(R.bool.isDevicePhone)) {
            // Center the scrolled content
            binding.scrollView.post {
                // Posted so that layout has run and both heights are known. Example: a 1600 px
                // child in a 1000 px scroll view gives center 300, leaving 300 px hidden above and
                // 300 px below.
                val center = (binding.scrollView.getChildAt(0).height - binding.scrollView.height) / 2
                binding.scrollView.scrollTo(0, center)
            }
        }

        binding.uatSwitch.visibility = View.GONE
        binding.root.removeView(binding.uatSwitch)

        binding.passwordLayout.setPasswordVisibilityToggleEnabled(false)

        // getSerializable returns null when the extra is absent, and the safe cast turns any
        // non-Reason value into null too, so a plain launch has a null reason.
        val reason = intent?.extras?.getSerializable(argReason).let { reason -> (reason as? Reason) }

        // BIOMETRIC_WEAK is the level tested; if it cannot authenticate, the biometric toggle is
        // hidden and the layout is re-anchored without it.
        if (BiometricManager.from(this)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_SUCCESS
        ) {
            binding.biometric.visibility = View.GONE
            // Re-anchor the UAT switch to the forgot password link
            val layoutParams = binding.uatSwitch.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToTop = binding.forgotPassword.id
            layoutParams.bottomToBottom = binding.forgotPassword.id
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            binding.uatSwitch.layoutParams = layoutParams
        }

        binding.root.setOnClickListener {
            binding.root.hideKeyboard()
        }

        binding.login.setOnClickListener {
            // The checks stop at the first failing field. isPasswordValid also records emailMode
            // on the presenter as a side effect.
            if (!isEmailValid(binding.userId)) return@setOnClickListener
            if (!isPasswordValid(binding.password)) return@setOnClickListener
            binding.login.hideKeyboard()
            // The fields are disabled before the request so their text cannot change mid-attempt;
            // any edit would fire a watcher and return the form to READY.
            setProgress(PROGRESS.AUTHENTICATING)
            attemptLogin(binding.userId.text.toString(), binding.password.text.toString(), false)
        }

        binding.password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Any edit returns the form to READY, which dismisses the snackbar and re-enables
            // input. The error is cleared only once the field has text, and the visibility toggle
            // is offered only while the password is non-empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    binding.passwordLayout.error = null
                }
                setProgress(PROGRESS.READY)
                binding.passwordLayout.setPasswordVisibilityToggleEnabled(
                    binding.password.text.toString().isNotEmpty()
                )
            }
        })

        binding.userId.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Each edit sends the trimmed text to animateLayout: an '@' reveals the password
            // field, and removing the '@' hides and clears it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    binding.emailLayout.error = null
                }
                animateLayout(s.toString().trim())
                setProgress(PROGRESS.READY)
            }
        })

        binding.forgotPassword.setOnClickListener {
            openUrl(R.string.urlForgotPassword)
        }

        binding.changeLocale.setOnClickListener {
            launchLocaleSelection()
        }

        binding.biometric.apply {
            // The toggle mirrors AuthPreferences.biometricLogin. If the preferences are
            // unavailable, it starts unchecked and changes are not saved.
            isChecked = AuthPreferences.from(this@LoginActivity)?.biometricLogin ?: false
            setOnCheckedChangeListener { _, isChecked ->
                AuthPreferences.from(this@LoginActivity)?.biometricLogin = isChecked
            }
        }

        infoLinksSetup()

        // The last user id is prefilled unless the screen was opened after a logout. setText fires
        // the user id watcher, so the password field may animate in at this point.
        AuthPreferences.from(this)?.loginUserId?.let {
            if (reason != Reason.LOGOUT) {
                binding.userId.setText(it)
            }
        }
        // Shown after the prefill, whose text change returns the form to READY and so dismisses
        // any snackbar.
        if (reason != null) {
            showStartupMessage(reason)
        }

        binding.copyright.text = getString(
            R.string.copyright,
            DateUtils.getTimeNow().get(Calendar.YEAR).toString()
        )

        // Requests the login content list; it is delivered to onShowLoginContentList.
        presenter.getLoginContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachMvpView()
        binding.login.dispose()
    }

    /**
     * Every error is logged, but only an SSLException is shown to the user, as the generic
     * unknown-error message on the root view.
     */
    override fun onError(throwable: Throwable) {
        Timber.w(throwable)
        when (throwable) {
            is SSLException -> {
                showUnknownError(binding.root)
            }
        }
    }

    /**
     * Stops KeepAlive each time the screen comes to the front. Automatic biometric login is
     * offered only when a user id, an encrypted password, the biometric flag and the IV are all
     * stored. The 300 ms delay is registered in the presenter's disposables and is dropped
     * together with them.
     */
    override fun onResume() {
        super.onResume()
        KeepAlive.stop()
        val authPreferences = AuthPreferences.from(this)
        if (authPreferences?.loginUserId != null &&
            authPreferences.loginPasswordEncrypted != null &&
            authPreferences.biometricLogin &&
            authPreferences.biometricIV != null
        ) {
            executeDelayed(300, presenter.disposables) {
                // Read again when the delay ends; if the preferences are unavailable by then, an
                // empty id is used.
                val userIdStr = AuthPreferences.from(this)?.loginUserId ?: ""
                // The decrypted password fills the fields on the UI thread, and the login attempt
                // is made there as well.
                readBiometricPassword(userIdStr) {
                    runOnUiThread {
                        binding.userId.setText(userIdStr)
                        binding.password.setText(it)
                        setProgress(LoginActivity.PROGRESS.AUTHENTICATING)
                        // true marks the password as coming from biometric storage, so a
                        // successful login does not encrypt and save it again.
                        attemptLogin(userIdStr, it, true)
                    }
                }
            }
        }
    }

    /**
     * Slides the controls below the user id by loginTranslation to open or close room for the
     * password field, depending on whether the text contains '@'. While isAnimating is set, the
     * call changes nothing; it always returns true, and the watcher ignores the value.
     */
    private fun animateLayout(text: String): Boolean {
        with(binding) {
            val views: List<View> = listOf(
                login,
                forgotPassword,
                biometric,
                changeLocale,
                uatSwitch
            )

            if (!isAnimating) {
                passAnimation = passwordLayout.animate()

                // A dimension resource in pixels. The same amount is added on reveal and
                // subtracted on hide, so the views end up back where they started.
                val loginTranslation: Float = resources.getDimension(R.dimen.loginTranslation)
                // Reveal: taken only while the field is still INVISIBLE, so further '@' edits do
                // not shift the views twice. The field starts at alpha 0 and fades in once the 250
                // ms slide ends, so the whole change takes about 500 ms.
                if (text.contains("@") && passwordLayout.visibility == View.INVISIBLE) {
                    isAnimating = true
                    passwordLayout.alpha = 0F
                    passwordLayout.visibility = View.VISIBLE
                    for (view: View in views) {
                        view.animate()
                            .setDuration(250)
                            .translationYBy(loginTranslation)
                            .withEndAction {
                                // Only the login button's end action fades the password field in
                                // and clears isAnimating, so the fade starts once per reveal
                                // rather than once for each moved view.
                                if (view == login) {
                                    passAnimation?.setDuration(250)
                                        ?.setInterpolator(LinearInterpolator())?.alpha(1f)?.start()
                                    isAnimating = false
                                }
                            }.start()
                    }
                }

                // Hide: clears the password so a hidden field keeps no text, fades the field out
                // while sliding every view back up by the same distance, and sets INVISIBLE only
                // when the fade ends.
                if (!text.contains("@") && passwordLayout.visibility == View.VISIBLE) {
                    password.text?.clear()
                    isAnimating = true
                    passAnimation?.setDuration(250)
                        ?.setInterpolator(LinearInterpolator())
                        ?.alpha(0F)
                        ?.withEndAction {
                            passwordLayout.visibility = View.INVISIBLE
                            isAnimating = false
                        }
                        ?.start()
                    for (view: View in views) {
                        view.animate()
                            .setDuration(250)
                            .translationYBy(-loginTranslation)
                            .start()
                    }
                }

                // Checked, ignoring case, on every unblocked edit against two listed email
                // domains; a match puts an error on the password layout. That error is cleared
                // only by the password watcher, once the password has text.
                val comparison = userId.text.toString().lowercase()
                if (comparison.contains("@firstpartner.example") || comparison.contains("@secondpartner.example")) {
                    passwordLayout.error = getString(R.string.loginPasswordDomainError)
                }
            }

            return true
        }
    }

    /**
     * UAT checked means the production flag is false. Each API service on SourceProviderApi is
     * then rebuilt from brainiacAuthorizedOnline, so later requests go through services created
     * after the flag changed.
     */
    private fun onEnvironmentChanged(button: CompoundButton, isChecked: Boolean) {
        // UAT checked means the production environment is off
        SdkPreferences.from(this)?.isProdEnvironment = !isChecked
        (application as? WMSApplication)?.apply {
            SourceProviderApi.videoApi =
                brainiacAuthorizedOnline.createService(VideoApi::class.java)
            SourceProviderApi.assetApi =
                brainiacAuthorizedOnline.createService(AssetApi::class.java)
            SourceProviderApi.titleApi =
                brainiacAuthorizedOnline.createService(TitleApi::class.java)
            SourceProviderApi.userWatchListApi =
                brainiacAuthorizedOnline.createService(UserWatchListApi::class.java)
            SourceProviderApi.userApi =
                brainiacAuthorizedOnline.createService(UserApi::class.java)
        }
    }

    /**
     * Formats one string from the three link labels and makes each label a clickable span that
     * opens its own URL. Each span is placed by indexOf, so it covers the first occurrence of its
     * label in the formatted string.
     */
    private fun infoLinksSetup() {
        with(binding) {
            val privacyText = getString(R.string.infoLinkPrivacy)
            val termsText = getString(R.string.infoLinkTerms)
            val helpText = getString(R.string.infoLinkHelp)
            val all = getString(R.string.infoLinksFormat, privacyText, termsText, helpText)

            val privacy = object : ClickableSpan() {
                override fun onClick(view: View) {
                    this@LoginActivity.openUrl(R.string.urlPrivacy)
                }

                // Keeps the link styling from the superclass but removes the underline; the same
                // override appears on all three spans.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }

            val tos = object : ClickableSpan() {
                override fun onClick(view: View) {
                    this@LoginActivity.openUrl(R.string.urlTerms)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }

            val help = object : ClickableSpan() {
                override fun onClick(view: View) {
                    this@LoginActivity.openUrl(R.string.urlHelp)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }

            val spannable = SpannableString(all)
            spannable.setSpan(
                privacy,
                all.indexOf(privacyText),
                all.indexOf(privacyText) + privacyText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(tos, all.indexOf(termsText), all.indexOf(termsText) + termsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                help,
                all.indexOf(helpText),
                all.indexOf(helpText) + helpText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            infoLinks.text = spannable
            // A TextView needs LinkMovementMethod to pass taps on to its ClickableSpans.
            infoLinks.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Checks only whether the field is empty; the format is not checked. The error is reset first,
     * so an earlier message cannot fail a field that is now filled.
     */
    private fun isEmailValid(userId: TextInputEditText): Boolean {
        with(binding) {
            emailLayout.error = null
            if (userId.text.toString().isEmpty()) {
                emailLayout.error = getString(R.string.errorEmptyUserId)
            }
            return if (emailLayout.error != null) {
                emailLayout.requestFocus()
                false
            } else {
                true
            }
        }
    }

    /**
     * The password field's visibility sets the mode. When it is visible (email mode), an empty
     * password fails; when it is hidden, any password passes. emailMode is stored on the presenter
     * before the check.
     */
    private fun isPasswordValid(password: TextInputEditText): Boolean {
        with(binding) {
            presenter.emailMode = (passwordLayout.visibility == View.VISIBLE)
            passwordLayout.error = null
            if (presenter.emailMode && password.text.toString().isEmpty()) {
                passwordLayout.error = getString(R.string.errorEmptyPassword)
            }
            return if (passwordLayout.error != null) {
                passwordLayout.requestFocus()
                false
            } else {
                true
            }
        }
    }

    private fun showLoginError(httpCode: Int, errorResponse: LoginResponseErrorEnum?) {
        // ErrorSnackbarBuilder turns the HTTP code and the optional server error into a message.
        // The snackbar is kept in snackBar so the next READY state or login attempt dismisses it.
        snackBar = ErrorSnackbarBuilder(this, supportFragmentManager, httpCode, errorResponse)
            .build(this@LoginActivity, binding.login)
            .apply { show() }
    }

    private fun showStartupMessage(reason: Reason) {
        // build may return null; then nothing is shown and snackBar becomes null.
        snackBar = ReasonSnackbarBuilder(this, supportFragmentManager, reason)
            .build(binding.login)
            ?.apply { show() }
    }

    private fun showBiometricError(errorCode: Int, errorMessage: String) {
        // As with the startup message, a null build shows nothing and leaves snackBar null.
        snackBar = BiometricSnackbarBuilder(this, supportFragmentManager, errorCode, errorMessage)
            .build(binding.login)
            ?.apply { show() }

    }

    private fun showBiometricFailure() {
        // Posted to the UI thread because the biometric callbacks run on biometricExecutor.
        runOnUiThread {
            Toast.makeText(this, R.string.biometricFailure, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setBackgroundImage(imageUrl: String?) = with(binding) {
        // Each new image cross-fades into backgroundImage. When the loginContentLeftCropRequired
        // resource is true, LeftCropTransformation crops it from the left first.
        if (resources.getBoolean(R.bool.loginContentLeftCropRequired)) {
            Glide.with(this@LoginActivity)
                .load(imageUrl)
                .apply(RequestOptions().transforms(MultiTransformation(LeftCropTransformation())))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(backgroundImage)
        } else {
            Glide.with(this@LoginActivity)
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(backgroundImage)
        }
    }


    /* Intents */

    private fun launchLocaleSelection() {
        startActivity(LocaleActivity.newIntent(this))
    }

    internal fun launchNextActivity() {
        // Routes by the stored EULA flag: accepted goes to MainActivity and not accepted goes to
        // TermsOfUseActivity. If the preference store is unavailable, the user stays on this
        // screen. Both routes pass any intent data URI on through the tokenize variant and finish
        // this activity after a 300 ms delay.
        when (TermsPreferences.from(this)?.eulaAccepted) {
            true -> executeDelayed(300, presenter.disposables) {
                if (intent?.data != null) {
                    startActivity(MainActivity.newTokenizeIntent(this, intent?.data))
                } else {
                    startActivity(MainActivity.newIntent(this))
                }
                finish()
            }

            false -> executeDelayed(300, presenter.disposables) {
                if (intent?.data != null) {
                    startActivity(TermsOfUseActivity.newTokenizeIntent(this, intent?.data))
                } else {
                    startActivity(TermsOfUseActivity.newIntent(this))
                }
                finish()
                // Applied right after finish, so the terms screen slides in from the top while
                // this one slides out downward.
                overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom)
            }

            null -> {
                // ignore
            }
        }
    }


    /* Status */

    private enum class PROGRESS {
        /**
         * READY unlocks input and resets the button, AUTHENTICATING locks input and animates the
         * button, and SUCCESS shows the check mark. SUCCESS leaves the fields disabled, since the
         * screen is about to be left.
         */
        READY, AUTHENTICATING, SUCCESS
    }

    private fun setProgress(progress: PROGRESS) {
        with(binding) {
            when (progress) {
                PROGRESS.READY -> {
                    snackBar?.dismiss()
                    login.revertAnimation()
                    userId.isEnabled = true
                    password.isEnabled = true
                }

                PROGRESS.AUTHENTICATING -> {
                    userId.isEnabled = false
                    password.isEnabled = false
                    login.startAnimation()
                }

                PROGRESS.SUCCESS -> {
                    // The check icon is decoded into a new bitmap each time SUCCESS is set.
                    login.doneLoadingAnimation(
                        ContextCompat.getColor(this@LoginActivity, R.color.colorPrimary),
                        BitmapFactory.decodeResource(resources, R.drawable.ic_success_check)
                    )
                }
            }
        }
    }


    /* Crypto */

    private fun saveBiometricPassword(userIdStr: String, password: String, onSuccess: () -> Unit) {
        // Shows a biometric prompt. On success with a CryptoObject, it encrypts the password and
        // stores the ciphertext together with the cipher's IV; readBiometricPassword needs both to
        // decrypt later. onSuccess runs after every success, whether or not anything was stored,
        // but no error path calls it.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometricPromptTitle))
            .setSubtitle(userIdStr)
            .setNegativeButtonText(getString(R.string.biometricPromptNegative))
            .build()

        val biometricPrompt =
            BiometricPrompt(this, biometricExecutor, object :
                BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Transient or user-driven errors return the form to READY. Missing enrolment
                    // or hardware also unchecks the toggle, whose listener then writes false to
                    // biometricLogin. Any other code only shows the error, and the form stays
                    // AUTHENTICATING.
                    when (errorCode) {
                        BiometricPrompt.ERROR_HW_UNAVAILABLE,
                        BiometricPrompt.ERROR_TIMEOUT,
                        BiometricPrompt.ERROR_CANCELED,
                        BiometricPrompt.ERROR_LOCKOUT,
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
                        BiometricPrompt.ERROR_USER_CANCELED,
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                            runOnUiThread {
                                setProgress(PROGRESS.READY)
                            }
                            showBiometricError(errorCode, errString.toString())
                        }

                        BiometricPrompt.ERROR_NO_BIOMETRICS,
                        BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                            runOnUiThread {
                                binding.biometric.isChecked = false
                                setProgress(PROGRESS.READY)
                            }
                            showBiometricError(errorCode, errString.toString())
                        }

                        else -> showBiometricError(errorCode, errString.toString())
                    }
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    // Failed matches are left to the system prompt; a toast is added only where
                    // BiometricExceptions reports that the device shows none.
                    if (BiometricExceptions.manufacturerShowsNoBioFailure()) {
                        showBiometricFailure()
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // If no cipher could be built, the prompt ran without a CryptoObject. In that
                    // case nothing is stored, but onSuccess still runs. If encryption throws,
                    // the error is logged and onSuccess still runs.
                    try {
                        result.cryptoObject?.cipher?.let { cipher ->
                            password.let {
                                val encryptedPassword = CipherHelper.encrypt(cipher, it)
                                AuthPreferences.from(this@LoginActivity)?.loginPasswordEncrypted =
                                    encryptedPassword

                                // The cipher's IV is read after encryption and stored beside the
                                // ciphertext; readBiometricPassword passes it to getDecryptCipher.
                                AuthPreferences.from(this@LoginActivity)?.biometricIV = cipher.iv
                            }
                        }
                        onSuccess()
                    } catch (exception: Exception) {
                        Timber.e(exception)
                        onSuccess()
                    }
                }
            })

        val manufacturer: String = Build.MANUFACTURER
        // generateKey receives false when the manufacturer string contains the one name checked
        // here, and true on every other device.
        val matchesSamsung: Boolean = manufacturer.lowercase().contains("samsung")
        // readBiometricPassword reads the key back under the same alias through
        // CipherHelper.getKey.
        val key = CipherHelper.generateKey(
            "com.wb.wbtvdistribution",
            true != matchesSamsung
        )

        // With a key and an encrypt cipher, the prompt is bound to that cipher and the method
        // returns. Otherwise it falls through to a prompt with no CryptoObject, and nothing will
        // be stored.
        key?.let {
            CipherHelper.getEncryptCipher(it)?.let { cipher ->
                biometricPrompt.authenticate(
                    promptInfo,
                    BiometricPrompt.CryptoObject(cipher)
                )
                return
            }
        }
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Builds a decrypt cipher from the stored key and IV, and shows the prompt only if both exist
     * and the cipher is created. On success it decrypts the stored ciphertext and passes the plain
     * text to onPasswordRead on the executor thread. If the key, the IV or the cipher is missing,
     * no prompt appears.
     */
    private fun readBiometricPassword(userIdStr: String, onPasswordRead: (password: String) -> Unit) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometricPromptTitle))
            .setSubtitle(userIdStr)
            .setNegativeButtonText(getString(R.string.biometricPromptNegative))
            .build()

        val biometricPrompt =
            BiometricPrompt(this, biometricExecutor, object :
                BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Every error is shown. Missing enrolment or hardware also unchecks the
                    // toggle, which clears biometricLogin, so onResume stops offering the prompt.
                    if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS || errorCode == BiometricPrompt.ERROR_HW_NOT_PRESENT) {
                        runOnUiThread {
                            binding.biometric.isChecked = false
                        }
                    }
                    showBiometricError(errorCode, errString.toString())
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    if (BiometricExceptions.manufacturerShowsNoBioFailure()) {
                        showBiometricFailure()
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    try {
                        val cipher = result.cryptoObject?.cipher
                        // onPasswordRead runs only when both the authenticated cipher and the
                        // stored ciphertext are non-null. A decryption exception is logged, and no
                        // login is attempted.
                        AuthPreferences.from(this@LoginActivity)?.loginPasswordEncrypted?.let {
                            ifNotNull(
                                cipher,
                                it
                            ) { cipherNN, passwordNN ->
                                val plainText = CipherHelper.decrypt(cipherNN, passwordNN)
                                onPasswordRead(plainText)
                            }
                        }
                    } catch (exception: Exception) {
                        Timber.e(exception)
                    }
                }
            })

        CipherHelper.getKey("com.wb.wbtvdistribution")?.let { key ->
            AuthPreferences.from(this)?.biometricIV?.let { biometricIV ->
                CipherHelper.getDecryptCipher(key, biometricIV)
            }?.let { cipher ->
                biometricPrompt.authenticate(
                    promptInfo,
                    BiometricPrompt.CryptoObject(cipher)
                )
            }
        }
    }

    /**
     * Offline with credentials that match the stored ones, the login is accepted locally after 2
     * s, without a request. In every other case, including offline with different credentials, the
     * presenter makes the attempt, with emailMode refreshed from the password field's visibility.
     */
    internal fun attemptLogin(
        userIdStr: String,
        passwordStr: String,
        isBiometricPassword: Boolean
    ) {
        snackBar?.dismiss()

        if (!isConnected &&
            WMSApplication.instance.sessionHandler.equalsStoredCredentials(
                userIdStr,
                passwordStr
            )
        ) {
            executeDelayed(2000, presenter.disposables) {
                setProgress(LoginActivity.PROGRESS.SUCCESS)
                launchNextActivity()
            }
        } else {
            presenter.emailMode = (binding.passwordLayout.visibility == View.VISIBLE)
            presenter.attemptLogin(
                isConnected,
                userIdStr,
                passwordStr,
                isBiometricPassword
            )
        }
    }

    internal fun initSession(
        response: Response<LoginError>,
        userIdStr: String,
        passwordStr: String
    ) {
        // Hands the response's authorization header and the credentials to sessionHandler; a
        // missing header becomes an empty string.
        WMSApplication.instance.sessionHandler.initSession(
            response.headers()["authorization"] ?: "", userIdStr, passwordStr
        )
    }


    /* LoginView */

    override fun onAttemptLoginFail() {
        // This failure callback and onCancelPreviousSessionFail only return the form to READY;
        // neither shows a message.
        setProgress(LoginActivity.PROGRESS.READY)
    }

    override fun onCancelPreviousSessionFail() {
        setProgress(LoginActivity.PROGRESS.READY)
    }

    override fun onAttemptLoginSuccess(
        response: Response<LoginError>,
        isBiometricPassword: Boolean,
        userIdStr: String,
        passwordStr: String
    ){
        // The error body is read once into bodyStr and parsed into LoginError only when it is not
        // blank. Retrofit gives no error body for a successful response, so errorResponse is null
        // in that case.
        val bodyStr = response.errorBody()?.string()
        Timber.i("Received response for Login with: code '${response.code()}', message '${response.message()}', errorBody '${bodyStr}'")

        val errorResponse: LoginError? = when (bodyStr.isNullOrBlank()) {
            true -> null

            false -> JSON().fromJson(LoginError::class.java, bodyStr)
        }

        when {
            // Success needs a 2xx code and an authorization header. If biometric login is on and
            // the password was typed, it is first saved behind a prompt, and the session starts in
            // onSuccess on the UI thread. A password already read from biometric storage goes
            // straight to the session.
            response.isSuccessful && response.headers()["authorization"] != null -> {
                Timber.i("Succeeded to sign in")
                val authPreferences = AuthPreferences.from(this@LoginActivity)
                if (authPreferences != null && authPreferences.biometricLogin && !isBiometricPassword) {
                    saveBiometricPassword(userIdStr, passwordStr) {
                        runOnUiThread {
                            initSession(response, userIdStr, passwordStr)
                            setProgress(PROGRESS.SUCCESS)
                            launchNextActivity()
                        }
                    }
                } else {
                    initSession(response, userIdStr, passwordStr)
                    setProgress(PROGRESS.SUCCESS)
                    launchNextActivity()
                }
            }

            // Session limit with reset allowed: the form stays AUTHENTICATING while the dialog is
            // open. Confirming asks the presenter to cancel the earlier session and log in with
            // the same credentials; declining returns the form to READY.
            errorResponse?.error == LoginResponseErrorEnum.EXCEEDED_USER_SESSIONS_LIMIT_RESET_ALLOWED -> {
                Timber.i("Exceeded your number of active sessions")
                setProgress(PROGRESS.AUTHENTICATING)

                SessionResetDialog(this,
                    {
                        presenter.cancelPreviousSessionAndLogin(userIdStr, passwordStr, isBiometricPassword)
                    },
                    {
                        setProgress(PROGRESS.READY)
                    }).show(supportFragmentManager)
            }

            // MFA: the authorization and user id from the error body become the token on
            // brainiacAuthorizedOnline, and a UserApi is built for MfaManager. MFA success runs
            // the same save-then-start path as a plain success, and MFA failure resets the form
            // and shows the error. If either value is null, only a warning is logged.
            errorResponse?.error == LoginResponseErrorEnum.MFA_REQUIRED -> {
                errorResponse?.run {
                    ifNotNull(authorization, userId) { authorizationNN, userIdNN ->
                        WMSApplication.instance.brainiacAuthorizedOnline.brainiacAuthToken = "${authorizationNN}"
                        val userApi = WMSApplication.instance.brainiacAuthorizedOnline.createService(UserApi::class.java)
                        MfaManager.requestMfa(
                            true,
                            userApi,
                            this@LoginActivity,
                            userIdNN.toLong(),
                            onMfaSuccess = {
                                Timber.i("Succeeded to sign in with MFA")
                                val authPreferences = AuthPreferences.from(this@LoginActivity)
                                if (authPreferences != null && authPreferences.biometricLogin && !isBiometricPassword) {
                                    saveBiometricPassword(userIdStr, passwordStr) {
                                        runOnUiThread {
                                            initSession(response, userIdStr, passwordStr)
                                            setProgress(PROGRESS.SUCCESS)
                                            launchNextActivity()
                                        }
                                    }
                                } else {
                                    initSession(response, userIdStr, passwordStr)
                                    setProgress(PROGRESS.SUCCESS)
                                    launchNextActivity()
                                }
                            },
                            onMfaFailure = {
                                setProgress(PROGRESS.READY)
                                showLoginError(response.code(), this@run.error)
                            }
                        )
                            ?.subscribe({
                                // The subscription is added to presenter.disposables, so it is
                                // disposed together with the other login work.
                                Timber.d("MFA status is ${it}!")
                            },{
                                Timber.e(it)
                            })
                            ?.addTo(presenter.disposables)
                    } ?: Timber.w(RuntimeException("Can't handle MFA Login with: authorization '${authorization}', userId '${userId}'"))
                }
            }

            else -> {
                // Any other outcome, including a 2xx response without an authorization header,
                // resets the form and shows a message built from the HTTP code and the parsed
                // error, which may be null.
                Timber.d("Failed to login with: code '${response.code()}', message '${response.message()}', errorBody '${response.errorBody()?.string()}', errorResponse '${errorResponse?.error.toString()}'")
                setProgress(PROGRESS.READY)
                showLoginError(response.code(), errorResponse?.error)
            }
        }
    }

    override fun onCancelPreviousSessionSuccess(
        response: Response<LoginError>,
        isBiometricPassword: Boolean,
        userIdStr: String,
        passwordStr: String
    ) {
        // Here the error body is parsed whenever one exists, without the blank check used in
        // onAttemptLoginSuccess.
        val errorResponse: LoginError? = response.errorBody()?.let {
            JSON().fromJson(LoginError::class.java, it.string())
        }

        when {
            // Same success rule and biometric-save path as onAttemptLoginSuccess. Every other
            // outcome, including a session-limit or MFA error, resets the form and shows the
            // error.
            response.isSuccessful && response.headers()["authorization"] != null -> {
                val authPreferences = AuthPreferences.from(this@LoginActivity)
                if (authPreferences != null && authPreferences.biometricLogin && !isBiometricPassword) {
                    saveBiometricPassword(userIdStr, passwordStr) {
                        runOnUiThread {
                            initSession(response, userIdStr, passwordStr)
                            setProgress(PROGRESS.SUCCESS)
                            launchNextActivity()
                        }
                    }
                } else {
                    initSession(response, userIdStr, passwordStr)
                    setProgress(PROGRESS.SUCCESS)
                    launchNextActivity()
                }
            }

            else -> {
                Timber.d("Failed to cancel previous session with: code '${response.code()}', message '${response.message()}', errorBody '${response.errorBody()?.string()}', errorResponse '${errorResponse?.error.toString()}'")
                setProgress(PROGRESS.READY)
                showLoginError(response.code(), errorResponse?.error)
            }
        }
    }

    override fun onLoginWithQrCode(
        response: Response<LoginError>,
        installId: String,
        loginCode: String
    ) {
        // Not implemented...
    }

    override fun onQrCode(qrText: String) {
        // Not implemented...
    }

    override fun onShowLoginContentList(loginContentList: List<LoginContent>) {

        // Starts at -1 so the first tick, which fires at once, shows index 0.
        var currentPosition = -1

        // Ticks every 15 s on the computation scheduler and switches to the main thread for Glide.
        // Example: with three items the images go 0, 1, 2, 0, 1, as the index wraps at lastIndex.
        // The subscription ends when the presenter's disposables are cleared.
        Observable.interval(0, 15, TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (currentPosition == loginContentList.lastIndex) {
                    currentPosition = 0
                } else {
                    currentPosition++
                }
                setBackgroundImage(loginContentList[currentPosition].url)
            },{
                Timber.i(it, "Something went wrong")
            })
            .addTo(presenter.disposables)
    }
}
