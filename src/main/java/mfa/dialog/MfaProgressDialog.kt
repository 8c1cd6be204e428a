/*
 * Shows a non-cancelable, retained progress dialog whose content the host switches through the
 * show* methods (in progress, retry, pending, confirm, locked, countdown, enrolled, final status).
 * The host reacts through four lambda callbacks wired to the cancel, alternative and skip buttons
 * and to the timer. The binding exists only between onCreateDialog and onDestroyView, so every
 * show* method must run inside that window. showCountdownState starts a ten-minute timer that ends
 * in onTimeout unless showEnrolledState or a dismissal that is not a configuration change cancels
 * it first.
 */
package mfa.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.wb.mfa.MfaRegistrationProgress
import databinding.MfaProgressBinding
import app.resources.DrawableIds
import app.resources.StringIds
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MfaProgressDialog : DialogFragment() {
    /**
     * Set in onCreateDialog and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var binding: MfaProgressBinding? = null
    /**
     * Throws NullPointerException outside the view's lifetime, and every show* method reads the
     * view through it.
     */
    private val requireBinding get() = binding!!

    /**
     * Serves as the flag ObservableMessageProperty checks before writing to the view.
     */
    private var rootView: View? = null
    /**
     * 10 × 60 × 1000 = 600,000 ms, which is ten minutes.
     */
    private val timeoutMillis = 10 * 60 * 1000L

    /**
     * Chooses between the two titles and, in the locked state, whether the try-again button shows.
     */
    var registered: Boolean = false

    init {
        // Keeps this fragment, with its running timer and assigned callbacks, across configuration
        // changes while the view is rebuilt.
        retainInstance = true
    }

    class ObservableMessageProperty(
        value: String?,
        val dialog: MfaProgressDialog
    ) : ObservableProperty<String?>(value) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: String?,
            newValue: String?
        ) {
            // Only push the text once the dialog's view has been created
            if (dialog.rootView != null) {
                dialog.requireBinding.description.text = newValue
            }
        }
    }

    /**
     * Assigning after the view exists updates the description at once, and onCreateDialog
     * overwrites any value assigned before it runs.
     */
    var message: String? by ObservableMessageProperty(null, this)

    /**
     * Ticks once a second. For example, 125,000 ms left gives 125 s, shown as "02:05". The display
     * is skipped while no view exists, for example during a configuration change.
     */
    private val timer = object : CountDownTimer(timeoutMillis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val minutes = (millisUntilFinished / 1000) / 60
            val seconds = (millisUntilFinished / 1000) % 60
            binding?.timerText?.text =
                String.format("%02d:%02d", minutes, seconds)

        }

        // Writes the final display itself and then hands control to the host's timeout callback.
        override fun onFinish() {
            binding?.timerText?.text = "00:00"
            onTimeout()
        }
    }

    /**
     * These default to no-ops, so a callback the host never assigns does nothing.
     */
    var onTimeout: () -> Unit = {}
    var onCancel: () -> Unit = {}
    var onSecondaryAction: () -> Unit = {}
    var onPrimaryAction: () -> Unit = {}
    /**
     * Reached from the cancel button's dialog?.cancel(), because setCancelable(false) blocks
     * cancelling by back press or outside touch.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel()
    }

    /**
     * Inflates the binding before checking the activity, then wires the buttons and wraps the view
     * in an AlertDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = MfaProgressBinding.inflate(layoutInflater)
        return activity?.let {
            // rootView is still null here, so the delegate does not push this value, and the next
            // line sets the text directly.
            message = getString(StringIds.mfaInProgressMessage)
            val root = requireBinding.root

            requireBinding.description.text = message
            requireBinding.cancelButton.setOnClickListener {
                dialog?.cancel()
            }

            // The skip button carries the Done or Confirm label in later states, so
            // onPrimaryAction is what those taps run.
            requireBinding.alternativeMfaButton.setOnClickListener {
                onSecondaryAction()
            }
            requireBinding.skipButton.setOnClickListener {
                onPrimaryAction()
            }
            // Assigned only after setup, from which point the message delegate starts updating the
            // description.
            rootView = root

            val dialog = AlertDialog.Builder(it).create()
            // A transparent window background lets the inflated layout supply its own background.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            dialog.setView(rootView)
            dialog
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    /**
     * After this, any show* call throws through requireBinding, while timer ticks skip the display
     * because they use binding?.
     */
    override fun onDestroyView() {
        binding = null
        rootView = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the countdown so no tick or onTimeout runs against a dismissed dialog. A
        // configuration change keeps it running for the retained instance.
        if (activity?.isChangingConfigurations != true) timer.cancel()
    }

    /**
     * Maps CANCELLED and FAILED_REJECTED to their own messages, and any other status to the
     * generic status message. It then hides the progress, try-again, locked and cancel views and
     * shows the status icon with a Done button.
     */
    fun showRegistrationStatus(status: MfaRegistrationProgress) {
        val message = when (status) {
            MfaRegistrationProgress.CANCELLED -> getString(StringIds.mfaCancelledMessage)
            MfaRegistrationProgress.FAILED_REJECTED -> getString(StringIds.mfaRejectedMessage)
            else -> getString(StringIds.mfaStatusMessage)
        }

        // Reading requireBinding once makes the method fail before any view changes if the view is
        // gone.
        val binding = requireBinding

        binding.title.text =
            getString(if (registered) StringIds.mfaTitleRegistered else StringIds.mfaTitleNotRegistered)
        binding.description.text = message
        binding.progressBar.visibility = View.GONE
        binding.tryAgainButton.visibility = View.GONE
        binding.skipButton.text = getString(StringIds.mfaDoneLabel)
        binding.skipButtonLayout.visibility = View.VISIBLE
        binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.mfaStatusIcon))
        binding.statusIcon.visibility = View.VISIBLE
        binding.lockedLayout.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE
    }

    /**
     * Changes only the title, description and progress bar, so the other views keep whatever an
     * earlier state set.
     */
    fun showInProgress() {
        val binding = requireBinding
        binding.title.text =
            getString(if (registered) StringIds.mfaTitleRegistered else StringIds.mfaTitleNotRegistered)
        binding.description.text = getString(StringIds.mfaInProgressMessage)
        binding.progressBar.visibility = View.VISIBLE
    }

    fun showRetryState() {
        val binding = requireBinding
        binding.title.text = getString(StringIds.mfaVerificationTitle)
        binding.description.text = getString(StringIds.mfaRetryMessage)
        binding.skipButtonLayout.visibility = View.GONE
        binding.tryAgainButton.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        // Restores the generic label, replacing the one showPendingState sets.
        binding.cancelButton.text = getString(StringIds.cancelLabel)
    }

    fun showEnrolledState() {
        // Stops the countdown so onTimeout cannot fire once enrollment is complete.
        timer.cancel()
        val binding = requireBinding
        binding.title.text = getString(StringIds.mfaEnrolledTitle)
        binding.description.text = getString(StringIds.mfaEnrolledMessage)
        binding.skipButton.text = getString(StringIds.mfaDoneLabel)
        binding.skipButtonLayout.visibility = View.VISIBLE
        binding.tryAgainButton.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.timerEmptyText.visibility = View.GONE
        binding.lockedLayout.visibility = View.GONE
        binding.statusIcon.visibility = View.VISIBLE
        binding.cancelButton.visibility = View.GONE
    }

    /**
     * Leaves the title and progress bar as the previous state left them.
     */
    fun showConfirmState() {
        val binding = requireBinding
        binding.description.text = getString(StringIds.mfaConfirmMessage)
        binding.skipButton.text = getString(StringIds.confirmLabel)
        binding.skipButtonLayout.visibility = View.VISIBLE
        binding.timerEmptyText.visibility = View.GONE
        binding.lockedLayout.visibility = View.GONE
    }

    fun showPendingState() {
        val binding = requireBinding
        binding.title.text = getString(StringIds.mfaVerificationTitle)
        binding.description.text = getString(StringIds.mfaPendingMessage)
        binding.skipButtonLayout.visibility = View.VISIBLE
        binding.tryAgainButton.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.lockedLayout.visibility = View.GONE
        // The cancel button gets a label specific to this state, and later states reset it to the
        // generic one.
        binding.cancelButton.text = getString(StringIds.mfaPendingCancelLabel)
    }

    fun showLockedState() {
        val binding = requireBinding
        binding.title.text =
            getString(if (registered) StringIds.mfaTitleRegistered else StringIds.mfaTitleNotRegistered)
        binding.description.text = getString(StringIds.mfaLockedMessage)
        binding.skipButtonLayout.visibility = View.GONE
        // Try again is offered only when the registration is not yet in place.
        binding.tryAgainButton.visibility = if (registered) View.GONE else View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.lockedLayout.visibility = View.VISIBLE
        binding.cancelButton.text = getString(StringIds.cancelLabel)
    }

    /**
     * Read only by showCountdownState, so set it before calling that method.
     */
    var contactName: String? = null

    fun showCountdownState() {
        // onTimeout fires after ten minutes unless showEnrolledState or a dismissal cancels the
        // timer first.
        timer.start()

        val binding = requireBinding
        binding.title.text = getString(StringIds.mfaVerificationTitle)
        // A null contactName falls back to "you" as the format argument.
        binding.description.text = getString(StringIds.mfaCountdownMessage, contactName ?: "you")
        binding.skipButtonLayout.visibility = View.GONE
        binding.tryAgainButton.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.timerEmptyText.visibility = View.VISIBLE
        binding.lockedLayout.visibility = View.VISIBLE
        binding.cancelButton.text = getString(StringIds.cancelLabel)
    }
}
