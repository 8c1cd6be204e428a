/*
 * Shows one nested list screen: a RecyclerView of parent lists with their child titles, fed by
 * NestedPresenter through the NestedView callbacks. onCreateView builds the binding, attaches the
 * presenter and creates ParentListAdapter with four click handlers that open TitleActivity, a
 * favorite bottom sheet or ViewAllActivity. Data is fetched only when the fragment is visible and
 * its adapter is empty; results arrive through onAddParentList and addChildList, while the loading
 * callbacks toggle the adapter's loading state. onDestroyView detaches the presenter and clears
 * the binding, so binding may be read only between those two callbacks.
 */
package com.wb.wbtvd.domain.main.nested

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import app.resources.AttrIds
import app.resources.StringIds

import com.bumptech.glide.Glide
import com.wb.brainiac.model.LoginContent
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.FragmentMainNestedBinding
import com.wb.wbtvd.domain.main.MainActivity
import com.wb.wbtvd.domain.main.viewAll.ViewAllActivity
import com.wb.wbtvd.domain.title.TitleActivity
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.extension.showUnknownError
import com.wb.wbtvd.extension.toGlideUrl
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.prefetch.GlidePrefetch
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import com.wb.wbtvd.view.FavoriteBottomSheet
import com.wb.wbtvd.view.VerticalSpaceItemDecoration

import javax.net.ssl.SSLException

import timber.log.Timber

class NestedListFragment : Fragment(), NestedView,  FavoriteBottomSheet.Callback {

    /**
     * Created once with the fragment, so it outlives each view: attached in onCreateView, detached
     * in onDestroyView.
     */
    private val presenter = NestedPresenter()
    private var nestedAdapter: ParentListAdapter? = null
    private var _binding: FragmentMainNestedBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private fun launchTitleActivity(title: PublishListItemDisplayName, view: View) {
        ifNotNull(activity, title.assetId) { activity, assetId ->
            ViewCompat.getTransitionName(view)
            startActivity(TitleActivity.newIntent(activity, assetId))
        }
    }

