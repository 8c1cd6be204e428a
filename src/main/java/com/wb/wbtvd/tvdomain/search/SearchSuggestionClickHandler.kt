package com.wb.wbtvd.tvdomain.search

import android.os.Handler
import android.view.View
import com.wb.wbtvd.databinding.FragmentTvSearchBinding
import com.wb.wbtvd.utils.CustomMiniKeyboardView

/**
 * Handles clicks on search suggestion items by setting the search text and refocusing.
 */
internal class SearchSuggestionClickHandler(
    private val binding: FragmentTvSearchBinding,
    private val fragment: TVSearchMainFragment
) : (String) -> Unit {
    override fun invoke(searchedString: String) {
        binding.searchView.setText(searchedString)
        binding.searchSuggestionRecycler.visibility = View.GONE
        fragment.searchText = searchedString
        // Replaces what the keyboard already shows; a null mDisplayedText skips this.
        CustomMiniKeyboardView.mDisplayedText?.clear()
        CustomMiniKeyboardView.mDisplayedText?.append(searchedString)
        // After 100 ms, focus returns to the first key and the suggestion focus position resets to
        // -1.
        Handler().postDelayed({
            fragment.getMRvKeysSafely(0)?.requestFocus()
            fragment.searchSuggestionItemFocusPosition = -1
        }, 100)
    }
}
