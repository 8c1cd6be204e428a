// Stand-in for the app's API servers: the media they hand out (a tiny DASH stream and artwork), made here by code.
package apiserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Builds the small DASH stream (MPD + fragmented MP4s: one raw PCM audio track, one H.264 video track of grey 16x16
 * I_PCM pictures) and PNG images.
 */
final class Media {
    static final int SAMPLE_RATE = 8000;
    static final int SECONDS = 2;
    private static final int FRAMES_PER_SAMPLE = 800;
    private static final int VIDEO_SIZE = 16;
    private static final int PICTURES_PER_SECOND = 2;

    private Media() {
    }

    /** A static on-demand MPD whose single representation is the file {@code mediaName}, relative to the MPD. */
    static String mpd(String mediaName, String title) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT" + SECONDS + "S\""
            + " minBufferTime=\"PT1S\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\">\n"
            + "  <ProgramInformation><Title>" + escape(title) + "</Title></ProgramInformation>\n"
            + "  <Period id=\"0\" start=\"PT0S\">\n"
            + "    <AdaptationSet id=\"0\" contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"en\">\n"
            + "      <Representation id=\"audio\" bandwidth=\"" + (SAMPLE_RATE * 16) + "\" audioSamplingRate=\"" + SAMPLE_RATE + "\">\n"
            + "        <AudioChannelConfiguration schemeIdUri=\"urn:mpeg:dash:23003:3:audio_channel_configuration:2011\" value=\"1\"/>\n"
            + "        <BaseURL>" + escape(mediaName) + "</BaseURL>\n"
            + "      </Representation>\n"
            + "    </AdaptationSet>\n"
            + "    <AdaptationSet id=\"1\" contentType=\"video\" mimeType=\"video/mp4\" codecs=\"avc1.42C00A\">\n"
            + "      <Representation id=\"video\" bandwidth=\"" + (PICTURES_PER_SECOND * 8 * 400) + "\" width=\"" + VIDEO_SIZE
            + "\" height=\"" + VIDEO_SIZE + "\" frameRate=\"" + PICTURES_PER_SECOND + "\">\n"
            + "        <BaseURL>" + escape(mediaName.replace("audio", "video")) + "</BaseURL>\n"
            + "      </Representation>\n"
            + "    </AdaptationSet>\n"
            + "  </Period>\n"
            + "</MPD>\n";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A fragmented MP4: init (ftyp, moov) then one fragment (moof, mdat) of a sine tone whose pitch depends on {@code seed}. */
    static byte[] fragmentedMp4(long seed) {
        int frames = SAMPLE_RATE * SECONDS;
        byte[] pcm = new byte[frames * 2];
        double hz = 220 + Math.floorMod(seed, 8) * 55;
        for (int i = 0; i < frames; i++) {
            short v = (short) (Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE) * 8000);
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        Box out = new Box();
        out.write(box("ftyp", cat(ascii("iso6"), u32(0), ascii("iso6"), ascii("dash"), ascii("mp41"))));
        out.write(moov(frames));
        int samples = frames / FRAMES_PER_SAMPLE;
        byte[] moof = moof(samples, 0);
        // the trun data offset counts from the start of moof to the first byte of mdat's payload
        moof = moof(samples, moof.length + 8);
        out.write(moof);
        out.write(box("mdat", pcm));
        return out.toByteArray();
    }

