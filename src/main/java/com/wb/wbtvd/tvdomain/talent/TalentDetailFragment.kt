/*
 * Shows a talent's bio and portrait above a child TalentTitleRowFragment that lists their titles,
 * with TalentDetailPresenter loading both. initUI adds the row fragment, attaches this fragment as
 * the presenter's view and starts the talent and title requests. Results come back through the
 * TalentDetailView methods, which fill the bio and image or pass titles and root titles on to the
 * row fragment. The shimmer stays visible until the role list is empty or doAfterTerminateApiCall
 * counts enough finished items. Title clicks go to the host through Callback, and the host sends
 * D-pad keys to onKeyUp to move focus between the bio and the rows.
 */
package com.wb.wbtvd.tvdomain.talent

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.SearchResults
import com.wb.brainiac.model.Talent
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleRole
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.databinding.FragmentTalentDetailBinding
import com.wb.wbtvd.extension.color
import com.wb.wbtvd.extension.toSpannable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.resources.StringIds

class TalentDetailFragment : AbstractFragment<TalentDetailFragment.Callback>() , TalentDetailView {

    interface Callback {
        /**
         * Receives the clicked title's ID together with its running-order text, which the host
         * parses for a season.
         */
        fun titleItemClick(titleID: Long, fullRunningOrder: String)
    }

