/*
 * Shows a TV title's feature assets in a focusable list and hands play requests to a resume
 * dialog. initUI attaches the view to a FeaturePresenter, builds the list adapter and starts the
 * fetch for the title id taken from the arguments. The presenter then calls back with features,
 * watchlist progress and thumbnails, each of which is pushed into the adapter, and it signals load
 * start and finish so a shimmer can stand in for the list. onResume asks the presenter to refresh
 * viewing progress, and onDestroyView detaches the presenter before the view is torn down.
 */
package com.wb.wbtvd.tvdomain.title.feature

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.databinding.TvFragmentTitleFeatureBinding
import com.wb.wbtvd.domain.player.DialogProvider
import com.wb.wbtvd.domain.title.feature.FeaturePresenter
import com.wb.wbtvd.domain.title.feature.FeatureView
import com.wb.wbtvd.extension.ifNotNull
import timber.log.Timber

class TVFeatureFragment : AbstractFragment<TVFeatureFragment.Callback>(), FeatureView {

    /**
     * Casts the base class's _binding to this layout's binding type; the cast fails if it holds
     * any other binding.
     */
    private val binding: TvFragmentTitleFeatureBinding
        get() = _binding as TvFragmentTitleFeatureBinding

    private val ArgTitleId = "titleId"
    /**
     * Read in initUI; null or 0 means no title, so neither fetchData nor updateViewProgress runs.
     */
    private var titleId: Long? = null

    private val presenter = FeaturePresenter()

    private var adapter: TVFeatureListAdapter? = null

    override fun getMainLayoutBinding(): ViewBinding =
        TvFragmentTitleFeatureBinding.inflate(LayoutInflater.from(requireContext()))

    override fun getMainLayoutResId(): Int = R.layout.tv_fragment_title_feature

    override val mvpContext: Context
        get() = requireContext()

    override fun initUI(view: View) {
        presenter.attachMvpView(this)

        // Play clicks open the resume dialog only when the fragment has an activity and the asset
        // has both an asset id and a title id; resume is the remaining-time value the adapter
        // passes in.
        adapter = TVFeatureListAdapter(Glide.with(this)) { asset, resume ->
            activity?.let { act ->
                ifNotNull(asset.assetId, asset.titleId) { assetId, titleId ->
                    DialogProvider.showAndHandleResumeDialog(act, resume, assetId, titleId)
                }
            }
        }

        binding.recyclerView.adapter = adapter
        // No item animator, so the repeated resubmissions from features, thumbnails and watchlist
        // swap rows without animating.
        binding.recyclerView.itemAnimator = null
        // getLong yields 0 when the key is absent, which the check below treats as no title.
        titleId = arguments?.getLong(ArgTitleId)
        titleId?.let {
            if (it != 0L) presenter.fetchData(it)
        }
    }

    /**
     * When focus is outside the list, waits 100 ms, then jumps back to the first row and focuses
     * the list.
     */
    fun myOnKeyDown(keyCode:Int) {
        with(binding) {
            if(!recyclerView.isFocused){
                Handler().postDelayed(Runnable {
                    recyclerView.scrollToPosition(0)
                    recyclerView.requestFocus()
                }, 100)
            }
        }
    }

    override fun setListeners() = Unit

    companion object {
        /**
         * Stores the id under the same key initUI reads through ArgTitleId.
         */
        fun newInstance(titleId: Long) = TVFeatureFragment().apply {
            arguments = Bundle().apply {
                putLong("titleId", titleId)
            }
        }
    }

    override fun onShowFeature(featureList: List<TitleAssetDetail>) {
        adapter?.items = featureList
        dismissLoading()
    }

    override fun onError(throwable: Throwable) {
        Timber.i(throwable)
    }

    override fun onShowWatchlist(watchlist: List<WatchListDetail>) {
        adapter?.watchListDetails = watchlist
    }

    /**
     * The shimmer replaces the list until onShowFeature or onLoadFinish calls dismissLoading.
     */
    override fun onLoadStart() {
        adapter?.loadingStarted()
        binding.shimmerViewContainerFeature.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    override fun onLoadFinish() {
        adapter?.loadingFinished()
        dismissLoading()
    }

    fun dismissLoading() {
        binding.shimmerViewContainerFeature.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun onShowThumbnailList(thumbnailList: List<VideoThumbnailURL>) {
        adapter?.thumbnails = thumbnailList
    }

    override fun onResume() {
        super.onResume()

        titleId?.let {
            if(it != 0L) {
                presenter.updateViewProgress(it)
            }
        }
    }

    override fun onDestroyView() {
        presenter.detachMvpView()
        super.onDestroyView()
    }

    /**
     * Adapter position of the row that currently holds focus within the list.
     */
    fun getFocusedChildPosition(): Int = binding.recyclerView.let {
        it.getChildAdapterPosition(it.focusedChild)
    }

    interface Callback

}
