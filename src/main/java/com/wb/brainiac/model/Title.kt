/*
 * Holds one title record decoded from JSON by Moshi and carries it between Android components as a
 * Parcelable. JSON fields that hold integer codes become nested enums through small adapter
 * classes, which map any unknown code to an UNDEFINED constant. The MPAA rating enum instead
 * relies on Moshi's name-based enum handling. The parcel form is written by hand: writeToParcel
 * emits every property in one fixed sequence, and Creator.createFromParcel reads them back in
 * exactly that sequence, so the two must always be edited together. Three trailing properties are
 * kept out of JSON and live only in memory and in the parcel.
 */
package com.wb.brainiac.model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson
import com.wb.brainiac.model.common.ImageUrl
import com.wb.brainiac.model.common.TitleCategoryEnum
import com.wb.brainiac.model.common.VideoUrl
import java.util.Date

data class Title(
        @Json(name = "actionType") val actionType: ActionTypeEnum? = null,
        @Json(name = "id") val id: Long,
        @Json(name = "active") val active: Int? = null,
        @Json(name = "aka1") val aka1: String? = null,
        @Json(name = "aka2") val aka2: String? = null,
        @Json(name = "alternativeTitle1") val alternativeTitle1: String? = null,
        @Json(name = "alternativeTitle2") val alternativeTitle2: String? = null,
        @Json(name = "appBackgroundColor") val appBackgroundColor: String? = null,
        @Json(name = "appBackgroundImageS3Path") val appBackgroundImageS3Path: String? = null,
        @Json(name = "appBackgroundImageUrl") val appBackgroundImageUrl: ImageUrl? = null,
        @Json(name = "appBackgroundTitleTreatmentS3Path") val appBackgroundTitleTreatmentS3Path: String? = null,
        @Json(name = "appBackgroundTitleTreatmentUrl") val appBackgroundTitleTreatmentUrl: ImageUrl? = null,
        @Json(name = "appBackgroundVideoS3Path") val appBackgroundVideoS3Path: String? = null,
        @Json(name = "appBackgroundVideoUrl") val appBackgroundVideoUrl: VideoUrl? = null,
        @Json(name = "appTextColor") val appTextColor: String? = null,
        @Json(name = "aspectRatioId") val aspectRatioId: Long? = null,
        @Json(name = "audioId") val audioId: Long? = null,
        @Json(name = "awards") val awards: String? = null,
        @Json(name = "bizComment") val bizComment: String? = null,
        @Json(name = "brmProductNumber") val brmProductNumber: String? = null,
        @Json(name = "category") val category: TitleCategoryEnum? = null,
        @Json(name = "categoryName") val categoryName: String? = null,
        @Json(name = "copyrightYear") val copyrightYear: Int? = null,
        @Json(name = "createdBy") val createdBy: String? = null,
        @Json(name = "createdDate") val createdDate: Date? = null,
        @Json(name = "defaultImageBannerFullResolutionUrl") val defaultImageBannerFullResolutionUrl: ImageUrl? = null,
        @Json(name = "defaultImageBannerId") val defaultImageBannerId: Long? = null,
        @Json(name = "defaultImageBannerPreviewUrl") val defaultImageBannerPreviewUrl: ImageUrl? = null,
        @Json(name = "defaultImageBannerThumbnailUrl") val defaultImageBannerThumbnailUrl: ImageUrl? = null,
        @Json(name = "defaultImageHorizontalFullResolutionUrl") val defaultImageHorizontalFullResolutionUrl: ImageUrl? = null,
        @Json(name = "defaultImageHorizontalId") val defaultImageHorizontalId: Long? = null,
        @Json(name = "defaultImageHorizontalPreviewUrl") val defaultImageHorizontalPreviewUrl: ImageUrl? = null,
        @Json(name = "defaultImageHorizontalThumbnailUrl") val defaultImageHorizontalThumbnailUrl: ImageUrl? = null,
        @Json(name = "defaultImagePortraitFullResolutionUrl") val defaultImagePortraitFullResolutionUrl: ImageUrl? = null,
        @Json(name = "defaultImagePortraitId") val defaultImagePortraitId: Long? = null,
        @Json(name = "defaultImagePortraitPreviewUrl") val defaultImagePortraitPreviewUrl: ImageUrl? = null,
        @Json(name = "defaultImagePortraitThumbnailUrl") val defaultImagePortraitThumbnailUrl: ImageUrl? = null,
        @Json(name = "defaultImagePortraitLargePreviewUrl") val defaultImagePortraitLargePreviewUrl: ImageUrl? = null,
        @Json(name = "defaultImagePortraitLargeThumbnailUrl") val defaultImagePortraitLargeThumbnailUrl: ImageUrl? = null,
        @Json(name = "defaultImageTitleTreatmentId") val defaultImageTitleTreatmentId: Long? = null,
        @Json(name = "defaultImageTitleTreatmentLargePreviewUrl") val defaultImageTitleTreatmentLargePreviewUrl: ImageUrl? = null,
        @Json(name = "defaultImageTitleTreatmentPreviewUrl") val defaultImageTitleTreatmentPreviewUrl: ImageUrl? = null,
        @Json(name = "defaultImageTitleTreatmentSourceUrl") val defaultImageTitleTreatmentSourceUrl: ImageUrl? = null,
        @Json(name = "defaultImageTitleTreatmentLargeThumbnailUrl") val defaultImageTitleTreatmentLargeThumbnailUrl: ImageUrl? = null,
        @Json(name = "defaultImageTitleTreatmentThumbnailUrl") val defaultImageTitleTreatmentThumbnailUrl: ImageUrl? = null,
        @Json(name = "defaultVideoBannerURL") val defaultVideoBannerURL: String? = null,
        @Json(name = "defaultVideoBannerHasAudio") val defaultVideoBannerHasAudio: Boolean? = null,
        @Json(name = "displayName") val displayName: String? = null,
        @Json(name = "episodeCount") val episodeCount: Int? = null,
        @Json(name = "fieldStatusValues") val fieldStatusValues: List<TitleStatus>? = null,
        @Json(name = "filmFormat") val filmFormat: FilmFormatEnum? = null,
        @Json(name = "frontendComment") val frontendComment: String? = null,
        @Json(name = "ika1") val ika1: String? = null,
        @Json(name = "ika2") val ika2: String? = null,
        @Json(name = "isEpisodeCountFinal") val isEpisodeCountFinal: Int? = null,
        @Json(name = "log180Lines") val log180Lines: String? = null,
        @Json(name = "log60Lines") val log60Lines: String? = null,
        @Json(name = "madeForType") val madeForType: MadeForTypeEnum? = null,
        @Json(name = "masteringComments") val masteringComments: String? = null,
        @Json(name = "movieColor") val movieColor: MovieColorEnum? = null,
        @Json(name = "mpaaRatings") val mpaaRatings: MpaaRatingsEnum? = null,
        @Json(name = "mpmNumber") val mpmNumber: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "newTitle") val newTitle: Boolean? = null,
        @Json(name = "nonTheatricalRights") val nonTheatricalRights: String? = null,
        @Json(name = "parentalRatingId") val parentalRatingId: ParentalRatingIdEnum? = null,
        @Json(name = "parentTitleDisplayName") val parentTitleDisplayName: String? = null,
        @Json(name = "parentTitleId") val parentTitleId: Long? = null,
        @Json(name = "pictureCommentDR") val pictureCommentDR: String? = null,
        @Json(name = "pilot") val pilot: String? = null,
        @Json(name = "pka1") val pka1: String? = null,
        @Json(name = "pka2") val pka2: String? = null,
        @Json(name = "presentationCredits") val presentationCredits: String? = null,
        @field:Json(name = "programLegalline") val programLegalLine: String? = null,
        @Json(name = "returningTitle") val returningTitle: Boolean? = null,
        @Json(name = "scriptedTitle") val scriptedTitle: Boolean? = null,
        @field:Json(name = "promotionalLegalline") val promotionalLegalLine: String? = null,
        @Json(name = "rightExpiration") val rightExpiration: String? = null,
        @Json(name = "runningOrder") val runningOrder: Int? = null,
        @Json(name = "runTime") val runTime: Int? = null,
        @Json(name = "season") val season: Int? = null,
        @Json(name = "shortSynopsis") val shortSynopsis: String? = null,
        @Json(name = "silentMovie") val silentMovie: Int? = null,
        @Json(name = "sourceMediaId") val sourceMediaId: Long? = null,
        @Json(name = "standardId") val standardId: Long? = null,
        @Json(name = "synopsis") var synopsis: String? = null,
        @Json(name = "territory") val territory: String? = null,
        @Json(name = "titleComment") val titleComment: String? = null,
        @Json(name = "titleComment2") val titleComment2: String? = null,
        @Json(name = "titleReleaseDate") val titleReleaseDate: Date? = null,
        @Json(name = "updatedBy") val updatedBy: String? = null,
        @Json(name = "updatedDate") val updatedDate: Date? = null,
        @Json(name = "totalActiveChildImageCount") val totalActiveChildImageCount: Int? = null,
        @Json(name = "totalActiveChildAudioCount") val totalActiveChildAudioCount: Int? = null,
        @Json(name = "totalActiveChildVideoCount") val totalActiveChildVideoCount: Int? = null,
        @Json(name = "totalActiveChildDocumentCount") val totalActiveChildDocumentCount: Int? = null,
        @Json(name = "totalActiveChildMerchandiseCount") val totalActiveChildMerchandiseCount: Int? = null,
        @Json(name = "airlineAvailabilityDate") val airlineAvailabilityDate: Date? = null,
        @Json(name = "globalBoxOffice") val globalBoxOffice: Int? = null,
        @Transient var isFavorite: Boolean = false,
        @Transient var eventTitleId: Long = 0,
        @Transient var titleUserSubscription: TitleUserSubscription? = null
) : Parcelable {

    // These are the integer codes used in JSON for the parental rating, each paired with a display
    // label. humanReadable is only carried as data and plays no part in the adapter. UNDEFINED
    // (-1) is what the adapter produces for any code not listed.
    enum class ParentalRatingIdEnum(val serializedValue: Int, val humanReadable: String) {
        NO_PARENTAL_RATING(0, "No rating"),
        TV_Y(1, "TV-Y"),
        TV_Y7(2, "TV-Y7"),
        TV_G(3, "TV-G"),
        TV_PG(4, "TV-PG"),
        TV_14(5, "TV-14"),
        TV_MA(6, "TV-MA"),
        UNDEFINED(-1, "Undefined");

        /**
         * Moshi calls these annotated methods for ParentalRatingIdEnum only when an Adapter
         * instance is registered with the Moshi builder; the property then reads and writes as a
         * bare JSON number.
         */
        class Adapter {
            @FromJson
            fun fromJson(value: Int): ParentalRatingIdEnum {
                // Searches the eight constants linearly by serializedValue: 4 gives TV_PG, and 9
                // matches nothing and gives UNDEFINED. A JSON -1 also gives UNDEFINED, so after
                // decoding an unknown code cannot be told apart from an explicit -1.
                return values().find { it.serializedValue == value } ?: UNDEFINED
            }

            @ToJson
            fun toJson(prie: ParentalRatingIdEnum): Int {
                // Writes back the constant's own code, so UNDEFINED goes out as -1; a title
                // decoded from code 9 is therefore re-encoded as -1, not 9.
                return prie.serializedValue
            }
        }
    }

    // Encodes live action versus animation as an integer in JSON, with -1 as the adapter's
    // catch-all.
    enum class ActionTypeEnum(val serializedValue: Int) {
        LIVE_ACTION(1),
        ANIMATION(2),
        UNDEFINED(-1);

        class Adapter {
            @FromJson
            fun fromJson(value: Int): ActionTypeEnum {
                // Uses the same lookup as the other adapters: 1 gives LIVE_ACTION, 2 gives
                // ANIMATION, and any other integer, such as 0 or 3, gives UNDEFINED.
                return values().find { it.serializedValue == value } ?: UNDEFINED
            }

            @ToJson
            fun toJson(ate: ActionTypeEnum): Int {
                // Emits the stored code, so UNDEFINED becomes -1 in the output JSON.
                return ate.serializedValue
            }
        }
    }

    // Codes 1 to 4 name the medium the title was made for; the adapter decodes anything else to
    // UNDEFINED.
    enum class MadeForTypeEnum(val serializedValue: Int) {
        TV(1),
        FILM(2),
        HOME_VIDEO(3),
        WEB(4),
        UNDEFINED(-1);

        class Adapter {
            @FromJson
            fun fromJson(value: Int): MadeForTypeEnum {
                // For example, 3 gives HOME_VIDEO and 5 gives UNDEFINED.
                return values().find { it.serializedValue == value } ?: UNDEFINED
            }

            @ToJson
            fun toJson(mfte: MadeForTypeEnum): Int {
                return mfte.serializedValue
            }
        }
    }

    // Colour-process codes. Here 0 is a real constant, COLOR_UNKNOWN, and is distinct from
    // UNDEFINED, which only the adapter produces, for codes outside 0 to 5.
    enum class MovieColorEnum(val serializedValue: Int) {
        COLOR_UNKNOWN(0),
        COLOR(1),
        B_W(2),
        COLORIZED(3),
        BW_COLOR(4),
        COLOR_COLORIZED(5),
        UNDEFINED(-1);

        class Adapter {
            @FromJson
            fun fromJson(value: Int): MovieColorEnum {
                // For example, 2 gives B_W and 6 gives UNDEFINED, while 0 stays COLOR_UNKNOWN
                // instead of falling back.
                return values().find { it.serializedValue == value } ?: UNDEFINED
            }

            @ToJson
            fun toJson(mce: MovieColorEnum): Int {
                return mce.serializedValue
            }
        }
    }

    // Film-format codes 0 to 7 combine 2D, 3D and IMAX. Here 0 is TWO_DIMENSIONAL, so a zero code
    // is a real format and not a missing value.
    enum class FilmFormatEnum(val serializedValue: Int) {
        TWO_DIMENSIONAL(0),
        THREE_DIMENSIONAL(1),
        IMAX(2),
        TWO_DIMENSIONAL_OR_IMAX(3),
        THREE_DIMENSIONAL_IMAX(4),
        TWO_DIMENSIONAL_OR_THREE_DIMENSIONAL(5),
        TWO_DIMENSIONAL_OR_THREE_DIMENSIONAL_IMAX(6),
        THREE_DIMENSIONAL_OR_IMAX(7),
        UNDEFINED(-1);

        class Adapter {
            @FromJson
            fun fromJson(value: Int): FilmFormatEnum {
                // For example, 5 gives TWO_DIMENSIONAL_OR_THREE_DIMENSIONAL and 8 gives UNDEFINED.
                return values().find { it.serializedValue == value } ?: UNDEFINED
            }

            @ToJson
            fun toJson(ffe: FilmFormatEnum): Int {
                return ffe.serializedValue
            }
        }
    }

    // Unlike the integer enums above, this enum has no adapter and no UNDEFINED constant. Moshi's
    // standard enum handling matches the JSON string against each @Json name, so "PG-13" decodes
    // to PG_13 and "No Rating" to NO_RATING. A string matching no name, such as "TV-MA", makes
    // Moshi fail with a JsonDataException instead of falling back. humanReadable differs from the
    // wire name only for NO_RATING ("No rating" versus "No Rating").
    enum class MpaaRatingsEnum(val humanReadable: String) {
        @Json(name = "No Rating")
        NO_RATING("No rating"),

        @Json(name = "M")
        M("M"),

        @Json(name = "R")
        R("R"),

        @Json(name = "PG")
        PG("PG"),

        @Json(name = "PG-13")
        PG_13("PG-13"),

        @Json(name = "NC-17")
        NC_17("NC-17"),

        @Json(name = "G")
        G("G"),

        @Json(name = "X")
        X("X")
    }

    // Rebuilds a Title from a Parcel by reading values in exactly the order writeToParcel wrote
    // them. A Parcel stores no field names, so any mismatch in order or type shifts every later
    // read.
    class Creator : Parcelable.Creator<Title> {
        override fun createFromParcel(parcel: Parcel): Title {
            // Each nullable non-string field starts with an int flag: 0 means null and nothing
            // follows, any other value means the payload follows. The flag is read before the
            // payload because the if condition is evaluated first. Enums come back by constant
            // name through valueOf, so renaming a constant breaks reading a parcel written under
            // the old name; the !! depends on the writer always putting a name after a 1 flag.
            // Strings use readString directly because writeString records null itself, and Dates
            // use readSerializable, which returns null for a written null.
            return Title(
                    actionType = if (parcel.readInt() == 0) null else ActionTypeEnum.valueOf(parcel.readString()!!),
                    id = parcel.readLong(),
                    active = if (parcel.readInt() == 0) null else parcel.readInt(),
                    aka1 = parcel.readString(),
                    aka2 = parcel.readString(),
                    alternativeTitle1 = parcel.readString(),
                    alternativeTitle2 = parcel.readString(),
                    appBackgroundColor = parcel.readString(),
                    appBackgroundImageS3Path = parcel.readString(),
                    appBackgroundImageUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    appBackgroundTitleTreatmentS3Path = parcel.readString(),
                    appBackgroundTitleTreatmentUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    appBackgroundVideoS3Path = parcel.readString(),
                    appBackgroundVideoUrl = if (parcel.readInt() == 0) null else VideoUrl.CREATOR.createFromParcel(parcel),
                    appTextColor = parcel.readString(),
                    aspectRatioId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    audioId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    awards = parcel.readString(),
                    bizComment = parcel.readString(),
                    brmProductNumber = parcel.readString(),
                    category = if (parcel.readInt() == 0) null else TitleCategoryEnum.valueOf(parcel.readString()!!),
                    categoryName = parcel.readString(),
                    copyrightYear = if (parcel.readInt() == 0) null else parcel.readInt(),
                    createdBy = parcel.readString(),
                    createdDate = parcel.readSerializable() as Date?,
                    defaultImageBannerFullResolutionUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImageBannerId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    defaultImageBannerPreviewUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImageBannerThumbnailUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImageHorizontalFullResolutionUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImageHorizontalId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    defaultImageHorizontalPreviewUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImageHorizontalThumbnailUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImagePortraitFullResolutionUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImagePortraitId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    defaultImagePortraitPreviewUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImagePortraitThumbnailUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImagePortraitLargePreviewUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImagePortraitLargeThumbnailUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImageTitleTreatmentId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    defaultImageTitleTreatmentLargePreviewUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImageTitleTreatmentPreviewUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImageTitleTreatmentSourceUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImageTitleTreatmentLargeThumbnailUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultImageTitleTreatmentThumbnailUrl = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    defaultVideoBannerURL = parcel.readString(),
                    defaultVideoBannerHasAudio = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    displayName = parcel.readString(),
                    episodeCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    fieldStatusValues = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<TitleStatus>(size).apply {
                            // fieldStatusValues arrives as a flag, then an element count, then
                            // that many TitleStatus bodies with no per-element flag or class name.
                            // For example, flag 1, count 2 and two bodies give a two-element list,
                            // while flag 1 with count 0 gives an empty list, which is distinct
                            // from null.
                            repeat(size) {
                                // The TitleStatus creator, found from its class by
                                // parcelableCreator, reads one element body per call and must
                                // consume exactly what TitleStatus.writeToParcel emitted, or the
                                // next element and every later field are misread.
                                add(parcelableCreator<TitleStatus>().createFromParcel(parcel))
                            }
                        }
                    },
                    filmFormat = if (parcel.readInt() == 0) null else FilmFormatEnum.valueOf(parcel.readString()!!),
                    frontendComment = parcel.readString(),
                    ika1 = parcel.readString(),
                    ika2 = parcel.readString(),
                    isEpisodeCountFinal = if (parcel.readInt() == 0) null else parcel.readInt(),
                    log180Lines = parcel.readString(),
                    log60Lines = parcel.readString(),
                    madeForType = if (parcel.readInt() == 0) null else MadeForTypeEnum.valueOf(parcel.readString()!!),
                    masteringComments = parcel.readString(),
                    movieColor = if (parcel.readInt() == 0) null else MovieColorEnum.valueOf(parcel.readString()!!),
                    mpaaRatings = if (parcel.readInt() == 0) null else MpaaRatingsEnum.valueOf(parcel.readString()!!),
                    mpmNumber = parcel.readString(),
                    name = parcel.readString(),
                    newTitle = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    nonTheatricalRights = parcel.readString(),
                    parentalRatingId = if (parcel.readInt() == 0) null else ParentalRatingIdEnum.valueOf(parcel.readString()!!),
                    parentTitleDisplayName = parcel.readString(),
                    parentTitleId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    pictureCommentDR = parcel.readString(),
                    pilot = parcel.readString(),
                    pka1 = parcel.readString(),
                    pka2 = parcel.readString(),
                    presentationCredits = parcel.readString(),
                    programLegalLine = parcel.readString(),
                    returningTitle = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    scriptedTitle = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    promotionalLegalLine = parcel.readString(),
                    rightExpiration = parcel.readString(),
                    runningOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                    runTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                    season = if (parcel.readInt() == 0) null else parcel.readInt(),
                    shortSynopsis = parcel.readString(),
                    silentMovie = if (parcel.readInt() == 0) null else parcel.readInt(),
                    sourceMediaId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    standardId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    synopsis = parcel.readString(),
                    territory = parcel.readString(),
                    titleComment = parcel.readString(),
                    titleComment2 = parcel.readString(),
                    titleReleaseDate = parcel.readSerializable() as Date?,
                    updatedBy = parcel.readString(),
                    updatedDate = parcel.readSerializable() as Date?,
                    totalActiveChildImageCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    totalActiveChildAudioCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    totalActiveChildVideoCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    totalActiveChildDocumentCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    totalActiveChildMerchandiseCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    airlineAvailabilityDate = parcel.readSerializable() as Date?,
                    globalBoxOffice = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isFavorite = parcel.readInt() != 0,
                    eventTitleId = parcel.readLong(),
                    titleUserSubscription = parcel.readValue(Title::class.java.classLoader) as TitleUserSubscription?
            )
        }

        /**
         * Required by Parcelable.Creator so that typed arrays of Title can be created; it returns
         * an array of size nulls.
         */
        override fun newArray(size: Int): Array<Title?> {
            return arrayOfNulls(size)
        }
    }

    // Android finds a Parcelable's creator through a static field named CREATOR. @JvmField exposes
    // this property as that field instead of behind a getter; without it, a Title could not be
    // unparcelled by the framework.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Title> = Creator()
    }

    // Returning 0 declares that the parcelled form carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every property in one fixed sequence that Creator.createFromParcel mirrors, so
    // adding, removing or reordering a property needs the same change in both places. flags is
    // passed unchanged to the nested ImageUrl, VideoUrl and TitleStatus writers.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enum properties go out as a flag followed by the constant name, not serializedValue. The
        // parcel form is therefore independent of the JSON codes, and UNDEFINED survives as the
        // name "UNDEFINED".
        actionType.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeString(it.name);
            }
        }
        // id is non-null, so it is written bare with no flag; it is the second value the reader
        // consumes.
        parcel.writeLong(id)
        // Nullable Int pattern: a single 0 for null, otherwise 1 followed by the value. For
        // example, active = 5 writes the ints 1 and 5, and active = null writes just 0. A plain
        // writeInt could not carry null, because null and 0 would look the same.
        active.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it);
            }
        }
        // Strings carry their own null marker inside writeString, so no flag is written before
        // them and readString returns null for them.
        parcel.writeString(aka1)
        parcel.writeString(aka2)
        parcel.writeString(alternativeTitle1)
        parcel.writeString(alternativeTitle2)
        parcel.writeString(appBackgroundColor)
        parcel.writeString(appBackgroundImageS3Path)
        // Nested ImageUrl payloads are written inline by their own writeToParcel, with no class
        // name. The reader therefore calls ImageUrl.CREATOR directly instead of a generic
        // readParcelable.
        appBackgroundImageUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        // Each S3 path string is written just before its matching URL object, and the reader keeps
        // that pairing. Swapping the two would make readString consume the URL's flag int.
        parcel.writeString(appBackgroundTitleTreatmentS3Path)
        appBackgroundTitleTreatmentUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        parcel.writeString(appBackgroundVideoS3Path)
        // Uses the same inline scheme, read back through VideoUrl.CREATOR instead of
        // ImageUrl.CREATOR.
        appBackgroundVideoUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        parcel.writeString(appTextColor)
        // Nullable Long: a flag, then writeLong. The reader must use readLong here, because
        // reading an int would consume only four of the eight bytes and misalign everything after
        // it.
        aspectRatioId.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(it);
            }
        }
        audioId.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(it);
            }
        }
        parcel.writeString(awards)
        parcel.writeString(bizComment)
        parcel.writeString(brmProductNumber)
        // category is an enum from another package, also written by constant name; the reader
        // restores it with TitleCategoryEnum.valueOf.
        category.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeString(it.name);
            }
        }
        parcel.writeString(categoryName)
        copyrightYear.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it);
            }
        }
        parcel.writeString(createdBy)
        // Date fields use writeSerializable with no separate flag, because that call records null
        // itself and readSerializable gives it back as null.
        parcel.writeSerializable(createdDate)
        // The default image fields are written in declaration order, and that order differs
        // between groups; for example, the title-treatment group starts with its id and puts
        // Source between Preview and LargeThumbnail. Copy the reader's order exactly instead of
        // assuming a pattern.
        defaultImageBannerFullResolutionUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImageBannerId.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(it);
            }
        }
        defaultImageBannerPreviewUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImageBannerThumbnailUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImageHorizontalFullResolutionUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImageHorizontalId.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(it);
            }
        }
        defaultImageHorizontalPreviewUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImageHorizontalThumbnailUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImagePortraitFullResolutionUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImagePortraitId.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(it);
            }
        }
        defaultImagePortraitPreviewUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImagePortraitThumbnailUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImagePortraitLargePreviewUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImagePortraitLargeThumbnailUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImageTitleTreatmentId.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(it);
            }
        }
        defaultImageTitleTreatmentLargePreviewUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImageTitleTreatmentPreviewUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImageTitleTreatmentSourceUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImageTitleTreatmentLargeThumbnailUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        defaultImageTitleTreatmentThumbnailUrl.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, flags);
            }
        }
        parcel.writeString(defaultVideoBannerURL)
        // Nullable Boolean takes two ints: a presence flag, then 1 for true or 0 for false. For
        // example, false writes 1, 0, and null writes only 0.
        defaultVideoBannerHasAudio.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(if (it) 1 else 0);
            }
        }
        parcel.writeString(displayName)
        episodeCount.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it);
            }
        }
        // The list form is a flag, the size, then each element body. The size is needed because
        // the bodies have no terminator, and the reader loops exactly that many times.
        fieldStatusValues.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it.size);
                // Elements are written in list order, so the rebuilt list keeps the same order.
                for (i in it) {
                    i.writeToParcel(parcel, flags);
                }
            }
        }
        filmFormat.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeString(it.name);
            }
        }
        parcel.writeString(frontendComment)
        parcel.writeString(ika1)
        parcel.writeString(ika2)
        // isEpisodeCountFinal is typed Int, not Boolean, so it uses the plain nullable Int pattern
        // instead of the two-int Boolean pattern.
        isEpisodeCountFinal.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it);
            }
        }
        parcel.writeString(log180Lines)
        parcel.writeString(log60Lines)
        madeForType.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeString(it.name);
            }
        }
        parcel.writeString(masteringComments)
        movieColor.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeString(it.name);
            }
        }
        // mpaaRatings is written under its Kotlin constant name, such as "PG_13", not its JSON
        // string "PG-13", because the reader calls valueOf.
        mpaaRatings.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeString(it.name);
            }
        }
        parcel.writeString(mpmNumber)
        parcel.writeString(name)
        newTitle.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(if (it) 1 else 0);
            }
        }
        parcel.writeString(nonTheatricalRights)
        // parentalRatingId also goes out by name: TV_PG is written as the string "TV_PG", not its
        // code 4.
        parentalRatingId.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeString(it.name);
            }
        }
        parcel.writeString(parentTitleDisplayName)
        parentTitleId.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(it);
            }
        }
        parcel.writeString(pictureCommentDR)
        parcel.writeString(pilot)
        parcel.writeString(pka1)
        parcel.writeString(pka2)
        parcel.writeString(presentationCredits)
        parcel.writeString(programLegalLine)
        returningTitle.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(if (it) 1 else 0);
            }
        }
        scriptedTitle.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(if (it) 1 else 0);
            }
        }
        parcel.writeString(promotionalLegalLine)
        parcel.writeString(rightExpiration)
        runningOrder.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it);
            }
        }
        runTime.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it);
            }
        }
        season.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it);
            }
        }
        parcel.writeString(shortSynopsis)
        // silentMovie is typed Int, so it is written as a nullable Int, not as a Boolean.
        silentMovie.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it);
            }
        }
        sourceMediaId.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(it);
            }
        }
        standardId.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(it);
            }
        }
        // synopsis is written from its current value, so any change made through the var after
        // decoding is carried into the parcel.
        parcel.writeString(synopsis)
        parcel.writeString(territory)
        parcel.writeString(titleComment)
        parcel.writeString(titleComment2)
        parcel.writeSerializable(titleReleaseDate)
        parcel.writeString(updatedBy)
        parcel.writeSerializable(updatedDate)
        // The five child counts are written in the order image, audio, video, document,
        // merchandise. Each is a nullable Int, so a count of 0 writes 1, 0, while a missing count
        // writes only 0.
        totalActiveChildImageCount.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it);
            }
        }
        totalActiveChildAudioCount.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it);
            }
        }
        totalActiveChildVideoCount.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it);
            }
        }
        totalActiveChildDocumentCount.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it);
            }
        }
        totalActiveChildMerchandiseCount.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it);
            }
        }
        parcel.writeSerializable(airlineAvailabilityDate)
        globalBoxOffice.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(it);
            }
        }
        // The transient properties are parcelled even though JSON skips them. isFavorite,
        // eventTitleId and titleUserSubscription therefore survive being passed between components
        // but are lost in a JSON round trip. isFavorite and eventTitleId are non-null and go out
        // bare, as a 1 or 0 int and as a long.
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeLong(eventTitleId)
        // writeValue writes a type tag before the value and represents null through that tag, so
        // no separate flag is written. On the reading side, readValue is given Title's class
        // loader so that it can load the class of the stored value.
        parcel.writeValue(titleUserSubscription)
    }

}
