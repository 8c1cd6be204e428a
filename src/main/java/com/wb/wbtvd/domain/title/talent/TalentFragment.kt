/*
 * Shows a title's talent list in a RecyclerView and serves as the view for a presenter that loads
 * it. onCreateView builds the binding, attaches itself to the presenter and sets up the adapter
 * and spacing. It then asks for data only when a nonzero title id came in through newInstance. The
 * presenter reports back through the TalentView callbacks, which update the adapter's items and
 * loading state and hide the host's talent tab when there is nothing to show. onDestroyView
 * detaches the presenter before dropping the binding.
 */
package com.wb.wbtvd.domain.title.talent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.resources.StringIds

import com.bumptech.glide.Glide
import com.wb.brainiac.model.TitleTalent
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.FragmentTitleTalentBinding
import com.wb.wbtvd.domain.talent.TalentDetailActivity
import com.wb.wbtvd.domain.title.TitleFragment
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.toGlideUrl
import com.wb.wbtvd.prefetch.GlidePrefetch
import com.wb.wbtvd.view.VerticalSpaceItemDecoration

import timber.log.Timber

class TalentFragment : Fragment(), TalentView {

    private val presenter = TalentPresenter()
    private var _binding: FragmentTitleTalentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override val mvpContext: Context get() = requireContext()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTitleTalentBinding.inflate(inflater, container, false)
        // Attached before fetchData is called below.
        presenter.attachMvpView(this)

        val registry = Glide.with(this)
        myAdapter = TalentListAdapter(
            registry,
            {
                // A talent with a null id opens nothing. Otherwise its id is converted to Long to
                // open the detail screen.
                it.talentId?.toLong()?.let { aid ->
                    TalentDetailActivity.launchActivity(requireContext(), aid)
                }
            }
        )
        with(binding.recyclerView) {
            adapter = myAdapter
            itemAnimator = null
            val dividerW = context
                .resources
                .getDimensionPixelSize(R.dimen.nestedParentListAdapterDivider)
            addItemDecoration(VerticalSpaceItemDecoration(dividerW))
        }
        // A missing key and an id of 0 both skip the fetch. getLong returns 0 for an absent key,
        // so this is null only when there are no arguments at all.
        val titleId = arguments?.getLong(ArgTitleId)
        if (titleId != null && titleId != 0L) {
            presenter.fetchData(titleId)
        }
        return binding.root
    }

    override fun onDestroyView() {
        presenter.detachMvpView()
        _binding = null
        super.onDestroyView()
    }

    override fun onLoadStart() {
        myAdapter.loadingStarted()
    }

    override fun onLoadFinish() {
        myAdapter.loadingFinished()
        // The tab is also hidden here if the adapter holds no items once loading ends.
        if (myAdapter.items.isEmpty())
            hideTab()
    }

    override fun onError(throwable: Throwable) {
        // Errors are only logged at info level, and the adapter's items are left unchanged.
        Timber.i(throwable)
    }

    override fun onShowTalent(talentList: List<TitleTalent>) {
        myAdapter.items = talentList
        if (talentList.isEmpty())
            hideTab()
    }

    /**
     * Unlike onShowTalent, this also prefetches each talent's portrait thumbnail. mapNotNull drops
     * talents without a thumbnail URL. The prefetch is added to the presenter's disposables, which
     * ties its lifetime to them.
     */
    override fun onShowTalentOnline(talentList: List<TitleTalent>) {
        myAdapter.items = talentList
        if (talentList.isEmpty())
            hideTab()
        else {
            // prefetch
            val ctx = requireContext()
            val prefetchList = talentList.mapNotNull {
                it.defaultImagePortraitThumbnailUrl?.toGlideUrl()
            }
            GlidePrefetch.just(ctx, prefetchList).addTo(presenter.disposables)
        }
    }

    /**
     * The host TitleFragment is looked up in two places: as the parent fragment, or
     * tagged "ROOT" in the activity. A lookup that finds no TitleFragment is skipped, and if both
     * find one, both hide the tab.
     */
    private fun hideTab() {
        (parentFragment as? TitleFragment)
            ?.hideTab(getString(StringIds.talentTab))
        (requireActivity().supportFragmentManager.findFragmentByTag("ROOT") as? TitleFragment)
            ?.hideTab(getString(StringIds.talentTab))
    }

    companion object {

        private const val ArgTitleId = "titleId"

        fun newInstance(titleId: Long): TalentFragment {
            val fragment = TalentFragment()
            val bundle = Bundle()
            bundle.putLong(ArgTitleId, titleId)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Assigned in onCreateView. Using it before then throws UninitializedPropertyAccessException.
     */
    lateinit var myAdapter: TalentListAdapter

}
