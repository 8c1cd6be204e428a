/*
 * A user's saved search, holding its name and URL plus creation and update audit fields. Moshi
 * maps each property to the same-named JSON key, and every property is nullable with a null
 * default.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

data class UserSaveSearch (
        @Json(name = "createdBy") 
	    val createdBy: String? = null,
        @Json(name = "createdDate") 
        val createdDate: Date? = null,
        @Json(name = "id") 
	    val id: Long? = null,
        @Json(name = "searchName") 
	    val searchName: String? = null,
        @Json(name = "searchUrl") 
	    val searchUrl: String? = null,
        @Json(name = "updatedBy") 
	    val updatedBy: String? = null,
        @Json(name = "updatedDate") 
        val updatedDate: Date? = null,
        @Json(name = "userId") 
	    val userId: Long? = null
)
