/*
 * Hosts a TalentDetailFragment for the talent ID passed in the launch intent. When the fragment
 * reports a title click, it looks up that title's root through TitleApi and opens TVTitleActivity
 * on the root with a season and episode, or on the clicked title when no root or season is found.
 * Subscriptions go into disposables, which are cleared in onDestroy. The Back key finishes the
 * activity, and every other key is passed to the fragment's onKeyUp.
 */
package com.wb.wbtvd.tvdomain.talent

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import com.wb.brainiac.api.TitleApi
import com.wb.wbtvd.app.AbstractFragmentActivity
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.tvdomain.title.TVTitleActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class TalentDetailActivity : AbstractFragmentActivity(), TalentDetailFragment.Callback{

    companion object {
        private const val argTalentId = "talentId"

        /**
         * The value passed as titleId is stored under the talent key, and setInitialFragment reads
         * it back as the talent ID.
         */
        fun launchActivity(context: Context, titleId: Long) {
            val intent = Intent(context, TalentDetailActivity::class.java)
            intent.putExtra(argTalentId, titleId)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    var talentDetailFragment: TalentDetailFragment? = null
    val disposables = CompositeDisposable()

    override fun setInitialFragment() {
        // A null intent or a missing extra both give -1.
        val talentId = intent?.getLongExtra(argTalentId, -1L) ?: -1L
        talentDetailFragment = TalentDetailFragment.newInstance(talentId)
        // The fragment is kept in a field so that onKeyDown can forward keys to it.
        setInitialFragment(talentDetailFragment!!)
    }

    override fun titleItemClick(titleID: Long, fullRunning: String) {
        getRootTitleId(titleID, fullRunning)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * The request runs on the IO scheduler and its result is handled on the main thread; only the
     * first search result and its first hierarchy permission entry are used.
     */
    private fun getRootTitleId(titleID: Long, fullRunning: String) {
        titleServiceOnline().getRootTitleByTitleId(titleID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ searchResults ->
                val title = searchResults.list.firstOrNull()
                val titleHierarchyPermission = title?.titleHierarchyPermissionList?.get(0)
                if (titleHierarchyPermission?.rootTitleId != null) {
                    if (titleHierarchyPermission.seasonNumber != null) {
                        TVTitleActivity.launchActivity(
                            this,
                            titleHierarchyPermission.rootTitleId!!,
                            titleHierarchyPermission.seasonNumber,
                            titleHierarchyPermission.episodeNumber,
                            true)
                    } else {
                        // With no season in the hierarchy, the season is read from up to two
                        // digits after the first "S", so "S03E05" gives 3.
                        val startIndexOfS = fullRunning.indexOf("S")
                        // take(2) and then takeWhile keep only leading digits, so "S7E01" gives 7,
                        // while "Special" gives null because "p" is not a digit. indexOf matches
                        // only an uppercase S.
                        val season = if (startIndexOfS >= 0) fullRunning.substring(startIndexOfS + 1).take(2).takeWhile { it.isDigit() }.toIntOrNull() else null
                        if (season != null){
                            TVTitleActivity.launchActivity(
                                this,
                                titleHierarchyPermission.rootTitleId!!,
                                season,
                                titleHierarchyPermission.episodeNumber,
                                true)
                        }else{
                            // With no season in the running order, the clicked title opens on its
                            // own.
                            TVTitleActivity.launchActivity(this, titleID)
                        }
                    }
                } else {
                    // When no root title ID is known, the clicked title opens by itself.
                    TVTitleActivity.launchActivity(this, titleID)
                }
            }, {
                // A failed lookup is logged, and the clicked title is still opened.
                Timber.e("Fail to fetch Root title from title id")
                TVTitleActivity.launchActivity(this, titleID)
            })
            .addTo(disposables)
    }
    /**
     * A new TitleApi service is created from the application's authorized online client on every
     * call.
     */
    private fun titleServiceOnline(): TitleApi {
        return WMSApplication.instance.brainiacAuthorizedOnline.createService(TitleApi::class.java)
    }

    /**
     * Back is consumed here. Any other key returns the fragment's result, or false when there is
     * no fragment.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return talentDetailFragment?.onKeyUp(keyCode) ?: false
    }
}
