/*
 * Writes a stream key made of group, stream and track indices to a binary stream, and reads it
 * back through the static READER. write() emits the int 1, the UTF string "hls" and then the three
 * ints. READER.read() reads only the ints, so it needs a stream already positioned past that
 * header and the version passed in separately.
 */
package com.bitmovin.player.core.streamkey;

import com.bitmovin.player.core.resume.OfflineStreamKey;

import com.bitmovin.player.core.resume.StreamKey;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HlsStreamKey extends StreamKey implements OfflineStreamKey<StreamKey> {
    public static StreamKey.StreamKeyKind READER = new StreamKey.StreamKeyKind("hls", 1) {
        @Override
        public StreamKey read(DataInputStream inputStream, int version) throws IOException {
            int groupIndex = inputStream.readInt();
            int streamIndex = inputStream.readInt();
            // Version 0 data has no track index, so it defaults to -1: for bytes 3, 0, version 0
            // gives group 3, stream 0 and track -1.
            int trackIndex = -1;
            if (version > 0) {
                trackIndex = inputStream.readInt();
            }
            return new HlsStreamKey(groupIndex, streamIndex, trackIndex);
        }
    };
    private final int trackIndex;

    public HlsStreamKey(int groupIndex, int streamIndex, int trackIndex) {
        super(groupIndex, streamIndex);
        this.trackIndex = trackIndex;
    }

    @Override
    public void write(DataOutputStream outputStream) throws IOException {
        // The leading 1 marks data that carries the track index, matching the version > 0 branch
        // in read().
        outputStream.writeInt(1);
        outputStream.writeUTF("hls");
        outputStream.writeInt(this.groupIndex);
        outputStream.writeInt(this.streamIndex);
        outputStream.writeInt(this.trackIndex);
    }
}
