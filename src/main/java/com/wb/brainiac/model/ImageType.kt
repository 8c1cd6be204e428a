package com.wb.brainiac.model

import p7.g_2
import java.util.Date

/**
 * Represents the type of an image.
 *
 * @property name the name given to the image type
 *
 */
data class ImageType(
        @g_2(name = "createdBy") val createdBy: String? = null,
        @g_2(name = "createdDate") val createdDate: Date? = null,
        @g_2(name = "id") val id: Long? = null,
        @g_2(name = "name") val name: String? = null,
        @g_2(name = "updatedBy") val updatedBy: String? = null,
        @g_2(name = "updatedDate") val updatedDate: Date? = null)
