/*
 * Shows a searchable list of support FAQ sections inside settings. On each resume it requests
 * knowledge-base sections from the network on an IO thread. It keeps only the general, mobile app
 * and Chromecast sections whose articles carry both tags in KnowledgeBaseSectionTagsTVD, then
 * hands the sorted result to the adapter on the main thread. The search text is an observable
 * property that pushes every change into the adapter's filter. Tapping an article that has
 * contents replaces the settings container with an ArticleFragment on the back stack.
 */
package com.wb.wbtvd.domain.settings.faq

import app.resources.ViewIds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.resources.StringIds

import com.wb.brainiac.api.SupportApi
import com.wb.brainiac.model.KnowledgeBaseArticle
import com.wb.brainiac.model.KnowledgeBaseSection
import com.wb.wbtvd.R
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.FragmentSettingsFaqBinding
import com.wb.wbtvd.extension.addOnQueryTextListener
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.ifNotNull

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.properties.Delegates

import timber.log.Timber

class FaqFragment : Fragment() {
    private var _binding: FragmentSettingsFaqBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! on a null backing field.
     */
    private val binding get() = _binding!!

    /**
     * Holds the fetch subscription; cleared in onDestroyView so a late network result is not
     * delivered after the view is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned in onCreateView; onResume relies on it being non-null.
     */
    internal var myAdapter: FaqListAdapter? = null

    //region SearchBar
    private var searchText: String by Delegates.observable("") { _, _, newValue ->
        myAdapter?.filter?.filter(newValue)
    }
    //endregion

// region Retrofit Support KB
    private fun supportServiceOnline(): SupportApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(SupportApi::class.java)
// endregion

    companion object {
        // Only sections with these three ids survive filterRelevantContent.
        const val KnowledgeBaseSectionGeneralId = 7
        const val KnowledgeBaseSectionMobileAppId = 3
        const val KnowledgeBaseSectionChromecastId = 62
        val KnowledgeBaseSectionTagsFYC: List<String> = listOf("WBFYC", "Android")
            get() = field
        // An article is kept only if its tags contain both entries; extra tags are allowed.
        val KnowledgeBaseSectionTagsTVD: List<String> = listOf("WBTVD", "Android")
            get() = field

        fun newInstance(): FaqFragment = FaqFragment()
    }

    // region Filter for relevant FAQ

    /**
     * Filter for relevant FAQ
     * ## Retrieved FAQ Sections:
     *   * General FAQ
     *   * Mobile App
     *   * Chromecast
     *
     *   - Filter for relevant content
     *     * [KnowledgeBaseSectionTagsTVD] -> WBTVD & Android
     *     */
    fun filterRelevantContent(sections: List<KnowledgeBaseSection>): List<KnowledgeBaseSection> {
        val filteredSections = ArrayList<KnowledgeBaseSection>()

        // Example: sections with ids 62, 3, 10 and 7 arrive; id 10 is dropped. Inside each kept
        // section, an article tagged [WBTVD, Android, iOS] stays, while one tagged [WBTVD] or with
        // null tags is removed.
        sections
                .filter { section ->
                    section.id == KnowledgeBaseSectionGeneralId ||
                    section.id == KnowledgeBaseSectionMobileAppId ||
                    section.id == KnowledgeBaseSectionChromecastId }
                .forEach { filteredSection ->
                    filteredSections.add(
                            filteredSection.copy(
                                    articles = filteredSection.articles?.filter { article ->
                                        article.tags?.containsAll(KnowledgeBaseSectionTagsTVD) == true
                                    },
                                    name = filteredSection.name)
                    )
                }

        // Sections left with no articles, or with null articles, are dropped, and the rest are
        // ordered by id, giving 3, 7, 62 for the example above.
        return filteredSections
            .filter { filteredSection -> filteredSection.articles?.isNotEmpty() ?: false }
            .sortedBy { filteredSections -> filteredSections.id }
    }
    // endregion

    private fun fetchData(adapter: FaqListAdapter) {
        // Paired with loadingFinished in doFinally, which runs on success, on error and on
        // disposal.
        adapter.loadingStarted()

        showFaqOnline(adapter)
            .doFinally { adapter.loadingFinished() }
            .subscribe({ sections ->
                Timber.d("Successfully fetched ${sections.size} FAQ sections")
            }, {
                // Failures are only logged, so the adapter keeps whatever sections it already had.
                Timber.w(it, "Failed to fetch FAQ sections")
            })
            .addTo(disposables)
    }

    private fun launchArticleFragment(article: KnowledgeBaseArticle) {
        // Navigation happens only when an activity is attached and the article has contents;
        // otherwise the tap does nothing. The transaction tag is built from the article id.
        ifNotNull(activity?.supportFragmentManager, article.contents) { fragmentManager, contents ->
            fragmentManager
                .beginTransaction()
                .replace(
                    R.id.settings_container,
                    ArticleFragment.newInstance(article.title, contents),
                    "article_${article.id}"
                )
                .addToBackStack(null)
                .commit()
        }

    }

    /**
     * observeOn comes before doOnSuccess, so the adapter's sections are assigned on the main
     * thread. The request itself starts only when fetchData subscribes.
     */
    private fun showFaqOnline(adapter: FaqListAdapter): Single<List<KnowledgeBaseSection>> =
            supportServiceOnline().getDranoRexKnowledgeBaseSection()
                    .doOnError { Timber.i(it, "Failed to fetch FAQ sections from NETWORK") }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { sections -> adapter.sections = filterRelevantContent(sections) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSettingsFaqBinding.inflate(inflater, container, false)
        binding.recyclerView.run {
            adapter = FaqListAdapter(
                    onArticleClickListener = { article ->
                        launchArticleFragment(article)
                    })
                    .also { newAdapter ->
                        myAdapter = newAdapter
                    }
        }

        //region SearchBar
        // search text changes
        binding.searchView.addOnQueryTextListener { query ->
            if (query == null) return@addOnQueryTextListener
            // Null queries are ignored; each non-null query reaches the adapter filter through the
            // searchText delegate.
            searchText = query
        }

        // close button
        binding.searchView.findViewById<ImageView>(ViewIds.search_close_btn)?.run {
            setOnClickListener {
                // reset search text
                binding.searchView.setQuery("", false)
                // Clearing only the view's query without this would leave the old filter applied
                // to the list.
                searchText = ""
            }
        }
        //endregion

        return binding.root
    }

    override fun onDestroyView() {
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Activity title
        (activity as? AppCompatActivity)?.supportActionBar?.title =
                getString(StringIds.faq_title)

        // Runs on every resume, so the list is fetched again after returning from an article.
        fetchData(myAdapter!!)

        // Search bar: re-apply the current filter when items arrive
        myAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Self-assignment still triggers the observable delegate, which re-runs the filter
                // with the current query on the newly inserted items.
                searchText = searchText
            }
        })

    }


}
