package mfa

import H7.j_2
import app.resources.StringIds
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.wb.brainiac.api.UserApi
import com.wb.brainiac.model.OktaVerifyPollResult
import com.wb.mfa.MfaRegistrationProgress
import java.util.concurrent.TimeUnit
import mfa.dialog.MfaProgressDialog
import timber.log.Timber

@Suppress("unused")
object MfaManager {
    /**
     * Every subscription started here is passed to disposables.b; because this is an object, one
     * holder is shared by all requestMfa calls.
     */
    private val disposables = K7.a_2()

    private fun handleProgress(
        registrationProgress: MfaRegistrationProgress,
        mfaDialog: MfaProgressDialog,
        caller: () -> Unit,
        onMfaSuccess: () -> Unit,
        onMfaFailure: () -> Unit
    ) {
        Timber.i("onCheckMfa Status: $registrationProgress")

        when (registrationProgress) {
            MfaRegistrationProgress.CHECKING_AUTHORIZATION -> {
                mfaDialog.showInProgress()
            }
            MfaRegistrationProgress.CHECKING_ENROLLMENT -> {
                mfaDialog.showInProgress()
            }
            MfaRegistrationProgress.REQUESTING_AUTHORIZATION -> {
                mfaDialog.showInProgress()
            }
            MfaRegistrationProgress.WAITING_FOR_AUTHORIZATION -> {
                mfaDialog.showLockedState()
            }
            MfaRegistrationProgress.PROMPT_ENROLLMENT -> {
                mfaDialog.showPendingState()
            }
            MfaRegistrationProgress.REQUESTED_ENROLLMENT -> {
                mfaDialog.showRetryState()
            }
            MfaRegistrationProgress.WAITING_ENROLLMENT -> {
                mfaDialog.showCountdownState()
            }
            MfaRegistrationProgress.ENROLLMENT_EXPIRED -> {
                mfaDialog.showConfirmState()
            }
            MfaRegistrationProgress.ENROLLMENT_COMPLETE -> {
                // Completion replaces the primary action that restarted enrollment: the button now
                // closes the dialog and runs caller.
                mfaDialog.onPrimaryAction = {
                    mfaDialog.dismissAllowingStateLoss()
                    caller()
                }

                mfaDialog.showFailedState()
            }
            MfaRegistrationProgress.CANCELLED,
            MfaRegistrationProgress.FAILED_REJECTED,
            MfaRegistrationProgress.FAILED_TIMEOUT -> {
                // Cancel, rejection and timeout all share one primary action that closes the
                // dialog and reports failure.
                mfaDialog.onPrimaryAction = {
                    mfaDialog.dismissAllowingStateLoss()
                    onMfaFailure()
                }

                mfaDialog.showRegistrationStatus(registrationProgress)
            }
            MfaRegistrationProgress.AUTHORIZED -> {
                // The message is set before the dialog is dismissed.
                mfaDialog.message = mfaDialog.getString(StringIds.mfaAuthorizedMessage)
                mfaDialog.dismissAllowingStateLoss()
                onMfaSuccess()
            }
            else -> Unit
        }
    }

