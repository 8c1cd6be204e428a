/*
 * Builds one configured Moshi instance and wraps it with typed parse and serialize calls.
 * createMoshi registers a null-safe RFC 3339 Date adapter, the local color, Uri and byte-array
 * adapters, and per-model URL and enum adapters. Both fromJson and toJson look up an adapter from
 * the shared moshi field on every call. Parsing turns null input and any IO or data failure into
 * null after logging a warning, while serializing lets failures propagate.
 */
package com.wb.json

import com.wb.brainiac.model.Audio
import com.wb.brainiac.model.HomeScreenPublishList
import com.wb.brainiac.model.Image
import com.wb.brainiac.model.OrderItem
import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.brainiac.model.SeasonTitleSummary
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.TitleLanguageAvailability
import com.wb.brainiac.model.TitleRelease
import com.wb.brainiac.model.TitleRole
import com.wb.brainiac.model.TitleStatus
import com.wb.brainiac.model.TitleTalent
import com.wb.brainiac.model.TitleUserSubscription
import com.wb.brainiac.model.BrowseUser
import com.wb.brainiac.model.Video
import com.wb.brainiac.model.VideoWebVtt
import com.wb.brainiac.model.common.ImageUrl
import com.wb.brainiac.model.common.TitleCategoryEnum
import com.wb.brainiac.model.common.VideoUrl
import com.wb.file_download.DownloadState
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import timber.log.Timber
import java.io.IOException
import java.util.Date

class JSON {

    companion object {
        /**
         * Moshi consults added adapters before its built-in ones, in the order they are added, so
         * the earlier registration wins when two cover the same type.
         */
        fun createMoshi(): Moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(ColorAdapter())
            .add(UriAdapter())
            .add(ByteArrayAdapter())
            .add(PublishListItemDisplayName.TargetUrl.Adapter())
            .add(ImageUrl.Adapter())
            .add(VideoUrl.Adapter())

            .add(TitleCategoryEnum.Adapter())
            .add(TitleRole.RoleInTitleEnum.Adapter())
            .add(PublishListItemDisplayName.TargetTypeEnum.Adapter())
            .add(Video.DeliveryTypeEnum.Adapter())
            .add(Video.ContentTypeEnum.Adapter())
            .add(Video.VideoSuperTypeEnum.Adapter())
            .add(Image.ContentTypeEnum.Adapter())
            .add(Audio.ContentTypeEnum.Adapter())
            .add(SeasonTitleSummary.RelationshipTypeEnum.Adapter())
            .add(Title.ActionTypeEnum.Adapter())
            .add(Title.FilmFormatEnum.Adapter())
            .add(Title.MadeForTypeEnum.Adapter())
            .add(Title.MovieColorEnum.Adapter())
            .add(Title.ParentalRatingIdEnum.Adapter())
            .add(TitleStatus.TitleFieldNameTypeEnum.Adapter())
            .add(TitleStatus.TitleFieldStatusTypeEnum.Adapter())
            .add(OrderItem.AssetTypeEnum.Adapter())
            .add(TitleUserSubscription.SubscriptionContentTypeEnum.Adapter())
            .add(TitleTalent.RoleInTitleEnum.Adapter())
            .add(BrowseUser.AccountStatusEnum.Adapter())
            .add(VideoWebVtt.FileTypeEnum.Adapter())
            .add(TitleLanguageAvailability.ElementTypeEnum.Adapter())
            .add(TitleRelease.AirDayTypeEnum.Adapter())
            .add(TitleRelease.DateStatusTypeEnum.Adapter())
            .add(TitleRelease.DateTypeEnum.Adapter())
            .add(TitleRelease.TypeEnum.Adapter())
            .add(HomeScreenPublishList.PurposeTypeEnum.Adapter())
            .add(DownloadState.Adapter())
            .build()
    }

    /**
     * Internal and var, so code in this module can swap the Moshi that both methods below use.
     */
    internal var moshi: Moshi = createMoshi()

    fun <T> fromJson(clazz: Class<T>, json: String?): T? {
        // Null input returns null without touching Moshi.
        json ?: return null
        return try {
            // Malformed JSON raises IOException, because JsonEncodingException extends it; a type
            // mismatch or a missing required value raises JsonDataException.
            moshi.adapter(clazz).fromJson(json)
        } catch (e: IOException) {
            // The warning carries the whole input and reaches each planted Timber tree, such as
            // SentryTree, which reports WARN entries that have a throwable.
            Timber.w(e, "Failed to parse json with: class `$clazz`, json `$json`")
            null
        } catch (e: JsonDataException) {
            Timber.w(e, "Failed to parse json with: class `$clazz`, json `$json`")
            null
        }
    }

    /**
     * Unlike fromJson, nothing is caught here, and a null item is passed straight to the adapter.
     */
    fun <T> toJson(clazz: Class<T>, item: T): String = moshi.adapter(clazz).toJson(item)
}
