/*
 * Hosts the TV search screen's main fragment and turns a long press of the D-pad center key into a
 * flag that other code can query through LongPressInterface. Other key presses go to the fragment
 * before the default handling. A voice permission result either retries the fragment's voice
 * button or shows a denial toast.
 */
package com.wb.wbtvd.tvdomain.search

import app.resources.StringIds

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.wb.wbtvd.app.AbstractFragmentActivity
import com.wb.wbtvd.tvdomain.main.LongPressInterface

class TVSearchActivity : AbstractFragmentActivity(), LongPressInterface {

    /**
     * Set on a long center press and read through isLongPressed; within this class only
     * removeLongPress sets it back.
     */
    var longPressed: Boolean = false

    companion object {
        fun launchActivity(context: Context) {
            val intent = Intent(context, TVSearchActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    private var tvSearchMainFragment: TVSearchMainFragment? = null

    override fun isLongPressed(): Boolean {
        return longPressed
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event != null) {
            // A long center press is consumed here, so it reaches neither the fragment nor the
            // default handling.
            if (event.isLongPress) {
                registerLongPress()
                return true
            }
        }
        tvSearchMainFragment?.onKeyDown(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as on a cancelled request, is ignored, and only the first grant
        // is checked.
        if (requestCode == 1 && grantResults.isNotEmpty()) { // Voice Response
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                tvSearchMainFragment?.clickVoiceButton()
            } else {
                Toast.makeText(this, getString(StringIds.permissionDeniedMessage), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun registerLongPress() {
        longPressed = true
    }

    override fun removeLongPress() {
        longPressed = false
    }

    override fun setInitialFragment() {
        // The reference is kept so that key and permission callbacks can reach the fragment.
        tvSearchMainFragment = TVSearchMainFragment.newInstance()
        tvSearchMainFragment?.let { setInitialFragment(it) }
    }
}
