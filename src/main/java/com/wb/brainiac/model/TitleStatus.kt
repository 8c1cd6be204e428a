/*
 * Models one status record for a title as a Parcelable that Moshi reads from JSON: an id, the
 * field it concerns, that field's status and a list of FieldStatus entries, all nullable. Both
 * enums carry an integer wire code. Each nested Adapter turns a code into a constant and back, so
 * the JSON holds plain numbers, once the adapter instances are added to the Moshi builder.
 */
package com.wb.brainiac.model

import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson
import kotlinx.parcelize.Parcelize

@Parcelize
data class TitleStatus constructor(
  @field:Json(name = "id")
  val id: Long? = null,
  @field:Json(name = "titleFieldNameType")
  val titleFieldNameType: TitleFieldNameTypeEnum? = null,
  @field:Json(name = "titleFieldStatusType")
  val titleFieldStatusType: TitleFieldStatusTypeEnum? = null,
  @field:Json(name = "validFieldStatus")
  val validFieldStatus: List<FieldStatus>? = null

): Parcelable {

  /**
   * Codes skip 3 and 13, so either of those read from JSON becomes UNDEFINED.
   */
  enum class TitleFieldNameTypeEnum(val serializedValue: Int) {
    NAME (1),
    MPM (2),
    GALLERY (4),
    KEY_ART (5),
    DEFAULT_IMAGE (6),
    LOGO (7),
    EPISODIC_UNIT_PHOTO (8),
    SOCIAL_MEDIA (9),
    CREDITS (10),
    APP_SCREENER (11),
    SCREENER (12),
    VAM (14),
    TRAILER_PROMO (15),
    PRIF (16),
    SYNOPSIS (17),
    SHORT_SYNOPSIS (18),
    LOG_LINE_180 (19),
    LOG_LINE_60 (20),
    PRESS_KIT (21),
    RELEAS_DATE (22),
    RELEASE_COMPANY (23),
    RELEASE_TIME (24),
    GENRE (25),
    THEMES (26),
    CATALOGS (27),
    MASTERING_INFO (28),
    COOP_FORMS (29),

    UNDEFINED(-1);

    class Adapter {
      @FromJson
      fun fromJson(value: Int): TitleFieldNameTypeEnum? {
        // Scans the constants in declaration order and returns the first whose code matches; the
        // codes are unique, so at most one can match.
        for (titleFieldNameTypeEnum in TitleFieldNameTypeEnum.values()) {
          if (titleFieldNameTypeEnum.serializedValue == value) {
            return titleFieldNameTypeEnum
          }
        }
        // Reached for any code with no constant, for example 30, so this function never returns
        // null.
        return UNDEFINED
      }

      @ToJson
      fun toJson(enum: TitleFieldNameTypeEnum): Int {
        return enum.serializedValue
      }
    }
  }

  enum class TitleFieldStatusTypeEnum(val serializedValue: Int) {
    INACTIVE (1),
    ACTIVE (2),
    MISSING (3),
    PLACEHOLDER (4),
    DONE (5),
    SENT (6),
    RECEIVED (7),
    PUBLISHED (8),
    FAILED (9),
    NO_COVERAGE (10),
    NOT_AVAILABLE (11),
    TALENT_ADDED (12),
    FILE_UPLOADED (13),
    NOT_NEEDED (14),
    STAGED (15),
    DONE_FIXED (16),
    DONE_PROXY_ONLY (17),
    NO_SCREENER (18),
    NO_MASTER (19),
    UNKNOWN (20),

    /**
     * Sentinel for unmatched codes; toJson writes -1 for it, which reads back as UNDEFINED.
     */
    UNDEFINED (-1);

    class Adapter {
      @FromJson
      fun fromJson(value: Int): TitleFieldStatusTypeEnum? {
        for (titleFieldStatusTypeEnum in TitleFieldStatusTypeEnum.values()) {
          if (titleFieldStatusTypeEnum.serializedValue == value) {
            return titleFieldStatusTypeEnum
          }
        }
        return UNDEFINED
      }

      @ToJson
      fun toJson(enum: TitleFieldStatusTypeEnum): Int {
        return enum.serializedValue
      }
    }
  }
}
