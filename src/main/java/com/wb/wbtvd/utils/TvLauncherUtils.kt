/*
 * Manages the app's Android TV home screen entries through the TvProvider content provider: one
 * preview channel, the preview programs in it, and the Watch Next row. createBillboardChannel
 * stores the preview channel id in TvPreferences, and createBillboardItem and
 * removeBillboardChannel read it back, so the channel must exist before items are added to it.
 * Removing a Watch Next item by asset looks up a program id that TvPreferences keeps for each
 * asset. Queries build plain lists from cursors, and most methods log or catch exceptions and
 * report the outcome as a Boolean. A helper also works out poster widths from the display width.
 */
package com.wb.wbtvd.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.util.DisplayMetrics

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.ChannelLogoUtils
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram

import com.wb.brainiac.model.PublishListItemDisplayName
import com.wb.player.pref.TvPreferences
import com.wb.wbtvd.app.LauncherActivity
import com.wb.wbtvd.extension.dpToPx

import kotlin.math.roundToInt

import timber.log.Timber

/**
 * Utility methods for the Android TV home screen preview channel and Watch Next row
 */
@SuppressLint("UnsafeOptInUsageError")
class TvLauncherUtils private constructor()
{
    companion object
    {
        /**
         * Calculate image/poster width based on number of columns defined by numColumns,
         * spacing between cards and an offset.
         * @param context context - to get display metrics, must be an Activity
         * @param numColumns number of columns
         * @param cardSpacing card spacing value to take into account while calculating image width
         * @param offset result value needs to be reduced by this value
         */
        fun calculateImageWidth(context: Context,
                                numColumns: Int,
                                cardSpacing: Int,
                                offset: Int = 0): Int
        {
            // The display width comes from the activity's window manager, which is why context is
            // cast to Activity; any other Context makes the cast throw ClassCastException, and
            // nothing here catches it.
            val displayMetrics = DisplayMetrics()
            val activity = context as Activity
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // There is one gap per column plus one more. Example: a 1920 px display, offset 0, 4
            // columns and a cardSpacing that dpToPx turns into 32 px give 1920 - 0 - 5 * 32 =
            // 1760, so each image is 1760 / 4 = 440 px.
            val width = displayMetrics.widthPixels - offset.dpToPx(context) - (numColumns + 1) * cardSpacing.dpToPx(context)
            val imageWidth = width.toDouble() / numColumns
            return imageWidth.roundToInt()
        }

        /**
         * Create the preview channel shown on the Android TV home screen,
         * unless a channel id is already saved in preferences.
         * @param activity activity instance required for Android TV API
         * @param drawableId drawable for preview channel image
         * @param stringResId string resource used as preview channel text
         * @return false if the channel could not be created, true otherwise
         */
        fun createBillboardChannel(activity: Activity,
                                   drawableId: Int,
                                   stringResId: Int): Boolean
        {
            var status = false
            try
            {
                val preference = TvPreferences.from(activity)
                // A missing or negative saved id means no channel exists yet; an id of zero or
                // more skips creation, and the method still returns true.
                val savedChannelId = preference?.getBillboardChannel()
                if (savedChannelId == null || savedChannelId < 0L)
                {
                    val intent = Intent(activity, LauncherActivity::class.java)
                    val channel = Channel.Builder().apply()
                    {
                        setType(TvContractCompat.Channels.TYPE_PREVIEW)
                        setDisplayName(activity.getString(stringResId))
                        setAppLinkIntent(intent)
                    }.build()
                    // Inserting the channel row returns the new channel's Uri, or null if the
                    // insert failed; a null Uri returns false without logging.
                    val channelUri: Uri? = activity.contentResolver.insert(
                        TvContractCompat.Channels.CONTENT_URI,
                        channel.toContentValues())
                    if (channelUri == null)
                    {
                        return false
                    }
                    // Inside this block, this is the new channel id parsed from the Uri. It is
                    // saved to preferences, the system is asked to make the channel browsable, and
                    // the logo is attached to it.
                    with(ContentUris.parseId(channelUri))
                    {
                        preference?.saveBillboardChannel(this)
                        TvContractCompat.requestChannelBrowsable(activity, this)
                        // A logo is stored only when the drawable resource resolves, and it is
                        // drawn into a bitmap at the drawable's intrinsic size.
                        ContextCompat.getDrawable(activity, drawableId)?.let()
                        {
                            it.toBitmap(it.intrinsicWidth, it.intrinsicHeight)?.let()
                            {
                                ChannelLogoUtils.storeChannelLogo(activity, this, it)
                            }
                        }
                    }
                }
                // This line is reached both after a channel is created and when one was already
                // saved. Any exception thrown above skips it, so the error is logged and false is
                // returned.
                status = true
            }
            catch (exception: Exception)
            {
                Timber.e(exception, "Error in createBillboardChannel() function")
            }
            return status
        }

        /**
         * Remove preview channel
         */
        @Synchronized
        fun removeBillboardChannel(context: Context): Boolean
        {
            var removed = false
            try
            {
                TvPreferences.from(context)?.apply()
                {
                    // When no id is saved, !! throws, and the catch below turns that into a false
                    // result.
                    val previewChannelId = getBillboardChannel()!!
                    if (context.contentResolver.delete(
                            TvContractCompat.buildChannelUri(previewChannelId),
                            null,
                            null) > 0)
                    {
                        // The saved id is cleared only when the provider actually deleted at least
                        // one row, so an id whose channel row is already gone stays in
                        // preferences.
                        deleteBillboardChannel()
                    }
                }
                // The result is also true when TvPreferences.from returns null or when nothing was
                // deleted; it is false only when an exception was thrown.
                removed = true
            }
            catch (exception: Exception)
            {
                removed = false
            }
            return removed
        }

        /**
         * Create preview channel program entry
         */
        @SuppressLint("RestrictedApi")
        fun createBillboardItem(activity: Activity,
                                billboardItem: PublishListItemDisplayName)
        {
            try
            {
                val preference = TvPreferences.from(activity)
                // This intent, built from the asset and root title ids, is the one the home screen
                // fires when the program is selected.
                val intent = LauncherActivity.getIntent(
                    activity,
                    billboardItem.assetId,
                    billboardItem.rootTitleId,
                    false)
                val imageUrl = billboardItem.imageThumbnailUrl?.url
                // The HTML description becomes plain text, and pairs of newlines are collapsed in
                // a single pass: "A\n\nB" becomes "A\nB", and "A\n\n\nB" becomes "A\n\nB".
                val assetOverview = Html.fromHtml(billboardItem.descriptionHtml).toString()
                val description = assetOverview.replace("\n\n", "\n")
                // The program is attached to the saved preview channel. If no channel id is saved,
                // !! throws and the catch only logs it, so nothing is inserted. The asset id also
                // serves as the program's internal provider id.
                val program = PreviewProgram.Builder().apply()
                {
                    // Set channel id
                    setChannelId(preference?.getBillboardChannel()!!)
                    // Set type
                    setType(TvContractCompat.PreviewPrograms.TYPE_MOVIE)
                    // Set title
                    setTitle(billboardItem.displayName)
                    // Set description
                    setDescription(description)
                    // Set image
                    setPosterArtUri(Uri.parse(imageUrl))
                    // Set intent - this is called when user clicks this item
                    setIntent(intent)
                    // Set internal id of this program
                    setInternalProviderId(billboardItem.assetId.toString())
                }.build()
                // Each call inserts a new row; nothing here checks for an existing program with
                // the same asset, so repeated calls for one item add more rows.
                activity.contentResolver.insert(TvContractCompat.PreviewPrograms.CONTENT_URI,
                        program.toContentValues())
            }
            catch (e: Exception)
            {
                Timber.e(e, "Error in createBillboardItem() function")
            }
        }

        /**
         * Remove all preview channel programs
         */
        @SuppressLint("RestrictedApi")
        @Synchronized
        fun removeProgramList(context: Context)
        {
            // No channelId is passed, so programs from every channel the query returns are
            // deleted, not only the billboard channel's. Unlike the other remove methods,
            // exceptions thrown by delete reach the caller.
            for (program in getPreviewPrograms(context))
            {
                // Only rows with a positive id are deleted; all other rows are skipped.
                if (program.id > 0)
                {
                    context.contentResolver.delete(
                        TvContractCompat.buildPreviewProgramUri(program.id),
                        null,
                        null)
                }
            }
        }

        /**
         * Get preview programs, only those of the given channel if channelId is set
         */
        fun getPreviewPrograms(context: Context,
                               channelId: Long? = null): List<PreviewProgram>
        {
            // The list stays empty when the query returns null, when the cursor has no rows, or
            // when the provider throws IllegalArgumentException, which is logged; other exceptions
            // reach the caller.
            val programs = ArrayList<PreviewProgram>()
            try
            {
                context.contentResolver.query(
                    TvContractCompat.PreviewPrograms.CONTENT_URI,
                    null,
                    null,
                    null,
                    null)?.use { cursor ->
                    if (cursor.moveToFirst())
                    {
                        do
                        {
                            val program = PreviewProgram.fromCursor(cursor)
                            // With channelId null, let is skipped and run adds every program. With
                            // channelId set, let returns Unit, which is non-null, so run never
                            // executes and only matching programs are added; for example,
                            // channelId 7 keeps programs of channel 7 and drops those of channel
                            // 8.
                            channelId?.let {
                                if (it == program.channelId)
                                {
                                    programs.add(program)
                                }
                            } ?: run {
                                programs.add(program)
                            }
                        } while (cursor.moveToNext())
                    }
                }
            }
            catch (e: IllegalArgumentException)
            {
                Timber.e(e, "Error in getPreviewPrograms() function")
            }
            return programs
        }

        /**
         * Get all programs in the WatchNext row
         */
        fun getWatchNextPrograms(context: Context): List<WatchNextProgram>
        {
            // This uses the same cursor walk as getPreviewPrograms but with no channel filter. It
            // returns an empty list on a null cursor, on no rows, or after logging an
            // IllegalArgumentException.
            val programs = ArrayList<WatchNextProgram>()
            try
            {
                context.contentResolver.query(
                    TvContractCompat.WatchNextPrograms.CONTENT_URI,
                    null,
                    null,
                    null,
                    null)?.use { cursor ->
                    if (cursor.moveToFirst())
                    {
                        do
                        {
                            val program = WatchNextProgram.fromCursor(cursor)
                            programs.add(program)
                        } while (cursor.moveToNext())
                    }
                }
            }
            catch (e: IllegalArgumentException)
            {
                Timber.e(e, "Error in getWatchNextPrograms() function")
            }
            return programs
        }

        /**
         * Remove WatchNext item
         */
        @Synchronized
        fun removeWatchNextItem(context: Context,
                                assetId: Long?): Boolean
        {
            var removed = false
            // When TvPreferences.from returns null, nothing is deleted and false is returned.
            TvPreferences.from(context)?.apply()
            {
                // The value stored for the asset is used as the Watch Next program id. A missing
                // entry maps to -1, and only an id above zero leads to a delete.
                val internalProviderId = getWatchNext(assetId)?.toLong() ?: -1L
                if (internalProviderId > 0)
                {
                    // The provider's delete count is not checked: the stored entry is removed
                    // through deleteWatchNext whether or not a row was deleted, and its result
                    // becomes the return value.
                    context.contentResolver.delete(
                        TvContractCompat.buildWatchNextProgramUri(internalProviderId),
                        null,
                        null)
                    removed = deleteWatchNext(assetId)
                }
            }
            return removed
        }

        /**
         * Remove all item from WatchNext row
         */
        @SuppressLint("RestrictedApi")
        @Synchronized
        fun removeAllWatchNextItems(context: Context): Boolean
        {
            var removed = false
            try
            {
                // Get WatchNext items
                val items: List<WatchNextProgram> = getWatchNextPrograms(context)
                // Each row is deleted by its provider id; the per-asset Watch Next entries in
                // TvPreferences are left untouched here.
                for (watchNext in items)
                {
                    context.contentResolver.delete(
                        TvContractCompat.buildWatchNextProgramUri(watchNext.id),
                        null,
                        null)
                }
                // The result is also true when the list was empty, including when
                // getWatchNextPrograms caught an IllegalArgumentException; it is false only if a
                // delete threw.
                removed = true
            }
            catch (exception: Exception)
            {
                removed = false
            }
            return removed
        }
    }
}
