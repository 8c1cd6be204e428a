/*
 * Hosts the talent list for one title on a TV screen and serves as the view that a TalentPresenter
 * drives. newInstance stores the title id in the arguments. initUI attaches the presenter, builds
 * the adapter with a click handler that opens talent detail, and requests data when the id is
 * nonzero. The presenter then calls back: onLoadStart and onLoadFinish switch between the shimmer
 * container and the list, while onShowTalent and onShowTalentOnline hand the list to the adapter.
 * onDestroyView detaches the presenter before the view goes away.
 */
package com.wb.wbtvd.tvdomain.title.talent

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View

import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.wb.brainiac.model.TitleTalent
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.databinding.TvFragmentTitleTalentBinding
import com.wb.wbtvd.domain.title.talent.TalentPresenter
import com.wb.wbtvd.domain.title.talent.TalentView
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.toGlideUrl
import com.wb.wbtvd.prefetch.GlidePrefetch
import com.wb.wbtvd.tvdomain.talent.TalentDetailActivity

import timber.log.Timber

class TVTalentFragment : AbstractFragment<TVTalentFragment.Callback>(),
     TalentView {
    interface Callback {
        fun onTalentClick(talentID: Long)
    }

    private val presenter = TalentPresenter()

    private var myAdapter: TalentListAdapter? = null

    companion object {
        fun newInstance(titleId: Long) = TVTalentFragment().apply {
            arguments = Bundle().apply {
                putLong(ArgTitleId, titleId)
            }
        }

        private const val ArgTitleId = "titleId"
    }

    private val binding
        get() = _binding as TvFragmentTitleTalentBinding


    override val mvpContext: Context
        get() = requireContext()

    override fun getMainLayoutResId(): Int = R.layout.tv_fragment_title_talent

    /**
     * Yields RecyclerView.NO_POSITION (-1) when the focused child has no adapter position.
     */
    fun getFocusedChildPosition(): Int =
        binding.recyclerView.getChildAdapterPosition(binding.recyclerView.focusedChild)

    /**
     * If the list lacks focus, it waits 100 ms, scrolls to the first row and focuses the list. If
     * the list already has focus, nothing happens.
     */
    fun myOnKeyDown(key_code: Int) {
        with(binding) {
            if (!recyclerView.hasFocus()) {
                Handler().postDelayed({
                    recyclerView.scrollToPosition(0)
                    recyclerView.requestFocus()
                }, 100)
            }

        }
    }

    override fun getMainLayoutBinding(): ViewBinding {
        return TvFragmentTitleTalentBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun initUI(view: View) {

        presenter.attachMvpView(this)

        val glide = Glide.with(this)

        // A row whose talentId is null does nothing on click. Otherwise the detail screen opens
        // with the id converted to Long.
        myAdapter = TalentListAdapter(glide) {
            it.talentId?.let { talentId ->
                TalentDetailActivity.launchActivity(requireContext(), talentId.toLong())
            }
        }

        binding.recyclerView.apply {

            adapter = myAdapter

            // Item animations are turned off, so replacing the items does not animate the rows.
            itemAnimator = null

        }

        // getLong returns 0 when the argument is missing, so 0 counts as no title and no fetch is
        // made.
        arguments?.getLong(ArgTitleId)?.let {
            if (it != 0L) presenter.fetchData(it)
        }

    }

    override fun setListeners() = Unit

    override fun onDestroyView() {
        with(presenter)
        {
            detachMvpView()
        }
        super.onDestroyView()
    }

    // region Presenter Callbacks

    override fun onLoadStart() {

        myAdapter?.loadingStarted()

        with(binding) {
            shimmerViewContainerTalent.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    override fun onLoadFinish() {

        myAdapter?.loadingFinished()

        dismissLoading()
    }

    fun dismissLoading() {

        with(binding) {
            shimmerViewContainerTalent.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun onError(throwable: Throwable) {

        // Errors are only logged at info level; this callback does not change the visible state.
        Timber.i(throwable)
    }

    override fun onShowTalent(talentList: List<TitleTalent>) {
        myAdapter?.items = talentList
        // Unlike onShowTalentOnline, this path hides the shimmer itself.
        dismissLoading()
    }

    override fun onShowTalentOnline(talentList: List<TitleTalent>) {

        myAdapter?.items = talentList
        requireContext().run {
            // Only non-null thumbnail URLs are prefetched. The prefetch is added to
            // presenter.disposables, so it is disposed together with the presenter's other work.
            talentList.mapNotNull { it.defaultImagePortraitThumbnailUrl?.toGlideUrl() }.let {
                GlidePrefetch.just(
                    this,
                    it
                ).addTo(presenter.disposables)
            }
        }
    }


}
