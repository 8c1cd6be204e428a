/*
 * Shows one talent's portrait, bio and a list of titles grouped by role, driven by a
 * TalentDetailPresenter that calls back into the view methods here. initUI must run first: it
 * attaches this view to the presenter, builds the adapter, then requests the talent info and the
 * titles, so every later callback finds an adapter to fill. Tapping a title stores its running
 * order in fullRunning and asks for a root title lookup. getRootTitleID then reads that stored
 * value to choose which title screen to open. The bio is converted from HTML, shortened with a
 * coloured read-more suffix when too long, and can be tapped to open the full bio.
 */
package com.wb.wbtvd.domain.talent

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.resources.StringIds
import com.bumptech.glide.Glide
import com.wb.brainiac.model.BrowseTitle
import com.wb.brainiac.model.SearchResults
import com.wb.brainiac.model.Talent
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleRole
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.databinding.FragmentMobileTalentDetailBinding
import com.wb.wbtvd.domain.title.TitleActivity
import com.wb.wbtvd.extension.color
import com.wb.wbtvd.extension.toSpannable
import com.wb.wbtvd.tvdomain.talent.TalentDetailPresenter
import com.wb.wbtvd.tvdomain.talent.TalentDetailView
import com.wb.wbtvd.tvdomain.talent.TalentFullBioActivity
import com.wb.wbtvd.view.VerticalSpaceItemDecoration
import io.reactivex.rxjava3.disposables.CompositeDisposable

