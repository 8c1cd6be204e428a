/*
 * Shows a single FAQ article. newInstance stores the title and HTML content in the fragment
 * arguments under fixed keys. onCreateView reads the content back and renders it, images included,
 * into the message view. onResume puts the stored title in the action bar.
 */
package com.wb.wbtvd.domain.settings.faq

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.resources.StringIds
import com.wb.wbtvd.databinding.FragmentSettingsFaqArticleBinding
import com.wb.wbtvd.extension.setHtmlTextWithImages

class ArticleFragment : Fragment() {
  private val disposables = CompositeDisposable()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = FragmentSettingsFaqArticleBinding.inflate(inflater, container, false)

    // Falls back to a default text when no content was passed in
    binding.message.setHtmlTextWithImages(arguments?.getString(ArgContent) ?: getString(StringIds.articleDefaultContent))

    return binding.root
  }

  override fun onDestroyView() {
    disposables.clear()

    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()

    (activity as? AppCompatActivity)?.supportActionBar?.apply {
      // A null title, which newInstance allows, leaves the action bar without a title.
      title = arguments?.getString(ArgTitle)
    }
  }

  companion object {
    private const val ArgTitle = "article_title"
    private const val ArgContent = "article_content"

    /**
     * The title is optional but the content is required, though onCreateView still has a fallback
     * if content is missing.
     */
    fun newInstance(title: String?, content: String) = ArticleFragment().apply {
      arguments = Bundle().apply {
        putString(ArgTitle, title)
        putString(ArgContent, content)
      }
    }
  }
}
