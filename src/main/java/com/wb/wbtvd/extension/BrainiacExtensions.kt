/*
 * Helpers around the brainiac models. They build a support ticket upload from JSON details plus an
 * optional log attachment, pick a thumbnail by pixel width, format byte counts with a unit, and
 * turn model enums into localized text through a Context. They also wrap URL models into download
 * and Glide types that carry the model id. Each function stands alone, so no state is shared and
 * no call order is required.
 */
package com.wb.wbtvd.extension

import android.content.Context
import com.wb.brainiac.api.SupportApi
import com.wb.brainiac.model.TicketRequestDetails
import com.wb.brainiac.model.TitleRelease
import com.wb.brainiac.model.Video
import com.wb.brainiac.model.VideoThumbnail
import com.wb.brainiac.model.common.ImageUrl
import com.wb.brainiac.model.common.TitleCategoryEnum
import com.wb.brainiac.model.common.VideoUrl
import com.wb.file_download.FileDownloaderUrl
import com.wb.json.JSON
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.resources.StringIds as Strings
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.pow

/**
 * Serializes ticketDetails with JSON().toJson into an application/json body, then calls the
 * two-argument SupportApi.createTicket and returns whatever it returns. When logContent is
 * non-null, it is sent as a text/plain multipart part with form name "logFile" and filename
 * "logfile.log". When logContent is null, no part is built and null is passed as the second
 * argument.
 */
fun SupportApi.createTicket(
    ticketDetails: TicketRequestDetails,
    logContent: String? = null
) =
    createTicket(
        "application/json".toMediaTypeOrNull()
            .let { type ->
                ticketDetails.let { details ->
                    JSON().toJson(
                        TicketRequestDetails::class.java,
                        details
                    )
                }.let { json ->
                    RequestBody.Companion.create(
                        type,
                        json
                    )
                }
            },
        logContent?.let { log ->
            "text/plain".toMediaTypeOrNull().let { type ->
                RequestBody.Companion.create(type, log)
            }.let { body ->
                MultipartBody.Part.createFormData("logFile", "logfile.log", body)
            }
        }
    )


/**
 * Starts from the first entry and returns null for a null or empty list. While the stored pick is
 * narrower than the target, any closer entry replaces it, whether narrower or wider. Once the pick
 * is wider, only a wider and closer entry replaces it, and an exact match is never replaced.
 * Example with target 1000 and widths [640, 1280, 1100, 900]: 640 is kept first, 1280 wins (280 <
 * 360), 1100 wins (100 < 280), and 900 is rejected because it is narrower, so the result is 1100.
 */
fun List<VideoThumbnail>?.findBestFit(targetWidth: Int): VideoThumbnail? {

    var thumbnail = this?.firstOrNull()

    // There has been a list of videoThumbnails, try to find the best fitting size for this target screen size
    this?.forEach {
        // A null width counts as 0, so its difference is -targetWidth, the farthest possible on
        // the narrow side.
        val currentWidthDiff = (it.width ?: 0) - targetWidth
        val storedWidthDiff = (thumbnail?.width ?: 0) - targetWidth

        // Find the smallest of the too small entries (the current stored width is too small for the
        // target width and this difference is smaller than the stored one)
        // OR
        // find any thumbnail that is larger that the target size but has a smaller difference to the
        // targeted size than the currently selected one
        if ((storedWidthDiff < 0 && abs(currentWidthDiff) < abs(storedWidthDiff)) ||
            (storedWidthDiff > 0 && currentWidthDiff > 0 && currentWidthDiff < storedWidthDiff)
        ) {
            thumbnail = it
        }
    }
    return thumbnail
}

/**
 * Returns null for a null or empty list. Widths [1280, 1920, 3840, 720] give 3840, the last entry
 * of at least 1920. Widths [720, 1280] give 1280, the last entry, because no entry reaches 1920.
 */
