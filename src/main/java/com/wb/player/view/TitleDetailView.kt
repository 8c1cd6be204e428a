/*
 * Shows a title's detail panel: a rounded thumbnail, the name, a shortened synopsis with a styled
 * suffix, a line of genres, year, running time and parental rating, and a rating badge. Each
 * constructor inflates the same layout and styles the panel. setMoreInfo fills a genre label that
 * setData reads, so genres appear only if setMoreInfo ran first. setData also wires the start
 * button and a tap on the description that opens the full synopsis in a dialog.
 */
package com.wb.player.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.StringIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.wb.brainiac.model.Genre
import com.wb.brainiac.model.Title
import com.wb.player.ResourceIds
import com.wb.player.databinding.TitleDetailViewBinding
import com.google.common.math.IntMath
import java.text.SimpleDateFormat
import java.util.Locale

class TitleDetailView : ConstraintLayout {
    /**
     * Milliseconds per second, used only by millisecondsToTimeString.
     */
    private val ONE_SEC = 1000
    private lateinit var binding: TitleDetailViewBinding

    private var releaseDateString = ""
    /**
     * Only ever appended to by setMoreInfo and never cleared; each entry ends in ", ".
     */
    private var genreListLabel = ""

    /**
     * Inflates the layout into this view and binds it, then sets full-width, wrap-height params,
     * even padding and the panel background. The description turns white while focused and gray
     * otherwise; the other two constructors repeat this setup.
     */
    constructor(context: Context) : super(context) {
        View.inflate(getContext(), ResourceIds.layout.title_detail_view, this)

        binding = TitleDetailViewBinding.bind(this)

        layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val detailPadding = resources.getDimensionPixelSize(ResourceIds.dimen.detailViewPadding)
        setPadding(detailPadding, detailPadding, detailPadding, detailPadding)
        setBackgroundResource(ResourceIds.drawable.info_panel_background_drawable)

        binding.descriptionView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                (v as TextView).setTextColor(ContextCompat.getColor(getContext(), ResourceIds.color.white))
            else (v as TextView).setTextColor(ContextCompat.getColor(getContext(), ResourceIds.color.gray_300))
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), ResourceIds.layout.title_detail_view, this)

        binding = TitleDetailViewBinding.bind(this)

        layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val detailPadding = resources.getDimensionPixelSize(ResourceIds.dimen.detailViewPadding)
        setPadding(detailPadding, detailPadding, detailPadding, detailPadding)
        setBackgroundResource(ResourceIds.drawable.info_panel_background_drawable)

        binding.descriptionView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                (v as TextView).setTextColor(ContextCompat.getColor(getContext(), ResourceIds.color.white))
            else (v as TextView).setTextColor(ContextCompat.getColor(getContext(), ResourceIds.color.gray_300))
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), ResourceIds.layout.title_detail_view, this)

        binding = TitleDetailViewBinding.bind(this)

        layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val detailPadding = resources.getDimensionPixelSize(ResourceIds.dimen.detailViewPadding)
        setPadding(detailPadding, detailPadding, detailPadding, detailPadding)
        setBackgroundResource(ResourceIds.drawable.info_panel_background_drawable)

        binding.descriptionView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                (v as TextView).setTextColor(ContextCompat.getColor(getContext(), ResourceIds.color.white))
            else (v as TextView).setTextColor(ContextCompat.getColor(getContext(), ResourceIds.color.gray_300))
        }
    }

    /**
     * Appends the moreText string after initialText. Characters from index 2 to the end become
     * bold white, and the first two keep the plain style. setSpan rejects the span if that string
     * is shorter than two characters.
     */
    private fun formatMoreText(initialText: String): Spannable {
        val s = SpannableString(this.context.getString(StringIds.moreText))
        s.setSpan(ForegroundColorSpan(Color.WHITE), 2, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        s.setSpan(StyleSpan(Typeface.BOLD), 2, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val builder = SpannableStringBuilder()
        builder.append(initialText)
        builder.append(s)
        return SpannableString.valueOf(builder)
    }

    /**
     * Returns the four-digit year of titleReleaseDate, falling back to airlineAvailabilityDate,
     * else ""; a null title also gives "".
     */
    private fun getReleaseDateFormat(title: Title?): String {
        var date = title?.let {
            if (it.titleReleaseDate != null) {
                SimpleDateFormat("yyyy", Locale.US).format(it.titleReleaseDate ?: "")
            } else if (it.airlineAvailabilityDate != null) {
                SimpleDateFormat("yyyy", Locale.US).format(it.airlineAvailabilityDate ?: "")
            } else {
                ""
            }
        }
        if (date == null) {
            date = ""
        }

        return date
    }

    /**
     * The input is in seconds, despite the name. checkedMultiply throws ArithmeticException above
     * about 2,147,483 seconds. For 5430.7: toInt gives 5430, hours = 1 and mins = 30, giving " 1
     * hr 30 min". Null becomes " 0 min 00 sec". Hours wrap at 24, and %2d pads single digits with
     * a leading space.
     */
    private fun millisecondsToTimeString(seconds: Double?): String {
        var totalSeconds = IntMath.checkedMultiply((seconds?.toInt() ?: 0), ONE_SEC)
        val secs: Int = totalSeconds / ONE_SEC % 60
        val mins: Int = totalSeconds / (ONE_SEC * 60) % 60
        val hours: Int = totalSeconds / (ONE_SEC * 3600) % 24
        return if (hours > 0) {
            String.format("%2d hr %02d min", hours, mins)
        } else {
            String.format("%2d min %02d sec", mins, secs)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setData(thumbnailUrl: String, duration: Double?, titleName: String?,
                        title: Title?, onBeginAction: () -> Unit) {
        // Crops to fill the view first, then rounds the corners with a 10-pixel radius; the
        // placeholder colour shows until the load finishes.
        Glide.with(context).load(thumbnailUrl)
                .placeholder(ResourceIds.color.greyDarker)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(10)))
                .into(binding.detailsImageView)

        // The binding field is nullable, so this step is skipped when the inflated layout lacks
        // the view.
        binding.topDisplayName?.text = titleName

        // set synopsis
        val synopsis = title?.synopsis ?: title?.shortSynopsis
        releaseDateString = getReleaseDateFormat(title)

        synopsis?.let {
            // Leaves room so that the cut text plus the moreText suffix stays within 260
            // characters.
            val textLengthLimit = 260 - context.getString(StringIds.moreText).length
            // Strips anything between angle brackets, such as HTML tags, before measuring length.
            val noHtmlText = it.replace(Regex("<[^>]*>"), "")
            val cleanDesc = if (noHtmlText.length > textLengthLimit) {
                noHtmlText.substring(0, textLengthLimit).removeSuffix("\n")
            } else {
                noHtmlText.removeSuffix("\n")
            }
            if (cleanDesc.isNotBlank()) {
                // Keeps only the text before the first space, or the whole text if it has none; "A
                // heist goes wrong" gives "A". If synopsis is null, the description is left
                // unchanged.
                val firstSentence = cleanDesc.substringBefore(" ")
                binding.descriptionView.text = formatMoreText(firstSentence)
            } else {
                binding.descriptionView.text = context.getString(StringIds.emptyDescription)
            }
        }

        // Each call replaces the previous listener.
        binding.fromBeginningButton.setOnClickListener {
            onBeginAction.invoke()
        }

        // set genres, release year and duration
        val durationOrReplay = (genreListLabel +
                " " +
                getReleaseDateFormat(title) +
                " " +
                millisecondsToTimeString(duration))
                .trim()
        // Trim only clears the ends, so inner double spaces remain. With genres "Action, Drama, ",
        // year 2019 and 5430 seconds, this gives "Action, Drama,  2019  1 hr 30 min".
        binding.detailsTextView.text = durationOrReplay

        // set mpaa rating
        val rating = when (title?.mpaaRatings) {
            // Maps each rating to a badge drawable. A null rating yields no drawable, so the image
            // view keeps whatever it showed before.
            Title.MpaaRatingsEnum.X -> {
                ResourceIds.drawable.ic_rating_x
            }
            Title.MpaaRatingsEnum.NC_17 -> {
                ResourceIds.drawable.ic_rating_nc_seventeen
            }
            Title.MpaaRatingsEnum.R -> {
                ResourceIds.drawable.ic_rating_r
            }
            Title.MpaaRatingsEnum.M -> {
                ResourceIds.drawable.ic_rating_m
            }
            Title.MpaaRatingsEnum.PG -> {
                ResourceIds.drawable.ic_rating_pg
            }
            Title.MpaaRatingsEnum.PG_13 -> {
                ResourceIds.drawable.ic_rating_pg_thirteen
            }
            Title.MpaaRatingsEnum.G -> {
                ResourceIds.drawable.ic_rating_g
            }
            Title.MpaaRatingsEnum.NO_RATING -> {
                ResourceIds.drawable.ic_rating_no_rated
            }
            null -> {
                null
            }
        }
        rating?.let { ratingImage -> binding.ratingImageView.setImageResource(ratingImage) }

        // append parental rating
        val parentalRating = title?.parentalRatingId
        // Appends the rating text after a space, but only for a real rating; absent,
        // NO_PARENTAL_RATING and UNDEFINED are skipped.
        if ((parentalRating != null) && (parentalRating != Title.ParentalRatingIdEnum.NO_PARENTAL_RATING)
                && (parentalRating != Title.ParentalRatingIdEnum.UNDEFINED)) {
            val durationRating = "${binding.detailsTextView.text} ${parentalRating.humanReadable}"
            binding.detailsTextView.text = durationRating
        }
        binding.descriptionView.setOnClickListener { _ ->
            val synopsisAlert = SynopsisView.createDialog(this.context)
            val synView = SynopsisView(this.context)
            synopsisAlert.setView(synView)
            // The dialog gets the untrimmed synopsis, tags included, or "" if none. Its callback
            // dismisses the dialog.
            synView.setSynopsisText(synopsis ?: "") { synopsisAlert.dismiss() }
            synopsisAlert.show()
        }
    }

    /**
     * Sorts by name and adds "name, " per genre to genreListLabel. An empty list changes nothing,
     * and repeated calls add duplicates.
     */
    @SuppressLint("SetTextI18n")
    fun setMoreInfo(genreList: MutableList<Genre>) {
        val sortedGenreList: List<Genre> = genreList.sortedBy { it.name }
        for (genre in sortedGenreList) {
            genreListLabel += "${genre.name}, "
        }
    }
}
