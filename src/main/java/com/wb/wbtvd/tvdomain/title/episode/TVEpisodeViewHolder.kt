/*
 * Binds one row of the TV episode list and creates its view from ItemTvTitleEpisodesItemBinding.
 * bind combines the inputs for one position (episode summary, thumbnail, watch progress, asset and
 * full title) into the label, synopsis, runtime, lock icon, progress bar and image. It also wires
 * click and focus events back to the caller's lambdas. The play lambda receives the row's adapter
 * position read at click time.
 */
package com.wb.wbtvd.tvdomain.title.episode

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.wb.brainiac.model.EpisodeTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.extensions.isFireTV
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ItemTvTitleEpisodesItemBinding
import com.wb.wbtvd.extension.findBestFitForTV
import app.resources.StringIds

class TVEpisodeViewHolder(val binding: ItemTvTitleEpisodesItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        glide: RequestManager,
        episode: EpisodeTitleSummary,
        thumbnailUrl: VideoThumbnailURL?,
        watchListDetail: WatchListDetail?,
        asset: TitleAssetDetail?,
        episodeTitle: Title?,
        onPlayClickListener: (Int) -> Unit,
        onSynopsisClickListener: () -> Unit,
        onItemSelectListener: () -> Unit
    ) {
        // Order of preference: log180Lines as plain text, then shortSynopsis, then synopsis, each
        // parsed as HTML. Blank values count as missing, and null means no synopsis is shown.
        fun getSynopsis(title: Title?): CharSequence? {
            when {
                !title?.log180Lines.isNullOrBlank() -> {
                    return title?.log180Lines
                }
                !title?.shortSynopsis.isNullOrBlank() -> {
                    return Html.fromHtml(title?.shortSynopsis)
                }
                !title?.synopsis.isNullOrBlank() -> {
                    return Html.fromHtml(title?.synopsis)
                }
                else -> {
                    return null
                }
            }
        }

        // Uses the minutes format only when runtimeMins is above 0, for example 42 minutes. A null
        // asset or a runtime of 0 minutes falls through to the seconds format.
        fun getRuntime(titleAssetDetail: TitleAssetDetail?): String {
            val runTimeMins = titleAssetDetail?.runtimeMins
            if (titleAssetDetail != null && runTimeMins != null && runTimeMins > 0) {
                return String.format(binding.root.resources.getString(StringIds.runtimeMinutesFormat), runTimeMins)
            } else {
                return String.format(binding.root.resources.getString(StringIds.runtimeSecondsFormat), titleAssetDetail?.runtimeSeconds)
            }
        }
        val title = binding.root

        // Only the first row sends up-navigation to the episode tab; the other rows clear the
        // override so normal focus search applies.
        if (absoluteAdapterPosition == 0) {
            title.nextFocusUpId = R.id.episodeTabText
        } else {
            title.nextFocusUpId = View.NO_ID
        }

        // The position is read when the click happens, not at bind time, so it stays right after
        // rows move.
        title.setOnClickListener {
            absoluteAdapterPosition
            onPlayClickListener(absoluteAdapterPosition)
        }

        val padding = title.resources.getDimensionPixelSize(R.dimen.episodepadding)
        // Horizontal padding comes from a dimension resource; the vertical padding is a fixed 10
        // pixels.
        title.setPadding(padding, 10, padding, 10)

        // Gaining focus notifies the caller and grows the thumbnail to 110% over 200 ms; losing
        // focus scales it back to 100%.
        title.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                onItemSelectListener()
            }
            binding.thumbnail.animate().scaleX(if (hasFocus) 1.1f else 1f).scaleY(if (hasFocus) 1.1f else 1f).setDuration(200).start()
        }

        val episodeString = binding.root.resources.getString(StringIds.episodeNumberFormat)

        binding.displayTitleName.text = String.format(episodeString, episode.episodeNumber)

        binding.displayName.text = asset?.assetComment

        val text: CharSequence? = getSynopsis(episodeTitle)

        // On Fire TV the read-more view is shown and the more-info button is hidden; elsewhere it
        // is the reverse.
        binding.readMoreView.visibility = if (binding.root.context.isFireTV()) View.VISIBLE else View.GONE
        binding.synopsis.text = text
        binding.synopsis.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE

        binding.moreInfo.visibility = if (binding.root.context.isFireTV()) View.GONE else View.VISIBLE
        binding.moreInfo.setOnClickListener {
            onSynopsisClickListener()
        }

        binding.runtime.text = getRuntime(asset)

        // The runtime text is always set, but it is visible only when asset.runtime is non-null,
        // which is a different field from the one getRuntime reads.
        binding.runtime.visibility = if (asset?.runtime != null) View.VISIBLE else View.GONE

        binding.mfaLock.visibility = if (asset?.mfaRequired == true) View.VISIBLE else View.GONE

        // With no watch detail, the max is 100 and the progress is 0. With a 1800 s runtime and a
        // 900 s last position, the bar is half full.
        binding.progressBar.max = watchListDetail?.runtimeSeconds() ?: 100
        binding.progressBar.progress = watchListDetail?.lastPositionSeconds() ?: 0
        // INVISIBLE rather than GONE keeps the bar's layout space when nothing has been watched.
        binding.progressBar.visibility =
            if (binding.progressBar.progress == 0) View.INVISIBLE else View.VISIBLE

        // The URL comes from the thumbnail picked by findBestFitForTV; the play logo shows while
        // Glide loads it.
        val imageUrl = thumbnailUrl?.thumbnailList.findBestFitForTV()?.thumbnailUrl
        glide
            .load(imageUrl)
            .placeholder(R.drawable.ic_wbd_play_logo)
            .into(binding.thumbnail)
    }

    companion object {
        fun create(parent: ViewGroup): TVEpisodeViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = ItemTvTitleEpisodesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return TVEpisodeViewHolder(binding)
        }
    }
}
