/*
 * Writes a stream key made of period, group, stream and track indices to a binary stream, and
 * reads it back through the static READER. write() emits the int 1, the UTF string "dash" and then
 * the four ints. READER.read() reads only the ints, so it needs a stream already positioned past
 * that header and the version passed in separately.
 */
package com.bitmovin.player.core.streamkey;

import com.bitmovin.player.core.resume.OfflineStreamKey;

import com.bitmovin.player.core.resume.StreamKey;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DashStreamKey extends StreamKey implements OfflineStreamKey<StreamKey> {
    public static StreamKey.StreamKeyKind READER = new StreamKey.StreamKeyKind("dash", 1) {
        @Override
        public StreamKey read(DataInputStream inputStream, int version) throws IOException {
            int periodIndex = inputStream.readInt();
            int groupIndex = inputStream.readInt();
            int streamIndex = inputStream.readInt();
            // Version 0 data has no track index, so it falls back to -1: for bytes 0, 2, 1,
            // version 0 gives track -1, while version 1 also reads a fourth int as the track.
            int trackIndex = -1;
            if (version > 0) {
                trackIndex = inputStream.readInt();
            }
            return new DashStreamKey(periodIndex, groupIndex, streamIndex, trackIndex);
        }
    };
    private final int trackIndex;

    public DashStreamKey(int periodIndex, int groupIndex, int streamIndex, int trackIndex) {
        super(periodIndex, groupIndex, streamIndex);
        this.trackIndex = trackIndex;
    }

    @Override
    public void write(DataOutputStream outputStream) throws IOException {
        // The leading 1 marks data that carries the track index, which matches the version > 0
        // branch in read(); the name written next matches the kind name given to READER.
        outputStream.writeInt(1);
        outputStream.writeUTF("dash");
        outputStream.writeInt(this.periodIndex);
        outputStream.writeInt(this.groupIndex);
        outputStream.writeInt(this.streamIndex);
        outputStream.writeInt(this.trackIndex);
    }
}
