package com.wb.brainiac.model

import serialization.FieldName

/**
 * Every field defaults to null. titleReleaseDate is held as a String, unlike the Date fields in
 * Role, so its format is carried through unparsed.
 */
data class SearchAutoComplete(@field:FieldName(name = "displayName")
                              val displayName: String? = null,

                              @field:FieldName(name = "displayValue")
                              val displayValue: String? = null,

                              @field:FieldName(name = "talentAkaId")
                              val talentAkaId: Long? = null,

                              @field:FieldName(name = "talentId")
                              val talentId: Long? = null,

                              @field:FieldName(name = "titleId")
                              val titleId: Long? = null,

                              @field:FieldName(name = "titleReleaseDate")
                              val titleReleaseDate: String? = null
)