    /** A fragmented MP4 of one H.264 track: every picture an IDR slice of one I_PCM macroblock, grey by {@code seed}. */
    static byte[] videoMp4(long seed) {
        byte[] sps = new Bits().u(0x67, 8).u(66, 8).u(0xC0, 8).u(10, 8).ue(0).ue(0).ue(2).ue(1).u(0, 1).ue(0).ue(0)
            .u(1, 1).u(1, 1).u(0, 1).u(0, 1).trailing();
        byte[] pps = new Bits().u(0x68, 8).ue(0).ue(0).u(0, 1).u(0, 1).ue(0).ue(0).ue(0).u(0, 1).u(0, 2).se(0).se(0).se(0)
            .u(0, 1).u(0, 1).u(0, 1).trailing();
        Bits slice = new Bits().u(0x65, 8).ue(0).ue(7).ue(0).u(0, 4).ue(0).u(0, 1).u(0, 1).se(0).ue(25).align();
        int grey = 64 + (int) Math.floorMod(seed, 8) * 16;
        for (int i = 0; i < VIDEO_SIZE * VIDEO_SIZE * 3 / 2; i++) {
            slice.u(i < VIDEO_SIZE * VIDEO_SIZE ? grey : 128, 8);
        }
        byte[] nal = slice.trailing();
        byte[] sample = cat(u32(nal.length), nal);
        int pictures = SECONDS * PICTURES_PER_SECOND;
        byte[] matrix = cat(u32(0x00010000), u32(0), u32(0), u32(0), u32(0x00010000), u32(0), u32(0), u32(0), u32(0x40000000));
        byte[] mvhd = fullBox("mvhd", 0, 0, cat(u32(0), u32(0), u32(1000), u32(SECONDS * 1000), u32(0x00010000), u16(0x0100),
            new byte[10], matrix, new byte[24], u32(2)));
        byte[] tkhd = fullBox("tkhd", 0, 3, cat(u32(0), u32(0), u32(1), u32(0), u32(SECONDS * 1000), new byte[8], u16(0), u16(0),
            u16(0), u16(0), matrix, u32(VIDEO_SIZE << 16), u32(VIDEO_SIZE << 16)));
        byte[] mdhd = fullBox("mdhd", 0, 0, cat(u32(0), u32(0), u32(1000), u32(0), u16(0x55C4), u16(0)));
        byte[] hdlr = fullBox("hdlr", 0, 0, cat(u32(0), ascii("vide"), new byte[12], ascii("VideoHandler\0")));
        byte[] vmhd = fullBox("vmhd", 0, 1, cat(u16(0), u16(0), u16(0), u16(0)));
        byte[] dinf = box("dinf", fullBox("dref", 0, 0, cat(u32(1), fullBox("url ", 0, 1, new byte[0]))));
        byte[] avcC = box("avcC", cat(new byte[] {1, 66, (byte) 0xC0, 10, (byte) 0xFF, (byte) 0xE1}, u16(sps.length), sps,
            new byte[] {1}, u16(pps.length), pps));
        byte[] avc1 = box("avc1", cat(new byte[6], u16(1), new byte[16], u16(VIDEO_SIZE), u16(VIDEO_SIZE), u32(0x00480000),
            u32(0x00480000), u32(0), u16(1), new byte[32], u16(0x0018), u16(0xFFFF), avcC));
        byte[] stbl = box("stbl", cat(fullBox("stsd", 0, 0, cat(u32(1), avc1)), fullBox("stts", 0, 0, u32(0)),
            fullBox("stsc", 0, 0, u32(0)), fullBox("stsz", 0, 0, cat(u32(0), u32(0))), fullBox("stco", 0, 0, u32(0))));
        byte[] trak = box("trak", cat(tkhd, box("mdia", cat(mdhd, hdlr, box("minf", cat(vmhd, dinf, stbl))))));
        byte[] mvex = box("mvex", fullBox("trex", 0, 0, cat(u32(1), u32(1), u32(0), u32(0), u32(0))));
        Box entries = new Box();
        Box mdat = new Box();
        for (int i = 0; i < pictures; i++) {
            entries.write(cat(u32(1000 / PICTURES_PER_SECOND), u32(sample.length)));
            mdat.write(sample);
        }
        int moofLength = 8 + 16 + 8 + 16 + 20 + 20 + entries.size();
        byte[] trun = fullBox("trun", 0, 0x000301, cat(u32(pictures), u32(moofLength + 8), entries.toByteArray()));
        byte[] moof = box("moof", cat(fullBox("mfhd", 0, 0, u32(1)), box("traf", cat(fullBox("tfhd", 0, 0x020000, u32(1)),
            fullBox("tfdt", 1, 0, cat(u32(0), u32(0))), trun))));
        return cat(box("ftyp", cat(ascii("iso6"), u32(0), ascii("iso6"), ascii("dash"), ascii("avc1"))), box("moov", cat(mvhd, trak, mvex)),
            moof, box("mdat", mdat.toByteArray()));
    }

    /** An H.264 RBSP bit writer (no start-code emulation can arise in these few syntax elements and mid-grey samples). */
    private static final class Bits {
        private final Box out = new Box();
        private int current;
        private int count;

