/*
 * Shows the TV settings screen: account details, the selected language, and a column of focusable
 * rows for logout, language, cache clearing and the info pages. initUI fills the labels and tints
 * the row backgrounds, and setListeners wires focus-colour and click handlers, then refocuses the
 * row last clicked. The buttonPosition field carries that position between clicks and
 * focusLastItem. Most rows pass a fixed name to the host Callback, and delete-cache clears caches
 * in the background. Logout asks for confirmation, calls the logout service if an auth token
 * exists, and always ends by closing the session and asking the host to show login.
 */
package com.wb.wbtvd.tvdomain.settings

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources.StringIds
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.wb.brainiac.api.LogoutApi
import com.wb.player.view.LoadingDialog
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.FragmentTvSettingsBinding
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.hideSoftKeyboard
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.preferences.AuthPreferences
import com.wb.wbtvd.preferences.WBDPreferences
import androidx.viewbinding.ViewBinding
import language.AppLanguageManager
import timber.log.Timber
import java.util.Locale

/**
 * Callback is the host contract: settingItemClick gets one of the fixed names Locale, Faq,
 * Feedback, Support, Privacy or Terms, and redirectToLogin comes after the session is already
 * closed.
 */
class TVSettingsFragment : AbstractFragment<TVSettingsFragment.Callback>() {
    interface Callback {
        fun settingItemClick(settingName: String)
        fun redirectToLogin()
    }

    companion object {
        fun newInstance() = TVSettingsFragment()
    }

    /**
     * Index of the last clicked row: 0 is logout, the default, so a fresh screen focuses logout,
     * and 1 to 7 follow the row order in setListeners. focusLastItem reads it, and any other value
     * focuses nothing.
     */
    private var buttonPosition = 0
    /**
     * Casts the base class's _binding, so it only works while that holds the
     * FragmentTvSettingsBinding built by getMainLayoutBinding.
     */
    private val binding: FragmentTvSettingsBinding
        get() = _binding as FragmentTvSettingsBinding

    /**
     * Holds the logout request subscription until onDestroyView clears it.
     */
    private val disposables = CompositeDisposable()

    override fun getMainLayoutResId() = R.layout.fragment_tv_settings

    /**
     * Inflated with no parent, so the base class decides where the root view is attached.
     */
    override fun getMainLayoutBinding(): ViewBinding =
        FragmentTvSettingsBinding.inflate(LayoutInflater.from(requireContext()))

    override fun initUI(view: View) {
        // Only LinearLayout rows with a GradientDrawable background are tinted. Logout is gold and
        // the rest dark_quarter, the same unfocused colors the focus listeners restore. Each row's
        // drawable is mutated first, as the rows share one background resource.
        binding.settingsContainer.children.forEach { child ->
            if (child is LinearLayout) { //set all layouts background
                (child.background?.mutate() as? GradientDrawable)?.apply {
                    // The logout row is set to gold_full, matching the unfocused colour its own
                    // focus listener restores.
                    val color = if (child.id == R.id.btn_logout) {
                        ContextCompat.getColor(requireContext(), R.color.gold_full)
                    } else {
                        ContextCompat.getColor(requireContext(), R.color.dark_quarter)
                    }
                    this.setColor(color)
                }
            }
        }

        // Anonymous sessions hide the email and name rows, while the user id row is filled in both
        // branches.
        if (isAnonymousCode()) {
            binding.emailLayout.isVisible = false
            binding.nameLayout.isVisible = false
            val userId = WBDPreferences.from(context)?.userId
        } else {
            binding.emailLayout.isVisible = true
            binding.nameLayout.isVisible = true
            binding.accountEmail.text = WBDPreferences.from(requireContext())?.userEmail
            // First and last name are joined by a space and then trimmed, so a missing last name
            // gives "Ann" rather than "Ann ", and two missing names give an empty label.
            binding.accountName.text = "${WBDPreferences.from(requireContext())?.userFirstName.orEmpty()} ${
                WBDPreferences.from(requireContext())?.userLastName.orEmpty()
            }".trim()
        }

        binding.userIdValue.text = WBDPreferences.from(context)?.userId.toString()

