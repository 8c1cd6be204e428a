/*
 * Shows one knowledge-base article that matched a FAQ search as a list row. create inflates the
 * row binding, and bind fills in the title and an optional excerpt of the body. The body text goes
 * through buildString, which trims it to a window of words around the first match. buildString
 * then passes that window to highLightContent, which colors every match.
 */
package com.wb.wbtvd.domain.settings.faq

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.wb.brainiac.model.KnowledgeBaseArticle
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemSettingsFaqSearchArticleBinding

class SearchDataViewHolder(val binding: ItemSettingsFaqSearchArticleBinding) :
        RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): SearchDataViewHolder {
            val binding = ItemSettingsFaqSearchArticleBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            return SearchDataViewHolder(binding)
        }

        const val KnowledgeBasePrefixWBTVD = "WBTVD"
        const val KnowledgeBasePrefixWBFYC = "WBFYC"
    }

    // Customized the string to display the text near to the searched content
    private fun buildString(articleContent: String, searchQuery: String): SpannableStringBuilder {
        // Splitting on single spaces keeps empty entries for runs of spaces, and those entries
        // count as words in the window.
        val strings = articleContent.split(" ")
        var displayString = ""
        // sameWordPosition is the index of the word in which searched string found, or 0 if none
        val sameWordPosition = strings.indexOfFirst { word -> word.contains(searchQuery, true) }.coerceAtLeast(0)
        // limiting range is used to display few words near by found word
        val limitingRange = 12

        // An early match keeps the text from the first word: a match at word 5 keeps words 0 to
        // 16, and no match keeps words 0 to 11. Each kept word is prefixed by a space.
        if (sameWordPosition < limitingRange) {
            displayString = strings.foldIndexed(displayString) { index, acc, word ->
                if (index < sameWordPosition + limitingRange) acc + " " + word else acc
            }
            displayString += " ..."
        } else {
            // A later match keeps up to 12 words on each side: a match at word 20 keeps words 8 to
            // 31.
            displayString = strings.foldIndexed(displayString) { index, acc, word ->
                if (index >= sameWordPosition - limitingRange && index < sameWordPosition + limitingRange) acc + " " + word else acc
            }
            displayString = "... $displayString ..."
        }
        return highLightContent(displayString, searchQuery)
    }

    // This fun is used to change the background color of the searched text
    private fun highLightContent(articleContent: String, searchQuery: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Matching ignores case, and resuming one character after each hit also marks overlapping
        // occurrences: "aa" in "aaa" gets two spans.
        var index = articleContent.indexOf(searchQuery, 0, true)
        val string = SpannableString(articleContent)
        while (index >= 0) {
            string.setSpan(BackgroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.faqSearchedBackground)), index, index + searchQuery.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = articleContent.indexOf(searchQuery, index + 1, true)
        }
        builder.append(string)
        return builder
    }

    fun bind(section: KnowledgeBaseArticle, searchQuery: String, onClickListener: () -> Unit) {
        binding.root.setOnClickListener { onClickListener.invoke() }

        // The title keeps only the text after the first "WBTVD" and then after the first "WBFYC".
        // substringAfter leaves the title whole when a marker is absent, and a null title shows
        // "---".
        if (section.title?.contains(searchQuery, true) == true) {
            binding.displayName.text = section.title?.substringAfter(KnowledgeBasePrefixWBTVD)?.substringAfter("WBFYC")
                    ?.let { highLightContent(it, searchQuery) } ?: "---"
        } else {
            binding.displayName.text = section.title?.substringAfter(KnowledgeBasePrefixWBTVD)?.substringAfter(KnowledgeBasePrefixWBFYC) ?: "---"
        }

        // The excerpt appears only for a query without spaces. The match is checked against the
        // raw HTML, but the excerpt is cut from the converted plain text.
        if (section.contents?.contains(searchQuery, true) == true && !searchQuery.contains(" ", true)) {
            binding.content.visibility = View.VISIBLE
            // replacing 2 new line characters("\n\n") with space before removing the remaining newline chars("\n")
            binding.content.text = buildString(Html.fromHtml(section.contents)
                    .toString().replace("\n\n", " ").replace("\n", ""), searchQuery)
        } else {
            binding.content.visibility = View.GONE
        }
    }
}