    private fun createCheckFlow(
        userApi: UserApi,
        userId: Long,
        caller: () -> Unit,
        onMfaFailure: () -> Unit,
        onMfaSuccess: () -> Unit,
        mfaDialog: MfaProgressDialog
    ): j_2<MfaRegistrationProgress> {
        return j_2.d<MfaRegistrationProgress> { emitter ->
            try {
                // The dialog callbacks are bound before the first emission so the buttons work
                // while the checks run.
                mfaDialog.onCancel = {
                    mfaDialog.dismissAllowingStateLoss()
                    onMfaFailure()
                    emitter.onComplete()
                }

                // The secondary action skips verification, goes straight to the enrollment prompt
                // and ends the stream.
                mfaDialog.onSecondaryAction = {
                    emitter.c(MfaRegistrationProgress.PROMPT_ENROLLMENT)
                    emitter.onComplete()
                }

                mfaDialog.onPrimaryAction = {
                    startEnrollment(userApi, userId, caller, onMfaFailure, onMfaSuccess, mfaDialog)
                }

                // Authorized
                if (!emitter.a()) {
                    emitter.c(MfaRegistrationProgress.CHECKING_AUTHORIZATION)
                    Timber.i("Validating MFA `CHECKING_AUTHORIZATION` with: userId `$userId`")
                    // emitter.a() is checked again after the call returns; a non-successful
                    // response falls through to the enrollment check instead of failing.
                    if (userApi.getMFAValid(userId).c().isSuccessful && !emitter.a()) {
                        emitter.c(MfaRegistrationProgress.AUTHORIZED)
                        emitter.onComplete()
                        return@d
                    }
                } else {
                    return@d
                }

                // Registered
                if (!emitter.a()) {
                    emitter.c(MfaRegistrationProgress.CHECKING_ENROLLMENT)
                    Timber.i("Validating MFA `CHECKING_ENROLLMENT` with: userId `$userId`")
                    // A successful status means the user is enrolled and verification is
                    // requested; any other status prompts enrollment and ends the stream.
                    if (userApi.getMFAStatus(userId).c().isSuccessful) {
                        if (emitter.a()) {
                            return@d
                        }

                        emitter.c(MfaRegistrationProgress.REQUESTING_AUTHORIZATION)

                        Timber.i("Validating MFA `REQUESTING_AUTHORIZATION` with: userId `$userId`")

                        // The returned transactionId ties every validateMFA poll to this request.
                        val id = userApi.requestMFA(userId).c()

                        if (!emitter.a()) {
                            emitter.c(MfaRegistrationProgress.WAITING_FOR_AUTHORIZATION)

                            val subscription = j_2
                                .H(3, TimeUnit.SECONDS, e8.a_2.c())
                                .A { userApi.validateMFA(userId, id.transactionId) }
                                .V {
                                    // Returns true once the result is anything other than WAITING,
                                    // with a null body counting as not WAITING, and always returns
                                    // true when emitter.a() is true.
                                    if (!emitter.a()) {
                                        it.body()?.result != OktaVerifyPollResult.ResultEnum.WAITING
                                    } else {
                                        true
                                    }
                                }
                                .U(e8.a_2.c())
                                .K(J7.a_2.b())
                                .R({
                                    // A null body or result is treated as REJECTED, and WAITING
                                    // emits nothing.
                                    when (it.body()?.result) {
                                        OktaVerifyPollResult.ResultEnum.SUCCESS -> emitter.c(MfaRegistrationProgress.AUTHORIZED)
                                        OktaVerifyPollResult.ResultEnum.WAITING -> Unit
                                        OktaVerifyPollResult.ResultEnum.TIMEOUT -> emitter.c(MfaRegistrationProgress.FAILED_TIMEOUT)
                                        OktaVerifyPollResult.ResultEnum.REJECTED, null -> emitter.c(
                                            MfaRegistrationProgress.FAILED_REJECTED)
                                    }
                                }, { Timber.e(it) })

                            disposables.b(subscription)
                        }
                    } else {
                        emitter.c(MfaRegistrationProgress.PROMPT_ENROLLMENT)
                        emitter.onComplete()
                    }
                }
            } catch (e: Exception) {
                // onMfaFailure runs on every exception, but onError is sent only while emitter.a()
                // is false.
                onMfaFailure()
                Timber.w(e)

                if (!emitter.a()) {
                    emitter.onError(e)
                }
            }
        }
    }

    private fun showDialog(mfaDialog: MfaProgressDialog, activity: FragmentActivity) {
        mfaDialog.show(activity.supportFragmentManager, "")
    }

