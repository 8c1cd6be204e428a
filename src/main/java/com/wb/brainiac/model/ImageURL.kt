package com.wb.brainiac.model

import p7.g_2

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
        @g_2(name = "fullResolutionUrl") val fullResolutionUrl: String? = null,
        @g_2(name = "imageId") val imageId: Long? = null,
        @g_2(name = "previewUrl") val previewUrl: String? = null,
        @g_2(name = "largePreviewUrl") val largePreviewUrl: String? = null,
        @g_2(name = "largeThumbnailUrl") val largeThumbnailUrl: String? = null,
        @g_2(name = "thumbnailUrl") val thumbnailUrl: String? = null,
        @g_2(name = "mediaFile") val mediaFile: String? = null)
