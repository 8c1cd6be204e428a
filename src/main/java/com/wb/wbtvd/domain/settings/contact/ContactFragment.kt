/*
 * Shows a support contact form and turns it into a support ticket. When the view is created, three
 * network lookups run in parallel and load the ticket category, the default priority and the topic
 * choices into fields. Their results are zipped, so that any missing piece shows a load failure
 * dialog that pops the back stack. The submit button runs four validators in order and sends a
 * TicketRequestDetails only if all pass; the details are built from the form, stored preferences
 * and device data, and the log captured at load time goes with them. Load and submit subscriptions
 * live in two CompositeDisposables, and both are cleared when the view is destroyed.
 */
package com.wb.wbtvd.domain.settings.contact

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import app.resources.StringIds
import com.wb.brainiac.api.SupportApi
import com.wb.brainiac.model.Choice
import com.wb.brainiac.model.CustomFieldTicket
import com.wb.brainiac.model.Priority
import com.wb.brainiac.model.TicketCategory
import com.wb.brainiac.model.TicketCustomField
import com.wb.brainiac.model.TicketRequestDetails
import com.wb.brainiac.model.TicketRequestDetailsCustomField
import com.wb.logger.InMemoryTree
import com.wb.view.MessageDialog
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.FragmentSettingsContactBinding
import com.wb.wbtvd.extension.BitmapExtensions
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.createTicket
import com.wb.wbtvd.extension.hideKeyboard
import com.wb.wbtvd.extension.tint
import com.wb.wbtvd.preferences.AuthPreferences
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.session.SessionHandler
import java.util.regex.Pattern
import kotlin.properties.Delegates
import timber.log.Timber

class ContactFragment : Fragment() {

