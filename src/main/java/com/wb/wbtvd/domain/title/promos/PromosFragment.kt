/*
 * Shows a title's promo videos in a vertical list by connecting a PromosPresenter to a
 * PromosListAdapter. The fragment builds the adapter in onViewCreated, reads the title id from its
 * arguments and asks the presenter to fetch data. The presenter answers through the PromosView
 * callbacks, which push promos, thumbnails and watch-list entries into the adapter. An empty promo
 * list hides the promos tab on the owning TitleFragment and sets its promosEmpty flag. Tearing
 * down the view clears download state and detaches the presenter.
 */
package com.wb.wbtvd.domain.title.promos

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.download.DownloadManager
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.FragmentTitlePromosBinding
import com.wb.wbtvd.domain.player.DialogProvider
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.domain.title.TitleFragment
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.findBestFit
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.prefetch.GlidePrefetch
import com.wb.wbtvd.view.DownloadButton
import com.wb.wbtvd.view.VerticalSpaceItemDecoration
import timber.log.Timber

class PromosFragment : Fragment(),
    PromosView {

    /**
     * Non-null only between onCreateView and onDestroyView; code reads it through binding, which
     * throws outside that window.
     */
    private var _binding: FragmentTitlePromosBinding? = null
    private val presenter: PromosPresenter = PromosPresenter()
    private var adapter: PromosListAdapter? = null
    /**
     * Lazy and built from requireContext, so it first runs when onViewCreated creates the adapter,
     * while the fragment is attached.
     */
    val downloadHelper by lazy { UiHelper(requireContext()) }
    /**
     * Null until onViewCreated sets it; it holds 0 when the argument is absent, and 0 is treated
     * as no title.
     */
    private var titleId: Long? = null

    /**
     * Tries both the parent fragment and the fragment tagged "ROOT"; the safe casts skip whichever
     * is not a TitleFragment. A missing name argument becomes an empty string.
     */
    private fun hideTab() {
        val titleName = arguments?.getString(ArgTitleName) ?: ""

        (parentFragment as? TitleFragment)?.hideTab(
            titleName
        )
        (requireActivity().supportFragmentManager.findFragmentByTag("ROOT") as? TitleFragment)?.hideTab(
            titleName
        )
    }

    override val mvpContext: Context
        get() = requireContext()

    companion object {
        private const val ArgTitleId = "titleId"
        private const val ArgTitleName = "titleName"
        fun newInstance(titleId: Long, titleName: String): PromosFragment {
            val fragment = PromosFragment()
            val arguments = Bundle()
            arguments.putLong(ArgTitleId, titleId)
            arguments.putString(ArgTitleName, titleName)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTitlePromosBinding.inflate(inflater, container, false)
        // The presenter is attached here, but fetching only starts in onViewCreated, after the
        // adapter exists to receive its callbacks.
        presenter.attachMvpView(this)
        return binding.root
    }

    override fun onDestroyView() {
        // Download state is cleared before the presenter is detached and the binding is dropped.
        DownloadManager.clear()
        downloadHelper.clear()
        presenter.detachMvpView()
        _binding = null
        super.onDestroyView()
    }

    override fun onEmptyList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.invalidate()
        (requireActivity().supportFragmentManager.findFragmentByTag("ROOT") as? TitleFragment)?.promosEmpty = true
    }

    override fun onError(throwable: Throwable) {
        Timber.i(throwable)
    }

    /**
     * The tab is hidden only when the adapter exists and holds no items; a null adapter makes the
     * check false.
     */
    override fun onLoadFinish() {
        adapter?.loadingFinished()

        if (adapter?.items?.isEmpty() == true) {
            hideTab()
        }
    }

    override fun onLoadStart() {
        adapter?.loadingStarted()
    }

    /**
     * promosEmpty on the ROOT fragment is rewritten on every result, so a non-empty list also
     * resets it to false.
     */
    override fun onShowPromos(promoList: List<TitleAssetDetail>) {
        adapter?.items = promoList

        if (promoList.isEmpty()) {
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            hideTab()
        }

        (requireActivity().supportFragmentManager.findFragmentByTag("ROOT") as? TitleFragment)?.promosEmpty =
            promoList.isEmpty()
    }

    override fun onShowThumbnailList(thumbnailList: List<VideoThumbnailURL>) {
        adapter?.thumbnails = thumbnailList
    }

    override fun onShowThumbnailListOnline(thumbnailList: List<VideoThumbnailURL>) {
        adapter?.thumbnails = thumbnailList

        // For each video, findBestFit picks a thumbnail for the promosThumbnailWidth dimension;
        // videos without a fit or URL are dropped from the prefetch.
        val urlList = thumbnailList.mapNotNull {
            it.thumbnailList.findBestFit(
                resources.getDimension(R.dimen.promosThumbnailWidth).toInt()
            )?.thumbnailUrl?.let { url -> GlideUrl(url) }
        }
        // Adding the prefetch to the presenter's disposables ties its lifetime to the presenter's
        // other subscriptions.
        GlidePrefetch.just(requireContext(), urlList).addTo(presenter.disposables)
    }

    override fun onShowWatchList(watchList: List<WatchListDetail>) {
        adapter?.watchListDetails = watchList
    }

    override fun onResume() {
        super.onResume()
        titleId?.let {
            // Refreshes viewing progress on every resume, for example after returning from the
            // player, except when no title id was given.
            if (it != 0L) presenter.updateViewProgress(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = PromosListAdapter(
            downloadHelper,
            Glide.with(this),
            { video, progress ->
                activity?.let {
                    // The resume dialog opens only when the fragment has an activity and the video
                    // has both an asset id and a title id.
                    ifNotNull(video.assetId, video.titleId) { assetId, videoTitleId ->
                        DialogProvider.showAndHandleResumeDialog(
                            it,
                            progress,
                            assetId,
                            videoTitleId
                        )
                    }
                }
            },
            { buttonView: DownloadButton, thumbnail: String, localData: Long? ->
                downloadHelper.resolveAction(
                    requireContext(),
                    localData,
                    titleId!!,
                    thumbnail,
                    buttonView
                )
            }
        )

        binding.recyclerView.adapter = adapter
        // A null ItemAnimator turns off item animations, so rows refresh in place when progress or
        // thumbnails change.
        val animator: RecyclerView.ItemAnimator? = null
        binding.recyclerView.itemAnimator = animator
        val decoration =
            binding.recyclerView.context.resources.getDimensionPixelSize(R.dimen.nestedParentListAdapterDivider)
        binding.recyclerView.addItemDecoration(VerticalSpaceItemDecoration(decoration))
        // getLong returns 0 for a missing key, and that 0 skips the fetch below.
        titleId = arguments?.getLong(ArgTitleId)
        titleId?.let {
            if (it != 0L) presenter.fetchData(it)
        }
    }

    private val binding: FragmentTitlePromosBinding
        get() = _binding!!
}
