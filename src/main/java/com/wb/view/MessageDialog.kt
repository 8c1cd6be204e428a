/*
 * Shows a message dialog with an optional title, a message and one or two buttons, configured
 * through an argument Bundle that Builder writes and onCreate reads back. onCreate sets the theme
 * and restores the fields before super.onCreate runs, and onCreateDialog inflates the chosen
 * layout, styles the texts and buttons for a television, for a package name containing "wbfyc", or
 * for neither, and wraps the view in an AlertDialog. Click callbacks live only in fields set
 * through setLeftAction and setRightAction, never in the arguments. show does nothing when a
 * MessageDialog already holds the tag or the manager's state is saved.
 */
package com.wb.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.button.MaterialButton
import com.wb.brainiac.R.color
import com.wb.brainiac.R.font
import com.wb.brainiac.R
import com.wb.brainiac.R.layout
import com.wb.brainiac.R.style
import com.wb.extension.dpToPx
import com.wb.extension.isTelevision

class MessageDialog : DialogFragment() {
    /**
     * These text fields are overwritten from the arguments in onCreate, so values assigned
     * directly before showing are replaced, and a missing key leaves them null.
     */
    var title: String? = null
    var message: String? = null
    var firstText: String? = null
    var secondText: String? = null
    var onFirstClick: (() -> Unit)? = null
    var onSecondClick: (() -> Unit)? = null
    /**
     * Layout resource id taken from the "view" argument; null means onCreateDialog falls back to
     * dialog_message.
     */
    private var dialogLayout: Int? = null
    /**
     * The true default here does not survive onCreate: with no arguments it becomes false, and
     * Builder always writes the key with its own default of true.
     */
    var canCancel = true

    // checks the applicationId the app was built with for the string "wbfyc"
    private fun isFycTheme(): Boolean =
        context?.applicationContext?.packageName?.contains("wbfyc") ?: false

    /**
     * With no "view" argument dialogLayout is null, so this is false and the vertical-only styling
     * below is skipped.
     */
    private fun isVerticalLayout() = dialogLayout == layout.dialog_message_vertical

