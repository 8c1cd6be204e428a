/*
 * Shows watch-list entries as cards with a title, a thumbnail and either a progress bar or an
 * up-next marker, plus a card for when there are no items. onCreateView adds the inflated item
 * layout as the card's first child. onBindViewHolder first shows that child again and removes any
 * extra children, because a Boolean item hides the layout and appends a separately inflated
 * no-data view. WatchListDetailFull items set text styling, progress from runtime and last
 * position, and a Glide thumbnail chosen by findBestFitForTV.
 */
package com.wb.wbtvd.tvdomain.presenter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.wb.brainiac.model.WatchListDetailFull
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemHomeRecentItemBinding
import com.wb.wbtvd.databinding.ItemNoValueBinding
import com.wb.wbtvd.extension.findBestFitForTV
import app.resources.StringIds

class WatchListCardPresenter(context: Context) : AbstractCardPresenter<BaseCardView>(context) {

    override fun onCreateView(): BaseCardView {
        val itemBinding = ItemHomeRecentItemBinding.inflate(
                LayoutInflater.from(context)
        )
        val cardView = BaseCardView(
                context,
                null,
                R.style.BaseCard
        ).apply {
            isFocusable = true
            addView(itemBinding.root)
        }

        return cardView
    }

    override fun onBindViewHolder(item: Any, cardView: BaseCardView) {
        val itemBinding = ItemHomeRecentItemBinding.bind(cardView.getChildAt(0))
        itemBinding.root.visibility = View.VISIBLE
        // Removes a no-data view left by an earlier Boolean bind. Index 0 is always the item
        // layout.
        if (cardView.childCount > 1) cardView.removeViews(1, cardView.childCount - 1)
        if (item is WatchListDetailFull) {
            itemBinding.title.text = item.video?.assetName
            itemBinding.title.setTextColor(ContextCompat.getColor(itemBinding.title.context, R.color.medium_full))
            itemBinding.title.typeface = ResourcesCompat.getFont(itemBinding.title.context, com.wb.brainiac.R.font.inter_regular)
            itemBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

            // Only an explicit false shows progress, so a null upNext takes the up-next branch.
            if (item.upNext == false) {
                itemBinding.progressBar.visibility = View.VISIBLE
                itemBinding.upNextView.visibility = View.GONE
                // Resetting to 0 stops a missing runtime or position from keeping values from an
                // earlier bind. For example, a runtime of 1800 and a last position of 600 fill one
                // third of the bar.
                itemBinding.progressBar.max = 0
                itemBinding.progressBar.progress = 0
                item.runtimeSeconds()?.let {
                    itemBinding.progressBar.max = it.toInt()
                }

                item.lastPositionSeconds()?.let {
                    itemBinding.progressBar.progress = it.toInt()
                }
            } else {
                // INVISIBLE keeps the bar's space in the layout, unlike GONE.
                itemBinding.progressBar.visibility = View.INVISIBLE
                itemBinding.upNextView.visibility = View.VISIBLE
            }

            // A null thumbnail list or no best fit gives Glide a null model, so the placeholder is
            // shown.
            var thumbnailUrl = item.videoThumbnails?.findBestFitForTV()
            Glide.with(context)
                    .load(thumbnailUrl?.thumbnailUrl)
                    .placeholder(R.drawable.ic_wbd_play_logo)
                    .into(itemBinding.image)
        }

        // Any Boolean, true or false, produces the no-data card. Each such bind inflates a new
        // label, and the removal at the top of the next bind drops it again.
        if (item is Boolean) {
            val itemNoDataBinding = ItemNoValueBinding
                    .inflate(LayoutInflater.from(context))

            itemNoDataBinding.noDataLabel.text = context.getString(StringIds.noWatchListItems)
            // Hiding the item views first leaves the no-data label as the card's only content.
            itemBinding.root.visibility = View.GONE
            cardView.addView(itemNoDataBinding.root)
        }
    }
}
