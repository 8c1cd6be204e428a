/*
 * Hosts the title detail fragment, built from intent extras, and keeps a reference to it so key
 * presses can be forwarded. On Back it returns a favourite-changed flag to its caller. The three
 * launch helpers write different sets of extras, and setInitialFragment supplies a default for
 * each extra that is missing.
 */
package com.wb.wbtvd.tvdomain.title

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.wb.wbtvd.app.AbstractFragmentActivity
import com.wb.wbtvd.tvdomain.title.episode.TVEpisodeFragment

class TVTitleActivity : AbstractFragmentActivity(), TVEpisodeFragment.Callback {


    private var tvTitleFragment: TVTitleFragment? = null
    /**
     * Public so other code can set it. It is read only in onBackPressed, where it becomes the
     * isFavUpdated result extra.
     */
    var isFavUpdated: Boolean = false

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {

        // Enter, D-pad center and Back take the normal dispatch. Every other key goes only to the
        // fragment, once a press (its down event).
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER ||
            event?.keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
            event?.keyCode == KeyEvent.KEYCODE_BACK
        ) {
            return super.dispatchKeyEvent(event)
        }

        val isEventProcessedByFragment =
            event?.takeIf { it.action == KeyEvent.ACTION_DOWN }?.let { tvTitleFragment?.onKeyPress(it.keyCode) }

        // A null event, a non-down action or a missing fragment all give false, meaning not
        // handled.
        return isEventProcessedByFragment ?: false
    }

    override fun onBackPressed() {
        var intent = Intent()
        intent.putExtra("isFavUpdated", isFavUpdated)
        // The result is set before finish, so the caller receives it.
        setResult(Activity.RESULT_OK, intent)
        finish()
        super.onBackPressed()
    }

    override fun setInitialFragment() {

        // Missing extras fall back to -1 for the id and numbers, an empty name and false. For
        // example, the first launchActivity overload sets no season or episode, so both arrive as
        // -1.
        val titleId = intent?.getLongExtra(argTitleId, -1) ?: -1
        val seasonNumber = intent?.getIntExtra(argTitleSeasonNumber, -1) ?: -1
        val episodeNumber = intent?.getIntExtra(argTitleEpisodeNumber, -1) ?: -1
        val titleName = intent?.getStringExtra(argTitleName) ?: ""
        var isFromTalent = intent?.getBooleanExtra(argFromTalent, false) ?: false
        tvTitleFragment = TVTitleFragment.newInstance(titleId, titleName, seasonNumber, episodeNumber, isFromTalent)
        tvTitleFragment?.let { setInitialFragment(it) }
    }

    /**
     * Unless the user has changed season by hand, this picks the second-to-last season in the
     * fragment's list. With seasons 1, 2 and 3 the index is 1, so season 2 is chosen; with one
     * season, none, or a null list, getOrNull gives null and season 0 is set. The fragment is
     * found by the ROOT tag rather than the stored reference, so nothing happens if no
     * TVTitleFragment holds that tag.
     */
    override fun onSelectPreviousSeason() {
        val fragment = supportFragmentManager.findFragmentByTag("ROOT") as? TVTitleFragment
        val seasons = fragment?.seasons
        if (fragment != null && !fragment.wasManualSeasonChange) {
            val seasonNumberFromPrefs = seasons?.getOrNull(seasons.lastIndex - 1)?.seasonNumber ?: 0
            fragment.selectedSeason = seasonNumberFromPrefs
        }
    }

    companion object {

        private const val argTitleId = "titleId"
        private const val argTitleName = "titleName"
        private const val argTitleSeasonNumber = "seasonNumber"
        private const val argTitleEpisodeNumber = "episodeNumber"
        const val argFromTalent = "isFromTalent"


        fun launchActivity(context: Context, titleId: Long, titleName: String = "") {
            val intent = Intent(context, TVTitleActivity::class.java)
            intent.putExtra(argTitleId, titleId)
            intent.putExtra(argTitleName, titleName)
            ContextCompat.startActivity(context, intent, null)
        }

        /**
         * Sends only the id and name, so season and episode read back as -1. The requestCode
         * returns to the caller together with the isFavUpdated extra.
         */
        fun launchActivityForResult(
            context: Activity,
            titleId: Long,
            titleName: String = "",
            requestCode: Int
        ) {
            val intent = Intent(
                context,
                TVTitleActivity::class.java
            )
            intent.putExtra(argTitleId, titleId)
            intent.putExtra(argTitleName, titleName)
            ActivityCompat.startActivityForResult(context, intent, requestCode, null)
        }

        /**
         * The only launcher that sets season, episode and the from-talent flag. It sets no name,
         * so the fragment gets an empty one.
         */
        fun launchActivity(
            context: Context,
            titleId: Long,
            seasonNumber: Int?,
            episodeNumber: Int?,
            isFromTalent: Boolean
        ) {
            val intent = Intent(context, TVTitleActivity::class.java)
            intent.putExtra(argTitleId, titleId)
            intent.putExtra(argTitleSeasonNumber, seasonNumber)
            intent.putExtra(argTitleEpisodeNumber, episodeNumber)
            intent.putExtra(argFromTalent, isFromTalent)
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
