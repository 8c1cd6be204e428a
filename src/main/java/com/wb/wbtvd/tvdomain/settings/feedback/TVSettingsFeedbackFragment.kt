/*
 * Shows a TV settings form for sending a support request and submits it as a support ticket.
 * initUI disables the topic button, fills the read-only user and device fields from preferences,
 * and starts fetchData. fetchData runs three network calls in parallel that fill category,
 * priority and supportChoices on the main thread. Picking a topic in the child choice list stores
 * selectedChoiceID. Submit validates subject, then message, then email, and attemptSubmit sends
 * the ticket with the log captured when the screen opened, showing a loading dialog until a
 * success or failure dialog replaces it.
 */
package com.wb.wbtvd.tvdomain.settings.feedback

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import app.resources.StringIds
import com.google.android.material.textfield.TextInputEditText
import com.wb.brainiac.api.SupportApi
import com.wb.brainiac.model.Choice
import com.wb.brainiac.model.CustomFieldTicket
import com.wb.brainiac.model.Priority
import com.wb.brainiac.model.TicketCategory
import com.wb.brainiac.model.TicketCustomField
import com.wb.brainiac.model.TicketRequestDetails
import com.wb.brainiac.model.TicketRequestDetailsCustomField
import com.wb.logger.InMemoryTree
import com.wb.player.view.LoadingDialog
import com.wb.view.MessageDialog
import com.wb.wbtvd.BuildConfig
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.FragmentTvFeedbackBinding
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.createTicket
import com.wb.wbtvd.extension.hideKeyboard
import com.wb.wbtvd.extension.hideSoftKeyboard
import com.wb.wbtvd.preferences.AuthPreferences
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.session.SessionHandler
import com.wb.wbtvd.tvdomain.settings.TVSettingsActivity
import java.util.regex.Pattern
import kotlin.properties.Delegates
import timber.log.Timber

class TVSettingsFeedbackFragment : AbstractFragment<TVSettingsFeedbackFragment.Callback>() {

    interface Callback

    /**
     * Holds the setup fetch from fetchData; cleared in onDestroyView so results stop arriving once
     * the view and its binding are gone.
     */
    private val disposables = CompositeDisposable()

    private var childManager: FragmentManager? = null
    private var fragmentTransition: FragmentTransaction? = null
    /**
     * Set by the choice list callback to the picked Choice's id as a string, and sent unchanged as
     * the support-topic custom field.
     */
    var selectedChoiceID = ""

    private var choiceListFragment: TVContactChoicesFragment? = null
    private var loading: LoadingDialog? = null

    /**
     * Assigned only in fetchSupportChoicesOnline on the main thread. A non-empty list enables the
     * topic button and moves focus to it; an empty list leaves the button disabled as initUI set
     * it.
     */
    private var supportChoices: List<Choice> by Delegates.observable(listOf()) { _, _, new ->
        if (new.isNotEmpty()) {
            binding.chooseTopic.isEnabled = true
            binding.chooseTopic.requestFocus()
        }
    }

    /**
     * Captured once, at the end of fetchData when the screen opens, and passed to createTicket on
     * every submit, so lines logged after opening are not included.
     */
    private var log: String? = null

    /**
     * Kept apart from disposables so the ticket request has its own container; both are cleared in
     * onDestroyView.
     */
    private val submitDisposable = CompositeDisposable()
    /**
     * Null until fetchCategoriesOnline finds the matching category; its id goes into the ticket as
     * a nullable value.
     */
    private var category: TicketCategory? = null
    private var priority: Priority? = null

    /**
     * Used only by attemptSubmit to choose the email source; initUI uses this fragment's own
     * isAnonymousCode() instead.
     */
    val sessionHandler: SessionHandler = WMSApplication.instance.sessionHandler

    override fun getMainLayoutResId() = R.layout.fragment_tv_feedback

    override fun getMainLayoutBinding(): ViewBinding = FragmentTvFeedbackBinding.inflate(layoutInflater)

    val binding: FragmentTvFeedbackBinding
        get() = _binding as FragmentTvFeedbackBinding

