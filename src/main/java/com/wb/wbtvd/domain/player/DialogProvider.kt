package com.wb.wbtvd.domain.player

import app.resources.StringIds
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.wb.brainiac.R
import com.wb.player.dto.AssetDto
import com.wb.player.main.PlayerActivity
import com.wb.view.MessageDialog
import com.wb.wbtvd.app.WMSApplication

/**
 * Stateless helper for deciding whether the player starts at once or after asking the user to
 * resume or start over.
 */
object DialogProvider {

    /**
     * Shows the resume dialog of the player
     * @param activity The activity to show the dialog
     * @param currentInSeconds current position of the stream
     * @param assetListId the assets to play
     * @param assetId asset ID
     * @param titleId title id
     * @param fromDownloads if the stream starts from download page
     * @param autoPlaySpecialEvent if the startup media is a special event
     */
    private fun handleResumeDialog(
        activity: Activity,
        currentInSeconds: Int,
        assetListId: ArrayList<AssetDto>? = null,
        assetId: Long,
        titleId: Long,
        fromDownloads: Boolean,
        autoPlaySpecialEvent: Boolean = false
    ) {
        // The lambdas are positional, so the first must stay the start-over action and the second
        // the resume action.
        showResumeDialog(activity, currentInSeconds,
                {
                    // Start-over path, so startFromBeginning is true.
                    PlayerActivity.launchActivity(
                        activity = activity,
                        assetList = assetListId,
                        assetId = assetId,
                        titleId = titleId,
                        startOver = true,
                        fromDownloads = fromDownloads,
                        isSpecialEvent = autoPlaySpecialEvent

                    )
                },
                {
                    // Resume path, so the player continues from the saved position.
                    PlayerActivity.launchActivity(
                        activity = activity,
                        assetList = assetListId,
                        assetId = assetId,
                        titleId = titleId,
                        startOver = false,
                        fromDownloads = fromDownloads,
                        isSpecialEvent = autoPlaySpecialEvent
                    )
                }
        )
    }

    /**
     * Shows the resume dialog of the media
     * @param context The context of the view to show the dialog
     * @param currentInSeconds Media's resume time in seconds
     * @param onStartOver Called when the user presses to start the media from the beginning
     * @param onResume Called when the user presses to start the media from the resume time
     */
    private fun showResumeDialog(
            context: Context,
            currentInSeconds: Int,
            onStartOver: () -> Unit,
            onResume: () -> Unit
    ) {
        // Hours are not wrapped at 24. For example, 3725 seconds gives "(01:02:05)", and 90000
        // gives "(25:00:00)".
        val position = String.format(
                "(%02d:%02d:%02d)",
                (currentInSeconds / 3600), (currentInSeconds % 3600 / 60), (currentInSeconds % 60)
        )
        // The context must be a FragmentActivity, because show() casts it to get the
        // supportFragmentManager. Any other Context throws ClassCastException. The left button
        // resumes and the right button starts over.
        MessageDialog.Builder(
                context = context
        )
                .view(R.layout.dialog_message_vertical)
                .title(StringIds.resumeDialogTitle)
                .message(StringIds.resumeDialogMessage)
                .leftText(context.getString(StringIds.resumeDialogResume, position))
                .setRightText(StringIds.resumeDialogStartOver)
                .build()
                .setLeftAction {
                    onResume.invoke()
                }
                .setRightAction {
                    onStartOver.invoke()
                }
                .show((context as FragmentActivity).supportFragmentManager, "")

    }

    /**
     * Handles the resume dialog of the media
     * @param activity The activity to show the dialog
     * @param currentInSeconds Media's resume time in seconds
     * @param assetListId the assets to play
     * @param assetId asset ID
     * @param titleId title id
     * @param fromDownloads if the stream starts from download page
     * @param autoPlaySpecialEvent if the startup media is a special event
     */
    fun showAndHandleResumeDialog(
        activity: Activity,
        currentInSeconds: Int,
        assetListId: ArrayList<AssetDto>? = null,
        assetId: Long,
        titleId: Long,
        fromDownloads: Boolean = false,
        autoPlaySpecialEvent: Boolean = false
    ) {
        // Runs before both branches, so player data is set up whether the player launches directly
        // or after the dialog.
        WMSApplication.getInstance().setupPlayerData()
        // Without a saved position the player starts right away, without asking
        if (currentInSeconds == 0) {
            // With no saved position, starting from the beginning and resuming are the same.
            PlayerActivity.launchActivity(
                activity = activity,
                assetList = assetListId,
                assetId = assetId,
                titleId = titleId,
                startOver = true,
                fromDownloads = fromDownloads,
                isSpecialEvent = autoPlaySpecialEvent
            )
        } else {
            handleResumeDialog(
                activity = activity,
                currentInSeconds = currentInSeconds,
                assetList = assetListId,
                assetId = assetId,
                titleId = titleId,
                fromDownloads = fromDownloads,
                autoPlaySpecialEvent = autoPlaySpecialEvent
            )
        }
    }

    /**
     * Handles the resume dialog of the media without an asset list
     */
    fun showAndHandleResumeDialog(
            activity: Activity,
            currentInSeconds: Int,
            assetId: Long,
            titleId: Long,
            fromDownloads: Boolean = false
    ) {
        // Passes a null asset list. autoPlaySpecialEvent keeps its default of false.
        showAndHandleResumeDialog(
                activity, currentInSeconds, null, assetId, titleId, fromDownloads
        )
    }
}
