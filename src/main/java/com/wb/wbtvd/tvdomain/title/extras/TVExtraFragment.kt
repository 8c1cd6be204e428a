/*
 * Shows a title's extras as a vertical TV list and implements ExtrasView, so the ExtrasPresenter
 * drives it through callbacks. initUI attaches the presenter, builds the adapter, and requests
 * data for the title id passed through newInstance. The callbacks that follow feed extras,
 * thumbnails and watchlist progress into the adapter. onLoadStart and dismissLoading switch
 * between the shimmer placeholder and the list. onResume re-queries viewing progress, and
 * onDestroyView detaches the presenter before the view is torn down.
 */
package com.wb.wbtvd.tvdomain.title.extras

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.databinding.TvFragmentTitleExtrasBinding
import com.wb.wbtvd.domain.player.DialogProvider
import com.wb.wbtvd.domain.title.extras.ExtrasPresenter
import com.wb.wbtvd.domain.title.extras.ExtrasView
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.findBestFit
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.prefetch.GlidePrefetch
import com.wb.wbtvd.tvdomain.title.AutoScrollLayoutManager
import com.bumptech.glide.load.model.GlideUrl
import timber.log.Timber

class TVExtraFragment : AbstractFragment<TVExtraFragment.Callback>(), ExtrasView {

    interface Callback

    private val binding: TvFragmentTitleExtrasBinding
        get() = _binding as TvFragmentTitleExtrasBinding

    private val presenter = ExtrasPresenter()

    private var adapter: ExtrasListAdapter? = null
    private var titleId: Long? = null

    companion object {
        private const val ArgTitleId = "titleId"

        /**
         * The id travels in the arguments Bundle under ArgTitleId so that it survives fragment
         * re-creation; initUI reads it back from there.
         */
        fun newInstance(titleId: Long): TVExtraFragment {
            val fragment = TVExtraFragment()
            fragment.arguments = Bundle().apply {
                putLong(ArgTitleId, titleId)
            }
            return fragment
        }
    }

    override val mvpContext: Context
        get() = requireContext()

    override fun getMainLayoutResId(): Int {
        return R.layout.tv_fragment_title_extras
    }

    override fun getMainLayoutBinding(): ViewBinding {
        return TvFragmentTitleExtrasBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun initUI(view: View) {
        presenter.attachMvpView(this)
        val requestManager = Glide.with(this)
        adapter = ExtrasListAdapter(
            requestManager,
            { asset, progress ->
                val act = activity
                if (act != null) {
                    // A tap opens the resume dialog only while the fragment has an activity and
                    // both assetId and titleId are non-null; otherwise the tap does nothing.
                    ifNotNull(asset.assetId, asset.titleId) { assetId, titleId ->
                        DialogProvider.showAndHandleResumeDialog(act, progress, assetId, titleId)
                    }
                }
            }
        )

        binding.recyclerView.apply {
            adapter = this@TVExtraFragment.adapter
            itemAnimator = null
            setHasFixedSize(true)
            layoutManager = AutoScrollLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        // Bundle.getLong returns 0 for a missing key, so an absent id arrives as 0 rather than
        // null. The 0L checks here and in onResume then skip the presenter calls.
        titleId = if (arguments != null) arguments?.getLong(ArgTitleId) else null
        titleId?.let {
            if (it != 0L) {
                presenter.fetchData(it)
            }
        }

    }

    /**
     * Acts only when the list itself is not focused. It posts a task that runs 100 ms later,
     * scrolls back to the first row and gives the list focus.
     */
    fun myOnKeyDown(key_code: Int) {
        val recyclerView = binding.recyclerView
        if (!recyclerView.isFocused) {
            recyclerView?.let { recyclerView ->
                val handler = Handler()
                handler.postDelayed(Runnable {
                    recyclerView.scrollToPosition(0)
                    recyclerView.requestFocus()
                }, 100)
            }
        }
    }

    override fun onDestroyView() {
        // Detaching first stops presenter callbacks from reaching this view while the base class
        // tears the view down.
        presenter.detachMvpView()
        super.onDestroyView()
    }

    override fun setListeners() {}

    override fun onEmptyList() {

    }

    override fun onError(throwable: Throwable) {
        Timber.i(throwable)
    }

    override fun onLoadFinish() {
        // The list is shown when loading ends even if no items arrived, so the shimmer never stays
        // up after a load.
        adapter?.loadingFinished()
        dismissLoading()
    }

    override fun onLoadStart() {
        adapter?.loadingStarted()
        // The shimmer stays visible and the list stays hidden until dismissLoading runs from
        // onShowExtraList or onLoadFinish.
        binding.shimmerViewContainerExtras.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    override fun onShowExtraList(extras: List<TitleAssetDetail>) {
        adapter?.items = extras
        dismissLoading()
    }
    fun dismissLoading(){
        binding.shimmerViewContainerExtras.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun onShowThumbnails(thumbnailList: List<VideoThumbnailURL>) {
        adapter?.thumbnails = thumbnailList
    }

    /**
     * Recomputed on each read from whichever row currently holds focus, so it follows D-pad
     * movement without any stored state.
     */
    val focusedChildPosition: Int
        get() = this.binding.recyclerView
            .getChildAdapterPosition(this.binding.recyclerView.focusedChild)

    override fun onShowWatchlist(watchlist: List<WatchListDetail>) {
        adapter?.watchListDetails = watchlist
    }

    /**
     * Prefetches each thumbnail at the on-screen width. Items with no best fit or an empty URL are
     * skipped. The request is added to presenter.disposables and shares their lifetime.
     */
    override fun onOnlineShowThumbnails(thumbnailList: List<VideoThumbnailURL>) {
        // The adapter receives the full list, including entries that the prefetch below skips.
        adapter?.thumbnails = thumbnailList
        // The dimension is truncated to whole pixels and passed as the target width to findBestFit
        // for each entry.
        val sizeHint =
            resources.getDimension(R.dimen.extrasThumbnailWidth).toInt()
        GlidePrefetch.just(
            requireContext(),
            thumbnailList.map {
                it.thumbnailList.findBestFit(sizeHint)
            }.mapNotNull {
                it?.thumbnailUrl?.takeIf { url -> url.isNotEmpty() }
            }.map {
                GlideUrl(it)
            }
        ).addTo(presenter.disposables)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the progress bars are re-queried each time
        // the fragment comes back to the foreground.
        titleId?.let {
            if (it != 0L) {
                presenter.updateViewProgress(it)
            }
        }

    }

}
