/*
 * Declares the operations an audio processor chain offers: applying playback parameters, listing
 * its processors, converting playout duration to media duration, counting skipped output frames
 * and toggling silence skipping.
 */
package app.audio;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.PlaybackParameters;

public interface AudioProcessorChain {
    PlaybackParameters applyPlaybackParameters(PlaybackParameters playbackParameters);

    AudioProcessor[] getAudioProcessors();

    long getMediaDurationForPlayout(long durationUs);

    long getSkippedOutputFrameCount();

    boolean setSkipSilenceEnabled(boolean skipSilenceEnabled);
}
