/*
 * Shows a special event's assets as the view of a SpecialEventPresenter. It follows the same
 * attach, fetch, resume refresh and detach order as the other title tabs. A tap on a row opens the
 * resume dialog with the adapter's whole asset list and autoPlaySpecialEvent set. Downloads go
 * through the shared resolveActionListener. Licence actions resolve against this tab's title id,
 * and renewing a licence refreshes that row.
 */
package com.wb.wbtvd.domain.title.special_event

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.download.DownloadManager
import com.wb.wbtvd.databinding.FragmentTitleFeatureBinding
import com.wb.wbtvd.domain.player.DialogProvider
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.domain.title.ButtonProgressListener
import com.wb.wbtvd.domain.title.ifTitleId
import com.wb.wbtvd.domain.title.resolveActionListener
import com.wb.wbtvd.domain.title.showTitleTabList
import com.wb.wbtvd.extension.ifNotNull
import timber.log.Timber

/**
 * The single tab of a special event: its assets, in their order, played as one list. The layout
 * is the Feature tab's.
 */
class SpecialEventFragment : Fragment(), SpecialEventView {

    /**
     * Set only between onCreateView and onDestroyView; the getter below throws outside that
     * window.
     */
    private var _binding: FragmentTitleFeatureBinding? = null
    private val binding: FragmentTitleFeatureBinding
        get() = _binding!!
    private val presenter = SpecialEventPresenter()
    /**
     * Null until onViewCreated, so earlier presenter callbacks are dropped by the safe calls.
     */
    private var adapter: SpecialEventListAdapter? = null
    val downloadHelper by lazy { UiHelper(requireContext()) }
    private val progressListener by lazy { ButtonProgressListener(downloadHelper) }
    private var titleId: Long? = null

    companion object {
        private const val ArgTitleId = "titleId"

        fun newInstance(titleId: Long): SpecialEventFragment {
            val fragment = SpecialEventFragment()
            fragment.arguments = Bundle().apply {
                putLong(ArgTitleId, titleId)
            }
            return fragment
        }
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
        _binding = FragmentTitleFeatureBinding.inflate(inflater, container, false)
        // Attached before the view is returned; onDestroyView detaches it.
        presenter.attachMvpView(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null only without arguments; the licence listener below asserts it is non-null.
        titleId = arguments?.getLong(ArgTitleId)

        adapter = SpecialEventListAdapter(
            downloadHelper,
            Glide.with(this),
            { asset, progress ->
                val assetList = adapter?.getAssetList()
                // The asset list is read when the row is tapped and is null if the adapter is
                // gone; without an activity nothing opens.
                activity?.let {
                    ifNotNull(asset.assetId, asset.titleId) { assetId, assetTitleId ->
                        DialogProvider.showAndHandleResumeDialog(
                            it, progress, assetList, assetId, assetTitleId, autoPlaySpecialEvent = true
                        )
                    }
                }
            },
            resolveActionListener(downloadHelper, titleId),
            { assetId, button ->
                button?.let {
                    // Runs only when a button was passed, and always with this tab's title id
                    // rather than the asset's own.
                    downloadHelper.resolveForensicLicense(requireActivity(), assetId, titleId!!, it, progressListener)
                }
            },
            { downloadItem, position ->
                downloadItem?.let {
                    // The first callback is empty; the second refreshes the row at the position
                    // given with the item.
                    downloadHelper.renewLicense(it, progressListener, requireActivity(), {}, {
                        adapter?.notifyItemChanged(position)
                    })
                }
            }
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
        // Teardown runs in reverse order of setup; the binding is dropped before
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

    override fun onShowFeature(featureList: List<TitleAssetDetail>) {
        // The order of the list given here is the order the rows appear in.
        adapter?.items = featureList
    }

    override fun onShowWatchlist(watchlist: List<WatchListDetail>) {
        adapter?.watchListDetails = watchlist
    }

    override fun onShowThumbnailList(thumbnailList: List<VideoThumbnailURL>) {
        // Replaces any earlier thumbnails in the adapter.
        adapter?.thumbnails = thumbnailList
    }
}