        // Falls back to English when the manager or its locale is null. The name is shown in its
        // own language, so a German locale reads "Deutsch".
        val locale = AppLanguageManager.from(requireContext())?.locale ?: Locale.ENGLISH
        binding.selectedLocale.text = locale.getDisplayName(locale)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a keyboard still open when returning to this screen is closed.
        hideSoftKeyboard()
    }

    override fun setListeners() {
        // Shared by every row except logout. A focused row gets a light_full background with
        // dark_blue_full text, and an unfocused row gets dark_quarter with light_full text. Each
        // child is cast to TextView, so these rows must contain only TextViews.
        val defaultFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            val drawable = v.background as? GradientDrawable
            drawable?.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (hasFocus) R.color.light_full
                    else R.color.dark_quarter
                )
            )
            (v as LinearLayout).children.forEach { child ->
                (child as TextView).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (hasFocus) R.color.dark_blue_full
                        else R.color.light_full
                    )
                )
            }
        }

        with(binding.btnLogout) {
            // Changes only the background, never the text, and uses gold_full when unfocused, the
            // same colour initUI sets.
            setOnFocusChangeListener { v, hasFocus ->
                val drawable = v.background as? GradientDrawable
                drawable?.setColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (hasFocus) R.color.light_full
                        else R.color.gold_full
                    )
                )
            }

            setOnClickListener {
                showLogoutConfirmDialog {
                    // With no stored token there is nothing to revoke on the server, so the
                    // session is closed locally and the user goes straight to login.
                    val authToken = AuthPreferences.from(activity)?.authorization
                    when {
                        authToken != null -> performLogout(authToken)
                        else -> redirectToLogin()
                    }
                }
            }
        }

        with(binding.changeLocaleLayout) {
            onFocusChangeListener = defaultFocusChangeListener
            setOnClickListener {
                // Recorded before the callback runs, so focusLastItem can refocus this row when
                // the listeners are set up again.
                buttonPosition = 1
                callback?.settingItemClick("Locale")
            }
        }

        with(binding.deleteCacheLayout) {
            onFocusChangeListener = defaultFocusChangeListener
            setOnClickListener {
                buttonPosition = 2
                MessageDialog.Builder(this.context)
                    .message(StringIds.deleteCacheMessage)
                    .setLeftText(StringIds.deleteCacheConfirm)
                    .setRightText(StringIds.deleteCacheDismiss)
                    .build()
                    .setLeftAction {
                        // Runs on the IO dispatcher because Glide's disk cache must be cleared off
                        // the main thread. Both brainiac caches, the app cache directory and
                        // Glide's disk cache are cleared first, then Glide's memory cache is
                        // cleared on Main, which Glide requires.
                        CoroutineScope(Dispatchers.IO).launch {
                            WMSApplication.getInstance().brainiacAuthorizedOnline.clearCache()
                            WMSApplication.getInstance().brainiacAuthorizedCache.clearCache()
                            this@with.context.cacheDir.deleteRecursively()
                            Glide.get(this@with.context.applicationContext).clearDiskCache()
                            withContext(Dispatchers.Main) {
                                Glide.get(this@with.context).clearMemory()
                            }
                        }
                    }
                    .show(
                        (this.context as FragmentActivity).supportFragmentManager,
                        ""
                    )
            }
        }

        with(binding.faqLayout) {
            onFocusChangeListener = defaultFocusChangeListener
            setOnClickListener {
                buttonPosition = 3
                callback?.settingItemClick("Faq")
            }
        }

        with(binding.feedbackLayout) {
            onFocusChangeListener = defaultFocusChangeListener
            setOnClickListener {
                buttonPosition = 4
                callback?.settingItemClick("Feedback")
            }
        }

        with(binding.supportLayout) {
            onFocusChangeListener = defaultFocusChangeListener
            setOnClickListener {
                buttonPosition = 5
                callback?.settingItemClick("Support")
            }
        }

        with(binding.privacyLayout) {
            onFocusChangeListener = defaultFocusChangeListener
            setOnClickListener {
                buttonPosition = 6
                callback?.settingItemClick("Privacy")
            }
        }

        with(binding.termsLayout) {
            onFocusChangeListener = defaultFocusChangeListener
            setOnClickListener {
                buttonPosition = 7
                callback?.settingItemClick("Terms")
            }
        }

        // Called after every listener is attached, so the focus change it causes also gives the
        // chosen row its focused colours.
        focusLastItem()
    }

    private fun focusLastItem() {
        // For example, after Faq is clicked buttonPosition is 3, so faqLayout regains focus.
        when (buttonPosition) {
            0 -> binding.btnLogout.requestFocus()
            1 -> binding.changeLocaleLayout.requestFocus()
            2 -> binding.deleteCacheLayout.requestFocus()
            3 -> binding.faqLayout.requestFocus()
            4 -> binding.feedbackLayout.requestFocus()
            5 -> binding.supportLayout.requestFocus()
            6 -> binding.privacyLayout.requestFocus()
            7 -> binding.termsLayout.requestFocus()
        }
    }

    override fun onDestroyView() {
        // Disposing the logout request also fires its doFinally, so the dialog is dismissed and
        // redirectToLogin runs even when the view is torn down mid-request.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Decides in initUI whether the email and name rows are shown.
     */
    private fun isAnonymousCode() = WMSApplication.getInstance().sessionHandler.isAnonymousCode

    /**
     * Uses the unauthorized client, since the token to revoke is passed directly to logout.
     */
    private fun logoutService() =
        WMSApplication.getInstance().brainiacUnauthorizedOnline.createService(LogoutApi::class.java)

    /**
     * A non-cancelable loading dialog blocks input while the request runs. doFinally dismisses it
     * and redirects on success, error or disposal, so the server result is only logged and never
     * keeps the user logged in.
     */
    private fun performLogout(authToken: String) {
        LoadingDialog().apply {
            isCancelable = false
            show(this@TVSettingsFragment.childFragmentManager, "")
        }.also { dialog ->
            logoutService().logout(authToken)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { dialog.dismiss(); redirectToLogin() }
                .subscribe(
                    { Timber.i("successfully logout and remove session from Brainiac") },
                    { Timber.i(it, "Not logged out from Brainiac") }
                ).addTo(disposables)
        }
    }

    /**
     * The session is hard-closed before the host is told, so the login screen starts with no live
     * session.
     */
    private fun redirectToLogin() {
        WMSApplication.getInstance().sessionHandler.hardCloseSession()
        callback?.redirectToLogin()
    }

    private fun showLogoutConfirmDialog(onPositiveButton: () -> Unit) {
        // A null context counts as offline, and the message is chosen by connectivity at the
        // moment the dialog opens.
        val isNetworkAvailable = context?.isConnected ?: false
        val description = when {
            isNetworkAvailable -> getString(StringIds.logoutMessageConnected)
            !isNetworkAvailable -> getString(StringIds.logoutMessageOffline)
            else -> getString(StringIds.logoutMessageFallback)
        }

        MessageDialog.Builder(requireContext())
            .title(StringIds.logoutTitle)
            .message(description)
            .setLeftText(StringIds.logoutConfirm)
            .setRightText(StringIds.logoutDismiss)
            .build()
            .setLeftAction {
                // The left button is the confirm action, so the logout path runs only when it is
                // pressed.
                onPositiveButton.invoke()
            }
            .show(childFragmentManager, "")
    }
}
