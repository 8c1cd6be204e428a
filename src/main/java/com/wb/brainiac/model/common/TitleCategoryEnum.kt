/*
 * Maps the integer title categories used in JSON to enum constants, with a Moshi adapter for both
 * directions and a membership test for which categories count as events.
 */
package com.wb.brainiac.model.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * serializedValue is the wire integer, not the ordinal; fromJson turns any code with no matching
 * constant into UNDEFINED (-1).
 */
enum class TitleCategoryEnum(val serializedValue: Int) {
    THEATRICAL_FEATURES(1),
    ANIMATED_FEATURES(2),
    MADE_FOR_VIDEO_FEATURES(3),
    SEASON_HALF_HOUR(4),
    SEASON_ONE_HOUR(5),
    TALK_SHOW_SEASON(6),
    GAME_SHOW_SEASON(7),
    ANIMATED_SERIES_SEASON(8),
    CARTOONS(9),
    MINI_SERIES(10),
    NETWORK(11),
    CABLE(12),
    PAY_TV(13),
    SPECIALS(14),
    ANIMATED_SPECIALS(15),
    COMEDY_SPECIALS(16),
    MUSIC_SPECIALS(17),
    SPORTS(18),
    DOCUMENTARIES(19),
    SHORT_PROGRAMS(20),
    MAKING_OF(21),
    EPISODE(23),
    SERIES_HALF_HOUR(24),
    SERIES_ONE_HOUR(25),
    TALK_SHOW(26),
    GAME_SHOW(27),
    ANIMATED_SERIES(28),
    FORMAT_RIGHTS(29),
    REALITY(30),
    REALITY_SEASON(31),
    DIRECT_TO_VIDEO(32),
    ANIMATION(33),
    CARTOONS_SEASON(34),
    SHORT_PROGRAMS_SEASON(35),
    EVENT(36),
    OTHER_PRODUCTS(37),
    SEGMENT(38),
    PROGRAMMING_PACKAGE(39),
    HBO_FILMS(40),
    HBO_DOCUMENTARY_FILMS(41),
    LIMITED_SERIES(42),
    DOCUSERIES(43),
    LIMITED_SERIES_SEASON(44),
    DOCUSERIES_SEASON(45),
    HBO_MAX_RELEASES(46),
    UNDEFINED(-1);

    companion object {
        /**
         * Every *_SEASON constant, EPISODE, SEGMENT, FORMAT_RIGHTS and UNDEFINED are absent, so
         * isCategoryForEvent returns false for them.
         */
        private val eventCategories = listOf(
            THEATRICAL_FEATURES,
            ANIMATED_FEATURES,
            MADE_FOR_VIDEO_FEATURES,
            NETWORK,
            CABLE,
            PAY_TV,
            SPECIALS,
            ANIMATED_SPECIALS,
            COMEDY_SPECIALS,
            MUSIC_SPECIALS,
            SPORTS,
            DOCUMENTARIES,
            SHORT_PROGRAMS,
            MAKING_OF,
            DIRECT_TO_VIDEO,
            ANIMATION,
            OTHER_PRODUCTS,
            HBO_FILMS,
            HBO_DOCUMENTARY_FILMS,
            HBO_MAX_RELEASES,
            SERIES_HALF_HOUR,
            SERIES_ONE_HOUR,
            ANIMATED_SERIES,
            TALK_SHOW,
            GAME_SHOW,
            REALITY,
            CARTOONS,
            SHORT_PROGRAMS,
            LIMITED_SERIES,
            DOCUSERIES,
            MINI_SERIES,
            PROGRAMMING_PACKAGE,
            EVENT
        )

        fun isCategoryForEvent(value: TitleCategoryEnum): Boolean {
            // A linear scan of the list by enum identity.
            return eventCategories.contains(value)
        }
    }

    class Adapter {
        /**
         * Scans all constants for a matching code; an unknown code such as 99 yields UNDEFINED
         * instead of failing.
         */
        @FromJson
        fun fromJson(value: Int): TitleCategoryEnum =
            TitleCategoryEnum.values().firstOrNull { it.serializedValue == value } ?: UNDEFINED

        /**
         * Writes back the code, so UNDEFINED serialises as -1 rather than the unknown number it
         * was read from.
         */
        @ToJson
        fun toJson(enum: TitleCategoryEnum): Int = enum.serializedValue
    }
}
