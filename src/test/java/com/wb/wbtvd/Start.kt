/*
 * Runs the app's launch path inside Robolectric, optionally under a landscape television
 * configuration. It resolves the launcher intent, then builds each activity from the intent the
 * previous one started, stopping when none is started or after ten screens. After each screen is
 * given time for main-looper and background work, show prints the visible texts of the activity
 * window and any DialogFragment windows. It then renders the activity window, with its dialogs
 * centred on top, into a PNG under target/start.
 */
package com.wb.wbtvd

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command (README): starts the app the way Android does, the manifest's application and
 * then its launcher activity, against the stand-in API server, on a phone or (-Dstart.tv=true) a
 * TV. It prints each activity that opens with the texts on its screen and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : StandInApiTestBase() {

    @Test
    fun start() {
        // TV mode is chosen only when the property is exactly "true".
        val tv = System.getProperty("start.tv") == "true"
        if (tv) {
            RuntimeEnvironment.setQualifiers("w960dp-h540dp-land-television")
            val uiModeManager = RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // Qualifiers change the resources only, so the UI mode type is also set for code that
            // asks UiModeManager.
            shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        }
        val launcher = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
        var intent: android.content.Intent? = launcher
        var screens = 0
        // The cap of ten also stops two activities that start each other from looping forever.
        while (intent != null && screens < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            ShadowLooper.idleMainLooper()
            // Real time lets background threads answer; the second idle then runs the callbacks
            // they posted to the main looper.
            Thread.sleep(1500)
            ShadowLooper.idleMainLooper()
            show(activity, ++screens, if (tv) "tv" else "phone")
            // Returns null when the activity started nothing, which ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun show(activity: Activity, number: Int, device: String) {
        println("== ${activity.javaClass.name}")
        // The activity's own decor view is first, so drop(1) below leaves just the dialog roots.
        val roots = mutableListOf(activity.window.decorView)
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()
            ?.mapNotNull { it.dialog?.window?.decorView }
            ?.let { roots.addAll(it) }
        roots.forEach { texts(it) }
        val screen = activity.window.decorView
        // An unlaid-out window has zero size, and createBitmap rejects zero dimensions, so no PNG
        // is written then.
        if (screen.width > 0 && screen.height > 0) {
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            screen.draw(canvas)
            // Dialogs are drawn over the screen, centred as their windows are.
            roots.drop(1).filter { it.width > 0 && it.height > 0 }.forEach { dialog ->
                canvas.save()
                // For a 1080-pixel-wide screen and an 800-pixel-wide dialog, the dialog is shifted
                // (1080 − 800) / 2 = 140 pixels right.
                canvas.translate((screen.width - dialog.width) / 2f, (screen.height - dialog.height) / 2f)
                dialog.draw(canvas)
                canvas.restore()
            }
            // For example, target/start/phone-1-LauncherActivity.png for the first phone screen.
            val file = File("target/start/$device-$number-${activity.javaClass.simpleName}.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screen saved to $file")
        }
    }

    private fun texts(view: View) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown) return
        // Blank texts are not printed.
        if (view is TextView && view.text.isNotBlank()) println("   ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { texts(view.getChildAt(it)) }
    }
}
