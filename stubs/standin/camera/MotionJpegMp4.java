// Part of the video camera and transformer stand-ins (standin.camera.VideoRecordingStandIn, standin.transformer.TransformerStandIn): this machine has no video encoder, so their clips are MP4 files whose one video track holds JPEG pictures (Motion JPEG, sample entry 'jpeg', one chunk), which players such as ffmpeg read; read() gives back the pictures and times of such a file.
package standin.camera;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class MotionJpegMp4 {
    private MotionJpegMp4() {}

    /** The pictures of a clip, each shown for durationsMs[i] milliseconds. */
    public static final class Clip {
        public final int width;
        public final int height;
        public final List<byte[]> frames;
        public final long[] durationsMs;

        public Clip(int width, int height, List<byte[]> frames, long[] durationsMs) {
            this.width = width;
            this.height = height;
            this.frames = frames;
            this.durationsMs = durationsMs;
        }

        public long durationMs() {
            long total = 0L;
            for (long d : durationsMs) total += d;
            return total;
        }

        /** The picture shown at timeMs (the last one past the end). */
        public byte[] frameAt(long timeMs) {
            long start = 0L;
            for (int i = 0; i < frames.size(); i++) {
                start += durationsMs[i];
                if (timeMs < start) return frames.get(i);
            }
            return frames.get(frames.size() - 1);
        }
    }

    public static void write(File out, Clip clip) throws IOException {
        int count = clip.frames.size();
        if (count == 0) throw new IOException("A clip needs at least one picture");
        long duration = clip.durationMs();
        byte[] ftyp = box("ftyp", concat(ascii("isom"), u32(512), ascii("isom"), ascii("iso2"), ascii("mp41")));
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int[] sizes = new int[count];
        for (int i = 0; i < count; i++) {
            sizes[i] = clip.frames.get(i).length;
            data.write(clip.frames.get(i));
        }
        long mdatOffset = ftyp.length + 8L;
        byte[] matrix = concat(u32(0x00010000), u32(0), u32(0), u32(0), u32(0x00010000), u32(0), u32(0), u32(0), u32(0x40000000));
        byte[] mvhd = fullBox("mvhd", 0, 0, concat(u32(0), u32(0), u32(1000), u32(duration), u32(0x00010000), u16(0x0100),
            new byte[10], matrix, new byte[24], u32(2)));
        byte[] tkhd = fullBox("tkhd", 0, 3, concat(u32(0), u32(0), u32(1), u32(0), u32(duration), new byte[8], u16(0), u16(0),
            u16(0), u16(0), matrix, u32((long) clip.width << 16), u32((long) clip.height << 16)));
        byte[] mdhd = fullBox("mdhd", 0, 0, concat(u32(0), u32(0), u32(1000), u32(duration), u16(0x55C4), u16(0)));
        byte[] hdlr = fullBox("hdlr", 0, 0, concat(u32(0), ascii("vide"), new byte[12], ascii("VideoHandler"), new byte[1]));
        byte[] vmhd = fullBox("vmhd", 0, 1, concat(u16(0), u16(0), u16(0), u16(0)));
        byte[] dinf = box("dinf", fullBox("dref", 0, 0, concat(u32(1), fullBox("url ", 0, 1, new byte[0]))));
        byte[] compressor = new byte[32];
        byte[] name = ascii("Motion JPEG");
        compressor[0] = (byte) name.length;
        System.arraycopy(name, 0, compressor, 1, name.length);
        byte[] jpeg = box("jpeg", concat(new byte[6], u16(1), u16(0), u16(0), new byte[12], u16(clip.width), u16(clip.height),
            u32(0x00480000), u32(0x00480000), u32(0), u16(1), compressor, u16(0x0018), u16(0xFFFF)));
        byte[] stsd = fullBox("stsd", 0, 0, concat(u32(1), jpeg));
        // Runs of equal durations.
        List<long[]> runs = new ArrayList<>();
        for (long d : clip.durationsMs) {
            if (!runs.isEmpty() && runs.get(runs.size() - 1)[1] == d) runs.get(runs.size() - 1)[0]++;
            else runs.add(new long[] {1L, d});
        }
        ByteArrayOutputStream stts = new ByteArrayOutputStream();
        stts.write(u32(runs.size()));
        for (long[] run : runs) stts.write(concat(u32(run[0]), u32(run[1])));
        ByteArrayOutputStream stsz = new ByteArrayOutputStream();
        stsz.write(u32(0));
        stsz.write(u32(count));
        for (int size : sizes) stsz.write(u32(size));
        byte[] stbl = box("stbl", concat(stsd, fullBox("stts", 0, 0, stts.toByteArray()),
            fullBox("stsc", 0, 0, concat(u32(1), u32(1), u32(count), u32(1))), fullBox("stsz", 0, 0, stsz.toByteArray()),
            fullBox("stco", 0, 0, concat(u32(1), u32(mdatOffset)))));
        byte[] minf = box("minf", concat(vmhd, dinf, stbl));
        byte[] trak = box("trak", concat(tkhd, box("mdia", concat(mdhd, hdlr, minf))));
        byte[] moov = box("moov", concat(mvhd, trak));
        try (OutputStream stream = new FileOutputStream(out)) {
            stream.write(ftyp);
            stream.write(u32(data.size() + 8L));
            stream.write(ascii("mdat"));
            data.writeTo(stream);
            stream.write(moov);
        }
    }

    /** The clip of a file this class wrote, or null for any other file. */
    public static Clip read(File file) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
            Boxes boxes = new Boxes();
            boxes.scan(buffer, 0, buffer.limit());
            if (boxes.stsz == null || boxes.stco == null || boxes.stts == null || boxes.width == 0) return null;
            int count = buffer.getInt(boxes.stsz + 8);
            long offset = buffer.getInt(boxes.stco + 8) & 0xFFFFFFFFL;
            List<byte[]> frames = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                int size = buffer.getInt(boxes.stsz + 12 + 4 * i);
                byte[] frame = new byte[size];
                buffer.position((int) offset);
                buffer.get(frame);
                frames.add(frame);
                offset += size;
            }
            long[] durations = new long[count];
            int runs = buffer.getInt(boxes.stts + 4);
            int index = 0;
            for (int r = 0; r < runs; r++) {
                int runCount = buffer.getInt(boxes.stts + 8 + 8 * r);
                int delta = buffer.getInt(boxes.stts + 12 + 8 * r);
                for (int k = 0; k < runCount && index < count; k++) durations[index++] = delta;
            }
            return new Clip(boxes.width, boxes.height, frames, durations);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static final class Boxes {
        Integer stsz;
        Integer stco;
        Integer stts;
        int width;
        int height;

        void scan(ByteBuffer b, int from, int to) {
            int at = from;
            while (at + 8 <= to) {
                int size = b.getInt(at);
                String type = new String(new byte[] {b.get(at + 4), b.get(at + 5), b.get(at + 6), b.get(at + 7)},
                    java.nio.charset.StandardCharsets.US_ASCII);
                if (size < 8 || at + size > to) return;
                switch (type) {
                    case "moov": case "trak": case "mdia": case "minf": case "stbl":
                        scan(b, at + 8, at + size);
                        break;
                    case "stsd":
                        // full box header (4), entry count (4), then the sample entry
                        if (at + 16 + 8 + 28 <= to && "jpeg".equals(new String(new byte[] {b.get(at + 20), b.get(at + 21),
                                b.get(at + 22), b.get(at + 23)}, java.nio.charset.StandardCharsets.US_ASCII))) {
                            width = b.getShort(at + 16 + 8 + 24) & 0xFFFF;
                            height = b.getShort(at + 16 + 8 + 26) & 0xFFFF;
                        }
                        break;
                    case "stsz": stsz = at + 8; break;
                    case "stco": stco = at + 8; break;
                    case "stts": stts = at + 8; break;
                    default: break;
                }
                at += size;
            }
        }
    }

    private static byte[] box(String type, byte[] payload) {
        return concat(u32(payload.length + 8L), ascii(type), payload);
    }

    private static byte[] fullBox(String type, int version, int flags, byte[] payload) {
        return box(type, concat(u32(((long) version << 24) | flags), payload));
    }

    private static byte[] u32(long v) {
        return new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] u16(int v) {
        return new byte[] {(byte) (v >>> 8), (byte) v};
    }

    private static byte[] ascii(String s) {
        return s.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }
}
