/*
 * Shows one knowledge-base article on TV. newInstance stores the title and HTML contents in the
 * fragment arguments, and onCreateView reads them back to fill the title and render the message
 * with inline images. Because the text lives in the arguments, a fragment the system recreates
 * shows the same article.
 */
package com.wb.wbtvd.tvdomain.settings.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resources.StringIds
import com.wb.wbtvd.databinding.FragmentTvFaqArticleBinding
import com.wb.wbtvd.extension.setHtmlTextWithImages

class TVArticleFragment : Fragment() {

    // region: Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTvFaqArticleBinding.inflate(layoutInflater, container, false)

        binding.title.text = arguments?.getString(ArgTitle)

        // Missing contents are replaced by a localized placeholder string, while a missing title
        // just leaves the title empty.
        binding.message.setHtmlTextWithImages(
            arguments?.getString(ArgContent) ?: getString(StringIds.noArticleContent)
        )

        return binding.root
    }

    // endregion

    companion object {

        private const val ArgTitle = "article_title"
        private const val ArgContent = "article_content"

        fun newInstance(title: String?, content: String?): TVArticleFragment {
            val fragment = TVArticleFragment()

            Bundle().apply {
                putString(ArgTitle, title)
                putString(ArgContent, content)
                fragment.arguments = this
            }

            return fragment
        }
    }
}
