/*
 * Shows a searchable FAQ list on a TV screen and forwards article picks and back presses to the
 * host through Callback. initUI builds the adapter, and every onResume fetches knowledge-base
 * sections from the support API. The result is trimmed by filterRelevantContent and handed to the
 * adapter on the main thread. Text typed in the search view is stored in searchText, whose
 * observer reapplies the adapter's filter. A data observer registered between onResume and onPause
 * reassigns searchText when rows are inserted, so fresh results get the current filter too.
 */
package com.wb.wbtvd.tvdomain.settings.faq

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Single
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.wb.brainiac.api.SupportApi
import com.wb.brainiac.model.KnowledgeBaseArticle
import com.wb.brainiac.model.KnowledgeBaseSection
import com.wb.wbtvd.R
import com.wb.wbtvd.app.AbstractFragment
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.databinding.FragmentTvFaqBinding
import com.wb.wbtvd.domain.settings.faq.FaqListAdapter
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.hideSoftKeyboard
import com.wb.wbtvd.extension.hideKeyboard
import com.wb.wbtvd.extension.showKeyboard

import androidx.viewbinding.ViewBinding
import timber.log.Timber

import kotlin.properties.Delegates

class TVSettingsFAQFragment : AbstractFragment<TVSettingsFAQFragment.Callback>() {

    /**
     * Uses clear rather than dispose in onDestroyView, so the same container stays usable if the
     * view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun getMainLayoutBinding(): ViewBinding {
        return FragmentTvFaqBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun getMainLayoutResId() = R.layout.fragment_tv_faq

    private val binding: FragmentTvFaqBinding
        get() = _binding as FragmentTvFaqBinding

    override fun initUI(view: View) {
        // The adapter only exists once initUI has run, and onResume dereferences it with !!, so
        // initUI must come first.
        myAdapter = FaqListAdapter { selectedArticle ->
            callback?.onArticleClicked(selectedArticle)
        }

        with(binding) {
            recyclerView.adapter = myAdapter

            searchView.apply {
                (background as? GradientDrawable)?.setColor(ContextCompat.getColor(requireContext(), R.color.dark_quarter))
                requestFocus()
            }

            // Posting defers the keyboard until the view's message queue runs, after the focus
            // request above.
            searchView.post {
                searchView.showKeyboard()
            }
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    var myAdapter: FaqListAdapter? = null

    fun onKeyDown(keyCode: Int) {
        // Back while the search field has focus only hides the keyboard and moves focus to the
        // list after 300 ms. A second Back, with the field no longer focused, reaches
        // onFaqMainBackPress. Other keys hide the keyboard without calling the host.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.searchView.isFocused) {
            // on focused hide softkeyboard and put focus on recyclerview
            Handler().postDelayed(
                {
                    hideSoftKeyboard()
                    binding.recyclerView.requestFocus()
                },
                300
            )
        } else {
            hideSoftKeyboard()
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                callback?.onFaqMainBackPress()
            }
        }
    }

    private fun fetchData(adapter: FaqListAdapter) {
        // The loading state is set before subscribing, and doAfterTerminate clears it after either
        // success or error.
        adapter.loadingStarted()
        val flowable: Disposable = this
            .showFaqOnline(adapter)
            .doAfterTerminate { adapter.loadingFinished() }
            .subscribe(
                { Timber.d("Successfully fetched ${it.size} FAQ sections") },
                { Timber.w(it, "Failed to fetch FAQ sections") }
            )

        // Kept in disposables, which onDestroyView clears.
        flowable.addTo(disposables)
    }

    /**
     * Keeps sections with id 3, 7 or 62, and keeps an article only when its tags contain both
     * entries of KnowledgeBaseSectionTagsTVD; null tags fail that test. Sections left with null or
     * no articles are dropped, and the rest are sorted by ascending id. For example, sections 7,
     * 99 and 3 become 3 then 7, and section 7 disappears if its only article is tagged just
     * "WBTVD".
     */
    fun filterRelevantContent(list: List<KnowledgeBaseSection>): List<KnowledgeBaseSection> {
        val filtered = list.filter { section ->
            section.id == KnowledgeBaseSectionMobileAppId ||
                section.id == KnowledgeBaseSectionGeneralId ||
                section.id == KnowledgeBaseSectionChromecastId
        }
            .map { section ->
                // Here we only want to keep articles relevant to WBTVD
                section.copy(
                    articles = section.articles?.filter { article ->
                        article.tags?.containsAll(KnowledgeBaseSectionTagsTVD) == true
                    },
                    name = section.name
                )
            }.filter { section -> section.articles?.isNotEmpty() == true }
            .sortedBy { it.id }
        return filtered
    }

    /**
     * Errors are logged and still passed on to the subscriber. observeOn comes before doOnSuccess,
     * so the sections are assigned to the adapter on the main thread.
     */
    private fun showFaqOnline(adapter: FaqListAdapter): Single<List<KnowledgeBaseSection>> {
        return supportServiceOnline()
            .getDranoRexKnowledgeBaseSection()
            .doOnError {
                Timber.i(it, "Failed to fetch FAQ sections from NETWORK")
            }.observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { adapter.sections = filterRelevantContent(it) }
    }

    /**
     * Builds a fresh SupportApi from the application-wide authorized client on each call.
     */
    private fun supportServiceOnline(): SupportApi = WMSApplication.instance.brainiacAuthorizedOnline
        .createService(SupportApi::class.java)

    override fun setListeners() {
        binding.searchView.let { searchView ->
            searchView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        // A null Editable is ignored. Assigning searchText runs its observer,
                        // which filters the list.
                        searchText = s.toString()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Returning true consumes the search and previous actions after hiding the keyboard;
            // false leaves any other action to default handling.
            searchView.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> searchView.hideKeyboard()
                    EditorInfo.IME_ACTION_PREVIOUS -> searchView.hideKeyboard()
                    else -> return@setOnEditorActionListener false
                }

                // Close SoftKeyboard on ENTER
                return@setOnEditorActionListener true
            }
            searchView.setOnClickListener {
                searchView.showKeyboard()
            }
        }
    }

    /**
     * The observer runs on every assignment, even when the value is unchanged. While myAdapter is
     * null, an assignment does nothing to the list.
     */
    private var searchText: String by Delegates.observable("") { _, _, newValue ->
        myAdapter?.filter?.filter(newValue)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume reloads the list each time the screen comes back.
        fetchData(myAdapter!!)
        myAdapter?.registerAdapterDataObserver(dataObserver)
    }

    override fun onPause() {
        myAdapter?.unregisterAdapterDataObserver(dataObserver)
        super.onPause()
    }

    /**
     * Reassigning searchText to itself works as a refresh because the observable delegate fires
     * whether or not the value changed.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // when adding results refresh current filter
            searchText = searchText
        }
    }

    interface Callback {
        fun onArticleClicked(article: KnowledgeBaseArticle)
        fun onFaqMainBackPress()
    }

    companion object {
        const val KnowledgeBaseSectionChromecastId = 62
        const val KnowledgeBaseSectionGeneralId = 7
        const val KnowledgeBaseSectionMobileAppId = 3

        /**
         * containsAll means an article needs both tags, not either one.
         */
        val KnowledgeBaseSectionTagsTVD = listOf("WBTVD", "Android")

        fun newInstance(): TVSettingsFAQFragment {
            return TVSettingsFAQFragment()
        }
    }
}
