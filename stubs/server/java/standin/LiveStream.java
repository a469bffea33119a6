package standin;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend stand-in: a channel's live HLS stream, made on request from the clock, as the operator's
 * streaming servers would give it. The master playlist offers two video qualities (H.264, 1024x576 and 1280x720)
 * and two audio languages (AAC, Ukrainian and English); each media playlist is a live window of three two-second
 * MPEG-TS segments. The segments hold well-formed stream headers and frames whose picture and sound are empty:
 * enough for a player to read the tracks and play on, nothing to look at. A channel's archive from a past moment is
 * the same stream as a recording: the segments from that moment on.
 */
final class LiveStream {

    static final int SEGMENT_SECONDS = 2;
    /** The longest stretch that one archive playlist covers. */
    private static final long ARCHIVE_SECONDS = 4 * 3600;
    private static final int FRAMES_PER_SECOND = 10;
    private static final int[][] QUALITIES = {{1024, 576, 800_000}, {1280, 720, 2_500_000}};
    private static final String[][] LANGUAGES = {{"uk", "Ukrainian"}, {"en", "English"}};
    private static final int VIDEO_PID = 0x100, AUDIO_PID = 0x101, PMT_PID = 0x1000;

    private LiveStream() {
    }

    /**
     * The master playlist at .../{channel}.m3u8: a channel's live stream at /hls/{channel}.m3u8, or its archive from a
     * moment at /archive/{channel}/{moment}.m3u8 (with the moment's seconds for channel); its entries are relative to it.
     */
    static String master(long channel) {
        StringBuilder out = new StringBuilder("#EXTM3U\n");
        for (String[] language : LANGUAGES) {
            out.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"audio\",LANGUAGE=\"").append(language[0])
                    .append("\",NAME=\"").append(language[1]).append("\",AUTOSELECT=YES,DEFAULT=")
                    .append(language == LANGUAGES[0] ? "YES" : "NO").append(",URI=\"").append(channel)
                    .append("/audio_").append(language[0]).append(".m3u8\"\n");
        }
        for (int[] quality : QUALITIES) {
            out.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(quality[2]).append(",RESOLUTION=").append(quality[0])
                    .append('x').append(quality[1]).append(",CODECS=\"avc1.42c01f,mp4a.40.2\",AUDIO=\"audio\"\n")
                    .append(channel).append("/video_").append(quality[1]).append(".m3u8\n");
        }
        return out.toString();
    }

    /** A media playlist (video_{height} or audio_{language}): the three segments up to now. */
    static String media(String rendition, long nowMillis) {
        long last = nowMillis / 1000 / SEGMENT_SECONDS;
        return segments(new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n"), rendition, last - 2, last).toString();
    }

    /**
     * An archive's media playlist: the rendition's segments from the moment (seconds) on, as the live stream had them,
     * up to now but for at most {@link #ARCHIVE_SECONDS}; a recording, so it ends (the app asks anew past its end).
     */
    static String archive(String rendition, long moment, long nowMillis) {
        long first = moment / SEGMENT_SECONDS;
        long last = Math.min(nowMillis / 1000, moment + ARCHIVE_SECONDS) / SEGMENT_SECONDS - 1;
        return segments(new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n"), rendition, first, last)
                .append("#EXT-X-ENDLIST\n").toString();
    }

    private static StringBuilder segments(StringBuilder out, String rendition, long first, long last) {
        out.append("#EXT-X-TARGETDURATION:").append(SEGMENT_SECONDS).append("\n#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        for (long sequence = first; sequence <= last; sequence++) {
            out.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(rendition).append('/')
                    .append(sequence).append(".ts\n");
        }
        return out;
    }

    /** One segment of a rendition: the MPEG-TS program tables, then the rendition's frames from the segment's start. */
    static byte[] segment(String rendition, long sequence) {
        boolean video = rendition.startsWith("video_");
        long start = sequence * SEGMENT_SECONDS * 90_000L;
        Map<Integer, Integer> counters = new HashMap<>();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        packets(out, 0, counters, section(0, new byte[]{0, 1, (byte) 0xC1, 0, 0, 0, 1,
                (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID}));
        int pid = video ? VIDEO_PID : AUDIO_PID;
        packets(out, PMT_PID, counters, section(2, new byte[]{0, 1, (byte) 0xC1, 0, 0,
                (byte) (0xE0 | pid >> 8), (byte) pid, (byte) 0xF0, 0,
                (byte) (video ? 0x1B : 0x0F), (byte) (0xE0 | pid >> 8), (byte) pid, (byte) 0xF0, 0}));
        if (video) {
            int height = Integer.parseInt(rendition.substring("video_".length()));
            int width = height * 16 / 9;
            for (int frame = 0; frame < SEGMENT_SECONDS * FRAMES_PER_SECOND; frame++) {
                ByteArrayOutputStream access = new ByteArrayOutputStream();
                nal(access, new byte[]{0x09, (byte) 0xF0});
                if (frame == 0) {
                    nal(access, sequenceParameterSet(width, height));
                    nal(access, pictureParameterSet());
                }
                nal(access, idrSlice());
                packets(out, VIDEO_PID, counters, pes(0xE0, start + frame * 90_000L / FRAMES_PER_SECOND, access.toByteArray()));
            }
        } else {
            // 48 kHz AAC frames of 1024 samples, all in one PES from the segment's start.
            ByteArrayOutputStream frames = new ByteArrayOutputStream();
            for (int frame = 0; frame < SEGMENT_SECONDS * 48_000 / 1024; frame++) {
                int length = 7 + 6;
                frames.write(new byte[]{(byte) 0xFF, (byte) 0xF1, (byte) (1 << 6 | 3 << 2), (byte) (2 << 6 | length >> 11),
                        (byte) (length >> 3), (byte) ((length & 7) << 5 | 0x1F), (byte) 0xFC}, 0, 7);
                frames.write(new byte[6], 0, 6);
            }
            packets(out, AUDIO_PID, counters, pes(0xC0, start, frames.toByteArray()));
        }
        return out.toByteArray();
    }

    /** H.264 baseline sequence parameters of a picture whose sides are whole macroblocks. */
    private static byte[] sequenceParameterSet(int width, int height) {
        Bits bits = new Bits();
        bits.u(8, 0x67).u(8, 66).u(8, 0xC0).u(8, 31);
        bits.ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(width / 16 - 1).ue(height / 16 - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0);
        return bits.trailing();
    }

    private static byte[] pictureParameterSet() {
        Bits bits = new Bits();
        bits.u(8, 0x68).ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0)
                .u(1, 1).u(1, 0).u(1, 0);
        return bits.trailing();
    }

    /** An intra picture's slice header (frame 0, picture 0) with no picture data after it. */
    private static byte[] idrSlice() {
        Bits bits = new Bits();
        bits.u(8, 0x65).ue(0).ue(7).ue(0).u(4, 0).ue(0).u(1, 0).u(1, 0).se(0).ue(1);
        return bits.trailing();
    }

    /** A NAL unit behind its start code, with the emulation prevention bytes the syntax asks for. */
    private static void nal(ByteArrayOutputStream out, byte[] unit) {
        out.write(new byte[]{0, 0, 0, 1}, 0, 4);
        int zeros = 0;
        for (int i = 0; i < unit.length; i++) {
            if (zeros == 2 && (unit[i] & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(unit[i]);
            zeros = unit[i] == 0 ? zeros + 1 : 0;
        }
    }

    /** A PES packet with its presentation time (90 kHz). */
    private static byte[] pes(int streamId, long pts, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int length = payload.length + 8;
        pts &= (1L << 33) - 1;
        out.write(new byte[]{0, 0, 1, (byte) streamId, (byte) (length > 0xFFFF ? 0 : length >> 8),
                (byte) (length > 0xFFFF ? 0 : length), (byte) 0x80, (byte) 0x80, 5,
                (byte) (0x21 | (pts >> 29) & 0x0E), (byte) (pts >> 22), (byte) (0x01 | (pts >> 14) & 0xFE),
                (byte) (pts >> 7), (byte) (0x01 | (pts << 1) & 0xFE)}, 0, 14);
        out.write(payload, 0, payload.length);
        return out.toByteArray();
    }

    /** A program table section (PAT or PMT) behind its pointer field, closed by its CRC. */
    private static byte[] section(int tableId, byte[] body) {
        int length = body.length + 4;
        byte[] section = new byte[3 + length];
        section[0] = (byte) tableId;
        section[1] = (byte) (0xB0 | length >> 8);
        section[2] = (byte) length;
        System.arraycopy(body, 0, section, 3, body.length);
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < section.length - 4; i++) {
            crc ^= (section[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
            }
        }
        for (int i = 0; i < 4; i++) {
            section[section.length - 4 + i] = (byte) (crc >>> 24 - 8 * i);
        }
        byte[] withPointer = new byte[section.length + 1];
        System.arraycopy(section, 0, withPointer, 1, section.length);
        return withPointer;
    }

    /** Splits a payload into 188-byte transport packets of one PID; the last is padded by its adaptation field. */
    private static void packets(ByteArrayOutputStream out, int pid, Map<Integer, Integer> counters, byte[] payload) {
        for (int offset = 0; offset < payload.length; offset += 184) {
            int size = Math.min(184, payload.length - offset);
            int counter = counters.merge(pid, 1, Integer::sum) - 1 & 0x0F;
            byte[] packet = new byte[188];
            packet[0] = 0x47;
            packet[1] = (byte) ((offset == 0 ? 0x40 : 0) | pid >> 8);
            packet[2] = (byte) pid;
            int headerEnd = 4;
            if (size < 184) {
                packet[3] = (byte) (0x30 | counter);
                int adaptation = 183 - size;
                packet[4] = (byte) adaptation;
                if (adaptation > 0) {
                    packet[5] = 0;
                    for (int i = 6; i < 5 + adaptation; i++) packet[i] = (byte) 0xFF;
                }
                headerEnd = 5 + adaptation;
            } else {
                packet[3] = (byte) (0x10 | counter);
            }
            System.arraycopy(payload, offset, packet, headerEnd, size);
            out.write(packet, 0, 188);
        }
    }

    /** Writes the bit fields of H.264 parameter sets and slice headers: fixed-width and Exp-Golomb. */
    private static final class Bits {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private int current, count;

        Bits u(int width, long value) {
            for (int i = width - 1; i >= 0; i--) {
                current = current << 1 | (int) (value >> i & 1);
                if (++count == 8) {
                    bytes.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int code = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(code);
            return u(length - 1, 0).u(length, code);
        }

        Bits se(int value) {
            return ue(value > 0 ? 2 * value - 1 : -2 * value);
        }

        byte[] trailing() {
            u(1, 1);
            while (count != 0) u(1, 0);
            return bytes.toByteArray();
        }
    }
}
