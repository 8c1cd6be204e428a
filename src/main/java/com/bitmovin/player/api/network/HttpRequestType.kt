package com.bitmovin.player.api.network

/** What an HTTP request of the player fetches. */
enum class HttpRequestType {
    ManifestDash,
    ManifestHlsMaster,
    ManifestHlsVariant,
    ManifestSmooth,
    MediaProgressive,
    MediaVideo,
    MediaAudio,
    MediaSubtitles,
    MediaThumbnails,
    DrmLicenseWidevine,
    KeyHlsAes,
    Unknown,
}