    companion object {
        const val argTalentID = "talentId"

        fun newInstance(talentID: Long): TalentDetailFragment {
            return TalentDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong(argTalentID, talentID)
                }
            }
        }
    }

    /**
     * The child fragment manager and its transaction are kept in fields; the transaction is
     * committed once, in initUI.
     */
    var fManager: FragmentManager? = null
    var fragmentTrasition: FragmentTransaction? = null
    val disposables = CompositeDisposable()
    val presenter: TalentDetailPresenter = TalentDetailPresenter()
    var fragment: TalentTitleRowFragment? = null

    /**
     * Holds the row index last reported by the row fragment; onKeyUp reads it to decide whether
     * DPAD_UP should return focus to the bio.
     */
    var rowPos = 0

    private val dataDisposables = CompositeDisposable()


    override fun getMainLayoutResId() = R.layout.fragment_talent_detail
    override fun getMainLayoutBinding(): ViewBinding = FragmentTalentDetailBinding.inflate(LayoutInflater.from(requireContext()))

    override val mvpContext: Context
        get() = requireContext()

    override fun initUI(view: View) {
        fManager = childFragmentManager

        fragmentTrasition = fManager?.beginTransaction()



        // The first lambda forwards title clicks to the host, and the second records the row
        // position reported by the row fragment.
        fragment = TalentTitleRowFragment({ titleID, fullRunning ->
            callback?.titleItemClick(titleID, fullRunning)
        }, {
            rowPos = it
        })

        fragmentTrasition?.replace(R.id.talentTitleRowsContainer, fragment!!)
        fragmentTrasition?.commit()

        // The view is attached before the requests start, so results have a view to report to.
        presenter.attachMvpView(this)
        // Bundle.getLong returns 0 when the key is missing; when arguments is null, nothing is
        // loaded and the shimmer is not shown.
        arguments?.getLong(argTalentID)?.let {
            getBinding().shimmerViewContainerTalent.visibility = View.VISIBLE
            presenter.getTalentInfo(it)
            presenter.fetchDataForTalentTitles(it)
        }
    }

    private fun getBinding(): FragmentTalentDetailBinding {
        // The cast throws unless _binding holds a FragmentTalentDetailBinding.
        return (_binding as FragmentTalentDetailBinding)
    }

    /**
     * Converts the HTML bio to plain text and returns one of three results: the whole text when it
     * has 700 characters or fewer, a shortened text ending in the read-more string when it is
     * longer, or the bioUnavailable string when there is no bio or it is blank. For example, a
     * 650-character bio is shown in full.
     */
    private fun composeBioText(talent: Talent): CharSequence? {
        val spannedBio: String? = talent.bio?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(it)
            }
        }?.let {
            Regex("\n\n").replace(it, "\n\n")
        }
        // Bios over 700 characters are cut at a word boundary and end with a coloured read-more text
        val isTooLong = spannedBio == null || spannedBio.length > 700
        return if (!spannedBio.isNullOrBlank() && !isTooLong) {
            spannedBio
        } else if (!spannedBio.isNullOrBlank() && isTooLong) {
            // With a 10-character read-more string, the first 590 characters are kept; a trailing
            // newline is removed, and the text is then cut back to its last space.
            val shortBio = spannedBio.substring(0, 600 - getString(StringIds.readMore).length)
                .removeSuffix("\n")
            TextUtils.concat(
                shortBio.substringBeforeLast(" ")
                    .toSpannable(),
                getString(StringIds.readMore)
                    .color(ContextCompat.getColor(requireContext(), R.color.readMore))
                ,
                "\n"
            )
        } else {
            getString(StringIds.bioUnavailable)
        }
    }

    private fun launchFullBio(talent: Talent) {
        TalentFullBioActivity.launchActivity(
            requireContext(),
            talent
        )
    }

    override fun setListeners() {

    }

    override fun onGetTitleForTalentRole(title: Title) {

        fragment?.addTitle(title)

    }

    override fun onShowAllTalentTitles(talentRoleList: List<TitleRole>) {
        // With no roles, the shimmer is hidden here; otherwise it stays until
        // doAfterTerminateApiCall decides loading is done.
        if (talentRoleList.isEmpty()){
            getBinding().shimmerViewContainerTalent.visibility =View.GONE
        }
        fragment?.addAllItems(talentRoleList)
    }




    override fun onError(throwable: Throwable) {

    }

    override fun onShowTalentDetail(talent: Talent) {
        val bio = getBinding().talentBio
        val talentDescription = composeBioText(talent)
        bio.text = talentDescription
        if (!talentDescription.isNullOrBlank()) {
            // The bio becomes clickable to open the full bio when the raw bio is null or the shown
            // text's length differs from the raw bio's length, which includes every shortened bio.
            if (talent.bio == null || talentDescription.length != talent.bio?.length) {
                bio.setOnClickListener {
                    launchFullBio(talent)
                }
            }
        }

        if (!talent.defaultImagePortraitFullResolutionUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(talent.defaultImagePortraitFullResolutionUrl)
                .error(R.drawable.talent_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(getBinding().talentImage)
        }

        // The no-argument Handler posts to the calling thread's looper, and focus moves to the bio
        // 100 ms after the text and image are set.
        Handler().postDelayed({
            getBinding().talentBio.requestFocus()
        }, 100)
    }

    override fun onGetRootTitleFromTitle(
        childTitleID: Long,
        title: Title
    ) {
        fragment?.addRootTitle(childTitleID, title)

    }
    /**
     * Every branch returns false, so the key is never consumed here. DPAD_DOWN from the bio moves
     * focus to the first row item after 100 ms, and DPAD_UP on row 0 moves focus back to the bio.
     */
    fun onKeyUp(keyCode: Int): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (getBinding().talentBio.hasFocus()) {
                    Handler().postDelayed({
                        fragment?.setFirstItemFocus()
                    }, 100)
                }
                return false
            }

            KeyEvent.KEYCODE_DPAD_UP->{
                if (rowPos==0){
                    getBinding().talentBio.requestFocus()
                }
                return false
            }
        }
        return false
    }

    override fun getRootTitleID(
        titleID: Long,
        searchResults: SearchResults<BrowseTitle>
    ) {
    }

    override fun doAfterTerminateApiCall() {
        // Adds the root titles received so far to presenter.skipCount. The !! operators require
        // the row fragment to have been created in initUI before this is called.
        val sizeSum: Int = fragment?.rootsTitles?.let { it.size + presenter.skipCount }!!
        // Once that sum reaches the number of row items, loading is treated as finished, so the
        // shimmer is hidden and all rows are added together.
        if (sizeSum >= fragment?.items?.size!!) {
            // Service call is complete
            getBinding().shimmerViewContainerTalent.visibility = View.GONE
            fragment?.addAllData()
        }
    }

}
