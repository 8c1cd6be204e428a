/*
 * Checks in Robolectric that a MessageDialog built with a title, a message and a left-button text
 * shows those texts once shown, keeps an opaque panel behind them, and on a click of its first
 * button runs the left action and removes itself.
 */
package com.wb.view

import android.os.Looper
import android.view.View
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.wb.brainiac.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shared message dialog shows what its Builder was given and runs the button's action. */
@RunWith(RobolectricTestRunner::class)
class MessageDialogTest {
    @Test
    fun builderTextsReachTheShownDialogAndTheButtonActs() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The activity is given an AppCompat theme before the dialog is built and shown.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        var clicked = false
        val dialog = MessageDialog.Builder(activity).title("Session expired").message("Sign in again").leftText("OK").build()
            .setLeftAction { clicked = true }
        dialog.show(activity.supportFragmentManager, "message")
        // Idling the main looper lets the fragment transaction from show run, so the dialog's
        // views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // dialog is only non-null after the dialog fragment has created its dialog in the idle
        // above.
        val shown = dialog.dialog!!
        assertEquals("Session expired", shown.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Sign in again", shown.findViewById<TextView>(R.id.message)!!.text.toString())
        // Its window is clear, so its own panel (the dialog theme's background) holds the texts.
        assertEquals(255, ((shown.findViewById<TextView>(R.id.title)!!.parent as View).background as? ColorDrawable)?.alpha)
        // firstButton is the button that leftText labels and setLeftAction acts on.
        shown.findViewById<TextView>(R.id.firstButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, clicked)
        // isAdded being false shows the click also dismissed the fragment.
        assertEquals(false, dialog.isAdded)
    }
}
