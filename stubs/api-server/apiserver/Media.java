// Stand-in for the app's API servers: the media they hand out (a tiny DASH stream and artwork), made here by code.
package apiserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Builds the small DASH stream (MPD + fragmented MP4 with one raw PCM audio track) and PNG images. */
final class Media {
    static final int SAMPLE_RATE = 8000;
    static final int SECONDS = 2;
    private static final int FRAMES_PER_SAMPLE = 800;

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
