/*
 * Describes one image asset record as Moshi decodes and encodes it as JSON, with nested enums for
 * its coded fields. Every property is nullable with a null default, so a missing key leaves that
 * property null rather than failing. Content type goes through its own Adapter, which Moshi uses
 * only once an instance is added to the builder. That adapter accepts either a label or a number
 * and writes the number. The other three enums rely on Moshi's standard enum handling by their
 * @Json names.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson

/**
 * Each JSON key matches its property name except thumbnailUrl, which is read and written under
 * thumbnailUrlNoProtocol. The Date properties need a Date adapter registered on the Moshi
 * instance, since Moshi has none built in. Being a data class, equals, hashCode and copy cover
 * every constructor property.
 */
data class Image(
    @Json(name = "assetName")
    val assetName: String? = null,
    @Json(name = "deliveryType")
    val deliveryType: DeliveryTypeEnum? = null,
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "mamPublishRequest")
    val mamPublishRequest: Int? = null,
    @Json(name = "publicAsset")
    val publicAsset: Int? = null,
    @Json(name = "keyword")
    val keyword: String? = null,
    @Json(name = "active")
    val active: Int? = null,
    @Json(name = "availableFormats")
    val availableFormats: String? = null,
    @Json(name = "caption")
    val caption: String? = null,
    @Json(name = "contentType")
    val contentType: ContentTypeEnum? = null,
    @Json(name = "copyrightText")
    val copyrightText: String? = null,
    @Json(name = "copyrightYear")
    val copyrightYear: Int? = null,
    @Json(name = "createdBy")
    val createdBy: String? = null,
    @Json(name = "createdDate")
    val createdDate: Date? = null,
    @Json(name = "credit")
    val credit: String? = null,
    @Json(name = "fileFileInfo")
    val fileFileInfo: String? = null,
    @Json(name = "fileFileSize")
    val fileFileSize: Long? = null,
    @Json(name = "fullResolutionUrl")
    val fullResolutionUrl: String? = null,
    @Json(name = "imageUrlLastAccessDate")
    val imageUrlLastAccessDate: Date? = null,
    @Json(name = "languageId3")
    val languageId3: Long? = null,
    @Json(name = "marsActions")
    val marsActions: String? = null,
    @Json(name = "marsAssetId")
    val marsAssetId: String? = null,
    @Json(name = "marsAssetType")
    val marsAssetType: String? = null,
    @Json(name = "marsFilename")
    val marsFilename: String? = null,
    @Json(name = "marsPhotographerName")
    val marsPhotographerName: String? = null,
    @Json(name = "marsShotTypes")
    val marsShotTypes: String? = null,
    @Json(name = "marsSource")
    val marsSource: String? = null,
    @Json(name = "marsTalentNames")
    val marsTalentNames: String? = null,
    @Json(name = "mediaFile")
    val mediaFile: String? = null,
    @Json(name = "originalFileName")
    val originalFileName: String? = null,
    @Json(name = "originalSource")
    val originalSource: OriginalSourceEnum? = null,
    @Json(name = "previewHeight")
    val previewHeight: Int? = null,
    @Json(name = "previewPath")
    val previewPath: String? = null,
    @Json(name = "previewUrl")
    val previewUrl: String? = null,
    @Json(name = "previewWidth")
    val previewWidth: Int? = null,
    @Json(name = "thumbnailHeight")
    val thumbnailHeight: Int? = null,
    @Json(name = "thumbnailPath")
    val thumbnailPath: String? = null,
    @field:Json(name = "thumbnailUrlNoProtocol")
    val thumbnailUrl: String? = null,
    @Json(name = "thumbnailWidth")
    val thumbnailWidth: Int? = null,
    @Json(name = "updatedBy")
    val updatedBy: String? = null,
    @Json(name = "updatedDate")
    val updatedDate: Date? = null,
    @Json(name = "urlImageFetchDate")
    val urlImageFetchDate: Date? = null,
    @Json(name = "imageSuperType")
    val imageSuperType: ImageSuperTypeEnum? = null,
    @Json(name = "sourceUrl")
    val sourceUrl: String? = null
) {
    // serializedValue runs from 1 to 71 in declaration order, with -1 for UNDEFINED. queryString
    // equals the constant name except for the three gallery labels and UNDEFINED's "Undefined".
    // All numbers and labels are distinct and no label is all digits, so any input matches at most
    // one constant.
    enum class ContentTypeEnum(val serializedValue: Int, val queryString: String) {

        ART_PROMO(1, "ART_PROMO"),
        BOX_ART(2, "BOX_ART"),
        KEY_ART(3, "KEY_ART"),
        KEY_ART_INTERNAITONAL_VERSION(4, "KEY_ART_INTERNAITONAL_VERSION"),
        KEY_ART_TELEVISION_SERIES(5, "KEY_ART_TELEVISION_SERIES"),
        KET_ART_TEXTED(6, "KET_ART_TEXTED"),
        KEY_ART_TEXTLESS(7, "KEY_ART_TEXTLESS"),
        KEY_ART_TITLED(8, "KEY_ART_TITLED"),
        KEY_ART_WITH_TITLE(9, "KEY_ART_WITH_TITLE"),
        VIDEO_BOX_ART(10, "VIDEO_BOX_ART"),
        KISOK_ART(11, "KISOK_ART"),
        BILLBOARD(12, "BILLBOARD"),
        BANNER(13, "BANNER"),
        SOCIAL_MEDIA(14, "SOCIAL_MEDIA"),
        WEB_SITE_OTHER(15, "WEB_SITE_OTHER"),
        WEB_SITE_WBITV(16, "WEB_SITE_WBITV"),
        WEB_SITE_WBITV_B2B(17, "WEB_SITE_WBITV_B2B"),
        LOGO_ANIMATION(18, "LOGO_ANIMATION"),
        LOGO_MOVIDE_OF_WEEK(19, "LOGO_MOVIDE_OF_WEEK"),
        LOGO_NETWORK_STATION(20, "LOGO_NETWORK_STATION"),
        LOGO_PRODUCTION_COMPANY(21, "LOGO_PRODUCTION_COMPANY"),
        LOGO_SERIES(22, "LOGO_SERIES"),
        LOGO_THEATRICAL(23, "LOGO_THEATRICAL"),
        LOGO_WB_DIVISION(24, "LOGO_WB_DIVISION"),
        TITLE_TREATMENT_ON_AIR(25, "TITLE_TREATMENT_ON_AIR"),
        TITLE_TREATMENT_PRINT(26, "TITLE_TREATMENT_PRINT"),
        PHOTOGRAPHY(27, "PHOTOGRAPHY"),
        UNIT(28, "UNIT"),
        EPISODIC(29, "EPISODIC"),
        ANIMATED_STILLS(30, "ANIMATED_STILLS"),
        GALLERY(31, "GALLERY"),
        /**
         * These three labels differ from their constant names, so the input "GALLERY_CAST" matches
         * nothing and becomes UNDEFINED, while 32 still gives GALLERY_CAST.
         */
        GALLERY_CAST(32, "Gallery - Cast"),
        GALLERY_MUTIPLE(33, "Gallery - Multiple"),
        GALLERY_SINGLE(34, "Gallery - Single"),
        HEADSHOTS(35, "HEADSHOTS"),
        SET(36, "SET"),
        SVOD_VERTICAL_DISPLAY_ART(37, "SVOD_VERTICAL_DISPLAY_ART"),
        SVOD_HORIZONTAL_DISPLAY_ART(38, "SVOD_HORIZONTAL_DISPLAY_ART"),
        STORY_ART(39, "STORY_ART"),
        CLIENT_CREATED(40, "CLIENT_CREATED"),
        ANIMATION_COMPOSITE(41, "ANIMATION_COMPOSITE"),
        BACKGROUNDS(42, "BACKGROUNDS"),
        CHARACTER_STOCK(43, "CHARACTER_STOCK"),
        CHARACTER_ART(44, "CHARACTER_ART"),
        CHARACTER_ART_ANIMATION(45, "CHARACTER_ART_ANIMATION"),
        CHARACTER_ART_GENERAL(46, "CHARACTER_ART_GENERAL"),
        BEHIND_THE_SCENES(47, "BEHIND_THE_SCENES"),
        EVENTS(48, "EVENTS"),
        EVENTS_IJP(49, "EVENTS_IJP"),
        EVENTS_LA_SCREENINGS(50, "EVENTS_LA_SCREENINGS"),
        EVENTS_MISC(51, "EVENTS_MISC"),
        OTHER(52, "OTHER"),
        AD_CONTEST(53, "AD_CONTEST"),
        AD_COVER(54, "AD_COVER"),
        AD_TRADE(55, "AD_TRADE"),
        ADVERTISING(56, "ADVERTISING"),
        ART_MERCHANDISE(57, "ART_MERCHANDISE"),
        MERCHANDISE_ART(58, "MERCHANDISE_ART"),
        MERCHANDISE(59, "MERCHANDISE"),
        BAGS(60, "BAGS"),
        CONTENT_ASSET_LIBRARY(61, "CONTENT_ASSET_LIBRARY"),
        CUSTOM_DVD_PACKAGING(62, "CUSTOM_DVD_PACKAGING"),
        ILLUSTRATOR_TEMPLATE(63, "ILLUSTRATOR_TEMPLATE"),
        INSERT_DVD(64, "INSERT_DVD"),
        MARKETING_SALES_KIT(65, "MARKETING_SALES_KIT"),
        PHOTOSHOP_ACTION(66, "PHOTOSHOP_ACTION"),
        PRODUCT(67, "PRODUCT"),
        PRMOTIONAL_PACKAGING(68, "PRMOTIONAL_PACKAGING"),
        STOCK(69, "STOCK"),
        STOCK_WB_COPYRIGHT(70, "STOCK_WB_COPYRIGHT"),
        TEASER_CAMPAIGN(71, "TEASER_CAMPAIGN"),
        /**
         * Reading "Undefined", "-1" or any unmatched text yields this constant, and writing it
         * gives -1. An unrecognised value read in therefore comes back out as -1, and its original
         * text is lost.
         */
        UNDEFINED(-1, "Undefined");

        // Reads entries by query string (unknown ones become UNDEFINED) and writes their numeric value
        class Adapter {
            /**
             * Matching is exact and case-sensitive against queryString, not the constant name, or
             * against the numeric serializedValue. "KEY_ART" and 3 give KEY_ART, but
             * "Gallery - Cast" is needed for GALLERY_CAST, and "gallery - cast" gives UNDEFINED.
             */
            @FromJson
            fun fromJson(value: String): ContentTypeEnum {
                // values() returns a fresh array of all constants on every call, and the loop
                // returns the first constant that matches in declaration order.
                for (type in values()) {
                    // The number is compared as text, so a JSON number arrives as its literal
                    // digits. For example, 3.0 becomes "3.0" and the string "03" stays "03";
                    // neither equals "3", so both give UNDEFINED.
                    if (type.queryString == value || type.serializedValue.toString() == value) return type
                }
                return UNDEFINED
            }

            /**
             * Output is the number, so KEY_ART is written as 3, which fromJson reads back as KEY_ART.
             */
            @ToJson
            fun toJson(enum: ContentTypeEnum): Int =
                enum.serializedValue
        }
    }

    // Uses Moshi's built-in enum handling by these @Json names, which equal the constant names.
    // Unlike ContentTypeEnum there is no fallback, so an unknown or differently cased string makes
    // decoding throw JsonDataException.
    enum class DeliveryTypeEnum {
        @Json(name = "ON_DEMAND")
        ON_DEMAND,
        @Json(name = "NEEDS_APPROVAL")
        NEEDS_APPROVAL,
        @Json(name = "NON_SERVICEABLE")
        NON_SERVICEABLE;
    }

    // Same exact, case-sensitive matching as DeliveryTypeEnum: only MIMIX, DF or USER decode, and
    // any other string fails the whole Image.
    enum class OriginalSourceEnum {
        @Json(name = "MIMIX")
        MIMIX,
        @Json(name = "DF")
        DF,
        @Json(name = "USER")
        USER;
    }

    // A separate type from ContentTypeEnum, although both have KEY_ART and GALLERY constants.
    // Input is matched exactly against these @Json names with no fallback, so "key_art" fails
    // decoding.
    enum class ImageSuperTypeEnum {
        @Json(name = "KEY_ART")
        KEY_ART,
        @Json(name = "OUTDOOR_ART")
        OUTDOOR_ART,
        @Json(name = "ONLINE")
        ONLINE,
        @Json(name = "LOGO")
        LOGO,
        @Json(name = "PHOTOGRAPHY_STILLS")
        PHOTOGRAPHY_STILLS,
        @Json(name = "GALLERY")
        GALLERY,
        @Json(name = "SVOD")
        SVOD,
        @Json(name = "CLIENT_SAMPLES")
        CLIENT_SAMPLES,
        @Json(name = "ANIMATION_PRODUCTON_MATERIALS")
        ANIMATION_PRODUCTON_MATERIALS,
        @Json(name = "BTS")
        BTS,
        @Json(name = "OTHER")
        OTHER
    }
}