fun List<VideoThumbnail>?.findBestFitForTV(): VideoThumbnail? {

    // Default to the last thumbnail, prefer the last one that is at least full HD wide for TV
    var thumbnail = this?.lastOrNull()

    // There has been a list of videoThumbnails, try to find the best fitting size for this target screen size
    this?.forEach {

        val width = it.width
        // A null width never qualifies, but such an entry can still be returned as the last-entry
        // default.
        if (width != null && width >= 1920)
            thumbnail = it
    }
    return thumbnail
}

/**
 * Picks the unit from floor(log base 1024 of size) and divides by 1024 to that power. Example:
 * 1536 gives digitGroups 1 and 1.5, so "1.5 KB"; 1023 gives digitGroups 0, so "1,023 B". The
 * format adds grouping separators and keeps at most one decimal.
 */
fun getFileSize(size: Long): String {
    // Zero and negative sizes return "0" with no unit, which also keeps log10 away from
    // non-positive input.
    if (size <= 0) return "0"
    // Only five units exist, so digitGroups indexes 0 (bytes) to 4 (TB).
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
    return DecimalFormat("#,##0.#").format(
        size / 1024.0.pow(digitGroups.toDouble())
    ) + " " + units[digitGroups]
}

/**
 * The exhaustive when yields a string resource id for each constant, and context.getString then
 * resolves it in the context's locale. Because the when is an expression over the enum, a new
 * constant will not compile until it is mapped here.
 */
fun TitleCategoryEnum.getHumanReadable(context: Context): String =
    when (this) {
        TitleCategoryEnum.THEATRICAL_FEATURES -> Strings.title_category_theatrical_features
        TitleCategoryEnum.ANIMATED_FEATURES -> Strings.title_category_animated_features
        TitleCategoryEnum.MADE_FOR_VIDEO_FEATURES -> Strings.title_category_made_for_video_features
        TitleCategoryEnum.SEASON_HALF_HOUR -> Strings.title_category_season_half_hour
        TitleCategoryEnum.SEASON_ONE_HOUR -> Strings.title_category_season_one_hour
        TitleCategoryEnum.TALK_SHOW_SEASON -> Strings.title_category_talk_show_season
        TitleCategoryEnum.GAME_SHOW_SEASON -> Strings.title_category_game_show_season
        TitleCategoryEnum.ANIMATED_SERIES_SEASON -> Strings.title_category_animated_series_season
        TitleCategoryEnum.CARTOONS -> Strings.title_category_cartoons
        TitleCategoryEnum.MINI_SERIES -> Strings.title_category_mini_series
        TitleCategoryEnum.NETWORK -> Strings.title_category_network
        TitleCategoryEnum.CABLE -> Strings.title_category_cable
        TitleCategoryEnum.PAY_TV -> Strings.title_category_pay_tv
        TitleCategoryEnum.SPECIALS -> Strings.title_category_specials
        TitleCategoryEnum.ANIMATED_SPECIALS -> Strings.title_category_animated_specials
        TitleCategoryEnum.COMEDY_SPECIALS -> Strings.title_category_comedy_specials
        TitleCategoryEnum.MUSIC_SPECIALS -> Strings.title_category_music_specials
        TitleCategoryEnum.SPORTS -> Strings.title_category_sports
        TitleCategoryEnum.DOCUMENTARIES -> Strings.title_category_documentaries
        TitleCategoryEnum.SHORT_PROGRAMS -> Strings.title_category_short_programs
        TitleCategoryEnum.MAKING_OF -> Strings.title_category_making_of
        TitleCategoryEnum.EPISODE -> Strings.title_category_episode
        TitleCategoryEnum.SERIES_HALF_HOUR -> Strings.title_category_series_half_hour
        TitleCategoryEnum.SERIES_ONE_HOUR -> Strings.title_category_series_one_hour
        TitleCategoryEnum.TALK_SHOW -> Strings.title_category_talk_show
        TitleCategoryEnum.GAME_SHOW -> Strings.title_category_game_show
        TitleCategoryEnum.ANIMATED_SERIES -> Strings.title_category_animated_series
        TitleCategoryEnum.FORMAT_RIGHTS -> Strings.title_category_format_rights
        TitleCategoryEnum.REALITY -> Strings.title_category_reality
        TitleCategoryEnum.REALITY_SEASON -> Strings.title_category_reality_season
        TitleCategoryEnum.DIRECT_TO_VIDEO -> Strings.title_category_direct_to_video
        TitleCategoryEnum.ANIMATION -> Strings.title_category_animation
        // CARTOONS_SEASON uses the same resource as CARTOONS, so both show identical text.
        TitleCategoryEnum.CARTOONS_SEASON -> Strings.title_category_cartoons
        TitleCategoryEnum.SHORT_PROGRAMS_SEASON -> Strings.title_category_short_programs_season
        TitleCategoryEnum.EVENT -> Strings.title_category_event
        TitleCategoryEnum.OTHER_PRODUCTS -> Strings.title_category_other_products
        TitleCategoryEnum.SEGMENT -> Strings.title_category_segment
        TitleCategoryEnum.PROGRAMMING_PACKAGE -> Strings.title_category_programming_package
        // The HBO_ constants map to the premium resources, and HBO_MAX_RELEASES maps to the
        // streaming resource.
        TitleCategoryEnum.HBO_FILMS -> Strings.title_category_premium_films
        TitleCategoryEnum.HBO_DOCUMENTARY_FILMS -> Strings.title_category_premium_documentary_films
        TitleCategoryEnum.LIMITED_SERIES -> Strings.title_category_limited_series
        TitleCategoryEnum.DOCUSERIES -> Strings.title_category_docuseries
        TitleCategoryEnum.LIMITED_SERIES_SEASON -> Strings.title_category_limited_series_season
        TitleCategoryEnum.DOCUSERIES_SEASON -> Strings.title_category_docuseries_season
        TitleCategoryEnum.HBO_MAX_RELEASES -> Strings.title_category_streaming_releases
        TitleCategoryEnum.UNDEFINED -> Strings.title_category_undefined
    }.let { context.getString(it) }

