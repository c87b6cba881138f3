/*
 * Stand-in for the phone's microphone, media player and video surface (stubs/, not part of the app), given to
 * the start command's run by Driver's @Config.
 * - Microphone: while the app records (MediaRecorder, MPEG-4 AAC), the output file gets a recording as long as the
 *   recording ran on the app's clock: an MPEG-4 audio file of silent AAC frames.
 * - Player: MediaPlayer takes what the app hands it (a file, a content or an http URL), reads the MPEG-4 header for
 *   its length, and plays it for that long (Robolectric's player runs the clock: start, pause, completion). A source
 *   that can't be read or isn't MPEG-4 fails with an IOException, as a phone's player does.
 * - TextureView: nothing draws frames into it here, so it draws nothing and what lies behind it shows, as on a phone.
 */
package com.android.mt;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.view.TextureView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class Phone {
    private static final int RATE = 44100, FRAME = 1024;        // AAC-LC, mono: 1024 samples a frame
    private static final byte[] SILENT_FRAME = {0x01, 0x40, 0x20, 0x07};    // a mono element with no spectral data, then END

    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        private long startedAt;

        @Implementation
        protected void start() {
            super.start();
            startedAt = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void stop() {
            super.stop();
            if (getOutputPath() == null || getOutputFormat() != MediaRecorder.OutputFormat.MPEG_4
                    || getAudioEncoder() != MediaRecorder.AudioEncoder.AAC) return;
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(m4a(SystemClock.uptimeMillis() - startedAt));
            } catch (IOException e) {
                throw new RuntimeException("stop failed", e);
            }
        }
    }

    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Implementation
        protected void setDataSource(Context context, Uri uri) throws IOException {
            DataSource source = DataSource.toDataSource(context, uri);
            try (InputStream in = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme())
                    ? new java.net.URL(uri.toString()).openStream()
                    : uri.getScheme() == null ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri)) {
                addMediaInfo(source, new MediaInfo((int) durationMs(in.readAllBytes()), 0));
            } catch (IOException e) {
                addException(source, new IOException("Prepare failed.: " + e.getMessage()));
            }
            super.setDataSource(context, uri);
        }
    }

    @Implements(TextureView.class)
    public static class Surface extends org.robolectric.shadows.ShadowView {
        @Implementation
        protected int getLayerType() {
            return View.LAYER_TYPE_NONE;    // no hardware layer holds frames: its software draw() draws nothing
        }
    }

    /** An MPEG-4 audio file (ftyp, mdat, moov) of silent AAC frames lasting ms. */
    static byte[] m4a(long ms) throws IOException {
        int frames = (int) Math.max(1, ms * RATE / FRAME / 1000);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) data.write(SILENT_FRAME);
        byte[] ftyp = box("ftyp", "M4A ".getBytes(), ints(0), "M4A mp42isom".getBytes());
        byte[] mdat = box("mdat", data.toByteArray());
        long samples = (long) frames * FRAME, millis = samples * 1000 / RATE;
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] esds = box("esds", ints(0),
                new byte[]{3, 25, 0, 0, 0, 4, 17, 0x40, 0x15, 0, 0, 0}, ints(64000, 64000),
                new byte[]{5, 2, 0x12, 0x08, 6, 1, 2});     // AAC-LC, 44.1 kHz, one channel
        byte[] mp4a = box("mp4a", new byte[6], new byte[]{0, 1}, new byte[8], new byte[]{0, 1, 0, 16, 0, 0, 0, 0},
                ints(RATE << 16), esds);
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), mp4a), box("stts", ints(0, 1, frames, FRAME)),
                box("stsc", ints(0, 1, 1, frames, 1)), box("stsz", ints(0, SILENT_FRAME.length, frames)),
                box("stco", ints(0, 1, ftyp.length + 8)));
        byte[] minf = box("minf", box("smhd", ints(0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, RATE, (int) samples), new byte[]{0x55, (byte) 0xc4, 0, 0}),
                box("hdlr", ints(0, 0), "soun".getBytes(), new byte[12], "SoundHandler\0".getBytes()), minf);
        byte[] tkhd = box("tkhd", ints(7, 0, 0, 1, 0, (int) millis, 0, 0, 0), new byte[]{1, 0, 0, 0}, matrix, ints(0, 0));
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, (int) millis, 0x10000), new byte[]{1, 0}, new byte[10], matrix,
                new byte[24], ints(2));
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(ftyp);
        file.write(mdat);
        file.write(box("moov", mvhd, box("trak", tkhd, mdia)));
        return file.toByteArray();
    }

    /** The length an MPEG-4 file's movie header (moov/mvhd) gives, in ms. */
    static long durationMs(byte[] file) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(file);
        int moov = find(b, 0, file.length, "moov");
        int mvhd = moov < 0 ? -1 : find(b, moov + 8, moov + b.getInt(moov), "mvhd");
        if (mvhd < 0) throw new IOException("not an MPEG-4 file");
        boolean v1 = b.get(mvhd + 8) == 1;
        long scale = b.getInt(mvhd + (v1 ? 28 : 20)) & 0xffffffffL;
        long duration = v1 ? b.getLong(mvhd + 32) : b.getInt(mvhd + 24) & 0xffffffffL;
        return scale == 0 ? 0 : duration * 1000 / scale;
    }

    /** The offset of the box of that type among the boxes from..to, or -1. */
    private static int find(ByteBuffer b, int from, int to, String type) {
        for (int at = from; at + 8 <= to; ) {
            int size = b.getInt(at);
            if (new String(b.array(), at + 4, 4).equals(type)) return at;
            if (size < 8) return -1;
            at += size;
        }
        return -1;
    }

    private static byte[] box(String type, byte[]... parts) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] p : parts) body.write(p);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(body.size() + 8);
        d.writeBytes(type);
        body.writeTo(d);
        return out.toByteArray();
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int v : values) b.putInt(v);
        return b.array();
    }
}
