// Stand-in for Cast TV: the changes the receiver makes to the media status it broadcasts.
package com.google.android.gms.cast.tv.media;

import com.google.android.gms.cast.MediaTrack;
import java.util.ArrayList;
import java.util.List;

/**
 * In this stub the modifier only stores what is set, and this stub's MediaManager never reads it
 * when broadcasting, whereas in Cast TV these changes are applied to the media status that senders
 * receive.
 */
public class MediaStatusModifier {
    private final MediaInfoModifier mediaInfoModifier = new MediaInfoModifier();
    private final MediaTracksModifier mediaTracksModifier = new MediaTracksModifier();
    private long supportedCommands;

    public void clear() {
        supportedCommands = 0;
        mediaInfoModifier.setMediaTracks(new ArrayList<>());
        mediaTracksModifier.activeTracks.clear();
    }

    public MediaStatusModifier setMediaCommandSupported(long command, boolean supported) {
        supportedCommands = supported ? supportedCommands | command : supportedCommands & ~command;
        return this;
    }

    public long getSupportedCommands() { return supportedCommands; }

    public MediaInfoModifier getMediaInfoModifier() { return mediaInfoModifier; }

    public MediaTracksModifier getMediaTracksModifier() { return mediaTracksModifier; }

    public static class MediaInfoModifier {
        private List<MediaTrack> mediaTracks = new ArrayList<>();

        public MediaInfoModifier setMediaTracks(List<MediaTrack> tracks) { mediaTracks = new ArrayList<>(tracks); return this; }

        public List<MediaTrack> getMediaTracks() { return mediaTracks; }
    }

    public static class MediaTracksModifier {
        private final List<MediaTrack> activeTracks = new ArrayList<>();

        /** Makes [tracks] the active ones of [type], in place of that type's earlier ones. */
        public void setActiveTracksByType(int type, List<MediaTrack> tracks) {
            activeTracks.removeIf(track -> track.getType() == type);
            activeTracks.addAll(tracks);
        }

        public List<MediaTrack> getActiveTracks() { return activeTracks; }
    }
}
