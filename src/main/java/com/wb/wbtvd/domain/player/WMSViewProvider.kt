/*
 * Builds the watermark strings that the player shows, using the user record held in
 * PlayerActivityProvider.userInfo. A full watermark and a short one are built from it. The
 * session-listener hooks do nothing.
 */
package com.wb.wbtvd.domain.player

import android.content.Context
import com.wb.player.dto.UserDto
import com.wb.player.main.PlayerSessionListener
import com.wb.player.main.provider.PlayerActivityProvider
import com.wb.player.main.provider.ViewProvider
import timber.log.Timber

class WMSViewProvider : ViewProvider {

	override fun resolveWatermarkText(customText: String?, context: Context): String {
		val userInfo: UserDto? = PlayerActivityProvider.userInfo
		val output = StringBuilder()
		// A null or blank customText falls back to a fixed prefix. Otherwise the trimmed text
		// leads the watermark.
		if (customText.isNullOrBlank()) {
			output.append("This copy authorized for")
		} else {
			output.append(customText.trim())
		}
		// With no user info, the null-safe calls render as the text "null", e.g. "@ null".
		val customDetails = "@ " + userInfo?.ipAddress

		// Anonymous users show only their id. Other users show their name, then a line break,
		// their email and their id. The "@ ip" part always comes last.
		output.append(
                if (userInfo?.isAnonymous == true)
                    " user ${userInfo?.userId} $customDetails"
                else
                    " ${userInfo?.firstName} ${userInfo?.lastName} \n${userInfo?.email} ${userInfo?.userId} $customDetails"
		)
		return output.toString()
	}

    override fun resolveWatermarkTextOptional(context: Context): String {
        try {
            var watermarkText = ""
            val userInfo: UserDto? = PlayerActivityProvider.userInfo
            // substring(0, 1) throws on an empty first name, and the catch turns that into
            // "Unknown User". A null first name gives "null. " followed by the last name.
            val userInfoAppended = if (userInfo?.isAnonymous == true)
                " ${userInfo?.userId} "
            else {
                "${userInfo?.firstName?.substring(0, 1)?.uppercase()}. ${userInfo?.lastName}"
            }
            watermarkText += userInfoAppended
            return watermarkText
        } catch (ex: Exception) {
            Timber.e(ex)
            return "Unknown User"
        }
    }

    /**
     * This provider keeps no listeners, so registering and removing have no effect.
     */
    override fun registerPlayerSessionListener(listener: PlayerSessionListener) {
    }

    override fun removePlayerSessionListener(listener: PlayerSessionListener) {
    }
}
