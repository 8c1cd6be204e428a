package app.audio;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.b0_2;

/**
 * Supplies the audio processors and maps playout time back to media time.
 */
public interface AudioProcessorChain {
    b0_2 applyPlaybackParameters(b0_2 playbackParameters);

    AudioProcessor[] getAudioProcessors();

    long getMediaDurationForPlayout(long durationUs);

    long getSkippedOutputFrameCount();

    boolean setSkipSilenceEnabled(boolean skipSilenceEnabled);
}
