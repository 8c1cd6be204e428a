/*
 * Shows a vertical list of a title's video assets (full episodes, full programs and features) with
 * a shimmer placeholder until loading ends. initUI builds the adapter and calls fetchData, which
 * fetches the title's assets and hands them to the adapter. It then fetches the episode titles in
 * a separate request, loads thumbnail URLs for the asset ids and prefetches the best-fitting
 * images. onResume repeats the asset query only to reload per-video watch-list progress. All
 * subscriptions, including ones started inside other chains, go into one CompositeDisposable that
 * is cleared in onDestroyView.
 */
package com.wb.wbtvd.tvdomain.title.episodes_for_feature

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.wb.brainiac.api.TitleApi
import com.wb.brainiac.api.UserWatchListApi
import com.wb.brainiac.api.VideoApi
import com.wb.brainiac.model.OrderItem
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.Video
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.TvFragmentTitleEpisodesForFeatureBinding
import com.wb.wbtvd.domain.player.DialogProvider
import com.wb.wbtvd.domain.title.TitleFragment
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.findBestFit
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.prefetch.GlidePrefetch
import com.wb.wbtvd.tvdomain.title.AutoScrollLayoutManager

import timber.log.Timber

import com.bumptech.glide.load.model.GlideUrl

/**
 * Callback declares no members; it only fills the type parameter of AbstractFragment.
 */
class TVEpisodeFeatFragment : AbstractFragment<TVEpisodeFeatFragment.Callback>() {
    interface Callback

    companion object {
        private const val ArgTitleId = "titleId"

        /**
         * Both asset queries use this list, so the progress refresh in onResume sees the same set
         * of assets as the initial load.
         */
        private val ContentTypeList: List<String> =
            listOf(
                Video.ContentTypeEnum.FULL_EPISODE.queryString,
                Video.ContentTypeEnum.FULL_PROGRAM.queryString,
                Video.ContentTypeEnum.FEATURE.queryString
            )

        /**
         * The id is read back in initUI; an id of 0 skips every fetch.
         */
        fun newInstance(titleId: Long): TVEpisodeFeatFragment {
            return TVEpisodeFeatFragment().apply {
                arguments = Bundle().apply {
                    putLong(ArgTitleId, titleId)
                }
            }
        }
    }

    /**
     * Casts the base class's _binding, which is built from getMainLayoutBinding, so it is usable
     * only while the view exists.
     */
    private val binding: TvFragmentTitleEpisodesForFeatureBinding
        get() = _binding as TvFragmentTitleEpisodesForFeatureBinding
    private var titleId: Long? = null
    private var adapter: EpisodeFeatListAdapter? = null
    /**
     * Cleared rather than disposed in onDestroyView, so the same container still accepts
     * subscriptions when the view is recreated.
     */
    val disposables = CompositeDisposable()

    override fun getMainLayoutResId(): Int = R.layout.tv_fragment_title_episodes_for_feature

    override fun getMainLayoutBinding(): ViewBinding =
        TvFragmentTitleEpisodesForFeatureBinding.inflate(LayoutInflater.from(requireContext()))

    override fun initUI(view: View) {
        // The first lambda reads the adapter's current episode list and opens the resume dialog
        // only when the fragment has an activity and both assetId and titleId are non-null. The
        // second lambda is empty.
        adapter = EpisodeFeatListAdapter(Glide.with(this), { titleAssetDetail, progress ->
            val episodeList = adapter?.getEpisodeList()!!
            activity?.let {
                ifNotNull(titleAssetDetail.assetId, titleAssetDetail.titleId) { mediaId, titleId ->
                    DialogProvider.showAndHandleResumeDialog(
                        it, progress, episodeList, mediaId, titleId
                    )
                }
            }
        }, {
        })
        binding.recyclerView.apply {
            adapter = this@TVEpisodeFeatFragment.adapter
            itemAnimator = null
            setHasFixedSize(true)
            layoutManager = AutoScrollLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false
            )
        }

        // getLong returns 0 for a missing key, so titleId is null only when there are no arguments
        // at all.
        this.titleId = arguments?.getLong(ArgTitleId)

