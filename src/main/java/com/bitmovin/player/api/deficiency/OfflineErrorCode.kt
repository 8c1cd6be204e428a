/*
 * Download errors, 3000 to 3008; ErrorCode.fromValue searches them after the player and source
 * codes.
 */
package com.bitmovin.player.api.deficiency

enum class OfflineErrorCode(override val value: Int) : ErrorCode {
    General(3000),
    FileAccessDenied(3001),
    InsufficientStorage(3002),
    DownloadFailed(3003),
    DrmGeneral(3004),
    DrmUnsupported(3005),
    NoOptionsAvailable(3006),
    FolderLocked(3007),
    DeadLock(3008),
}