class TalentDetailFragment :
  AbstractFragment<TalentDetailFragment.Callback>(), TalentDetailView {
  
  private val binding get() = _binding as FragmentMobileTalentDetailBinding
  override fun getMainLayoutResId() = R.layout.fragment_mobile_talent_detail
  override fun getMainLayoutBinding(): ViewBinding =
    FragmentMobileTalentDetailBinding.inflate(LayoutInflater.from(requireContext()))

  interface Callback {

    fun onGetTalentTile(fullName: String)
  }

  override fun setListeners() {
    // no-op
    
  }

  override fun initUI(view: View) {
    // Attached before any request below so that presenter results have a view to reach.
    presenter.attachMvpView(this)

    val requestManager = Glide.with(this)
    // The running order is saved before the lookup because getRootTitleID, called back after that
    // lookup, reads fullRunning to derive a season.
    talentTitleListAdapter = TalentTitleListAdapter(requestManager) { title, fullRunningOrder ->
      this.fullRunning = fullRunningOrder
      presenter.getRootTitleId(title.id)
    }

    binding.talentRoleRecycler.apply {
      adapter = talentTitleListAdapter
      itemAnimator = null
      val verticalSpaceHeight =
        context.resources.getDimensionPixelSize(R.dimen.nestedParentListAdapterDivider)
      addItemDecoration(VerticalSpaceItemDecoration(verticalSpaceHeight))
    }

    // The loading state starts before the title fetch, and doAfterTerminateApiCall ends it; the
    // talent info and the titles are requested independently.
    arguments?.getLong(argTalentID)?.let {
      presenter.getTalentInfo(it)
      talentTitleListAdapter?.loadingStarted()
      presenter.fetchDataForTalentTitles(it)
    }
  }


  val disposables = CompositeDisposable()
  val presenter = TalentDetailPresenter()
  private var talentTitleListAdapter: TalentTitleListAdapter? = null
  private val dataDisposables: CompositeDisposable = CompositeDisposable()
  /**
   * Running order of the most recently tapped title; while it is empty, indexOf finds no "S" and
   * the season parse in getRootTitleID yields null.
   */
  private var fullRunning: String = ""

  override val mvpContext: Context
    get() = requireContext()

  override fun onGetTitleForTalentRole(title: Title) {
    talentTitleListAdapter?.addTitle(title)
  }

  /**
   * Ends the loading state started in initUI, then tells the adapter to show everything it has
   * collected.
   */
  override fun doAfterTerminateApiCall() {
    talentTitleListAdapter?.loadingFinished()
    talentTitleListAdapter?.addAllData()
  }

  override fun onGetRootTitleFromTitle(childTitleID: Long, title: Title) {
    talentTitleListAdapter?.addRootTitle(childTitleID, title)
  }

  /**
   * Uses only the first permission entry of the first search result. With a root id and a season
   * number it opens the root title at that season and episode. With a root id but no season it
   * tries one parsed from fullRunning. Otherwise it opens the tapped title itself.
   */
  override fun getRootTitleID(titleID: Long, searchResults: SearchResults<BrowseTitle>) {
    val perlmissionList = searchResults.list.firstOrNull()?.titleHierarchyPermissionList
    val rootId = perlmissionList?.get(0)
    if (rootId != null && rootId.rootTitleId != null) {
      if (rootId.seasonNumber != null) {
        startActivity(TitleActivity.newIntent(requireContext(), rootId.rootTitleId!!, rootId.seasonNumber, rootId.episodeNumber, true))
      } else {
        // up to two digits after "S" in the running order are the season number
        val sBegin = fullRunning.indexOf("S")
        // For example "S03E05" gives index 0, then "03E05", digits "03" and season 3; text with no
        // "S", or no digit after it, gives null.
        val season = if (sBegin >= 0) fullRunning.substring(sBegin + 1).takeWhile { it.isDigit() }.take(2).toIntOrNull() else null
        if (season != null) {
          startActivity(TitleActivity.newIntent(requireContext(), rootId.rootTitleId!!, season, rootId.episodeNumber, true))
        } else {
          startActivity(TitleActivity.newIntent(requireContext(), titleID))
        }
      }
    } else {
      startActivity(TitleActivity.newIntent(requireContext(), titleID))
    }
  }

  /**
   * A null bio counts as too long through the Int.MAX_VALUE fallback but then gets the unavailable
   * text, as a blank bio does. A bio over the maximum is cut, and any other bio is returned whole.
   */
  private fun composeBioText(talent: Talent): CharSequence? {
    val bio = talent.bio

    // Calling replace turns the HTML result into a plain String, so styling from the markup is
    // dropped before the length checks.
    var fullBio = when {
      bio != null ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          Html.fromHtml(bio, Html.FROM_HTML_MODE_LEGACY)
        } else {
          Html.fromHtml(bio)
        }
      else -> null
    }?.replace(Regex("\n\n"), "\n\n")

    var charSeq : CharSequence? = fullBio
    val bioLengthExceedsMax =
      (fullBio?.length
        ?: Int.MAX_VALUE) > resources.getInteger(R.integer.talentBioTextLengthMax)

    if (charSeq.isNullOrBlank() || bioLengthExceedsMax) {
      if(!fullBio.isNullOrBlank() && bioLengthExceedsMax) {
        // cut at the last whole word that leaves room for the "read more" suffix
        val firstHalf = fullBio.substring(0,
          resources.getInteger(R.integer.talentBioTextLengthMax) - getString(StringIds.readMore).length)
        // With a maximum of 300 and a 12-character suffix, 288 characters are kept, a trailing
        // newline is removed and the text is cut back to before its last space; with no space, all
        // of the cut text stays.
        val midStr = firstHalf.removeSuffix("\n")
        fullBio = midStr.substringBeforeLast(" ")
        charSeq = TextUtils.concat(fullBio!!.toSpannable(), getString(StringIds.readMore).color(ContextCompat.getColor(requireContext(), R.color.readMore)), "\n")
      } else {
        charSeq = getString(StringIds.bioUnavailable)
      }
    }

    return charSeq
  }

  private fun launchFullBio(talent: Talent) {
    TalentFullBioActivity.launchActivity(requireContext(), talent)
  }

  /**
   * The name goes to the host as the toolbar title, and the portrait loads only for a non-empty
   * URL.
   */
  override fun onShowTalentDetail(talent: Talent) {

    callback?.onGetTalentTile("${talent.fullName}")

    talent.defaultImagePortraitFullResolutionUrl
      ?.takeIf { it.isNotEmpty() }
      ?.let {
        Glide.with(this)
          .load(it)
          .placeholder(R.drawable.talent_placeholder)
          .into(binding.mobileTalentImage)
      }

    binding.mobileTalentBio.apply {
      val formattedBio = composeBioText(talent)
      text = formattedBio

      // The length differs from the rendered bio when the text was cut or replaced, so only then does
      // tapping open the full bio.
      val renderedBio = talent.bio?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
        } else {
          Html.fromHtml(it)
        }
      }
      // This also holds when the bio is null, because a null length never equals the text's
      // length.
      if (!formattedBio.isNullOrBlank() && renderedBio?.length != formattedBio.length) {
        setOnClickListener { launchFullBio(talent) }
      }
    }
  }

  override fun onShowAllTalentTitles(talentRoleList: List<TitleRole>) {
    talentTitleListAdapter?.addAllParentItem(talentRoleList)
  }

  override fun onError(throwable: Throwable) {
    // empty
  }

  companion object {
    const val argTalentID = "talentId"

    /**
     * Stores the id in the arguments bundle that initUI reads back.
     */
    fun newInstance(talentID: Long) =
      TalentDetailFragment().apply {
        arguments = Bundle().apply {
          putLong(argTalentID, talentID)
        }
      }
  }
}
