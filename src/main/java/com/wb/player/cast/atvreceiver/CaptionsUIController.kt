/*
 * Shows a caption button on the cast controls and lets the user choose a caption track from a
 * dialog. addCaptionList fills the shared captionList, putting an Off entry first.
 * onMediaStatusUpdated wires the button's click behaviour to that list. The dialog stores its
 * choice in currentCaption before sendCaptionMessage sends the chosen track's name on the custom
 * namespace. The displayed names and captionList are indexed by the same number, so their order
 * must stay aligned.
 */
package com.wb.player.cast.atvreceiver

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.cast.MediaTrack
import java.util.Locale
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.uicontroller.UIController
import com.wb.player.ResourceIds
import app.resources.StringIds

/**
 * UIController that lets the user pick a caption track and sends the choice over the custom namespace.
 */
class CaptionsUIController(val captionsView: ImageView) : UIController() {

  /**
   * Index into captionList of the chosen track; it starts at 0, which is the Off entry once a list
   * has been added.
   */
  var currentCaption = 0
  var selectedText = ""

  var captionList = emptyList<MediaTrack>().toMutableList()


  init {
    captionsView.setBackgroundResource(ResourceIds.drawable.common_background_drawable)

    // Only a session that is already current when the controller is built gets this listener, and
    // incoming messages are only logged.
    val session = CastContext.getSharedInstance(captionsView.context).sessionManager.currentCastSession
    session?.setMessageReceivedCallbacks(NAMESPACE) { castDevice, namespace, message  ->
        Log.i(TAG, "Cast.MessageReceivedCallback = ${castDevice.friendlyName}")
        Log.i(TAG, "Cast.MessageReceivedCallback = $namespace")
        Log.i(TAG, "Cast.MessageReceivedCallback = $message")
    }
  }

  fun addCaptionList(newList: List<MediaTrack>) {
    // An empty list leaves captionList untouched, so the button later shows the no-captions toast.
    if(newList.isEmpty()) return
    val off = MediaTrack.Builder(-1, MediaTrack.TYPE_TEXT)
        .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
        .setContentId(OFF)
        .setContentType(mimeType)
        .setName(OFF)
        .build()
    // Each non-empty call prepends its own Off entry at index 0.
    captionList.add(0, off)
    captionList.addAll(newList)
  }

  override fun onMediaStatusUpdated() {
    super.onMediaStatusUpdated()

    val status = remoteMediaClient?.mediaStatus
    val activeTrackId = status?.activeTrackIds
    // With no media status, the button is hidden.
    if (status == null) {
      captionsView.visibility = View.GONE
    } else {
      if(captionList.isNotEmpty()) {
        captionsView.setOnClickListener { v ->
          val names = captionList.map {
            // A track with a language tag shows that tag's display name, for example fr as French
            // in an English locale; others, including Off, show their name.
            it.language?.let { language -> Locale.forLanguageTag(language).displayLanguage } ?: it.name
          }.toMutableList()

          AlertDialog.Builder(v.context)
              .setTitle(StringIds.captionsDialogTitle)
              .setSingleChoiceItems(names.toTypedArray(), currentCaption) { _, which ->
                  currentCaption = which
                  selectedText = names[which]
              }
              .setPositiveButton(captionsView.context.getString(StringIds.confirm)) { dialog, _ ->
                  Toast.makeText(v.context, selectedText, Toast.LENGTH_SHORT).show()
                  sendCaptionMessage()
              }
              .setNegativeButton(captionsView.context.getString(StringIds.dismiss)) { _, _ -> }.setCancelable(true).show()
        }
      } else {
        captionsView.setOnClickListener { v ->
          Toast.makeText(v.context, captionsView.context.getString(StringIds.noCaptionsAvailable), Toast.LENGTH_SHORT).show()
        }
      }
      captionsView.visibility = View.VISIBLE
    }
  }

  override fun onSendingRemoteMediaRequest() {
    super.onSendingRemoteMediaRequest()
  }

  companion object {
    val TAG = "CaptionsUIC"
    val OFF = "Off"
    val mimeType = "text/vtt"
    const val NAMESPACE = "urn:x-cast:com.wms.cast.custom"
  }

  fun sendCaptionMessage() {
    // With captionList [Off, English, French] and currentCaption 2, the French track is taken and
    // its name is sent; a null name sends Off instead.
    val track = captionList[currentCaption]
    track.name

    val session = CastContext.getSharedInstance(captionsView.context).sessionManager.currentCastSession
    session?.also {
      it.sendMessage(NAMESPACE, track.name ?: OFF)?.also {
        it.setResultCallback { status ->
          Log.i(TAG, "Status message = ${status.statusMessage}")
          Log.i(TAG, "Status SUCCESS = ${status.isSuccess}")
          Log.i(TAG, "Status SUCCESS = ${status.statusCode}")
        }
      }
    }
  }
}
