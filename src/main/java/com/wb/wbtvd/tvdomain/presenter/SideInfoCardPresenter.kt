/*
 * Presents Locale and Choice entries as focusable rows in a side list. onCreateView inflates the
 * row layout and attaches a focus listener. When focused, a row shows a white background with
 * black text; otherwise it shows a translucent background with white text. onBindViewHolder shows
 * a Locale's name, plus a tick if it matches the app's selected language, and records that card in
 * selectedCard. A Choice shows its text and asks for focus until one card accepts it, tracked
 * through isFocused.
 */
package com.wb.wbtvd.tvdomain.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import androidx.core.view.isVisible
import androidx.leanback.widget.BaseCardView
import com.wb.brainiac.model.Choice
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.LocaleListItemBinding
import java.util.Locale
import language.AppLanguageManager
import com.wb.extension.capitalized

class SideInfoCardPresenter(context: Context) : AbstractCardPresenter<BaseCardView>(context) {

    /**
     * Becomes true once a Choice card accepts focus, after which later Choice binds skip
     * requestFocus. Nothing in this class sets it back to false.
     */
    var isFocused = false
    /**
     * Holds the most recently bound card whose locale matches the selected language.
     */
    var selectedCard: BaseCardView? = null

    override fun onCreateView(): BaseCardView {
        val itemBinding = LocaleListItemBinding.inflate(
                LayoutInflater.from(context)
        )
        val cardView = BaseCardView(
                context,
                null,
                R.style.SideInfoCardStyle
        ).apply {
            isFocusable = true
            addView(itemBinding.root)
        }

        // Setup animations
        val focusInAnimation = AlphaAnimation(0.1f, 0.0f).apply {
            AlphaAnimation(0f, 0.1f).apply { duration = 100 }
            duration = 100
        }

        // Adjust colors on focus change
        cardView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                itemBinding.mainLayout.setBackgroundColor(
                        context.resources.getColor(
                                R.color.white
                        )
                )
                itemBinding.languageName.setTextColor(
                        context.resources.getColor(
                                R.color.black
                        )
                )
            } else {
                itemBinding.mainLayout.setBackgroundColor(
                        context.resources.getColor(
                                com.wb.player.R.color.translucent
                        )
                )
                itemBinding.languageName.setTextColor(
                        context.resources.getColor(
                                R.color.white
                        )
                )
            }
        }

        return cardView
    }

    override fun onBindViewHolder(card: Any, cardView: BaseCardView) {
        val itemBinding = LocaleListItemBinding.bind(cardView.getChildAt(0))
        if (card is Locale) {
            val currentLanguage = card
            val languageManager = AppLanguageManager.from(context)
            // Falls back to English when there is no language manager or it has no locale.
            val selLanguage = languageManager?.locale ?: Locale.ENGLISH
            // Matching is by display name rather than Locale equality, so two locales with the
            // same name in the default locale both count as selected.
            if (selLanguage.displayName == currentLanguage.displayName) {
                selectedCard = cardView
            }
            // The chosen language alone shows its tick.
            itemBinding.rightIcon.isVisible = selLanguage.displayName == currentLanguage.displayName
            // getDisplayName(card) names the locale in its own language, e.g. French gives
            // "français", before capitalized() is applied.
            itemBinding.languageName.text = card.getDisplayName(card).capitalized()
        }
        if (card is Choice) {
            itemBinding.languageName.text = card.text
            if (!isFocused) {
                // requestFocus returns false when the view cannot take focus yet, e.g. before it
                // is attached. In that case the flag stays false and the next Choice bind tries
                // again.
                isFocused = cardView.requestFocus()
            }
        }
    }
}
