/*
 * Shows a grid of titles for one brand, built from the brand and event titles that newInstance
 * puts into the arguments. onCreate reads those arguments and attaches the presenter. onCreateView
 * loads the brand logo, or falls back to the brand name. onViewCreated builds the adapter with
 * titles newest first, asks the presenter for title details and shows a spinner. The presenter
 * reports back through updateItemInfo, removeItem, onShowItems and onError, while sort choices and
 * favorite toggles return through the two bottom sheet callbacks.
 */
package com.wb.wbtvd.domain.main.home

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.wb.brainiac.model.Brand
import com.wb.brainiac.model.EventTitle
import com.wb.brainiac.model.Title
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.FragmentBrandTitleBinding
import com.wb.wbtvd.domain.main.MainActivity
import com.wb.wbtvd.domain.title.TitleActivity
import com.wb.wbtvd.extension.dpToPx
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.utils.FavoritesSingletonProvider
import com.wb.wbtvd.view.EqualSpaceItemDecoration
import com.wb.wbtvd.view.FavoriteBottomSheet
import com.wb.wbtvd.view.SortingBottomSheet
import timber.log.Timber

class BrandTitleFragment : Fragment(),
    BrandTitlePresenter.BrandTitleView, SortingBottomSheet.Callback,
    FavoriteBottomSheet.Callback {
    private var _binding: FragmentBrandTitleBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    var adapter: BrandTitleAdapter? = null
    private val presenter = BrandTitlePresenter()

    private var brand: Brand? = null
    private var eventTitles: List<EventTitle> = emptyList()
    /**
     * Position handed to SortingBottomSheet so it opens on the current choice; 0 is date
     * descending, the order the list starts in.
     */
    private var currentSortIndex = 0

    /**
     * The image is always hidden, but the text is shown only when the brand has a name; with no
     * name, the text view keeps its layout visibility.
     */
    private fun showBrandText() {
        binding.brandImage.visibility = View.GONE
        brand?.name?.let {
            binding.brandText.visibility = View.VISIBLE
            binding.brandText.text = it
        }
    }

    /**
     * The spinner and the list are always in opposite states.
     */
    private fun showLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.listContainer.visibility = if (!show) View.VISIBLE else View.GONE
    }

    override val mvpContext: Context
        get() = requireContext()

    override fun handleSortWith(view: View) {
        // Maps the chosen option to the index remembered for the next sheet; an unknown id falls
        // back to 0, while the adapter still receives the raw view id.
        val index = when (view.id) {
            R.id.sortByDateDesc -> 0
            R.id.sortByDateAsc -> 1
            R.id.sortByTitleAsc -> 2
            R.id.sortByTitleDesc -> 3
            else -> 0
        }
        currentSortIndex = index

        adapter?.sortBrandTitles(view.id)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The span count is read again from resources, so a configuration change such as rotation
        // can pick up a different value.
        binding.recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            resources.getInteger(R.integer.gridSpanSize)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached here and detached in onDestroy, so it lives across view
        // recreation rather than with the view.
        presenter.attachMvpView(this)

        arguments?.let {
            brand = it.getParcelable(brandKey)
            // A missing list becomes empty, which later shows the no-titles text.
            eventTitles = it.getParcelableArrayList(eventTitlesKey) ?: emptyList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBrandTitleBinding.inflate(inflater, container, false)

        // With no logo URL, the name is shown at once; otherwise it is shown only if Glide fails.
        brand?.logoSourceUrl?.let {
            Glide.with(requireContext())
                .load(it)
                .transition(withCrossFade()).listener(object : RequestListener<Drawable?> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the drawable into the target itself.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The load can fail after the view is destroyed, so the views are touched
                        // only while _binding is set; false still lets Glide run its own failure
                        // handling.
                        if (_binding != null) showBrandText()
                        return false
                    }
                })
                .into(binding.brandImage)
        } ?: showBrandText()

        binding.sortLabel.setOnClickListener {
            // This fragment is registered as the listener, so the selection arrives in
            // handleSortWith.
            SortingBottomSheet.newInstance(currentSortIndex, "brand_titles").apply {
                addListener(this@BrandTitleFragment)
                show(this@BrandTitleFragment.childFragmentManager)
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        presenter.detachMvpView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onError(throwable: Throwable) {
        Timber.i(throwable)
    }

    override fun onFavoriteAction(assetId: Long, isFavorite: Boolean) {
        // If no user id is stored, nothing happens.
        val userId = WBDPreferences.from(requireContext())?.userId
        userId?.let {
            // Requests the opposite of the current state; when it completes, the adapter refreshes
            // just that item.
            FavoritesSingletonProvider.resolveFavorite(
                !isFavorite,
                assetId,
                it.toLong()
            ) {
                adapter?.updateItem(assetId)
            }
        }
    }

    override fun onShowItems() {
        showLoading(show = false)

        // A null adapter counts as zero items.
        val itemCount = adapter?.itemCount ?: 0
        if (itemCount == 0) {
            binding.noTitleText.visibility = View.VISIBLE
            binding.titleCount.visibility = View.INVISIBLE
            return
        }

        // For example, 3 items from a brand named Brand give "3 Titles from Brand", while 1 item
        // with no name gives "1 Title " with a trailing space.
        val title = if (itemCount > 1) "Titles" else "Title"
        val brandName = brand?.name?.let { "from $it" }
        binding.titleCount.text = "$itemCount $title ${brandName.orEmpty()}"

        // The list is sorted newest first again once the presenter has updated the items.
        adapter?.sortBrandTitles(R.id.sortByDateDesc)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_back_arrow)
            setNavigationOnClickListener {
                (requireActivity() as MainActivity).goBackFromBrandScreen()
            }
        }
        // Titles with a null release date compare lowest, so this descending sort puts them last.
        // The first lambda opens the title screen, and the second opens the favorite sheet with
        // this fragment as its callback.
        adapter = BrandTitleAdapter(
            brand,
            eventTitles.sortedByDescending { it.title?.titleReleaseDate }.toMutableList(),
            { _, titleId ->
                startActivity(TitleActivity.newIntent(requireActivity(), titleId))
            },
            { titleId, isFavorite ->
                FavoriteBottomSheet(requireActivity(), titleId, isFavorite, this).show()
            }
        )
        binding.recyclerView.apply {
            adapter = this@BrandTitleFragment.adapter
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(
                requireContext(),
                resources.getInteger(R.integer.gridSpanSize)
            )
            // Adds 8 dp of even spacing between grid cells.
            addItemDecoration(EqualSpaceItemDecoration(8.dpToPx(requireContext())))
        }

        presenter.getTitleInfoForEventTitles(eventTitles = eventTitles)
        // The spinner stays up until onShowItems hides it.
        showLoading(show = true)
    }

    override fun removeItem(title: Title, eventTitle: EventTitle) {
        adapter?.removeItem(title, eventTitle)
    }

    override fun updateItemInfo(title: Title, eventTitle: EventTitle) {
        adapter?.updateItem(title, eventTitle)
    }

    companion object {
        /**
         * newInstance and onCreate must use these same keys.
         */
        private const val brandKey = "brandKey"
        private const val eventTitlesKey = "eventTitles"

        fun newInstance(
            brand: Brand,
            eventTitles: List<EventTitle>,
        ): BrandTitleFragment {
            return BrandTitleFragment().apply {
                arguments = Bundle()
                    .apply {
                        putParcelable(brandKey, brand)
                        // The list is copied into an ArrayList because putParcelableArrayList
                        // accepts only that type.
                        putParcelableArrayList(eventTitlesKey, ArrayList(eventTitles))
                    }
            }
        }
    }
}
