package com.wb.brainiac.model

import json.FieldName
import java.util.Date

/**
 * All fields default to null, so a partial payload still builds. Data-class equality compares
 * every field, including id and both dates.
 */
data class UserSaveSearch (
        @FieldName(name = "createdBy") 
	    val createdBy: String? = null,
        @FieldName(name = "createdDate") 
        val createdDate: Date? = null,
        @FieldName(name = "id") 
	    val id: Long? = null,
        @FieldName(name = "searchName") 
	    val searchName: String? = null,
        @FieldName(name = "searchUrl") 
	    val searchUrl: String? = null,
        @FieldName(name = "updatedBy") 
	    val updatedBy: String? = null,
        @FieldName(name = "updatedDate") 
        val updatedDate: Date? = null,
        @FieldName(name = "userId") 
	    val userId: Long? = null
)
