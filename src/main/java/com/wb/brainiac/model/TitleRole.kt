/*
 * Maps one role a person holds in a title to and from JSON through Moshi. The role kind arrives as
 * an integer code, which the nested adapter turns into an enum entry on read and back into that
 * code on write.
 */
package com.wb.brainiac.model

import com.wb.brainiac.model.common.TitleCategoryEnum
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson
import java.util.Date

/**
 * All properties are nullable and default to null, so a JSON object that lacks any key still
 * yields an instance.
 */
data class TitleRole(
        @field:Json(name = "category")
        val category: TitleCategoryEnum? = null,

        @field:Json(name = "fullRunningOrder")
        val fullRunningOrder: String? = null,

        @field:Json(name = "mpmNumber")
        val mpmNumber: String? = null,

        @field:Json(name = "name")
        val name: String? = null,

        @field:Json(name = "parentTitleDisplayName")
        val parentTitleDisplayName: String? = null,

        @field:Json(name = "roleInTitle")
        val roleInTitle: RoleInTitleEnum? = null,

        @field:Json(name = "titleId")
        val titleId: Long? = null,

        @field:Json(name = "titleReleaseDate")
        val titleReleaseDate: Date? = null,

        @field:Json(name = "description")
        val description: String? = null,

        @field:Json(name = "characterNameInTitle")
        val characterNameInTitle: String? = null
) {

    enum class RoleInTitleEnum(val serializedValue: Int) {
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
        UNDEFINED(-1);

        class Adapter {
            // Values without a matching entry map to UNDEFINED.
            @FromJson
            fun fromJson(value: Int): RoleInTitleEnum {
                // Scans the entries in declaration order, so a code of 4 yields VOICE_TALENT,
                // while 0 or 15 fall through to UNDEFINED.
                return values().firstOrNull { it.serializedValue == value } ?: UNDEFINED
            }

            @ToJson
            fun toJson(enum: RoleInTitleEnum): Int {
                // Writes the entry's stored code, so an unknown input code that was read as
                // UNDEFINED is written back as -1, not as its original value.
                return enum.serializedValue
            }
        }
    }
}
