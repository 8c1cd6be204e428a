/*
 * A season entry bound to JSON by Moshi, with optional ids, name and episodes, while seasonNumber
 * has no default. The nested enum travels as an integer code, which its Adapter converts both ways
 * once added to a Moshi builder.
 */
package com.wb.brainiac.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson

// Extended Title Summary
data class SeasonTitleSummary(
    @field:Json(name = "defaultVideoId") val defaultVideoId: Long? = null,
    @field:Json(name = "titleId") val titleId: Long? = null,
    @field:Json(name = "titleName") val titleName: String? = null,
    @field:Json(name = "mfaRequired") val mfaRequired: Boolean? = null,
    @field:Json(name = "episodes") val episodes: List<EpisodeTitleSummary>? = null,
    @field:Json(name = "seasonNumber") val seasonNumber: Int,
    @field:Json(name = "relationshipType") val relationshipType: RelationshipTypeEnum? = null
) {
    /**
     * HAS_ codes sit 200 above their counterpart for codes 1–11 (PREQUEL 9, HAS_PREQUEL 209) and
     * 100 above for 100–125 (SEGMENT 124, HAS_SEGMENT 224).
     */
    enum class RelationshipTypeEnum(val serializedValue: Int) {

        ALTERNATIVE_VERSION(1),

        DIRECTORS_CUT(2),

        FEATURE(3),

        FORMAT(4),

        MINI_SERIES(5),

        MOW(6),

        PILOT(7),

        PILOT_MOW(8),

        PREQUEL(9),

        REISSUE(10),

        SEQUEL(11),

        OTHER(100),

        EPISODE(120),

        SEASON(121),

        REMAKE(122),

        LOCAL_PRODUCTION(123),

        SEGMENT(124),

        REPACKAGED_FOR_SALES(125),

        HAS_ALTERNATIVE_VERSION(201),

        HAS_DIRECTORS_CUT(202),

        HAS_FEATURE(203),

        HAS_FORMAT(204),

        HAS_MINI_SERIES(205),

        HAS_MOW(206),

        HAS_PILOT(207),

        HAS_PILOT_MOW(208),

        HAS_PREQUEL(209),

        HAS_REISSUE(210),

        HAS_SEQUEL(211),

        HAS_OTHER(200),

        HAS_EPISODE(220),

        HAS_SEASON(221),

        HAS_REMAKE(222),

        HAS_LOCAL_PRODUCTION(223),

        HAS_SEGMENT(224),

        HAS_REPACKAGED_FOR_SALES(225),

        /**
         * Fallback from fromJson for any unmatched code; writing it back yields -1.
         */
        UNDEFINED(-1);

        /**
         * fromJson scans values() in declaration order, so codes must stay unique or the first
         * match wins.
         */
        internal class Adapter {
            /**
             * Emits only the integer, e.g. SEQUEL becomes 11.
             */
            @ToJson
            fun toJson(enum: RelationshipTypeEnum) = enum.serializedValue

            // Unknown values map to UNDEFINED
            @FromJson
            fun fromJson(value: Int) =
                RelationshipTypeEnum.values().firstOrNull { it.serializedValue == value } ?:
                RelationshipTypeEnum.UNDEFINED
        }
    }
}
