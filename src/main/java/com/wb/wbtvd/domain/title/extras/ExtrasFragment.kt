/*
 * Shows a title's extras in a list and passes taps on to playback, download and licence actions,
 * as the view of an ExtrasPresenter. The presenter is attached with the inflated view, asked to
 * fetch once the adapter exists and asked to refresh progress on each resume, then detached when
 * the view goes. Its callbacks feed extras, watch lists and thumbnails into the adapter. When it
 * reports no extras, this fragment marks extras as empty on the title screen tagged "ROOT" and
 * asks the title screens to hide this tab. Thumbnails that arrive online are also prefetched into
 * Glide at the tab's thumbnail width.
 */
package com.wb.wbtvd.domain.title.extras

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.download.DownloadManager
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.FragmentTitleExtrasBinding
import com.wb.wbtvd.domain.player.DialogProvider
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.domain.title.ButtonProgressListener
import com.wb.wbtvd.domain.title.TitleFragment
import com.wb.wbtvd.domain.title.ifTitleId
import com.wb.wbtvd.domain.title.renewLicenseListener
import com.wb.wbtvd.domain.title.resolveActionListener
import com.wb.wbtvd.domain.title.showTitleTabList
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.findBestFit
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.prefetch.GlidePrefetch
import timber.log.Timber

/**
 * The Extras tab: the title's extras, shaped like the Promos tab.
 */
class ExtrasFragment : Fragment(), ExtrasView {

    /**
     * Set only between onCreateView and onDestroyView; the getter below throws outside that
     * window.
     */
    private var _binding: FragmentTitleExtrasBinding? = null
    private val binding: FragmentTitleExtrasBinding
        get() = _binding!!
    private val presenter = ExtrasPresenter()
    /**
     * Null until onViewCreated, so earlier presenter callbacks are dropped by the safe calls.
     */
    private var adapter: ExtrasListAdapter? = null
    val downloadHelper by lazy { UiHelper(requireContext()) }
    private val progressListener by lazy { ButtonProgressListener(downloadHelper) }
    /**
     * Null only without arguments; a missing key reads as 0.
     */
    private var titleId: Long? = null

    companion object {
        private const val ArgTitleId = "titleId"
        private const val ArgTitleName = "titleName"

        fun newInstance(titleId: Long, titleName: String): ExtrasFragment {
            val fragment = ExtrasFragment()
            fragment.arguments = Bundle().apply {
                putLong(ArgTitleId, titleId)
                putString(ArgTitleName, titleName)
            }
            return fragment
        }
    }

    private fun hideTab() {
        // The name, or an empty string if none was given, goes to each reachable TitleFragment:
        // the parent fragment and the one tagged "ROOT" in the activity. A reference that is
        // missing or of another type is skipped by as?.
        val titleName = arguments?.getString(ArgTitleName) ?: ""
        (parentFragment as? TitleFragment)?.hideTab(titleName)
        (requireActivity().supportFragmentManager.findFragmentByTag("ROOT") as? TitleFragment)?.hideTab(titleName)
    }

    override val mvpContext: Context
        get() = requireContext()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTitleExtrasBinding.inflate(inflater, container, false)
        // Attached before the view is returned so fetch callbacks can reach it; onDestroyView
        // detaches it.
        presenter.attachMvpView(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleId = arguments?.getLong(ArgTitleId)

        adapter = ExtrasListAdapter(
            downloadHelper,
            Glide.with(this),
            { asset, progress ->
                activity?.let {
                    // Unlike the episode tabs, the dialog gets only the progress and the two ids,
                    // with no list.
                    ifNotNull(asset.assetId, asset.titleId) { assetId, assetTitleId ->
                        DialogProvider.showAndHandleResumeDialog(it, progress, assetId, assetTitleId)
                    }
                }
            },
            resolveActionListener(downloadHelper, titleId),
            { assetId, assetTitleId, button ->
                downloadHelper.resolveForensicLicense(requireActivity(), assetId, assetTitleId, button, progressListener)
            },
            renewLicenseListener(downloadHelper, progressListener) { adapter?.notifyItemChanged(it) }
        )

        // The adapter is installed before the fetch starts, so the first callback already finds
        // it.
        binding.recyclerView.showTitleTabList(adapter)
        titleId.ifTitleId(presenter::fetchData)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onViewCreated.
        titleId.ifTitleId(presenter::updateViewProgress)
    }

    override fun onDestroyView() {
        // Teardown runs in reverse order of setup, ending with the binding dropped before
        // super.onDestroyView.
        DownloadManager.clear()
        downloadHelper.clear()
        presenter.detachMvpView()
        _binding = null
        super.onDestroyView()
    }

    override fun onError(throwable: Throwable) {
        // Errors are only logged; the list keeps what it shows.
        Timber.i(throwable)
    }

    override fun onLoadStart() {
        adapter?.loadingStarted()
    }

    override fun onLoadFinish() {
        adapter?.loadingFinished()
    }

    /**
     * No extras: the list shows its empty row, the title hears of it, and a feature hides the tab.
     */
    override fun onEmptyList() {
        // Replaces whatever layout manager showTitleTabList installed with a vertical
        // LinearLayoutManager.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        (requireActivity().supportFragmentManager.findFragmentByTag("ROOT") as? TitleFragment)?.extrasEmpty = true
        // Runs after the flag is set, so the title screen already knows extras are empty when it
        // is asked to hide the tab.
        hideTab()
    }

    override fun onShowExtraList(extras: List<TitleAssetDetail>) {
        // The flag is written for every list, so a later non-empty list clears an earlier empty
        // mark.
        adapter?.items = extras
        (requireActivity().supportFragmentManager.findFragmentByTag("ROOT") as? TitleFragment)?.extrasEmpty =
            extras.isEmpty()
    }

    override fun onShowWatchlist(watchlist: List<WatchListDetail>) {
        adapter?.watchListDetails = watchlist
    }

    /**
     * This and the online variant both replace the adapter's thumbnails; the last one to arrive
     * wins.
     */
    override fun onShowThumbnails(thumbnailList: List<VideoThumbnailURL>) {
        adapter?.thumbnails = thumbnailList
    }

    override fun onOnlineShowThumbnails(thumbnailList: List<VideoThumbnailURL>) {
        adapter?.thumbnails = thumbnailList
        // The dimension in pixels, with any fraction cut off by toInt.
        val width = resources.getDimension(R.dimen.extrasThumbnailWidth).toInt()
        // Each thumbnail set contributes its best fit for that width. Sets with no fit or no URL
        // are dropped, so the prefetch list can be shorter than thumbnailList.
        val urlList = thumbnailList.mapNotNull { it.thumbnailList.findBestFit(width)?.thumbnailUrl }.map { GlideUrl(it) }
        // The prefetch is added to the presenter's disposables, so whatever clears those also
        // stops it.
        GlidePrefetch.just(requireContext(), urlList).addTo(presenter.disposables)
    }
}
