/*
 * Shows a film's feature assets in a list as the view of a FeaturePresenter. It follows the same
 * order of attach, fetch, resume refresh and detach as the other title tabs. Unlike them, it
 * builds all four row listeners inline with nullable arguments. Downloads and licences are
 * resolved against this tab's own title id rather than the row's. Presenter callbacks replace the
 * adapter's items, watch lists and thumbnails.
 */
package com.wb.wbtvd.domain.title.feature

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
import com.wb.wbtvd.domain.title.showTitleTabList
import com.wb.wbtvd.extension.ifNotNull
import timber.log.Timber

/**
 * The Feature tab of a film: the title's feature assets.
 */
class FeatureFragment : Fragment(), FeatureView {

    /**
     * Set only between onCreateView and onDestroyView; the getter below throws outside that
     * window.
     */
    private var _binding: FragmentTitleFeatureBinding? = null
    private val binding: FragmentTitleFeatureBinding
        get() = _binding!!
    private val presenter = FeaturePresenter()
    /**
     * Null until onViewCreated, so earlier presenter callbacks are dropped by the safe calls.
     */
    private var adapter: FeatureListAdapter? = null
    val downloadHelper by lazy { UiHelper(requireContext()) }
    private val progressListener by lazy { ButtonProgressListener(downloadHelper) }
    private var titleId: Long? = null

    companion object {
        private const val ArgTitleId = "titleId"

        fun newInstance(titleId: Long): FeatureFragment {
            val fragment = FeatureFragment()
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
        // Null only without arguments; the download and licence listeners below assert it is
        // non-null, so they need the fragment to have been built through newInstance.
        titleId = arguments?.getLong(ArgTitleId)

        adapter = FeatureListAdapter(
            downloadHelper,
            Glide.with(this),
            { asset, progress ->
                activity?.let {
                    // A null asset leaves both ids null, so no dialog opens; a null progress is
                    // passed on as 0.
                    ifNotNull(asset?.assetId, asset?.titleId) { assetId, assetTitleId ->
                        DialogProvider.showAndHandleResumeDialog(it, progress ?: 0, assetId, assetTitleId)
                    }
                }
            },
            { button, thumbnail, assetId ->
                downloadHelper.resolveAction(requireContext(), assetId, titleId!!, thumbnail ?: "", button)
            },
            { assetId, button ->
                ifNotNull(assetId, button) { id, downloadButton ->
                    downloadHelper.resolveForensicLicense(requireActivity(), id, titleId!!, downloadButton, progressListener)
                }
            },
            { downloadItem, position ->
                downloadItem?.let {
                    // A null download item does nothing. The first callback is empty; the second
                    // refreshes the row at position, but only when a position was given.
                    downloadHelper.renewLicense(it, progressListener, requireActivity(), {}, {
                        position?.let { adapter?.notifyItemChanged(it) }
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