    override fun initUI(view: View) {
        // Stays disabled until the supportChoices observer receives a non-empty list.
        binding.chooseTopic.isEnabled = false
        binding.subject.requestFocus()
        fetchData()

        childManager = childFragmentManager
        fragmentTransition = childManager?.beginTransaction()
        val dbAdapter = WBDPreferences.from(requireContext())

        // Joining then trimming drops the space when a name part is missing: first "Ann" and an
        // empty last name give "Ann". Anonymous code logins show only the first name, and that
        // view is hidden below anyway.
        binding.userName.text = if (!isAnonymousCode()) {
            "${dbAdapter?.userFirstName.orEmpty()} ${dbAdapter?.userLastName.orEmpty()}".trim()
        } else {
            dbAdapter?.userFirstName.orEmpty()
        }

        binding.emailText.text = dbAdapter?.userEmail
        // A string template over a nullable value, so missing preferences show the text "null".
        binding.userIDText.text = "${dbAdapter?.userId}"
        binding.deviceNameText.text = deviceName
        binding.osVersionText.text = androidVersion
        binding.appVersionText.text = appVersion
        // Anonymous code logins get no name or email display, and the email input starts empty for
        // them to type in; other users get the input prefilled with the stored email.
        if (isAnonymousCode()) {
            binding.bottomDisplayName.visibility = View.GONE
            binding.descriptionView.visibility = View.GONE
            binding.emailText.visibility = View.GONE
            binding.userName.visibility = View.GONE
        } else {
            binding.inputEmail.setText(dbAdapter?.userEmail)
        }
    }

    // Code logins have no "@" in the login id and a last name containing ".FYC".
    fun isAnonymousCode(): Boolean {
        val preferences = AuthPreferences.from(requireContext())
        val authPreferences = preferences?.loginUserId ?: ""
        val dbAdapter = WBDPreferences.from(requireContext())
        val authCode = dbAdapter?.userLastName ?: ""

        // Both conditions must hold: login "abc123" with last name "X.FYC" is a code login, while
        // a login containing "@" never is. Missing preferences give empty strings and therefore
        // false.
        return !authPreferences.contains("@") && authCode.contains(".FYC")
    }

    /**
     * Moves focus to the topic button before pausing; any text field losing focus is repainted
     * with its unfocused background by the listeners from setListeners.
     */
    override fun onPause() {
        binding.chooseTopic.requestFocus()
        super.onPause()
    }

    override fun onStop() {
        binding.chooseTopic.requestFocus()
        super.onStop()
    }

    override fun onDestroyView() {
        disposables.clear()
        submitDisposable.clear()
        super.onDestroyView()
    }