        Bits u(int value, int bits) {
            for (int i = bits - 1; i >= 0; i--) {
                current = (current << 1) | ((value >>> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int bits = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(0, bits - 1).u(value + 1, bits);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            return count == 0 ? this : u(0, 8 - count);
        }

        byte[] trailing() {
            u(1, 1).align();
            return out.toByteArray();
        }
    }

    private static byte[] moov(int frames) {
        byte[] matrix = cat(u32(0x00010000), u32(0), u32(0), u32(0), u32(0x00010000), u32(0), u32(0), u32(0), u32(0x40000000));
        byte[] mvhd = fullBox("mvhd", 0, 0, cat(u32(0), u32(0), u32(1000), u32(SECONDS * 1000), u32(0x00010000), u16(0x0100),
            new byte[10], matrix, new byte[24], u32(2)));
        byte[] tkhd = fullBox("tkhd", 0, 3, cat(u32(0), u32(0), u32(1), u32(0), u32(SECONDS * 1000), new byte[8], u16(0), u16(0),
            u16(0x0100), u16(0), matrix, u32(0), u32(0)));
        byte[] mdhd = fullBox("mdhd", 0, 0, cat(u32(0), u32(0), u32(SAMPLE_RATE), u32(0), u16(0x55C4), u16(0)));
        byte[] hdlr = fullBox("hdlr", 0, 0, cat(u32(0), ascii("soun"), new byte[12], ascii("SoundHandler\0")));
        byte[] smhd = fullBox("smhd", 0, 0, cat(u16(0), u16(0)));
        byte[] dinf = box("dinf", fullBox("dref", 0, 0, cat(u32(1), fullBox("url ", 0, 1, new byte[0]))));
        // QuickTime sound description v0: little-endian signed 16-bit PCM, mono
        byte[] sowt = box("sowt", cat(new byte[6], u16(1), u16(0), u16(0), u32(0), u16(1), u16(16), u16(0), u16(0),
            u32(SAMPLE_RATE << 16)));
        byte[] stbl = box("stbl", cat(fullBox("stsd", 0, 0, cat(u32(1), sowt)), fullBox("stts", 0, 0, u32(0)),
            fullBox("stsc", 0, 0, u32(0)), fullBox("stsz", 0, 0, cat(u32(0), u32(0))), fullBox("stco", 0, 0, u32(0))));
        byte[] minf = box("minf", cat(smhd, dinf, stbl));
        byte[] trak = box("trak", cat(tkhd, box("mdia", cat(mdhd, hdlr, minf))));
        byte[] mvex = box("mvex", fullBox("trex", 0, 0, cat(u32(1), u32(1), u32(0), u32(0), u32(0))));
        return box("moov", cat(mvhd, trak, mvex));
    }

    private static byte[] moof(int samples, int dataOffset) {
        Box entries = new Box();
        for (int i = 0; i < samples; i++) {
            entries.write(u32(FRAMES_PER_SAMPLE));
            entries.write(u32(FRAMES_PER_SAMPLE * 2));
        }
        byte[] tfhd = fullBox("tfhd", 0, 0x020000, u32(1));
        byte[] tfdt = fullBox("tfdt", 1, 0, cat(u32(0), u32(0)));
        byte[] trun = fullBox("trun", 0, 0x000301, cat(u32(samples), u32(dataOffset), entries.toByteArray()));
        return box("moof", cat(fullBox("mfhd", 0, 0, u32(1)), box("traf", cat(tfhd, tfdt, trun))));
    }

    /** A WebVTT thumbnail track of a stream: one cue a second, each a 32x18 part of the sprite image beside the stream's images. */
    static String thumbnailsVtt(long videoId) {
        StringBuilder vtt = new StringBuilder("WEBVTT\n");
        for (int s = 0; s < SECONDS; s++) {
            vtt.append(String.format("\n00:00:%02d.000 --> 00:00:%02d.000\n../../images/video-%d-sprite.png#xywh=%d,0,32,18\n", s, s + 1, videoId, s * 32));
        }
        return vtt.toString();
    }

    /** A 64x36 PNG of one colour, picked from the name, so every artwork URL answers with a real image. */
    static byte[] png(String name) {
        int w = 64, h = 36;
        int rgb = name.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        Box out = new Box();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        out.write(chunk("IHDR", cat(u32(w), u32(h), new byte[] {8, 2, 0, 0, 0})));
        out.write(chunk("IDAT", z.toByteArray()));
        out.write(chunk("IEND", new byte[0]));
        return out.toByteArray();
    }

    private static byte[] chunk(String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(ascii(type));
        crc.update(data);
        return cat(u32(data.length), ascii(type), data, u32((int) crc.getValue()));
    }

    private static byte[] box(String type, byte[] payload) {
        return cat(u32(8 + payload.length), ascii(type), payload);
    }

    private static byte[] fullBox(String type, int version, int flags, byte[] payload) {
        return box(type, cat(u32((version << 24) | flags), payload));
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] u32(int v) {
        return new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] u16(int v) {
        return new byte[] {(byte) (v >>> 8), (byte) v};
    }

    private static byte[] cat(byte[]... parts) {
        Box out = new Box();
        for (byte[] p : parts) {
            out.write(p);
        }
        return out.toByteArray();
    }

    private static final class Box extends ByteArrayOutputStream {
        @Override
        public void write(byte[] b) {
            write(b, 0, b.length);
        }
    }
}
