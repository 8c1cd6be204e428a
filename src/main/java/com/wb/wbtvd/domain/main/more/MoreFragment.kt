/*
 * Shows the "more" screen, whose entries open other activities, and runs logout. A receiver
 * registered in onResume and unregistered in onPause recolors and enables or disables three
 * entries when connectivity changes. Logout shows a confirmation dialog and then reads the stored
 * authorization. With a token, it calls the logout API behind a non-cancelable loading dialog and
 * removes downloads on success. Without one, it skips the server call. Either way it closes the
 * session and opens the login screen in a cleared task. The view binding exists only from
 * onCreateView to onDestroyView, and the RxJava subscription is kept until onDestroy.
 */
package com.wb.wbtvd.domain.main.more

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.resources.StringIds
import com.wb.brainiac.api.LogoutApi
import com.wb.player.download.DownloadManager
import com.wb.player.view.LoadingDialog
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.FragmentMainMoreBinding
import com.wb.wbtvd.domain.login.LoginActivity
import com.wb.wbtvd.domain.main.favorites.FavoriteActivity
import com.wb.wbtvd.domain.main.schedule.ScheduleActivity
import com.wb.wbtvd.domain.settings.SettingsActivity
import com.wb.wbtvd.domain.settings.account.AccountActivity
import com.wb.wbtvd.domain.settings.privacy.PrivacyActivity
import com.wb.wbtvd.domain.settings.support.SupportActivity
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.preferences.AuthPreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class MoreFragment : Fragment() {

    /**
     * Holds the binding only while the view exists; it is null before onCreateView and after
     * onDestroyView.
     */
    private var _binding: FragmentMainMoreBinding? = null

    /**
     * Throws if read while _binding is null. The receiver reads it only while registered, which is
     * between onResume and onPause.
     */
    private val binding: FragmentMainMoreBinding get() = _binding!!

    /**
     * One instance for the fragment's whole life, because unregisterReceiver must get the same
     * object that was registered.
     */
    private var networkBroadcastReceiver: NetworkBroadcastReceiver = NetworkBroadcastReceiver()

    /**
     * Clearing this in onDestroy disposes a logout call that is still running. A disposed chain
     * does not run doOnTerminate, so no redirect then happens.
     */
    private val disposables = CompositeDisposable()

    /**
     * Like the other launchers, this does nothing when the fragment is not attached to an
     * activity.
     */
    private fun launchFavoriteActivity() {
        activity?.let { activity ->
            startActivity(FavoriteActivity.newIntent(activity))
        }
    }

    private fun launchLoginActivity() {
        activity?.let { activity ->
            val intent = LoginActivity.newIntent(
                context = activity,
                reason = LoginActivity.Companion.Reason.LOGOUT
            )
            // CLEAR_TASK together with NEW_TASK removes the current task's activities, so back
            // cannot return to this screen. Finishing the host activity also ends it directly.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.finish()
        } ?: run {
            // Runs only when detached. The session has already been closed by redirectToLogin at
            // this point.
            Timber.w("Failed to launch LoginActivity")
        }
    }

    private fun launchMyAccountActivity() {
        activity?.let { activity ->
            startActivity(AccountActivity.newIntent(activity))
        }
    }

    private fun launchPrivacyActivity() {
        activity?.let { activity ->
            startActivity(PrivacyActivity.newIntent(activity))
        }
    }

    private fun launchScheduleActivity() {
        activity?.let { activity ->
            startActivity(ScheduleActivity.newIntent(activity))
        }
    }

    private fun launchSettingsActivity() {
        activity?.let { activity ->
            startActivity(SettingsActivity.newIntent(activity))
        }
    }

    private fun launchSupportActivity() {
        activity?.let { activity ->
            startActivity(SupportActivity.newIntent(activity))
        }
    }

    /**
     * Retrofit Service factory
     * @return [LogoutApi]
     */
    private fun logoutService(): LogoutApi {
        // A new LogoutApi service is created from the unauthorized online client on each call.
        return WMSApplication.instance
            .brainiacUnauthorizedOnline
            .createService(LogoutApi::class.java)
    }

    /*
       Perform logout on Brainiac
       `launchLoginActivity()` is finally performed
    */
    @Suppress("CheckResult")
    internal fun performLogout(authToken: String) {
        // The dialog is not cancelable, so the user cannot dismiss it while the logout call runs.
        // It is closed only in doOnTerminate.
        val dialog = LoadingDialog().apply { isCancelable = false }
        dialog.show(childFragmentManager, "")

        // Downloads are removed only when the logout call succeeds. doOnTerminate runs after both
        // success and error, so the user always ends up on the login screen while this fragment lives.
        logoutService().logout(authToken)
            .map { DownloadManager.removeAll() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                dialog.dismiss()
                // Runs on the main thread because of observeOn, and after dismiss so the dialog is
                // gone before navigation.
                redirectToLogin()
            }
            .subscribe(
                { Timber.i("successfully logout and remove session from Brainiac") },
                { error -> Timber.i(error, "Not logged out from Brainiac") }
            )
            .addTo(disposables)
    }

    /**
     * Close the session and launch login page
     */
    internal fun redirectToLogin() {
        // The session is closed before the login screen starts, on both the token and no-token
        // paths.
        WMSApplication.instance.sessionHandler.hardCloseSession()
        launchLoginActivity()
    }

    private fun resolveNavigation() {
        // Connected gives white text; offline gives the disable color. Each entry's label is found
        // by the tag "moreTextView". Settings and account are never recolored.
        val color = if (requireContext().isConnected) Color.WHITE
        else ContextCompat.getColor(requireContext(), R.color.disable)
        with(binding) {
            fragmentMoreSupport.findViewWithTag<TextView>("moreTextView").setTextColor(color)
            fragmentMoreFavorites.findViewWithTag<TextView>("moreTextView").setTextColor(color)
            fragmentMorePrivacy.findViewWithTag<TextView>("moreTextView").setTextColor(color)
        }
    }

    private fun showLogoutConfirmDialog(onPositiveButton: () -> Unit) {
        // A detached fragment counts as offline with pending downloads.
        val isOnline = context?.isConnected ?: false
        // Context serves only as an attachment check; the pending state is whether
        // DownloadManager's item list is non-empty.
        val hasPendingDownloads = context?.let { DownloadManager.getDownloadItemList().isNotEmpty() } ?: true
        // Online with downloads gives Q2, online alone gives O2, and offline with downloads gives
        // P2. The earlier cases take every online state, so the last branch is reached only
        // offline without downloads and yields N2.
        val message = when {
            isOnline && hasPendingDownloads -> getString(StringIds.stringUpperQ2)
            isOnline -> getString(StringIds.stringUpperO2)
            hasPendingDownloads -> getString(StringIds.stringUpperP2)
            else -> if (isOnline) getString(StringIds.stringUpperM2) else
                getString(StringIds.stringUpperN2)
        }
        // The left button, labelled R2, carries the logout action passed in.
        MessageDialog.Builder(requireContext())
            .message(message)
            .setLeftText(StringIds.stringUpperR2)
            .setRightText(StringIds.stringLowerR)
            .build()
            .setLeftAction(onPositiveButton)
            .show(childFragmentManager, "")
    }

    companion object {
        const val argHideFav = "hideFavIcon"

        fun newInstance(): MoreFragment {
            return MoreFragment()
        }

        /**
         * The default is false. The flag is stored in the arguments under argHideFav, and the
         * return type is Fragment rather than MoreFragment.
         */
        fun newInstance(hideFav: Boolean = false): Fragment {
            val fragment: Fragment = MoreFragment()
            val args = Bundle()
            args.putBoolean(argHideFav, hideFav)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment itself may live on.
        _binding = null
    }

    override fun onDestroy() {
        // Disposes the logout subscription before the fragment is torn down.
        disposables.clear()
        super.onDestroy()
    }

    override fun onPause() {
        // Pairs with the registration in onResume, so the receiver only runs while the view
        // exists.
        requireActivity().unregisterReceiver(networkBroadcastReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Listens for system connectivity broadcasts to refresh the three network-dependent
        // entries.
        requireActivity().registerReceiver(
            networkBroadcastReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            fragmentMoreAppSettings.setOnClickListener { launchSettingsActivity() }
            fragmentMoreSupport.setOnClickListener { launchSupportActivity() }
            fragmentMoreFavorites.setOnClickListener { launchFavoriteActivity() }
            fragmentMoreMyAccount.setOnClickListener { launchMyAccountActivity() }
            fragmentMorePrivacy.setOnClickListener { launchPrivacyActivity() }
            moreLogoutButton.setOnClickListener {
                showLogoutConfirmDialog {
                    // If there is no activity or no stored authorization, this goes straight to
                    // redirectToLogin without calling the server.
                    AuthPreferences.from(activity)?.authorization
                        ?.let { performLogout(it) } ?: redirectToLogin()
                }
            }
        }
    }

    inner class NetworkBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Recolors the labels first, then enables the same three entries only while connected,
            // so offline taps on them are ignored.
            resolveNavigation()
            val isConnected = requireContext().isConnected
            with(binding) {
                fragmentMoreSupport.isEnabled = isConnected
                fragmentMoreFavorites.isEnabled = isConnected
                fragmentMorePrivacy.isEnabled = isConnected
            }
        }
    }

}