    /**
     * Holds the subscription for the three setup lookups. It is kept apart from the submit request
     * so the two can be disposed independently.
     */
    private val disposables = CompositeDisposable()
    private val submitDisposable = CompositeDisposable()
    /**
     * Set by fetchCategories and fetchPriorities on the main thread. Either stays null when its
     * lookup fails or finds no match, and fetchData treats a null as a load failure.
     */
    private var category: TicketCategory? = null
    private var priority: Priority? = null
    val sessionHandler: SessionHandler = WMSApplication.instance.sessionHandler
    /**
     * Setting this swaps the topic dropdown's adapter for the choice texts. An empty list leaves
     * the current adapter in place, which is the single placeholder entry set in onViewCreated.
     */
    private var supportChoices: List<Choice> by Delegates.observable(emptyList()) { _, _, newValue ->
        if (newValue.isNotEmpty()) {
            (binding.topics.editText as? AutoCompleteTextView)?.setAdapter(
                ArrayAdapter(
                    binding.topics.context,
                    R.layout.item_settings_contact_spinner,
                    newValue.map { it.text }
                )
            )
        }
    }
    /**
     * A snapshot of the in-memory log, taken in fetchData when the screen loads rather than at
     * submit time. It is attached to the ticket by createTicket.
     */
    private var log: String? = null
    private var _binding: FragmentSettingsContactBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): ContactFragment = ContactFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsContactBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Both composites are cleared before _binding is nulled, so pending load or submit callbacks,
     * which all touch binding, are disposed before the view reference is dropped.
     */
    override fun onDestroyView() {
        binding.submit.hideKeyboard()
        disposables.clear()
        submitDisposable.clear()
        _binding = null
        super.onDestroyView()
    }

    /**
     * The action bar title is set on every resume, so it is restored when this fragment comes back
     * into view.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(StringIds.contactTitle))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookups deliver results on the main thread. The placeholder adapter set just below
        // is what the dropdown shows until the topic choices arrive.
        fetchData()
        (binding.topics.editText as? AutoCompleteTextView)?.apply {
            this.setAdapter(
                ArrayAdapter(
                    binding.topics.context,
                    R.layout.item_settings_contact_spinner,
                    listOf(getString(StringIds.topicHint))
                )
            )
            // Picking any entry clears the "select a topic" error that isTopicSelected may have
            // set on the same view.
            this.setOnItemClickListener { _, _, _, _ ->
                requireActivity().findViewById<AutoCompleteTextView>(R.id.topic)!!.error =
                    null
            }
            this.setDropDownBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_quarter
                    )
                )
            )
        }
        // Only signed-in users get their login id prefilled. For anonymous users the field starts
        // empty and is the address used in the ticket.
        if (!sessionHandler.isAnonymousCode) {
            binding.anonymousEmail.setText(AuthPreferences.from(context)?.loginUserId)
        }
        binding.anonymousEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Moves the cursor to the end of any prefilled text; a null text counts as length
                // 0.
                binding.anonymousEmail.setSelection(binding.anonymousEmail.text?.length ?: 0)
            }
        }
        binding.submit.setOnClickListener {
            // The && chain stops at the first failing check, so only that field gets an error and
            // focus. For example, a missing topic leaves the subject unchecked until the next tap.
            if (isTopicSelected() && isSubjectValid(binding.subject) && isMessageValid(binding.message) &&
                isEmailValid(binding.anonymousEmail)
            ) {
                binding.submit.hideKeyboard()
                binding.submit.startAnimation()
                attemptSubmit()
            }
        }
        // Tapping outside the inputs dismisses the keyboard.
        binding.root.setOnClickListener {
            it.hideKeyboard()
        }
    }

    private fun attemptSubmit() {
        // The requester email comes from stored preferences for signed-in users and from the form
        // for anonymous users.
        val details = TicketRequestDetails(
            if (!sessionHandler.isAnonymousCode) {
                WBDPreferences.from(context)?.userEmail
            } else {
                binding.anonymousEmail.text.toString()
            },
            "${WBDPreferences.from(context)?.userFirstName.orEmpty()} ${WBDPreferences.from(context)?.userLastName.orEmpty()}".trim(),
            category?.id, priority?.id,
            binding.subject.text.toString().trim(),
            binding.message.text.toString().trim(),
            listOf(
                TicketRequestDetailsCustomField(
                    CustomFieldTicket.CustomFieldTicketIdEnum.SUPPORT_TOPIC.serializedValue.toString(),
                    supportChoices.firstOrNull {
                        (binding.topics.editText as? AutoCompleteTextView)?.text.toString() == it.text
                    }?.id.toString()
                ),
                TicketRequestDetailsCustomField(
                    CustomFieldTicket.CustomFieldTicketIdEnum.APP_VERSION.serializedValue.toString(),
                    requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).let {
                        "${it.versionName} (${PackageInfoCompat.getLongVersionCode(it)})"
                    }
                ),
                TicketRequestDetailsCustomField(
                    CustomFieldTicket.CustomFieldTicketIdEnum.DEVICE_TYPE.serializedValue.toString(),
                    "${Build.BRAND} ${Build.MODEL}"
                ),
                TicketRequestDetailsCustomField(
                    CustomFieldTicket.CustomFieldTicketIdEnum.EMAIL.serializedValue.toString(),
                    WBDPreferences.from(context)?.userEmail.orEmpty()
                ),
                TicketRequestDetailsCustomField(
                    CustomFieldTicket.CustomFieldTicketIdEnum.FIRST_NAME.serializedValue.toString(),
                    WBDPreferences.from(context)?.userFirstName ?: "WMS"
                ),
                TicketRequestDetailsCustomField(
                    CustomFieldTicket.CustomFieldTicketIdEnum.LAST_NAME.serializedValue.toString(),
                    WBDPreferences.from(context)?.userLastName ?: "User"
                ),
                TicketRequestDetailsCustomField(
                    CustomFieldTicket.CustomFieldTicketIdEnum.OS_VERSION.serializedValue.toString(),
                    "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
                )
            )
        )

        // On success the button shows its done state and the success dialog. On failure the button
        // animation is reverted so the user can retry, and the failure dialog is shown.
        val submit = brainiacAuthorizedOnline.createTicket(details, log)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showSuccess()
            }, { e ->
                Timber.w(e, "Failed to create new support ticket")
                binding.submit.revertAnimation()
                showSubmitFailureDialog()
            })
        submit.addTo(submitDisposable)
    }

    /**
     * Each lookup maps success to true and any error to false, so zip always emits exactly one
     * combined flag and never errors from a single source.
     */
    private fun fetchData() {
        val fetchCategories = fetchCategories().toObservable()
        val fetchPriorities = fetchPriorities().toObservable()
        val fetchTopics = fetchTopics().toObservable()
        // Each source reports whether its data could be loaded
        Observable.zip(fetchCategories, fetchPriorities, fetchTopics, { categoriesLoaded, prioritiesLoaded, topicsLoaded ->
            categoriesLoaded && prioritiesLoaded && topicsLoaded
        })
            .map { errorFree ->
                if (!errorFree) {
                    // The throw turns a false flag into the error path of the subscription below,
                    // which shows the load failure dialog.
                    throw RuntimeException("Failed to prepare contact fragment")
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // The spinner is hidden whichever way the chain ends.
                binding.progressBar.visibility = View.INVISIBLE
            }
            .subscribe({
                // All three lookups can succeed yet find nothing useful: no matching category, no
                // default priority or no topic choices. This check catches that case.
                if (category == null || priority == null || supportChoices.isEmpty()) {
                    showLoadFailureDialog {
                        fragmentManager?.popBackStack()
                    }
                }
            }, { e ->
                Timber.w(e, "Failed to set up contact properties")
                showLoadFailureDialog {
                    fragmentManager?.popBackStack()
                }
            })
            .addTo(disposables)
        log = InMemoryTree.dumpLog()
    }

    private fun fetchCategories(): Single<Boolean> {
        return brainiacAuthorizedOnline.getDranoRexCategory()
            .doOnError { t -> Timber.i(t, "Failed to fetch FAQ sections from NETWORK") }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Keeps only the category whose id equals the WBTVD_SUPPORT value.
                category = it.firstOrNull { category ->
                    category.id == TicketCategory.TicketCategoryIdEnum.WBTVD_SUPPORT.serializedValue
                }
            }
            .map { true }
            .onErrorReturn { false }
    }

    private fun fetchPriorities(): Single<Boolean> {
        return brainiacAuthorizedOnline.getDranoRexPriority()
            .doOnError { t -> Timber.i(t, "Failed to fetch FAQ sections from NETWORK") }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Comparing to true also skips priorities whose _default is null; the first
                // default one wins.
                priority = it.firstOrNull { priority ->
                    priority._default == true
                }
            }
            .map { true }
            .onErrorReturn { false }
    }

    private fun fetchTopics(): Single<Boolean> {
        return brainiacAuthorizedOnline.getDranoRexTicketCustomField()
            .doOnError { t -> Timber.i(t, "Failed to fetch FAQ sections from NETWORK") }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Takes the choices of the SUPPORT_TOPICS field. A missing field or null choices
                // gives an empty list, which fetchData reports as a failure.
                supportChoices = it
                    .firstOrNull { ticketCustomField ->
                        ticketCustomField.id == TicketCustomField.TicketCustomFieldIdEnum.SUPPORT_TOPICS.serializedValue
                    }?.choices.orEmpty()
            }
            .map { true }
            .onErrorReturn { false }
    }

    /**
     * The topic view is looked up by id in the activity, the same view the item click listener
     * clears.
     */
    private fun isTopicSelected(): Boolean {
        val topicView = requireActivity().findViewById<AutoCompleteTextView>(R.id.topic)!!
        // Each validator clears its error first, so an error fixed since the last tap no longer
        // blocks submission.
        topicView.error = null
        val text = topicView.text.toString()
        // The placeholder entries mean that no topic was picked yet
        if (text == getString(StringIds.selectTopic) || text == getString(StringIds.topicHint)) {
            topicView.error = getString(StringIds.selectTopic)
        }
        // Validity is read back from the error property, so a failing check also moves focus to
        // the offending field.
        return if (topicView.error != null) {
            topicView.requestFocus()
            false
        } else {
            true
        }
    }

    private fun isSubjectValid(subject: TextView): Boolean {
        subject.error = null
        if (subject.text.toString().isBlank()) {
            subject.error = getString(StringIds.subjectRequired)
        }
        return if (subject.error != null) {
            subject.requestFocus()
            false
        } else {
            true
        }
    }

    private fun isMessageValid(message: TextView): Boolean {
        message.error = null
        if (message.text.toString().isBlank()) {
            message.error = getString(StringIds.messageRequired)
        }
        return if (message.error != null) {
            message.requestFocus()
            false
        } else {
            true
        }
    }

    /**
     * A blank address reports "required"; non-blank text is then checked against the pattern and
     * reports "invalid" on failure.
     */
    private fun isEmailValid(email: TextView): Boolean {
        email.error = null
        if (email.text.toString().isBlank()) {
            email.error = getString(StringIds.emailRequired)
        } else if (!isValidEmail(email.text.toString())) {
            email.error = getString(StringIds.emailInvalid)
        }
        return if (email.error != null) {
            email.requestFocus()
            false
        } else {
            true
        }
    }

    private fun isValidEmail(target: CharSequence): Boolean {
        val regex =
            "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(target)
        return matcher.matches()
    }

    /**
     * The dialog is not cancelable, so its button action is the way out. The dialog is skipped
     * when the fragment is detached and context is null.
     */
    private fun showLoadFailureDialog(onPositiveButton: () -> Unit) {
        context?.let {
            MessageDialog.Builder(it)
                .title(StringIds.loadFailureTitle)
                .message(StringIds.loadFailureMessage)
                .setLeftText(StringIds.ok)
                .cancelable(false)
                .build()
                .setLeftAction {
                    onPositiveButton()
                }
                .show(childFragmentManager, "")
        }
    }

    private fun showLoadSuccessDialog() {
        context?.let {
            MessageDialog.Builder(it)
                .title(StringIds.submitSuccessTitle)
                .message(StringIds.submitSuccessMessage)
                .setLeftText(StringIds.ok)
                .cancelable(false)
                .build()
                .setLeftAction {
                    // Leaving the screen is tied to confirming the success message.
                    parentFragmentManager.popBackStack()
                }
                .show(childFragmentManager, "")
        }
    }

    private fun showSubmitFailureDialog() {
        context?.let {
            MessageDialog.Builder(it)
                .title(StringIds.submitFailureTitle)
                .message(StringIds.submitFailureMessage)
                .setLeftText(StringIds.ok)
                .cancelable(false)
                .build()
                .show(childFragmentManager, "")
        }
    }

    private fun showSuccess() {
        binding.submit.doneLoadingAnimation(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            ),
            BitmapExtensions.fromVectorDrawable(
                requireContext(),
                R.drawable.ic_check_black_24dp
            )?.tint(
                ContextCompat.getColor(requireContext(), R.color.gray_300)
            )!!
        )
        // Runs after the submit button has switched to its done state with the tinted check icon.
        showLoadSuccessDialog()
    }

    /**
     * Each access calls createService again, so every lookup and the submit request go through a
     * service built at the time of use.
     */
    private val brainiacAuthorizedOnline: SupportApi
        get() = WMSApplication.instance.brainiacAuthorizedOnline.createService(SupportApi::class.java)
}
