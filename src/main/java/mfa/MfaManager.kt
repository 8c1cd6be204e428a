/*
 * Runs a multi-factor check for one user and keeps a progress dialog in step with it. requestMfa
 * shows the dialog and returns the check flow; each progress value passes through handleProgress,
 * which switches the dialog's state and wires its buttons to caller, onMfaSuccess or onMfaFailure.
 * createCheckFlow makes blocking API calls on an io thread. It reports success at once if the
 * validity check passes; otherwise it checks enrollment and either prompts for enrollment or
 * requests authorization and polls the result every three seconds. The dialog's primary button can
 * start startEnrollment, which activates enrollment and polls status until it succeeds. Dialog
 * callbacks are reassigned at each stage, so the latest assignment decides what a button does.
 */
package mfa

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.resources.StringIds
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.wb.brainiac.api.UserApi
import com.wb.brainiac.model.OktaVerifyPollResult
import com.wb.mfa.MfaRegistrationProgress
import java.util.concurrent.TimeUnit
import mfa.dialog.MfaProgressDialog
import timber.log.Timber

/**
 * Apart from disposables, no state is kept between calls; each requestMfa call makes its own
 * dialog and captures its own callbacks in closures.
 */
@Suppress("unused")
object MfaManager {
    /**
     * Every subscription started here is passed to disposables.add; because this is an object, one
     * holder is shared by all requestMfa calls.
     */
    private val disposables = CompositeDisposable()

    /**
     * Maps one progress value to one dialog state and runs on the main thread, because both of its
     * callers observe on AndroidSchedulers.mainThread(). Values without a branch fall to else and
     * leave the dialog unchanged.
     */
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
                // This is the first value the check flow emits. The guard skips the state change
                // while the dialog is not yet attached.
                if (mfaDialog.isAdded) mfaDialog.showInProgress()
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
                // Replaces the primary action that startEnrollment set. After enrollment, the
                // button closes the dialog and runs caller instead of restarting enrollment.
                mfaDialog.onPrimaryAction = {
                    mfaDialog.dismissAllowingStateLoss()
                    caller()
                }

