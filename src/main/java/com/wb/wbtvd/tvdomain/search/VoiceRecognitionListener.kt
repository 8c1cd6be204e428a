/*
 * Updates the voice search UI from speech recognizer callbacks. It clears the search box when
 * speech begins, turns the microphone tint back to black and stops the recognizer when speech
 * ends, and writes the top recognition result into the search box. The red tint set when listening
 * starts is reset only by the end-of-speech and results callbacks.
 */
package com.wb.wbtvd.tvdomain.search

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import androidx.core.content.ContextCompat
import app.resources.StringIds
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.FragmentTvSearchBinding

/**
 * Speech recognition callbacks for the voice search of TVSearchMainFragment.
 */
class VoiceRecognitionListener(
    private val binding: FragmentTvSearchBinding,
    private val fragment: TVSearchMainFragment
) : RecognitionListener {
    override fun onReadyForSpeech(bundle: Bundle) {

    }

    override fun onBeginningOfSpeech() {
        // Empties the box so that the hint set next is what shows while the user speaks.
        binding.searchView.setText("")
        binding.searchView.hint = fragment.getString(StringIds.voiceSearchHint)
    }

    override fun onRmsChanged(v: Float) {

    }

    override fun onBufferReceived(bytes: ByteArray) {

    }

    override fun onEndOfSpeech() {
        binding.voiceSearch.setColorFilter(
            ContextCompat.getColor(
                fragment.requireContext(),
                R.color.black
            )
        )
        fragment.speechRecognizer?.stopListening()
    }

    override fun onError(i: Int) {

    }

    override fun onResults(bundle: Bundle) {
        binding.voiceSearch.setColorFilter(
            ContextCompat.getColor(
                fragment.requireContext(),
                R.color.black
            )
        )
        val data: MutableList<String>? = bundle.getStringArrayList(
            SpeechRecognizer.RESULTS_RECOGNITION
        )
        // Only the first candidate is used; a missing or empty result list passes null.
        binding.searchView.setText(data?.getOrNull(0))
    }

    override fun onPartialResults(bundle: Bundle) {

    }

    override fun onEvent(i: Int, bundle: Bundle) {

    }
}
