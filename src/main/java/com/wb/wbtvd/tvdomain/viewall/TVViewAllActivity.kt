/*
 * Hosts the view-all grid screen. The screen is built from a list name and a search query passed
 * as intent extras, and the activity keeps a long-press flag that fragments read and clear through
 * LongPressInterface. Key presses reach onKeyDown first: an up press is forwarded to the current
 * fragment, and a long center press sets the flag before the click is handled.
 */
package com.wb.wbtvd.tvdomain.viewall

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import com.wb.wbtvd.app.AbstractFragmentActivity
import com.wb.wbtvd.tvdomain.favorites.TVFavoriteMainFragment
import com.wb.wbtvd.tvdomain.main.LongPressInterface

class TVViewAllActivity : AbstractFragmentActivity(), LongPressInterface {

    private lateinit var tvViewAllFragment: TVViewAllMainFragment
    /**
     * Set by a long center press and read through isLongPressed when the next click is handled.
     */
    var longPressed: Boolean = false

    override fun isLongPressed(): Boolean {
        return longPressed
    }

    override fun removeLongPress() {
        longPressed = false
    }

    override fun registerLongPress() {
        longPressed = true
    }

    override fun setInitialFragment() {
        // A missing extra becomes an empty string, so the fragment always gets non-null text.
        val listName = intent.getStringExtra(argListName).orEmpty()
        val searchQuery = intent.getStringExtra(argSearchQuery).orEmpty()

        tvViewAllFragment = TVViewAllMainFragment.newInstance(this, listName, searchQuery)
        setInitialFragment(tvViewAllFragment)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The up press is forwarded but not consumed here, so it still goes on to the checks below
        // and to super.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            val activeFragment = getCurrentFragment()
            if (activeFragment is TVFavoriteMainFragment) {
                activeFragment.onKeyUpPress(keyCode)
            } else if (activeFragment is TVViewAllMainFragment) {
                activeFragment.onKeyUpPress(keyCode)
            }
        }
        // Consuming the long center press keeps it from super, and the flag set here turns the
        // following click into a long click.
        if (event != null && keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.isLongPress) {
            registerLongPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {

        const val NUM_COLUMNS = 7

        private const val argListName = "listName"
        private const val argSearchQuery = "searchQuery"

        fun launchActivity(context: Context, listName: String, searchQuery: String) {
            val intent = Intent(context, TVViewAllActivity::class.java).apply {
                putExtra(argListName, listName)
                putExtra(argSearchQuery, searchQuery)
            }
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