    override fun setListeners() = with(binding) {
        // Shared by the three text inputs: on each focus change it puts the cursor at the end of
        // the text and swaps the background between the focused and unfocused colors.
        val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (view is TextInputEditText) {
                view.setSelection(view.text?.length ?: 0)
            }
            view.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (hasFocus) {
                        R.color.lightGreyTranslucent
                    } else {
                        R.color.tvSettingsItemUnFocus
                    }
                )
            )
        }
        // The topic button is a Button, which the cast below requires. The text colors are rebuilt
        // on every focus change.
        chooseTopic.setOnFocusChangeListener { it, hasFocus ->
            it.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (hasFocus) {
                        R.color.colorPrimary
                    } else {
                        R.color.tvSettingsItemUnFocus
                    }
                )
            )
            // A state list picks the first matching row, so the negated focused state gives light
            // text when unfocused and dark blue text when focused.
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_focused),
                    intArrayOf(android.R.attr.state_focused)
                ),
                intArrayOf(
                    ContextCompat.getColor(requireContext(), R.color.light_full),
                    ContextCompat.getColor(requireContext(), R.color.dark_blue_full)
                )
            )
            (it as Button).setTextColor(colorStateList)
        }
        inputEmail.onFocusChangeListener = focusChangeListener
        subject.onFocusChangeListener = focusChangeListener
        message.onFocusChangeListener = focusChangeListener

        submit.setOnFocusChangeListener { view, hasFocus ->
            view.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (hasFocus) R.color.colorPrimary else R.color.light_full
                )
            )
        }

        // Each click builds a new choice list from the current supportChoices. The callback
        // updates the id and label on every call, but closes the list through onBackPressed only
        // when finished is true.
        chooseTopic.setOnClickListener {
            choiceListFragment =
                TVContactChoicesFragment(supportChoices) { choice: Choice, finished: Boolean ->
                    selectedChoiceID = choice.id.toString()
                    chooseTopic.text = choice.text
                    chooseTopic.isEnabled = true
                    chooseTopic.requestFocus()
                    if (finished) {
                        requireActivity().onBackPressed()
                    }
                }
            (requireActivity() as TVSettingsActivity).addAndHideFragment(choiceListFragment!!)
        }

        submit.setOnClickListener {
            // Short-circuiting means only the first invalid field gets an error and focus. The
            // typed email is validated for every user, though attemptSubmit sends it only for
            // anonymous code logins.
            if (isSubjectValid(subject) && isMessageValid(message)) {
                if (isEmailValid(inputEmail)) {
                    submit.hideKeyboard()
                    attemptSubmit()
                }
            }
        }

        // The previous action walks the fields backward: email to message to subject, and from
        // subject it hides the keyboard. Returning true consumes the action.
        inputEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                message.requestFocus()
                true
            } else {
                false
            }
        }

        message.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                subject.requestFocus()
                true
            } else {
                false
            }
        }

        subject.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                hideSoftKeyboard()
                true
            } else {
                false
            }
        }
    }

    /**
     * Leaves the form and its text in place so the user can retry. No dialog is shown when the
     * fragment has no context.
     */
    private fun showSubmitFailureDialog() {
        context?.let {
            MessageDialog.Builder(it)
                .title(StringIds.submitFailureTitle)
                .message(StringIds.submitFailureMessage)
                .setLeftText(StringIds.dialogButton)
                .cancelable(false)
                .build()
        }?.show(childFragmentManager, "")
    }

    private fun showSuccess() {
        dismissDialog()
        showLoadSuccessDialog()
    }

    /**
     * Cannot be cancelled, so the button is the only way out, and it pops the parent back stack to
     * leave this screen.
     */
    private fun showLoadSuccessDialog() {
        context?.let {
            MessageDialog.Builder(it)
                .title(StringIds.submitSuccessTitle)
                .message(StringIds.submitSuccessMessage)
                .setLeftText(StringIds.dialogButton)
                .cancelable(false)
                .build()
                .setLeftAction {
                    parentFragmentManager.popBackStack()
                }
        }?.show(childFragmentManager, "")
    }

    /**
     * Stored in loading so dismissDialog can close it. Making it non-cancelable keeps the user on
     * it until the request ends.
     */
    private fun showLoading() {
        hideSoftKeyboard()
        val loadingFragment = LoadingDialog()
        loadingFragment.isCancelable = false
        loading = loadingFragment
        loadingFragment.show(childFragmentManager, "")
    }

    /**
     * The button runs the caller's action; both callers in fetchData pop back out of the screen.
     */
    private fun showLoadFailureDialog(onPositiveButton: () -> Unit) {
        context?.let {
            MessageDialog.Builder(it)
                .title(StringIds.loadFailureTitle)
                .message(StringIds.loadFailureMessage)
                .setLeftText(StringIds.dialogButton)
                .cancelable(false)
                .build()
                .setLeftAction {
                    onPositiveButton()
                }
        }?.show(childFragmentManager, "")
    }

    /**
     * Clearing the error first keeps an old error from lingering after the text is fixed.
     * Whitespace-only text such as "  " counts as blank.
     */
    private fun isSubjectValid(subject: TextView): Boolean {
        subject.error = null
        if (subject.text.toString().isBlank()) {
            subject.error = getString(StringIds.subjectEmptyError)
        }
        if (subject.error != null) {
            subject.requestFocus()
            return false
        }
        return true
    }

    private fun isMessageValid(message: TextView): Boolean {
        message.error = null
        if (message.text.toString().isBlank()) {
            message.error = getString(StringIds.messageEmptyError)
        }
        if (message.error != null) {
            message.requestFocus()
            return false
        }
        return true
    }

    /**
     * Blank input fails the regex too, so the invalid-email error overwrites the empty error, and
     * an empty field shows the invalid message.
     */
    private fun isEmailValid(email: TextView): Boolean {
        email.error = null
        if (email.text.toString().isBlank()) {
            email.error = getString(StringIds.emailEmptyError)
        }
        if (!isValidEmail(email.text.toString())) {
            email.error = getString(StringIds.emailInvalidError)
        }
        if (email.error != null) {
            email.requestFocus()
            return false
        }
        return true
    }

    private fun isValidEmail(email: String): Boolean {
        val expression = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"
        val pattern: Pattern = Pattern.compile(expression)
        return pattern.matcher(email).matches()
    }

    /**
     * Builds a SupportApi service from the application's brainiacAuthorizedOnline on every call;
     * each fetch and the submit call this separately.
     */
    private fun supportServiceOnline() =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(SupportApi::class.java)

    /**
     * zip emits once all three calls emit, and each call maps its own failure to false. Any false
     * throws in map and reaches the error handler. A full success can still leave data missing,
     * which the next handler checks.
     */
    private fun fetchData() {
        // Each fetch emits false on error; any false fails the combined result.
        Observable.zip(
            fetchCategoriesOnline().toObservable(),
            fetchPrioritiesOnline().toObservable(),
            fetchSupportChoicesOnline().toObservable()
        ) { a, b, c -> a && b && c }
            .map { success ->
                if (!success) {
                    throw RuntimeException("Failed to prepare TV Feedback Fragment")
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The calls succeed even when nothing matched. For example, if no priority is
                    // marked default, priority stays null, and the user sees the load failure
                    // dialog and the screen pops back.
                    if (category == null || priority == null || supportChoices.isEmpty()) {
                        showLoadFailureDialog {
                            fragmentManager?.popBackStack()
                        }
                    }
                },
                { error ->
                    Timber.w(
                        error,
                        "Failed to set up contact properties"
                    )
                    showLoadFailureDialog {
                        fragmentManager?.popBackStack()
                    }
                }
            )
            .addTo(
                disposables
            )

        // Attached to the ticket on submit
        log = InMemoryTree.dumpLog()
    }

    /**
     * Runs doOnSuccess on the main thread through observeOn, so the field write matches where
     * fetchData reads it. Keeps the first category whose id equals the WBTVD_SUPPORT value, or
     * null if none matches.
     */
    private fun fetchCategoriesOnline() =
        supportServiceOnline().getDranoRexCategory()
            .doOnError { error ->
                Timber.i(
                    error,
                    "Failed to fetch FAQ sections from NETWORK"
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { body ->
                category = body.firstOrNull { body ->
                    body.id == TicketCategory.TicketCategoryIdEnum.WBTVD_SUPPORT.serializedValue
                }
            }.map { _ -> true }
            .onErrorReturn { _ -> false }

    /**
     * Keeps the first priority whose _default is true; a null _default counts as not default.
     */
    private fun fetchPrioritiesOnline() =
        supportServiceOnline().getDranoRexPriority()
            .doOnError { error ->
                Timber.i(
                    error,
                    "Failed to fetch FAQ sections from NETWORK"
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { body ->
                priority = body.firstOrNull { it._default == true }
            }.map { _ -> true }
            .onErrorReturn { _ -> false }

    /**
     * Takes the choices of the custom field with the SUPPORT_TOPICS id. A missing field gives an
     * empty list, which keeps the topic button disabled and makes fetchData show the load failure
     * dialog.
     */
    private fun fetchSupportChoicesOnline() =
        supportServiceOnline().getDranoRexTicketCustomField()
            .doOnError { error ->
                Timber.i(
                    error,
                    "Failed to fetch FAQ sections from NETWORK"
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { body ->
                supportChoices = body.firstOrNull { body ->
                    body.id == TicketCustomField.TicketCustomFieldIdEnum.SUPPORT_TOPICS.serializedValue
                }?.choices
                    ?: emptyList()
                // Touches the binding, which is why this doOnSuccess runs after observeOn to the
                // main thread.
                binding.chooseTopic.text =
                    getString(StringIds.chooseTopicLabel)
            }.map { _ -> true }
            .onErrorReturn { _ -> false }

    private fun dismissDialog() {
        // Dismisses only when it is added (shown); both the success and the failure path call this.
        if (loading != null && loading!!.isAdded) {
            loading!!.dismiss()
        }
    }

    private fun attemptSubmit() {
        showLoading()
        // Uses the session handler's flag. Regular users send their stored email, or the literal
        // "empty" when preferences or the email are null; code logins send the trimmed typed
        // email.
        val cfEmail = if (!sessionHandler.isAnonymousCode)
            WBDPreferences.from(context)?.userEmail ?: "empty"
        else
            binding.inputEmail.text.toString().trim()


        // Each custom field is named by its enum's serialized value converted to a string; the
        // list below sends all seven.
        val supportTopicField = TicketRequestDetailsCustomField(
            name = CustomFieldTicket.CustomFieldTicketIdEnum.SUPPORT_TOPIC.serializedValue.toString(),
            value = selectedChoiceID
        )
        // Version name "2.1" and code 45 give "2.1 (45)", whatever the build type, unlike the
        // display text in appVersion.
        val appVersionField = TicketRequestDetailsCustomField(
            name = CustomFieldTicket.CustomFieldTicketIdEnum.APP_VERSION.serializedValue.toString(),
            value = "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"
        )
        val deviceTypeField = TicketRequestDetailsCustomField(
            name = CustomFieldTicket.CustomFieldTicketIdEnum.DEVICE_TYPE.serializedValue.toString(),
            value = Build.BRAND + " " + Build.MODEL
        )
        val emailField = TicketRequestDetailsCustomField(
            name = CustomFieldTicket.CustomFieldTicketIdEnum.EMAIL.serializedValue.toString(),
            value = cfEmail
        )

        // Falls back to "WMS" and "User" only for null; a stored empty name is sent as empty.
        val userFirstName = WBDPreferences
            .from(context)
            ?.userFirstName
            ?: "WMS"
        val firstNameField = TicketRequestDetailsCustomField(
            name = CustomFieldTicket.CustomFieldTicketIdEnum.FIRST_NAME.serializedValue.toString(),
            value = userFirstName
        )
        val userLastName = WBDPreferences
            .from(context)
            ?.userLastName
            ?: "User"
        val lastNameField = TicketRequestDetailsCustomField(
            name = CustomFieldTicket.CustomFieldTicketIdEnum.LAST_NAME.serializedValue.toString(),
            value = userLastName
        )
        // Gives "Android 11 (30)", with the release first, while the displayed androidVersion puts
        // the SDK level first, as "30 (11)".
        val osVersionField = TicketRequestDetailsCustomField(
            name = CustomFieldTicket.CustomFieldTicketIdEnum.OS_VERSION.serializedValue.toString(),
            value = "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
        )
        val fields = listOf(
            supportTopicField,
            appVersionField,
            deviceTypeField,
            emailField,
            firstNameField,
            lastNameField,
            osVersionField
        )

        // Same join-and-trim as the name shown in initUI, but with no fallback, so it can be
        // empty.
        val hashName =
            "${WBDPreferences.from(context)?.userFirstName.orEmpty()} ${
                WBDPreferences.from(context)?.userLastName.orEmpty()
            }".trim()

        val subjects = binding.subject.text.toString().trim()
        val messages = binding.message.text.toString().trim()
        // Arguments are positional: email, name, category id, priority id, subject, message,
        // custom fields.
        val ticketRequestDetails = TicketRequestDetails(
            cfEmail, hashName,
            category?.id,
            priority?.id,
            subjects,
            messages, fields
        )

        // Sends the log captured when the screen opened. Success replaces the loading dialog with
        // the success dialog; failure logs the error, closes the loading dialog and shows the
        // failure dialog with the form kept for retry.
        supportServiceOnline().createTicket(ticketRequestDetails, log)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { showSuccess() },
                {
                    Timber.w(it, "Failed to create new support ticket")
                    dismissDialog()
                    showSubmitFailureDialog()
                }
            ).addTo(
                submitDisposable
            )
    }

    /**
     * Avoids repeating the maker when the model already contains it, ignoring case: maker "maker"
     * with model "Maker M1" gives "Maker M1", and with model "m1" gives "Maker m1". Only the first
     * character is capitalized.
     */
    private val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            return if (model.lowercase().contains(manufacturer.lowercase())) {
                model.capitalize()
            } else {
                "$manufacturer $model".capitalize()
            }
        }

    private val androidVersion: String
        get() = "${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})"

    /**
     * A non-release build gets its type in front, as "debug 1.0 (7)"; a release build shows just
     * "1.0 (7)".
     */
    private val appVersion: String
        get() = if (BuildConfig.BUILD_TYPE == "release")
            BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")"
        else
            BuildConfig.BUILD_TYPE + " " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")"

    companion object {
        /**
         * Takes no arguments, so nothing is passed in through fragment arguments.
         */
        fun newInstance(): TVSettingsFeedbackFragment {
            return TVSettingsFeedbackFragment()
        }
    }
}