                mfaDialog.showEnrolledState()
            }
            MfaRegistrationProgress.CANCELLED,
            MfaRegistrationProgress.FAILED_REJECTED,
            MfaRegistrationProgress.FAILED_TIMEOUT -> {
                // For all three failure values, the primary button now closes the dialog and
                // reports failure rather than retrying.
                mfaDialog.onPrimaryAction = {
                    mfaDialog.dismissAllowingStateLoss()
                    onMfaFailure()
                }

                mfaDialog.showRegistrationStatus(registrationProgress)
            }
            MfaRegistrationProgress.AUTHORIZED -> {
                // While the dialog is attached, the message is set before the dialog is dismissed.
                if (mfaDialog.isAdded) {
                    mfaDialog.message = mfaDialog.getString(StringIds.mfaAuthorizedMessage)
                    mfaDialog.dismissAllowingStateLoss()
                }
                // onMfaSuccess runs whether or not the dialog was attached.
                onMfaSuccess()
            }
            else -> Unit
        }
    }

    /**
     * Cold Observable whose body runs only on subscription; requestMfa's
     * subscribeOn(Schedulers.io()) keeps the blocking calls off the main thread. Example: validity
     * fails and status succeeds, so it emits CHECKING_AUTHORIZATION, CHECKING_ENROLLMENT,
     * REQUESTING_AUTHORIZATION and WAITING_FOR_AUTHORIZATION, and then the poll's final result.
     */
    private fun createCheckFlow(
        userApi: UserApi,
        userId: Long,
        caller: () -> Unit,
        onMfaFailure: () -> Unit,
        onMfaSuccess: () -> Unit,
        mfaDialog: MfaProgressDialog
    ): Observable<MfaRegistrationProgress> {
        return Observable.create<MfaRegistrationProgress> { emitter ->
            try {
                // In RxJava, onComplete disposes the create emitter, so the later isDisposed
                // checks and the poll's takeUntil stop the remaining steps after a cancel.
                mfaDialog.onCancel = {
                    mfaDialog.dismissAllowingStateLoss()
                    onMfaFailure()
                    emitter.onComplete()
                }

                // The secondary button skips verification: PROMPT_ENROLLMENT makes handleProgress
                // show the pending state.
                mfaDialog.onSecondaryAction = {
                    emitter.onNext(MfaRegistrationProgress.PROMPT_ENROLLMENT)
                    emitter.onComplete()
                }

                // Enrollment runs as its own subscription, separate from the Observable returned
                // to the caller.
                mfaDialog.onPrimaryAction = {
                    startEnrollment(userApi, userId, caller, onMfaFailure, onMfaSuccess, mfaDialog)
                }

                // Authorized
                if (!emitter.isDisposed) {
                    emitter.onNext(MfaRegistrationProgress.CHECKING_AUTHORIZATION)
                    Timber.i("Validating MFA `CHECKING_AUTHORIZATION` with: userId `$userId`")
                    // emitter.isDisposed is checked again after the call returns; a non-successful
                    // response falls through to the enrollment check instead of failing.
                    if (userApi.getMFAValid(userId).blockingGet().isSuccessful && !emitter.isDisposed) {
                        emitter.onNext(MfaRegistrationProgress.AUTHORIZED)
                        emitter.onComplete()
                        return@create
                    }
                } else {
                    // A subscriber that is already disposed gets no values, and no request is
                    // made.
                    return@create
                }

                // Registered
                if (!emitter.isDisposed) {
                    emitter.onNext(MfaRegistrationProgress.CHECKING_ENROLLMENT)
                    Timber.i("Validating MFA `CHECKING_ENROLLMENT` with: userId `$userId`")
                    // A successful status means the user is enrolled, so authorization is
                    // requested. Any other response emits PROMPT_ENROLLMENT and completes.
                    if (userApi.getMFAStatus(userId).blockingGet().isSuccessful) {
                        if (emitter.isDisposed) {
                            return@create
                        }

                        emitter.onNext(MfaRegistrationProgress.REQUESTING_AUTHORIZATION)

                        Timber.i("Validating MFA `REQUESTING_AUTHORIZATION` with: userId `$userId`")

                        // blockingGet throws on a failed call, and the catch below handles it; the
                        // returned transactionId identifies the request being polled.
                        val id = userApi.requestMFA(userId).blockingGet()

                        if (!emitter.isDisposed) {
                            emitter.onNext(MfaRegistrationProgress.WAITING_FOR_AUTHORIZATION)

                            // interval sends its first tick after 3 seconds, then one every 3
                            // seconds. takeUntil still delivers the first non-WAITING result to
                            // subscribe before it stops.
                            val subscription = Observable
                                .interval(3, TimeUnit.SECONDS, Schedulers.io())
                                .flatMapSingle { userApi.validateMFA(userId, id.transactionId) }
                                .takeUntil {
                                    // Returns true once the result is anything other than WAITING,
                                    // with a null body counting as not WAITING, and always returns
                                    // true when emitter.isDisposed is true.
                                    if (!emitter.isDisposed) {
                                        it.body()?.result != OktaVerifyPollResult.ResultEnum.WAITING
                                    } else {
                                        true
                                    }
                                }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // WAITING emits nothing. A missing body or result maps to
                                    // FAILED_REJECTED, the same as an explicit rejection.
                                    when (it.body()?.result) {
                                        OktaVerifyPollResult.ResultEnum.SUCCESS -> emitter.onNext(MfaRegistrationProgress.AUTHORIZED)
                                        OktaVerifyPollResult.ResultEnum.WAITING -> Unit
                                        OktaVerifyPollResult.ResultEnum.TIMEOUT -> emitter.onNext(MfaRegistrationProgress.FAILED_TIMEOUT)
                                        OktaVerifyPollResult.ResultEnum.REJECTED, null -> emitter.onNext(
                                            MfaRegistrationProgress.FAILED_REJECTED)
                                    }
                                }, {
                                    // A poll error closes the dialog and reports failure before
                                    // the error reaches the subscriber.
                                    Timber.e(it)
                                    mfaDialog.dismissAllowingStateLoss()
                                    onMfaFailure()
                                    if (!emitter.isDisposed) {
                                        emitter.onError(it)
                                    }
                                })

                            // The poll is not tied to the emitter. Disposing the returned
                            // Observable ends it only at the next tick, when takeUntil sees
                            // isDisposed.
                            disposables.add(subscription)
                        }
                    } else {
                        emitter.onNext(MfaRegistrationProgress.PROMPT_ENROLLMENT)
                        emitter.onComplete()
                    }
                }
            } catch (e: Exception) {
                // onMfaFailure runs on every exception, but onError is sent only while emitter.isDisposed
                // is false.
                onMfaFailure()
                // Only exceptions thrown in this block are caught here, such as a failed
                // blockingGet. Poll errors go through the poll's own error handler.
                Timber.w(e)

                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        }
    }

    private fun showDialog(mfaDialog: MfaProgressDialog, activity: FragmentActivity) {
        // FragmentManager.show needs a tag argument; an empty tag is passed here.
        mfaDialog.show(activity.supportFragmentManager, "")
    }

    /**
     * Subscribes at once and sends its values straight to handleProgress, not to the Observable
     * from requestMfa. Each press of the primary button starts a new subscription and rewires the
     * dialog's callbacks.
     */
    private fun startEnrollment(
        userApi: UserApi,
        userId: Long,
        caller: () -> Unit,
        onMfaFailure: () -> Unit,
        onMfaSuccess: () -> Unit,
        mfaDialog: MfaProgressDialog
    ) {
        val subscription = Observable
            .create<MfaRegistrationProgress> { emitter ->
                mfaDialog.onCancel = {
                    mfaDialog.dismissAllowingStateLoss()
                    onMfaFailure()
                    emitter.onComplete()
                }

                // ENROLLMENT_EXPIRED shows the confirm state. The primary action set below still
                // restarts enrollment from there.
                mfaDialog.onTimeout = {
                    emitter.onNext(MfaRegistrationProgress.ENROLLMENT_EXPIRED)
                    emitter.onComplete()
                }

                mfaDialog.onPrimaryAction = {
                    startEnrollment(userApi, userId, caller, onMfaFailure, onMfaSuccess, mfaDialog)
                }

                // Emitted before activateMFA, so the dialog shows the retry state while the
                // request runs.
                emitter.onNext(MfaRegistrationProgress.REQUESTED_ENROLLMENT)

                if (!emitter.isDisposed) {
                    // The response is ignored. If the call fails, blockingGet throws, and the
                    // error handler passed to subscribe below only logs it.
                    userApi.activateMFA(userId).blockingGet()

                    if (!emitter.isDisposed) {
                        emitter.onNext(MfaRegistrationProgress.WAITING_ENROLLMENT)

                        if (!emitter.isDisposed) {
                            // retry resubscribes after any error while the emitter is live,
                            // restarting the 3-second delay. takeUntil ends polling once the
                            // emitter is disposed.
                            val pollSubscription = Observable
                                .interval(3, TimeUnit.SECONDS, Schedulers.io())
                                .flatMapSingle { userApi.getMFAStatus(userId) }
                                .retry { !emitter.isDisposed }
                                .takeUntil { emitter.isDisposed }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // An "MFARequired" error body counts as finished enrollment
                                    // just as a successful status does; failed polls are
                                    // retried, so a failed poll never ends the flow.
                                    if (it.body()?.error == "MFARequired" || it.isSuccessful) {
                                        // onComplete disposes the emitter, so the poll stops at
                                        // its next tick through takeUntil.
                                        emitter.onNext(MfaRegistrationProgress.ENROLLMENT_COMPLETE)
                                        emitter.onComplete()
                                    }
                                }, {
                                    // Reached only when retry stops resubscribing, which happens
                                    // once the emitter is disposed.
                                    Timber.d("Waiting for enrollment!")
                                })

                            disposables.add(pollSubscription)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleProgress(it, mfaDialog, caller, onMfaSuccess, onMfaFailure) }, { Timber.e(it) })

        // The enrollment subscription shares the object-wide holder with every poll.
        disposables.add(subscription)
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
    ): Observable<MfaRegistrationProgress> {
        // With a null context there are no preferences and no dialog is shown. The flow still runs
        // and updates the unattached dialog object.
        val sharedPreferences = context?.getSharedPreferences("auth", Context.MODE_PRIVATE)
        val mfaDialog = MfaProgressDialog()

        mfaDialog.apply {
            // registered comes straight from loginMfa. contactName is null when the preference is
            // missing.
            registered = loginMfa
            contactName = sharedPreferences?.getString("loginUserId", null)
        }

        (context as? FragmentActivity)?.let {
            // Showing the fragment is posted to the UI thread, because requestMfa may be called
            // from another thread.
            it.runOnUiThread {
                showDialog(mfaDialog, it)
            }
        }

        // Nothing runs until the caller subscribes, though the dialog is already shown. doOnNext
        // updates the dialog on the main thread before the caller's observer sees each value.
        return createCheckFlow(userApi, userId, caller, onMfaFailure, onMfaSuccess, mfaDialog)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { handleProgress(it, mfaDialog, caller, onMfaSuccess, onMfaFailure) }
    }
}
