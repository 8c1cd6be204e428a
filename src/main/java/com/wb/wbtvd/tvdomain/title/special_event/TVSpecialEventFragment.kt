/*
 * Shows a title's special-event entries in a TV list and acts as the view for a
 * SpecialEventPresenter. initUI attaches the presenter, builds the adapter and starts a fetch for
 * the title id passed in the arguments. The view callbacks then drive the screen: onLoadStart
 * hides the list behind the loading view, the onShow methods fill separate adapter fields, and
 * onLoadFinish reveals and redraws the list. onResume refreshes view progress, and onDestroyView
 * detaches the presenter.
 */
package com.wb.wbtvd.tvdomain.title.special_event

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View

import com.bumptech.glide.Glide
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.databinding.TvFragmentSpecialEventBinding
import com.wb.wbtvd.domain.player.DialogProvider
import com.wb.wbtvd.domain.title.special_event.SpecialEventPresenter
import com.wb.wbtvd.domain.title.special_event.SpecialEventView
import com.wb.wbtvd.extension.ifNotNull

import timber.log.Timber

class TVSpecialEventFragment : AbstractFragment<TVSpecialEventFragment.Callback>(), SpecialEventView {

    interface Callback

    /**
     * Stays null until initUI reads the arguments; both null and 0 count as having no title.
     */
    private var titleId: Long? = null
    private val presenter = SpecialEventPresenter()
    private var adapter: TVSpecialEventListAdapter? = null
    /**
     * Casts the base class's _binding to this screen's type on every access.
     */
    private val binding: TvFragmentSpecialEventBinding get() = _binding as TvFragmentSpecialEventBinding

    override fun getMainLayoutResId() = R.layout.tv_fragment_special_event
    override fun getMainLayoutBinding() = TvFragmentSpecialEventBinding.inflate(LayoutInflater.from(requireContext()))
    override val mvpContext: Context
        get() = requireContext()

    override fun initUI(view: View) {
        presenter.attachMvpView(this)
        adapter = TVSpecialEventListAdapter(
            Glide.with(this)
        ) { titleDetails, position ->
            val episodeList = adapter?.getEpisodeList()
            activity?.apply {
                // A click does nothing unless both assetId and titleId are non-null.
                ifNotNull(titleDetails.assetId, titleDetails.titleId) { assetId, titleId ->
                    DialogProvider.showAndHandleResumeDialog(this, position, episodeList, assetId, titleId)
                }

            }
        }

        binding.recyclerView.apply {
            adapter = this@TVSpecialEventFragment.adapter
            itemAnimator = null

        }

        // Bundle.getLong returns 0 when the key is absent, so a missing id reaches the 0 check
        // below and no fetch starts.
        titleId = arguments?.getLong(ArgTitleId)
        titleId?.let {
             if (it!= 0L) presenter.fetchData(it)
        }
    }

    override fun setListeners() {}

    override fun onError(throwable: Throwable) {
        Timber.i(throwable)
    }

    override fun onLoadStart() {
        adapter?.loadingStarted()
        binding.tvLoadingView.show()
        binding.recyclerView.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Uses the same guard as initUI, so progress is only requested for a real title id.
        if (titleId == 0L || titleId == null) return
        titleId?.let { presenter.updateViewProgress(it) }
    }

    override fun onLoadFinish() {
        adapter?.loadingFinished()
        dismissLoading()
        binding.recyclerView.scrollToPosition(0)
        // A full rebind is needed because items, watchlist and thumbnails are set on the adapter
        // separately, without their own change notifications.
        adapter?.notifyDataSetChanged()
    }

    override fun onShowFeature(featureList: List<TitleAssetDetail>) {
        adapter?.items = featureList
        dismissLoading()
    }

    override fun onShowWatchlist(watchlist: List<WatchListDetail>) {
        adapter?.watchListDetails = watchlist
    }
    override fun onShowThumbnailList(thumbnailList: List<VideoThumbnailURL>) {
        adapter?.thumbnails = thumbnailList
    }

    /**
     * key_code is not read; any key pressed while the list is unfocused scrolls it to the top and
     * focuses it after 100 ms.
     */
    fun myOnKeyDown(key_code: Int) {
        binding.apply {
            when {
                !recyclerView.isFocused -> {
                    Handler().postDelayed({
                        recyclerView.scrollToPosition(0)
                        recyclerView.requestFocus()
                    }, 100)
                }
            }
        }
    }

    fun dismissLoading() {
        binding.apply {
            // Called from both onShowFeature and onLoadFinish, so the list can become visible
            // before loading finishes.
            tvLoadingView.dismiss(true)
            recyclerView.visibility = View.VISIBLE
        }

    }
    override fun onDestroyView() {
        presenter.detachMvpView()
        super.onDestroyView()
    }

    companion object {
        private const val ArgTitleId = "titleId"

        /**
         * The id stored here is the one initUI reads under the same key.
         */
        fun newInstance(titleId: Long) = TVSpecialEventFragment().apply {
            arguments = Bundle().apply {
                putLong(ArgTitleId,titleId)
            }
        }
    }
}