    /**
     * Opens ViewAllActivity for this fragment's own list id: each of two fixed ids maps to a title
     * string and a title query sorted by release date descending with size 50; any other id gives
     * an empty title and URL.
     */
    private fun launchViewAll() {
        val nestedListId = arguments?.getLong(ArgParentListId)
        val (title, url) = when(nestedListId) {
            402L -> Pair(getString(StringIds.viewAllTitleMadeFor1), "title?size=50&sort-field-name=titleReleaseDate&made-for=1&sort-direction=desc")
            462L -> Pair(getString(StringIds.viewAllTitleMadeFor2), "title?size=50&sort-field-name=titleReleaseDate&made-for=2&sort-direction=desc")
            else -> Pair("", "")
        }
        val intent = ViewAllActivity.newIntent(requireActivity(), title, url)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_from_right, AttrIds.viewAllExit)
    }

    /**
     * Takes the display name from one item and the summary link URL from the other, with the same
     * slide-in transition as launchViewAll.
     */
    private fun launchViewAllActivity(list: PublishListItemDisplayName, summaryUrlContainer: PublishListItemDisplayName) {
        ifNotNull(activity, list.publishListDisplayName, summaryUrlContainer.publishListSummaryLinkURL) { activity, listDisplayName, data ->
            startActivity(ViewAllActivity.newIntent(activity, listDisplayName, data))
            activity.overridePendingTransition(R.anim.slide_in_from_right, AttrIds.viewAllExit)
        }
    }

    /**
     * Passes this fragment as the sheet's callback, so the user's choice comes back through
     * onFavoriteAction.
     */
    private fun showBottomSheet(assetId: Long, isFavorite: Boolean) {
        val activity = requireActivity()
        val bottomSheet = FavoriteBottomSheet(activity, assetId, isFavorite, this)
        bottomSheet.show()
    }

    /**
     * Before onCreateView the adapter is null and the child list is dropped.
     */
    override fun addChildList(parentList: PublishListItemDisplayName, childList: List<PublishListItemDisplayName>) {
        nestedAdapter?.addChildList(parentList, childList)
    }

    override val mvpContext: Context
        get() = requireContext()

    override fun onAddParentList(parentList: List<PublishListItemDisplayName>) {
        nestedAdapter?.parentList = parentList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMainNestedBinding.inflate(inflater, container, false)
        presenter.attachMvpView(this)
        val requestManager = Glide.with(this)

        // Rebuilt on every view creation; the favorite handler reads the asset id and favorite
        // flag from the clicked item, so favorite clicks need an item with a non-null asset id.
        nestedAdapter = ParentListAdapter(
                requestManager,
                { assetId: PublishListItemDisplayName, view -> launchTitleActivity(assetId, view) },
                { assetId, isFavorite -> showBottomSheet(assetId.assetId!!, assetId.isFavorite) },
                { title, summaryUrl -> launchViewAllActivity(title, summaryUrl) },
                { launchViewAll() }
        )

        with(binding.recyclerView) {
            adapter = nestedAdapter
            // With no item animator, changes such as favorite updates redraw without animation.
            itemAnimator = null
            // The same dimension the footer negates for its top margin.
            val divider = context.resources.getDimensionPixelSize(R.dimen.nestedParentListAdapterDivider)
            addItemDecoration(VerticalSpaceItemDecoration(divider))
        }
        // A tab the system restores already shown gets no onHiddenChanged, so it loads here.
        if (!isHidden) onHiddenChanged(false)

        return binding.root
    }

    /**
     * Detaching before clearing the binding stops presenter callbacks from reaching a released
     * view.
     */
    override fun onDestroyView() {
        presenter.detachMvpView()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Every error is logged, but only SSL failures show the unknown-error message.
     */
    override fun onError(throwable: Throwable) {
        Timber.i(throwable)
        if (throwable is SSLException)
            requireContext().showUnknownError(requireView())
    }

    override fun onFavoriteAction(assetId: Long, isFavorite: Boolean) {
        // Without a stored user id nothing is sent.
        val userId = WBDPreferences.from(requireContext())?.userId
        // Requests the opposite of the current state: isFavorite true sends false.
        val action = !isFavorite

        if(userId != null) {
            FavoritesSingletonProvider.resolveFavorite(action, assetId, userId.toLong()) {
                // Once resolved, the adapter refreshes its favorite markers.
                nestedAdapter?.updateFavorites()
            }
        }
    }
    /**
     * Collects one image URL per title for prefetching: phones use imageUrl, other devices take
     * the first non-null of preview, large preview, large thumbnail, then thumbnail.
     */
    override fun onGlidePrefetch(list: List<PublishListItemDisplayName>) {
        val urls = list.flatMap {  title ->
            val imageId = if (requireContext().resources.getBoolean(R.bool.isDevicePhone)) {
                title.imageUrl?.toGlideUrl()
            } else {
                when {
                    title.imagePreviewUrl != null -> title.imagePreviewUrl?.toGlideUrl()
                    title.imageLargePreviewUrl != null -> title.imageLargePreviewUrl?.toGlideUrl()
                    title.imageLargeThumbnailUrl != null -> title.imageLargeThumbnailUrl?.toGlideUrl()
                    else -> title.imageThumbnailUrl?.toGlideUrl()
                }
            }

            // listOfNotNull drops a missing URL, so flatMap yields zero or one entry per title.
            listOfNotNull(imageId)
        }

        // Registered in the presenter's disposables, so the prefetch lives and ends with them.
        GlidePrefetch
                .just(requireContext(), urls)
                .addTo(presenter.disposables)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Fetches only when becoming visible with an empty adapter, so returning to an already
        // loaded tab does not refetch.
        if (!hidden && nestedAdapter?.isEmpty() == true) {
            val nestedListId = arguments?.getLong(ArgParentListId)
            // Bundle.getLong returns 0 for an absent key, so a missing or non-positive brand id
            // becomes null.
            val brandId = arguments?.getLong(argBrandId)?.takeIf { it > 0 }
            // Relies on arguments set by newInstance for the list id.
            presenter.fetchData(nestedListId!!, brandId)
        }
    }

    override fun onLoadFinished() {
        nestedAdapter?.loadingFinished()
    }

    override fun onLoadStart() {
        nestedAdapter?.loadingStarted()
    }

    override fun onShowLoginContent(content: LoginContent) {}

    override fun onSuccess() {
        val mainActivity = activity as? MainActivity

        // A successful load that leaves the adapter empty passes this fragment to MainActivity for
        // its no-data screen.
        if (nestedAdapter?.isEmpty()  == true && mainActivity != null) {
            mainActivity.applyNoDataFragment(this)
        }
    }

    override fun onFirstLoad() {}

    companion object {
        private const val ArgParentListId = "parent_list_id"
        private const val argBrandId = "brand_id"

        /**
         * The brand is stored only when given; otherwise onHiddenChanged reads 0 and fetches
         * without a brand.
         */
        fun newInstance(parentListId: Long, brandId: Long? = null): NestedListFragment {
            return NestedListFragment().apply {
                arguments = Bundle().apply {
                    putLong(ArgParentListId, parentListId)

                    if (brandId != null) {
                        putLong(argBrandId, brandId)
                    }
                }
            }
        }
    }
}
