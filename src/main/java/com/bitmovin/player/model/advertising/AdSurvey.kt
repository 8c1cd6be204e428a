package com.bitmovin.player.model.advertising

/**
 * Survey resource of an ad.
 *
 * @property uri URI to fetch a survey resource.
 * @property type MIME type of the linked asset.
 */
data class AdSurvey internal constructor(val uri: String?, val type: String?)