        titleId?.let { id ->
            if (id != 0L) {
                fetchData(requireContext(), adapter!!, id)
            }
        }
    }

    private fun fetchData(
        context: Context, adapter: EpisodeFeatListAdapter, titleId: Long
    ) {
        // The list stays hidden until dismissLoading runs, either from doAfterTerminate on success
        // or error, or earlier when the episode titles arrive.
        binding.shimmerViewContainerEpisode.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE

        showAssetsOnline(context, adapter, titleId)
            .doAfterTerminate {
                adapter.loadingFinished()
                dismissLoading()
            }
            .subscribe({
                Timber.d("Successfully fetched Asset Details")
            }, {
                Timber.d(it, "Failed to fetch Asset Details")
            }).addTo(disposables)
    }

    /**
     * key_code is not used. If the list lacks focus, it scrolls to the top and takes focus after
     * 100 ms; the no-arg Handler posts to the calling thread's Looper.
     */
    fun myOnKeyDown(key_code: Int) {
        with(binding) {
            if (!recyclerView.isFocused) {
                Handler().postDelayed({
                    recyclerView.scrollToPosition(0)
                    recyclerView.requestFocus()
                }, 100)
            }
        }
    }

    /**
     * Example: for assets [(titleId 5, assetId 10), (titleId null, assetId 11)], the episode-title
     * fetch gets [5] and the thumbnail request gets [10, 11]. The title fetch is a separate
     * subscription, so its failure is only logged and does not fail this Single.
     */
    private fun showAssetsOnline(
        context: Context, adapter: EpisodeFeatListAdapter, titleId: Long
    ): Single<List<VideoThumbnailURL>> {
        return titleServiceOnline().getAssetsByTitleV2(
            titleId,
            OrderItem.AssetTypeEnum.VIDEO.serializedValue,
            ContentTypeList
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { episodes ->
                adapter.assets = episodes
                (requireParentFragment() as? TitleFragment)?.episodesEmpty = episodes.isEmpty()
                showEpisodesOnline(adapter, episodes.mapNotNull { it.titleId })
                    .subscribe({
                    }, {
                        Timber.d("Failed to fetch Episode for Feature title from NETWORK")
                    }).addTo(disposables)
            }
            .observeOn(Schedulers.computation())
            .map { episodes -> episodes.mapNotNull { it.assetId } }
            .flatMap { videoIds -> videoServiceOnline().getVideoThumbnailUrls(videoIds).map { it.filterNotNull() } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { episodeThumbnailUrls ->
                adapter.thumbnails = episodeThumbnailUrls
                // For each asset, it picks the thumbnail closest to the configured width; assets
                // with no match get no prefetch.
                GlidePrefetch.just(context, episodeThumbnailUrls.mapNotNull {
                    val thumbnailUrl = it.thumbnailList.findBestFit(
                        resources.getDimension(R.dimen.episodeFeatThumbnailWidth).toInt()
                    )?.thumbnailUrl
                    thumbnailUrl?.let { url -> GlideUrl(url) }
                }).addTo(disposables)
            }
            .doOnError { Timber.d("show asset online fails") }
    }

    // Fetches the episode titles
    internal fun showEpisodesOnline(
        adapter: EpisodeFeatListAdapter, titleIds: List<Long>
    ): Single<List<Title>> {
        // flatMapSingle runs the requests concurrently, so toList holds titles in completion
        // order, not in titleIds order. Any single failure fails the whole list, and then no
        // titles are set.
        return Observable.fromIterable(titleIds)
            .flatMapSingle { titleId ->
                titleServiceOnline().getTitleByTitleId(titleId)
            }.toList().observeOn(AndroidSchedulers.mainThread()).doOnSuccess {
                adapter.episodeTitles = it
                // This can reveal the list before the thumbnails have arrived.
                dismissLoading()
            }
            .doOnError { Timber.d("showEpisodesOnline fails") }
    }

    // Fetches the asset ids and then the view progress for each episode
    private fun updateViewProgressOnline(
        adapter: EpisodeFeatListAdapter, titleId: Long
    ): Single<List<Long>> {
        // The same query as the initial load, used here only for the asset ids.
        return titleServiceOnline().getAssetsByTitleV2(
            titleId,
            OrderItem.AssetTypeEnum.VIDEO.serializedValue,
            ContentTypeList
        )
            .map { episodes -> episodes.mapNotNull { it.assetId } }
            .doOnSuccess {
                // Progress is loaded in its own subscription, so the returned Single succeeds
                // before the watch lists arrive. onResume's loadingFinished therefore runs before
                // adapter.watchListDetails is set.
                showViewProgressOnline(adapter, it)
            }
            .doOnError { Timber.d("updateViewProgressOnline fails") }
    }

    private fun showViewProgressOnline(
        adapter: EpisodeFeatListAdapter, videoIds: List<Long>
    ) {
        // A failed lookup becomes an empty WatchListDetail, so one failure does not drop the
        // others, and the list keeps one entry per video id.
        Observable.fromIterable(videoIds).flatMapSingle { videoId ->
            userWatchListServiceOnline().getWatchListByVideoId(videoId)
                .onErrorResumeNext {
                    Single.just(
                        WatchListDetail()
                    )
                }
        }.onErrorReturn { WatchListDetail() }.toList()
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                adapter.watchListDetails = it.filterNotNull()
            }, {
                Timber.d(it, "Failed to fetch WatchLists from NETWORK")
            }).addTo(disposables)
    }

    /**
     * Each call creates a new service from the application's authorized client.
     */
    private fun titleServiceOnline(): TitleApi {
        return WMSApplication.getInstance().brainiacAuthorizedOnline.createService(TitleApi::class.java)
    }

    private fun videoServiceOnline(): VideoApi {
        return WMSApplication.getInstance().brainiacAuthorizedOnline.createService(VideoApi::class.java)
    }

    private fun userWatchListServiceOnline(): UserWatchListApi {
        return WMSApplication.getInstance().brainiacAuthorizedOnline.createService(UserWatchListApi::class.java)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on first display, so the asset list is requested both here and by
        // fetchData.
        if (titleId != null && titleId != 0L) {
            titleId?.let { id ->
                updateViewProgressOnline(adapter!!, id)
                    .doAfterTerminate { adapter?.loadingFinished() }
                    .subscribe({
                        Timber.d("Updated view progress for Episodes")
                    }, {
                        Timber.d(it, "Failed to update view progress for Episodes")
                    }).addTo(disposables)
            }
        }
    }

    override fun setListeners() {
    }

    fun dismissLoading() {
        binding.shimmerViewContainerEpisode.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Maps the focused child view back to its adapter position.
     */
    fun getFocusedChildPosition(): Int = binding.recyclerView.getChildAdapterPosition(
        binding.recyclerView.focusedChild
    )

    override fun onDestroyView() {
        // Clearing before super stops pending callbacks from touching the binding or adapter after
        // the view is gone.
        disposables.clear()
        super.onDestroyView()
    }
}
