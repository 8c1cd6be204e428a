package com.bitmovin.player.api.offline.options

/** What [com.bitmovin.player.api.offline.OfflineContentManager.process] does with an entry. */
enum class OfflineOptionEntryAction { Download, Delete }
