/*
 * Shows one title's episodes in a vertical TV list and passes presenter results on to the list
 * adapter. The title id travels in the fragment arguments. initUI attaches the presenter, builds
 * the adapter with play, synopsis and selection lambdas, and starts the fetch. The presenter then
 * calls the EpisodesView methods, which switch between the shimmer placeholder and the list and
 * hand each data list to the adapter. The presenter is detached in onDestroyView, and when no
 * episodes remain after assets load, the host Callback is asked to pick the previous season.
 */
package com.wb.wbtvd.tvdomain.title.episode

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.wb.brainiac.model.EpisodeTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.databinding.TvFragmentTitleEpisodesBinding
import com.wb.wbtvd.domain.player.DialogProvider
import com.wb.wbtvd.domain.title.episode_synopsis.EpisodeSynopsisActivity
import com.wb.wbtvd.domain.title.episodes.EpisodesPresenter
import com.wb.wbtvd.domain.title.episodes.EpisodesView
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.tvdomain.title.AutoScrollLayoutManager
import timber.log.Timber

class TVEpisodeFragment : AbstractFragment<TVEpisodeFragment.Callback>(), EpisodesView {
    companion object {
        /**
         * Bundle key for the title id, written by newInstance and read back in initUI.
         */
        private const val ArgTitleId = "titleId"

        fun newInstance(titleId: Long): TVEpisodeFragment {
            val fragment = TVEpisodeFragment()
            fragment.arguments = Bundle().apply {
                putLong(ArgTitleId, titleId)
            }
            return fragment
        }
    }

    private val presenter = EpisodesPresenter()
    private var adapter: EpisodesListAdapter? = null
    /**
     * Relies on getMainLayoutBinding inflating this binding type; any other type makes this cast
     * throw.
     */
    private val binding: TvFragmentTitleEpisodesBinding
        get() = _binding as TvFragmentTitleEpisodesBinding
    private var titleId: Long? = null
    /**
     * Last episode title reported by the adapter's selection lambda; onKeyDown opens its synopsis.
     */
    private var itemTitle: Title? = null

    override val mvpContext: Context
        get() = requireContext()

    override fun initUI(view: View) {
        // Attached before fetchData is called below, so the presenter's callbacks have a view to
        // reach.
        presenter.attachMvpView(this)

        val glideManager = Glide.with(this@TVEpisodeFragment)
        // Lambda order: play click with asset, progress and row index; then synopsis click; then
        // item selected. The play lambda fetches the episode list for that index and hands it to
        // the resume dialog.
        adapter = EpisodesListAdapter(glideManager, { asset, progress, index ->
            val episodeList = adapter?.getEpisodeList(index)
            activity?.let { activity ->
                ifNotNull(asset.assetId, asset.titleId) { assetId, titleId ->
                    DialogProvider.showAndHandleResumeDialog(activity, progress, episodeList, assetId, titleId)
                }
            }
        }, { title ->
            launchSynopsis(title)
        }, { title -> itemTitle = title })

        binding.recyclerView.apply {
            adapter = this@TVEpisodeFragment.adapter
            // Turns off change animations, and setHasFixedSize tells RecyclerView that content
            // changes do not resize the list itself.
            itemAnimator = null
            setHasFixedSize(true)
            layoutManager = AutoScrollLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        // Bundle.getLong gives 0 when the key is missing, and the value is null when there are no
        // arguments; the next line skips the fetch in both cases.
        titleId = arguments?.getLong(ArgTitleId)
        titleId.takeIf { it != 0L }?.let { presenter.fetchData(it) }
    }

    override fun setListeners() {
    }

    override fun onLoadStart() {
        binding.shimmerViewContainerEpisode.visibility = View.VISIBLE
        adapter?.loadingStarted()
        binding.recyclerView.visibility = View.GONE
    }

    override fun onLoadFinish() {
        adapter?.loadingEpisodesFinished()
        dismissLoading()
    }

    override fun onLoadEpisodesFinish() {
        adapter?.loadingEpisodesFinished()
    }

    override fun onLoadAssetsFinish() {
        adapter?.loadingAssetsFinished()
        dismissLoading()
        // An empty adapter once assets have arrived means this season has nothing to show, so the
        // host is asked to fall back to the previous season.
        if (adapter?.isEmpty() == true) {
            callback?.onSelectPreviousSeason()
        }
    }

    override fun onError(throwable: Throwable) {
        Timber.i(throwable)
    }

    override fun onShowWatchlist(watchlist: List<WatchListDetail>) {
        adapter?.watchListDetails = watchlist
    }

    override fun onShowThumbnails(thumbnailList: List<VideoThumbnailURL>) {
        adapter?.thumbnails = thumbnailList
    }

    override fun onShowEpisodeList(episodes: List<EpisodeTitleSummary>) {
        adapter?.episodes = episodes
    }

    override fun onShowEpisodeTitleList(episodeTitles: List<Title>) {
        adapter?.episodeTitles = episodeTitles
    }

    override fun onShowAssets(assetList: List<TitleAssetDetail>) {
        adapter?.assets = assetList
        dismissLoading()
    }

    override fun onShowTabsWithVideo(isEmpty: Boolean) {
    }

    override fun onOnlineShowThumbnails(thumbnailList: List<VideoThumbnailURL>) {
        adapter?.thumbnails = thumbnailList
    }

    override fun onResume() {
        super.onResume()
        // Refreshes watch progress on every resume, but only when a non-zero title id was passed
        // in.
        if (titleId != null && titleId != 0L) {
            presenter.updateViewProgress(titleId!!.toLong())
        }
    }

    private fun launchSynopsis(title: Title) {
        val intent = EpisodeSynopsisActivity.newIntent(requireContext(), title.id)
        startActivity(intent)
    }

    override fun onDestroyView() {
        // Detached before the view is torn down, so the presenter no longer holds this fragment as
        // its view.
        presenter.detachMvpView()
        super.onDestroyView()
    }

    interface Callback {
        fun onSelectPreviousSeason()
    }

    /**
     * Reverses onLoadStart: hides the shimmer and shows the list. Called from onLoadFinish,
     * onLoadAssetsFinish and onShowAssets.
     */
    fun dismissLoading() {
        binding.shimmerViewContainerEpisode.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Does nothing until the adapter has reported a selected item.
     */
    fun onKeyDown() {
        itemTitle?.let {
            launchSynopsis(it)
        }
    }

    override fun getMainLayoutBinding(): ViewBinding {
        return TvFragmentTitleEpisodesBinding.inflate(layoutInflater)
    }

    override fun getMainLayoutResId(): Int {
        return R.layout.tv_fragment_title_episodes
    }

    /**
     * Adapter position of the row that holds focus, or RecyclerView.NO_POSITION (-1) when that
     * child has no view holder.
     */
    fun getFocusedChildPosition(): Int {
        return binding.recyclerView.getChildAdapterPosition(binding.recyclerView.focusedChild)
    }
}
