/*
 * Shows the promo assets of one title as a vertical TV list, following the MVP pattern. `initUI`
 * attaches this view to a `PromosPresenter`, builds the adapter and RecyclerView, and starts a
 * fetch when the title id argument is set and non-zero. The presenter then calls back the
 * `PromosView` methods: the load callbacks switch between the shimmer placeholder and the list,
 * and the show callbacks push items, thumbnails and watch-list progress into the adapter.
 * `onResume` asks for fresh progress, and `onDestroyView` detaches the presenter. Instances are
 * meant to come from `newInstance`, which stores the title id that `initUI` reads.
 */
package com.wb.wbtvd.tvdomain.title.promos

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.databinding.TvFragmentTitlePromosBinding
import com.wb.wbtvd.domain.player.DialogProvider
import com.wb.wbtvd.domain.title.promos.PromosPresenter
import com.wb.wbtvd.domain.title.promos.PromosView
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.findBestFit
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.prefetch.GlidePrefetch
import com.wb.wbtvd.tvdomain.title.AutoScrollLayoutManager
import com.bumptech.glide.load.model.GlideUrl
import androidx.viewbinding.ViewBinding
import timber.log.Timber

class TVPromosFragment : AbstractFragment<TVPromosFragment.Callback>(), PromosView {
    private val binding: TvFragmentTitlePromosBinding
        get() = _binding as TvFragmentTitlePromosBinding

    /**
     * The key code is ignored. When the list does not have focus, after 100 ms it scrolls back to
     * the first item and takes focus.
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

    fun getFocusedChildPosition() =
        binding.recyclerView.getChildAdapterPosition(binding.recyclerView.focusedChild)

    /**
     * The presenter is detached before the base teardown so that later presenter callbacks no
     * longer reach this view.
     */
    override fun onDestroyView() {
        presenter.detachMvpView()
        super.onDestroyView()
    }

    private val presenter = PromosPresenter()
    override val mvpContext: Context get() = requireContext()

    private var adapter: PromosListAdapter? = null
    private var titleId: Long? = null

    override fun getMainLayoutResId(): Int = ResourceIds.layout.tv_fragment_title_promos

    override fun getMainLayoutBinding(): ViewBinding {
        return TvFragmentTitlePromosBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onError(throwable: Throwable) {
        Timber.i(throwable)
    }

    override fun initUI(view: View) {
        presenter.attachMvpView(this)

        // Glide is scoped to this fragment. A click opens the resume dialog only while an activity
        // is attached and both the asset id and the title id are non-null.
        adapter = with(Glide.with(this)) {
            PromosListAdapter(this) { asset, pos ->
                activity?.let { activity ->
                    ifNotNull(asset.assetId, asset.titleId) { assetId, titleId ->
                        DialogProvider.showAndHandleResumeDialog(activity, pos, assetId, titleId)
                    }
                }
            }
        }
        with(binding.recyclerView) {
            adapter = this@TVPromosFragment.adapter
            // Item animations are turned off, so replacing the adapter's lists redraws rows
            // without animation.
            itemAnimator = null
            setHasFixedSize(true)
            layoutManager = AutoScrollLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        // `getLong` returns 0 for a missing key, so 0 is treated the same as no title; a null
        // arguments bundle gives null.
        titleId = arguments?.getLong(ArgTitleId)
        if (titleId != null && titleId != 0L) {
            // `titleId` is a mutable property and cannot be smart-cast, hence the non-null
            // assertion after the check.
            presenter.fetchData(titleId!!)
        }
    }

    override fun onLoadFinish() {
        adapter?.loadingFinished()
        dismissLoading()
    }

    fun dismissLoading() {
        with(binding) {
            shimmerViewContainerPromos.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun onLoadStart() {
        adapter?.loadingStarted()
        with(binding) {
            shimmerViewContainerPromos.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the presenter to refresh viewing progress, under the same non-null,
        // non-zero guard as the initial fetch.
        with(titleId) {
            if (this != null && this != 0L) {
                titleId?.let { presenter.updateViewProgress(it) }
            }
        }
    }

    override fun setListeners() {}

    override fun onShowPromos(promoList: List<TitleAssetDetail>) {
        adapter?.items = promoList
        // The loading state is dismissed here too, so the list appears once items arrive even
        // before `onLoadFinish`.
        dismissLoading()
    }

    override fun onShowThumbnailList(thumbnailList: List<VideoThumbnailURL>) {
        adapter?.thumbnails = thumbnailList
    }

    /**
     * Besides setting the thumbnails, this variant prefetches the images. For each entry it picks
     * the best fit for the promo thumbnail width and drops null or empty URLs. The prefetch is
     * added to the presenter's disposables, so its lifetime follows theirs.
     */
    override fun onShowThumbnailListOnline(thumbnailList: List<VideoThumbnailURL>) {
        adapter?.thumbnails = thumbnailList
        // Prefetch all thumbnails
        GlidePrefetch.just(
            requireContext(),
            thumbnailList.mapNotNull { it.thumbnailList.findBestFit(resources.getDimension(ResourceIds.dimen.promosThumbnailWidth).toInt())?.thumbnailUrl?.takeIf { url -> url.isNotEmpty() } }.map { GlideUrl(it) }
        ).addTo(presenter.disposables)
    }

    override fun onShowWatchList(watchList: List<WatchListDetail>) {
        // The adapter receives its own mutable copy, not the presenter's list.
        adapter?.watchListDetails = watchList.toMutableList()
    }

    /**
     * An empty result leaves the loading and list visibility as the other callbacks last set them.
     */
    override fun onEmptyList() {}

    companion object {
        private const val ArgTitleId = "titleId"
        /**
         * The title id is stored under the same key that `initUI` reads back.
         */
        fun newInstance(titleId: Long) = TVPromosFragment().apply {
            arguments = Bundle().apply {
                putLong(ArgTitleId, titleId)
            }
        }
    }

    interface Callback
}