    override fun onCreate(savedInstanceState: Bundle?) {
        // set a style before the super.onCreate() call
        val theme =
            if (isFycTheme()) {
                style.FYCRoundedDialog
            }
            else {
                style.WBDRoundedDialog
            }
        (context as FragmentActivity).setTheme(theme)

        with(arguments) {
            // getInt returns 0 for a missing key, so 0 is treated as "no layout given" and
            // dialogLayout stays null.
            this?.getInt("view")?.takeIf { it != 0 }?.let { dialogLayout = it }
        }

        title = arguments?.getString("title")
        message = arguments?.getString("message")
        firstText = arguments?.getString("firstText")
        secondText = arguments?.getString("secondText")
        canCancel = arguments?.getBoolean("cancelable") ?: false

        super.onCreate(savedInstanceState)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // create layout, and fetch
        // the references to the fields declared in the layout
        val layoutResId = dialogLayout ?: layout.dialog_message
        // Inflated with a null parent because the view is handed to the AlertDialog below instead
        // of being attached here.
        val rootView = layoutInflater.inflate(layoutResId, null)
        // The !! lookups require any layout passed as "view" to contain buttonSpace, title,
        // message, firstButton and secondButton, otherwise this throws.
        val buttonSpace = rootView.findViewById<Space>(R.id.buttonSpace)!!

        rootView.findViewById<TextView>(R.id.title)!!.apply {
            // A missing title hides the view entirely instead of leaving an empty line.
            title?.let { text = it } ?: run { visibility = View.GONE }
            if (isFycTheme()) {
                typeface = ResourcesCompat.getFont(context, font.proximanova_semibold)
            }
        }

        rootView.findViewById<TextView>(R.id.message)!!.apply {
            // A null message gives an empty text, and the view stays visible.
            text = message
            if (isFycTheme()) {
                typeface = ResourcesCompat.getFont(context, font.proximanova_regular)
            }
        }

        // Stays GONE unless the second button's block finds a second text; it is checked after
        // both buttons are set up to hide the unused button and its spacer.
        var secondButtonVisibility = View.GONE

        rootView.findViewById<MaterialButton>(R.id.firstButton)!!.apply {
            text = firstText

            setOnClickListener {
                // The dialog is dismissed first, then the callback runs; a null callback just
                // closes the dialog.
                dismiss()
                onFirstClick?.invoke()
            }

            // The television styling wins: the isFycTheme branch applies only on devices that are
            // not televisions.
            if (context.isTelevision()) {
                // Fixed 40dp height; the cast requires the button's parent to be a
                // ConstraintLayout.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { height = 40.dpToPx(requireContext()) }
                cornerRadius = 4.dpToPx(requireContext())
                rippleColor =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            color.light_full
                        )
                    )

                // A focused button scales to 1.1 over 200 ms and returns to 1.0 when it loses
                // focus.
                setOnFocusChangeListener { v, hasFocus ->
                    v?.animate()
                        ?.scaleX(if (hasFocus) 1.1f else 1.0f)?.scaleY(if (hasFocus) 1.1f else 1.0f)
                        ?.setDuration(200)?.start()

                    // Unlike the second button, which always swaps its text color on focus, the
                    // first button does so only in the vertical layout.
                    if (isVerticalLayout()) {
                        (v as? MaterialButton)?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                if (hasFocus) {
                                    color.dark_blue_full
                                } else {
                                    color.light_full
                                }
                            )
                        )
                    }
                }
            } else if (isFycTheme()) {
                rippleColor =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            color.whiteGrey
                        )
                    )
                cornerRadius = 5.dpToPx(context)
                typeface = ResourcesCompat.getFont(context, font.proximanova_regular)
                setTextColor(ContextCompat.getColor(context, color.darkJungleGreen))

                backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            color.goldenDark
                        )
                    )

                // In the vertical layout the first button loses its fill and stroke, so the
                // darkJungleGreen-on-goldenDark look set above becomes goldenDark text on a
                // transparent background.
                if (isVerticalLayout()) {
                    strokeColor = ColorStateList.valueOf(Color.TRANSPARENT)
                    rippleColor =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                color.goldenDark
                            )
                        )
                    backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                    setTextColor(ContextCompat.getColor(context, color.goldenDark))

                    typeface = ResourcesCompat.getFont(context, font.proximanova_semibold)
                }
            }
        }

        rootView.findViewById<MaterialButton>(R.id.secondButton)!!.apply {
            // All setup of the second button, including its click listener, happens only when a
            // second text exists.
            secondText?.let {
                secondButtonVisibility = View.VISIBLE
                text = it

                setOnClickListener {
                    dismiss()
                    onSecondClick?.invoke()
                }

                if (context.isTelevision()) {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { height = 40.dpToPx(requireContext()) }
                    cornerRadius = 4.dpToPx(requireContext())
                    rippleColor =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                color.light_full
                            )
                        )

                    setOnFocusChangeListener { v, hasFocus ->
                        v?.animate()
                            ?.scaleX(if (hasFocus) 1.1f else 1.0f)
                            ?.scaleY(if (hasFocus) 1.1f else 1.0f)?.setDuration(200)?.start()

                        (v as? MaterialButton)?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                if (hasFocus) {
                                    color.dark_blue_full
                                } else {
                                    color.light_full
                                }
                            )
                        )
                    }
                } else if (isFycTheme()) {
                    // Outlined in goldenDark with white text; the vertical layout below drops the
                    // stroke but keeps the ripple and text color.
                    rippleColor =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(context, color.goldenDark)
                        )
                    strokeColor =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(context, color.goldenDark)
                        )
                    cornerRadius = 5.dpToPx(context)
                    typeface = ResourcesCompat.getFont(context, font.proximanova_regular)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.white
                        )
                    )

                    if (isVerticalLayout()) {
                        strokeColor = ColorStateList.valueOf(Color.TRANSPARENT)
                        typeface = ResourcesCompat.getFont(context, font.proximanova_semibold)
                    }
                }
            }
        }

        // without a second text, the second button and the space before it are hidden
        if (secondButtonVisibility == View.GONE) {
            // Hiding the spacer as well keeps the first button from being offset by empty room
            // meant for the second one.
            buttonSpace.visibility = View.GONE
            val secondButton = rootView.findViewById<MaterialButton>(R.id.secondButton)!!
            secondButton.visibility = View.GONE
        }

        // Cancellation is set on the fragment rather than on the AlertDialog, because
        // DialogFragment applies its own cancelable flag to the dialog it shows.
        return AlertDialog.Builder(requireContext()).let {
            it.create().apply {
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                this@MessageDialog.setCancelable(canCancel)
                setView(rootView)
            }
        }
    }

    /**
     * Returns this so it can be chained after Builder.build(); the left action belongs to the
     * first button.
     */
    fun setLeftAction(onFirstClick: () -> Unit): MessageDialog {
        this.onFirstClick = onFirstClick
        return this
    }

    /**
     * The right action belongs to the second button, which only appears when a right text was
     * given.
     */
    fun setRightAction(onSecondClick: () -> Unit): MessageDialog {
        this.onSecondClick = onSecondClick
        return this
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // prevent multiple dialogs from being displayed
        manager.findFragmentByTag(tag)?.let {
            // Only an existing MessageDialog under the same tag blocks showing; another kind of
            // fragment with that tag does not.
            if (it is MessageDialog) {
                return
            }
        }

        // only show while the manager's state has not been saved
        if (!manager.isStateSaved) {
            // Once the state is saved the call returns silently, so the dialog is dropped instead
            // of its fragment commit throwing IllegalStateException.
            super.show(manager, tag)
        }
    }

    /**
     * Collects texts and options and turns them into the argument Bundle; its keys must match
     * those read in onCreate, where left and right become firstText and secondText.
     */
    data class Builder(
        var context: Context,
        var title: String? = null,
        var message: String? = null,
        var cancelable: Boolean = true,
        var view: Int? = null,
        var leftText: String? = null,
        var rightText: String? = null
    ) {
        fun title(title: String) = apply { this.title = title }
        /**
         * The Int overloads resolve string resources through context immediately, so the Bundle
         * holds plain strings.
         */
        fun title(title: Int) = apply { this.title = context.getString(title) }
        fun message(message: String) = apply { this.message = message }
        fun view(view: Int) = apply { this.view = view }
        fun message(message: Int) = apply { this.message = context.getString(message) }
        fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun leftText(leftText: String) = apply { this.leftText = leftText }
        fun setLeftText(leftText: Int) = apply { this.leftText = context.getString(leftText) }
        fun rightText(rightText: String) = apply { this.rightText = rightText }
        fun setRightText(rightText: Int) = apply { this.rightText = context.getString(rightText) }
        fun build() = MessageDialog().apply {
            arguments = Bundle().apply {
                putString("title", this@Builder.title)
                putString("message", this@Builder.message)
                putBoolean("cancelable", cancelable)
                // Null layout and button texts are left out of the Bundle, while title, message
                // and cancelable are always written.
                this@Builder.view?.let { putInt("view", it) }
                leftText?.let { putString("firstText", it) }
                // Giving a right text is what makes the second button and its spacer visible in
                // onCreateDialog.
                rightText?.let { putString("secondText", it) }
            }
        }
    }
}
