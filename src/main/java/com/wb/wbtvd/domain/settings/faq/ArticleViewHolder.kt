/*
 * Holds one FAQ article row. create inflates the row layout without attaching it to the parent,
 * and bind shows the cleaned article title and forwards row clicks to the caller's callback.
 */
package com.wb.wbtvd.domain.settings.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wb.brainiac.model.KnowledgeBaseArticle
import com.wb.wbtvd.databinding.ItemSettingsFaqArticleBinding

class ArticleViewHolder(val binding: ItemSettingsFaqArticleBinding) : RecyclerView.ViewHolder(binding.root) {
  companion object {
    const val KnowledgeBasePrefixWBFYC = "WBFYC"

    const val KnowledgeBasePrefixWBTVD = "WBTVD"

    fun create(parent: ViewGroup): ArticleViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      return ArticleViewHolder(ItemSettingsFaqArticleBinding.inflate(inflater, parent, false))
    }
  }

  fun bind(section: KnowledgeBaseArticle, onClickListener: () -> Unit) {
    binding.root.setOnClickListener { onClickListener.invoke() }
    // Strip the knowledge base prefixes from the displayed title
    binding.displayName.text = section.run {
      // WBTVD is removed before WBFYC, so "WBTVDWBFYCHelp" becomes "Help", but "WBFYCWBTVDHelp"
      // becomes "WBTVDHelp"; a null title shows "---".
      title?.removePrefix(KnowledgeBasePrefixWBTVD)
        ?.removePrefix(KnowledgeBasePrefixWBFYC)
    } ?: "---"
  }
}
