package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Provides several different forms of URLs to access the given image.
 *
 * @property imageId id of this image
 * @property fullResolutionUrl url for this image at its full resolution
 * @property previewUrl url for this image as a preview
 * @property largePreviewUrl url for this image as a large preview
 * @property largeThumbnailUrl url for this image as a large thumbnail
 * @property thumbnailUrl url for this image as a thumbnail
 * @property mediaFile media file of the image
 *
 */
data class ImageURL(
        @Json(name = "fullResolutionUrl") val fullResolutionUrl: String? = null,
        @Json(name = "imageId") val imageId: Long? = null,
        @Json(name = "previewUrl") val previewUrl: String? = null,
        @Json(name = "largePreviewUrl") val largePreviewUrl: String? = null,
        @Json(name = "largeThumbnailUrl") val largeThumbnailUrl: String? = null,
        @Json(name = "thumbnailUrl") val thumbnailUrl: String? = null,
        @Json(name = "mediaFile") val mediaFile: String? = null)
