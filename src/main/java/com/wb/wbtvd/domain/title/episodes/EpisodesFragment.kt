/*
 * Shows a season's episodes in a list and passes the user's taps on to playback, download, licence
 * and synopsis actions. The fragment is the view of an EpisodesPresenter. It attaches the
 * presenter when the view is inflated, asks it to fetch once the adapter exists, and asks it to
 * refresh watch progress on each resume. It detaches the presenter when the view goes. The
 * presenter's callbacks push assets, episodes, episode titles, watch lists and thumbnails into the
 * adapter one piece at a time and drive its loading states. The adapter's five listeners reach
 * back into this fragment for the activity, the title id and the adapter itself.
 */
package com.wb.wbtvd.domain.title.episodes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.wb.brainiac.model.EpisodeTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.download.DownloadManager
import com.wb.wbtvd.databinding.FragmentTitleEpisodesBinding
import com.wb.wbtvd.domain.player.DialogProvider
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.domain.title.ButtonProgressListener
import com.wb.wbtvd.domain.title.TitleFragment
import com.wb.wbtvd.domain.title.episode_synopsis.EpisodeSynopsisActivity
import com.wb.wbtvd.domain.title.forensicLicenseListener
import com.wb.wbtvd.domain.title.ifTitleId
import com.wb.wbtvd.domain.title.renewLicenseListener
import com.wb.wbtvd.domain.title.resolveActionListener
import com.wb.wbtvd.domain.title.showTitleTabList
import com.wb.wbtvd.extension.ifNotNull
import timber.log.Timber

/**
 * The Episodes tab of a series: the episodes of the season title it is created with.
 */
class EpisodesFragment : Fragment(), EpisodesView {

    /**
     * Set only between onCreateView and onDestroyView; the getter below throws
     * NullPointerException outside that window.
     */
    private var _binding: FragmentTitleEpisodesBinding? = null
    private val binding: FragmentTitleEpisodesBinding
        get() = _binding!!
    /**
     * Created with the fragment and kept across view recreation; only its attachment to the view
     * follows the view's lifetime.
     */
    private val presenter = EpisodesPresenter()
    /**
     * Stays null until onViewCreated, so presenter callbacks that arrive earlier are dropped by
     * the safe calls below.
     */
    private var adapter: EpisodesListAdapter? = null
    /**
     * Lazy because requireContext throws before the fragment is attached; the first read happens
     * in onViewCreated, when the adapter is built.
     */
    val downloadHelper by lazy { UiHelper(requireContext()) }
    private val progressListener by lazy { ButtonProgressListener(downloadHelper) }
    /**
     * Null only when the fragment has no arguments.
     */
    private var titleId: Long? = null

    companion object {
        private const val ArgTitleId = "titleId"

        /**
         * The title id goes into the arguments bundle, not a field, so it is still there when the
         * system recreates the fragment.
         */
        fun newInstance(titleId: Long): EpisodesFragment {
            val fragment = EpisodesFragment()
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
        _binding = FragmentTitleEpisodesBinding.inflate(inflater, container, false)
        // Attached before the view is returned, so the presenter can call back as soon as
        // fetchData runs; onDestroyView detaches it.
        presenter.attachMvpView(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getLong returns 0 when the key is missing, which the check below treats like the
        // unchosen season.
        titleId = arguments?.getLong(ArgTitleId)

        // The listeners read the adapter property when a row is tapped, not when they are built,
        // so they see this instance once it is assigned.
        adapter = EpisodesListAdapter(
            downloadHelper,
            Glide.with(this),
            { asset, progress, index ->
                val episodeList = adapter?.getEpisodeList(index)
                // The tapped index's episode list (null if the adapter is gone) goes to the resume
                // dialog with the progress; once the fragment has left its activity, nothing is
                // shown.
                activity?.let {
                    ifNotNull(asset.assetId, asset.titleId) { assetId, assetTitleId ->
                        DialogProvider.showAndHandleResumeDialog(it, progress, episodeList, assetId, assetTitleId)
                    }
                }
            },
            resolveActionListener(downloadHelper, titleId),
            { title -> startActivity(EpisodeSynopsisActivity.newIntent(requireContext(), title.id)) },
            forensicLicenseListener(downloadHelper, titleId, progressListener),
            renewLicenseListener(downloadHelper, progressListener) { adapter?.notifyItemChanged(it) }
        )

        // The adapter is installed before the fetch starts, so the first presenter callback
        // already finds it.
        binding.recyclerView.showTitleTabList(adapter)
        // 0 is the season title id before a season is chosen: nothing is fetched for it.
        titleId.ifTitleId(presenter::fetchData)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onViewCreated, so a new view
        // triggers both a fetch and a progress update.
        titleId.ifTitleId(presenter::updateViewProgress)
    }

    override fun onDestroyView() {
        // Teardown runs in reverse order of setup: the presenter is detached before the binding is
        // dropped, and super.onDestroyView comes last.
        DownloadManager.clear()
        downloadHelper.clear()
        presenter.detachMvpView()
        _binding = null
        super.onDestroyView()
    }

    override fun onError(throwable: Throwable) {
        // Errors are only logged; the list keeps whatever it already shows.
        Timber.i(throwable)
    }

    override fun onLoadStart() {
        adapter?.loadingStarted()
    }

    override fun onLoadAssetsFinish() {
        adapter?.loadingAssetsFinished()
    }

    override fun onLoadEpisodesFinish() {
        adapter?.loadingEpisodesFinished()
    }

    /**
     * Ends loading with the same adapter call as onLoadEpisodesFinish.
     */
    override fun onLoadFinish() {
        adapter?.loadingEpisodesFinished()
    }

    override fun onShowAssets(assetList: List<TitleAssetDetail>) {
        adapter?.assets = assetList
    }

    override fun onShowEpisodeList(episodes: List<EpisodeTitleSummary>) {
        adapter?.episodes = episodes
    }

    override fun onShowEpisodeTitleList(episodeTitles: List<Title>) {
        adapter?.episodeTitles = episodeTitles
    }

    override fun onShowWatchlist(watchlist: List<WatchListDetail>) {
        adapter?.watchListDetails = watchlist
    }

    /**
     * This and the online variant both replace the adapter's thumbnails, so whichever arrives last
     * is shown.
     */
    override fun onShowThumbnails(thumbnailList: List<VideoThumbnailURL>) {
        adapter?.thumbnails = thumbnailList
    }

    override fun onOnlineShowThumbnails(thumbnailList: List<VideoThumbnailURL>) {
        adapter?.thumbnails = thumbnailList
    }

    /**
     * Tells the title screen whether the season has episodes. That screen is looked up by the
     * "ROOT" tag in the activity's fragment manager; if it is missing or not a TitleFragment, the
     * as? cast turns this into a no-op.
     */
    override fun onShowTabsWithVideo(isEmpty: Boolean) {
        (requireActivity().supportFragmentManager.findFragmentByTag("ROOT") as? TitleFragment)?.episodesEmpty = isEmpty
    }
}
