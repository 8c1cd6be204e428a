/*
 * Holds one talent credit on a title as a Moshi JSON model, with the JSON key of each property
 * given by its field annotation. Every property is nullable and defaults to null, so a key missing
 * from the payload leaves its property null. The role travels as an integer code, and the nested
 * Adapter, once registered with Moshi, converts between that code and the role enum.
 */
package com.wb.brainiac.model

import com.wb.brainiac.model.common.ImageUrl
import java.util.Date
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson

/**
 * Being a data class, equality, hashCode and copy cover every constructor property, so two credits
 * differing only in a date or an image URL are unequal.
 */
data class TitleTalent(
    @field:Json(name = "akaId")
    val akaId: Long? = null,
    @field:Json(name = "categoryId")
    val categoryId: Int? = null,
    @field:Json(name = "creditedSequence")
    val creditedSequence: Int? = null,
    @field:Json(name = "characterNameInTitle")
    val characterNameInTitle: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "defaultImageHorizontalFullResolutionUrl")
    val defaultImageHorizontalFullResolutionUrl: ImageUrl? = null,
    @field:Json(name = "defaultImageHorizontalPreviewUrl")
    val defaultImageHorizontalPreviewUrl: ImageUrl? = null,
    @field:Json(name = "defaultImageHorizontalThumbnailUrl")
    val defaultImageHorizontalThumbnailUrl: ImageUrl? = null,
    @field:Json(name = "defaultImagePortraitFullResolutionUrl")
    val defaultImagePortraitFullResolutionUrl: ImageUrl? = null,
    @field:Json(name = "defaultImagePortraitPreviewUrl")
    val defaultImagePortraitPreviewUrl: ImageUrl? = null,
    @field:Json(name = "defaultImagePortraitThumbnailUrl")
    val defaultImagePortraitThumbnailUrl: ImageUrl? = null,
    @field:Json(name = "description")
    val description: String? = null,
    @field:Json(name = "displayAKAFirstName")
    val displayAKAFirstName: String? = null,
    @field:Json(name = "displayAKALastName")
    val displayAKALastName: String? = null,
    @field:Json(name = "displayAKAMiddleName")
    val displayAKAMiddleName: String? = null,
    @field:Json(name = "displayAKAPrefix")
    val displayAKAPrefix: String? = null,
    @field:Json(name = "displayAKASuffix")
    val displayAKASuffix: String? = null,
    @field:Json(name = "displayTalentFirstName")
    val displayTalentFirstName: String? = null,
    @field:Json(name = "displayTalentLastName")
    val displayTalentLastName: String? = null,
    @field:Json(name = "displayTalentMiddleName")
    val displayTalentMiddleName: String? = null,
    @field:Json(name = "displayTalentPrefix")
    val displayTalentPrefix: String? = null,
    @field:Json(name = "displayTalentSuffix")
    val displayTalentSuffix: String? = null,
    @field:Json(name = "orderInTitle")
    val orderInTitle: Int? = null,
    @field:Json(name = "roleInTitle")
    val roleInTitle: RoleInTitleEnum? = null,
    @field:Json(name = "talentId")
    val talentId: Long? = null,
    @field:Json(name = "titleId")
    val titleId: Long? = null,
    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:Json(name = "languageCode")
    val languageCode: String? = null,
    @field:Json(name = "displayAKAFullName")
    val displayAKAFullName: String? = null,
    @field:Json(name = "displayTalentFullName")
    val displayTalentFullName: String? = null
) {

        // The wire value is serializedValue, not the ordinal: WRITER is sent as 6 although its
        // ordinal is 5, so reordering constants is harmless but changing a number changes the
        // JSON.
        enum class RoleInTitleEnum(val serializedValue: Int)
        {
            ACTOR(1),
            DIRECTOR(2),
            PRODUCER(3),
            VOICE_TALENT(4),
            HOST(5),
            WRITER(6),
            MUSICIAN(7),
            CHOREOGRAPHER(8),
            EXECUTIVE_PRODUCER(9),
            GUEST_STAR(10),
            AUTHOR(11),
            ANIMATED_CHARACTER(12),
            MISC_CREW(13),
            CREATOR(14),
            /**
             * The -1 code is the fallback, so a credit read with an unrecognised code such as 42
             * is written back as -1, not 42.
             */
            UNDEFINED(-1);

            // Maps the serialized int value; unknown values become UNDEFINED
            class Adapter
            {
                @FromJson
                fun fromJson(value: Int): RoleInTitleEnum
                {
                    // Scans the constants in order for the first matching code, so 9 yields
                    // EXECUTIVE_PRODUCER and 0 matches nothing and yields UNDEFINED; values()
                    // builds a fresh array on each call.
                    return RoleInTitleEnum.values().firstOrNull { it.serializedValue == value } ?: RoleInTitleEnum.UNDEFINED
                }

                // Writes the bare integer code, the inverse of fromJson for every constant except
                // that unknown inputs have already collapsed to -1.
                @ToJson
                fun toJson(enum: RoleInTitleEnum) = enum.serializedValue
            }
        }
    }