    private fun startEnrollment(
        userApi: UserApi,
        userId: Long,
        caller: () -> Unit,
        onMfaFailure: () -> Unit,
        onMfaSuccess: () -> Unit,
        mfaDialog: MfaProgressDialog
    ) {
        // Each call rebinds onCancel, onTimeout and onPrimaryAction to its own emitter, so
        // pressing retry starts a fresh flow instead of reusing a finished one.
        val subscription = j_2
            .d<MfaRegistrationProgress> { emitter ->
                mfaDialog.onCancel = {
                    mfaDialog.dismissAllowingStateLoss()
                    onMfaFailure()
                    emitter.onComplete()
                }

                // Expiry is shown as the confirm state, and the stream ends.
                mfaDialog.onTimeout = {
                    emitter.c(MfaRegistrationProgress.ENROLLMENT_EXPIRED)
                    emitter.onComplete()
                }

                mfaDialog.onPrimaryAction = {
                    startEnrollment(userApi, userId, caller, onMfaFailure, onMfaSuccess, mfaDialog)
                }

                // Emitted before activateMFA so the dialog shows the retry state while the request
                // is running.
                emitter.c(MfaRegistrationProgress.REQUESTED_ENROLLMENT)

                if (!emitter.a()) {
                    userApi.activateMFA(userId).c()

                    if (!emitter.a()) {
                        emitter.c(MfaRegistrationProgress.WAITING_ENROLLMENT)

                        if (!emitter.a()) {
                            val pollSubscription = j_2
                                .H(3, TimeUnit.SECONDS, e8.a_2.c())
                                .A { userApi.getMFAStatus(userId) }
                                .V { emitter.a() }
                                .U(e8.a_2.c())
                                .K(J7.a_2.b())
                                .R({
                                    // An "MFARequired" error body counts as finished enrollment
                                    // just as a successful status does; poll errors are only
                                    // logged, so a failed poll never ends the flow.
                                    if (it.body()?.error == "MFARequired" || it.isSuccessful) {
                                        emitter.c(MfaRegistrationProgress.ENROLLMENT_COMPLETE)
                                        emitter.onComplete()
                                    }
                                }, {
                                    Timber.d("Waiting for enrollment!")
                                })

                            disposables.b(pollSubscription)
                        }
                    }
                }
            }
            .U(e8.a_2.c())
            .K(J7.a_2.b())
            .R({ handleProgress(it, mfaDialog, caller, onMfaSuccess, onMfaFailure) }, { Timber.e(it) })

        disposables.b(subscription)
    }

    /**
     * Triggers the Okta MFA two phase validation and registration flow:
     *
     * 1. Check if we are authorized using `userApi.getMFAValid`
     * 1.a: If authorized, bypass all verification and registration steps
     * 2. Check if we are enrolled using `userApi.getMFAStatus`
     * 2.a: If enrolled, start verification. If not, prompt for enrollment.
     * 3: Request mfa authorization using `userApi.requestMFA`
     * 3.a: While waiting, poll for result using `userApi.validateMFA`
     * 3.b: Once the polling result is no longer waiting, emit the matching progress.
     *
     * @param caller task to execute once enrollment is complete
     * @param userApi `UserApi` to perform MFA registration request
     * @param context `Context` to retrieve shared preferences and show the dialog
     * @param userId Request validation for this user
     * @param onMfaSuccess task to execute once the user is authorized
     *
     * @return stream of MfaRegistrationProgress updates
     */
    fun requestMfa(
        loginMfa: Boolean = false,
        userApi: UserApi,
        context: Context?,
        userId: Long,
        caller: () -> Unit = {},
        onMfaSuccess: () -> Unit,
        onMfaFailure: () -> Unit
    ): j_2<MfaRegistrationProgress> {
        // With a null context there are no preferences, so contactName stays null.
        val sharedPreferences = context?.getSharedPreferences("auth", Context.MODE_PRIVATE)
        val mfaDialog = MfaProgressDialog()

        mfaDialog.apply {
            // The registered flag comes directly from loginMfa.
            registered = loginMfa
            contactName = sharedPreferences?.getString("loginUserId", null)
        }

        (context as? FragmentActivity)?.let {
            // The dialog is shown only for a FragmentActivity, on the main thread as fragment
            // transactions need; the checks run either way.
            it.runOnUiThread {
                showDialog(mfaDialog, it)
            }
        }

        return createCheckFlow(userApi, userId, caller, onMfaFailure, onMfaSuccess, mfaDialog)
            .U(e8.a_2.c())
            .K(J7.a_2.b())
            .l { handleProgress(it, mfaDialog, caller, onMfaSuccess, onMfaFailure) }
    }
}