/**
 * Carries both the url and the id into the downloader type.
 */
fun VideoUrl.toFileDownloaderUrl() = FileDownloaderUrl(url, id)

/**
 * CacheFriendlyGlideUrl returns id as its cache key. The same image served from a changed url
 * therefore still hits the same Glide cache entry.
 */
fun ImageUrl.toGlideUrl() = CacheFriendlyGlideUrl(url, id)

/**
 * The same when-then-getString pattern as the title categories. Every content type, including
 * UNDEFINED, has its own resource.
 */
fun Video.ContentTypeEnum.getHumanReadable(context: Context): String =
    when (this) {
        Video.ContentTypeEnum.FULL_EPISODE -> Strings.content_type_full_episode
        Video.ContentTypeEnum.FULL_PROGRAM -> Strings.content_type_full_program
        Video.ContentTypeEnum.FEATURE -> Strings.content_type_feature
        Video.ContentTypeEnum.SERIES_LAUNCH_PROMO -> Strings.content_type_series_launch_promo
        Video.ContentTypeEnum.SEASON_LAUNCH_PROMO -> Strings.content_type_season_launch_promo
        Video.ContentTypeEnum.MID_SEASON_PROMO -> Strings.content_type_mid_season_promo
        Video.ContentTypeEnum.EPISODIC_PROMO -> Strings.content_type_episodic_promo
        Video.ContentTypeEnum.GENERIC_PROMO -> Strings.content_type_generic_promo
        Video.ContentTypeEnum.TEASER -> Strings.content_type_teaser
        Video.ContentTypeEnum.TRAILER -> Strings.content_type_trailer
        Video.ContentTypeEnum.NEXT_ON -> Strings.content_type_next_on
        Video.ContentTypeEnum.RECAP -> Strings.content_type_recap
        Video.ContentTypeEnum.TV_SPOT -> Strings.content_type_tv_spot
        Video.ContentTypeEnum.SNEAK_PEEK -> Strings.content_type_sneak_peek
        Video.ContentTypeEnum.GREEN_SCREEN -> Strings.content_type_green_screen
        Video.ContentTypeEnum.CLIP -> Strings.content_type_clip
        Video.ContentTypeEnum.TAGS -> Strings.content_type_tags
        Video.ContentTypeEnum.B_ROLL -> Strings.content_type_b_roll
        Video.ContentTypeEnum.GRAPHIC -> Strings.content_type_graphic
        Video.ContentTypeEnum.ELEMENT -> Strings.content_type_element
        Video.ContentTypeEnum.SOURCE_MATERIALS -> Strings.content_type_source_materials
        Video.ContentTypeEnum.INTERSTITIAL -> Strings.content_type_interstitial
        Video.ContentTypeEnum.CLIP_REEL -> Strings.content_type_clip_reel
        Video.ContentTypeEnum.VAM -> Strings.content_type_vam
        Video.ContentTypeEnum.TEXTLESS_MATERIALS -> Strings.content_type_textless_materials
        Video.ContentTypeEnum.EPK -> Strings.content_type_epk
        Video.ContentTypeEnum.FEATURETTE -> Strings.content_type_featurette
        Video.ContentTypeEnum.INTERVIEW -> Strings.content_type_interview
        Video.ContentTypeEnum.PROMOTIONAL_SPECIAL -> Strings.content_type_promotional_special
        Video.ContentTypeEnum.BTS_FINISHED -> Strings.content_type_bts_finished
        Video.ContentTypeEnum.PANEL -> Strings.content_type_panel
        Video.ContentTypeEnum.EVENT_FOOTAGE -> Strings.content_type_event_footage
        Video.ContentTypeEnum.OPEN_ENDS -> Strings.content_type_open_ends
        Video.ContentTypeEnum.WEBISODE -> Strings.content_type_webisode
        Video.ContentTypeEnum.SALES_PRESENTATION -> Strings.content_type_sales_presentation
        Video.ContentTypeEnum.SIZZLE_REEL -> Strings.content_type_sizzle_reel
        Video.ContentTypeEnum.BRAND_EXTENSION -> Strings.content_type_brand_extension
        Video.ContentTypeEnum.INTEGRATION_CLIP -> Strings.content_type_integration_clip
        Video.ContentTypeEnum.SALES_KIT -> Strings.content_type_sales_kit
        Video.ContentTypeEnum.MARKETING_KIT -> Strings.content_type_marketing_kit
        Video.ContentTypeEnum.CLIENT_PRODUCED_SAMPLES -> Strings.content_type_client_produced_samples
        Video.ContentTypeEnum.US_NETWORK_PROMOS -> Strings.content_type_us_network_promos
        Video.ContentTypeEnum.UNDEFINED -> Strings.content_type_undefined
    }.let { context.getString(it) }

/**
 * Maps each weekday plus TBA, NA and UNDEFINED to its own resource, and resolves it with
 * context.getString.
 */
fun TitleRelease.AirDayTypeEnum.getHumanReadable(context: Context): String =
    when (this) {
        TitleRelease.AirDayTypeEnum.SUNDAY -> Strings.air_day_sunday
        TitleRelease.AirDayTypeEnum.MONDAY -> Strings.air_day_monday
        TitleRelease.AirDayTypeEnum.TUESDAY -> Strings.air_day_tuesday
        TitleRelease.AirDayTypeEnum.WEDNESDAY -> Strings.air_day_wednesday
        TitleRelease.AirDayTypeEnum.THURSDAY -> Strings.air_day_thursday
        TitleRelease.AirDayTypeEnum.FRIDAY -> Strings.air_day_friday
        TitleRelease.AirDayTypeEnum.SATURDAY -> Strings.air_day_saturday
        TitleRelease.AirDayTypeEnum.TBA -> Strings.air_day_tba
        TitleRelease.AirDayTypeEnum.NA -> Strings.air_day_na
        TitleRelease.AirDayTypeEnum.UNDEFINED -> Strings.air_day_undefined
    }.let { context.getString(it) }
