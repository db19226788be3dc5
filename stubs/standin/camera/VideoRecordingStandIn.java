// Stand-in for the device's camera recording video (this machine has none), at the seam the news episode's camera code calls: ProcessCameraProvider (c1.h_2; c1.awaitInstance hands this out) with VideoCapture<Recorder> (d1.w0_2 = Capture), its Recorder (d1.Recorder), PendingRecording and Recording (d1.l0_2), with CameraX's method names. Its cameras, front and back, see the image file a person gives (-Dmilevik.camera=FILE, the start command's MILEVIK_CAMERA), or play a video file given by -Dmilevik.camera.video=FILE; without either the device has no camera. A recording sends CameraX's real events (VideoRecordEvent.Start, a Status every half second, Finalize) on the executor it was started with; stop() writes the clip to the output file: the given video file as it is, or the image as a Motion JPEG MP4 (MotionJpegMp4) at 10 pictures a second for the time recorded. A recording whose input went away ends with Finalize ERROR_SOURCE_INACTIVE.
package standin.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.StandInEvents;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class VideoRecordingStandIn {
    /** The system property naming the image file the camera "sees" (shared with the still camera stand-in). */
    public static final String IMAGE_PROPERTY = "milevik.camera";
    /** The system property naming a video file the camera "sees" instead of the image. */
    public static final String VIDEO_PROPERTY = "milevik.camera.video";
    /** Pictures a second of a clip made from the image. */
    public static final int FRAMES_PER_SECOND = 10;

    private final List<Capture> bound = new ArrayList<>();

    private static File file(String property) {
        String path = System.getProperty(property);
        File file = path == null || path.isEmpty() ? null : new File(path);
        return file != null && file.isFile() && file.length() > 0L ? file : null;
    }

    /** The device has a front and a back camera while an image or a video file is given. */
    public boolean hasCamera(CameraSelector selector) {
        return file(VIDEO_PROPERTY) != null || file(IMAGE_PROPERTY) != null;
    }

    public void unbindAll() {
        for (Capture capture : bound) {
            capture.bound = false;
        }
        bound.clear();
    }

    /** Binds the video capture to a camera; the preview gets no frames (no surface is drawn here). */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, Preview preview, Capture capture) {
        if (!hasCamera(selector)) {
            throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
        }
        capture.bound = true;
        bound.add(capture);
    }

    /** VideoCapture<Recorder> */
    public static final class Capture {
        private final Recorder output;
        boolean bound;

        Capture(Recorder output) {
            this.output = output;
        }

        /** VideoCapture.withOutput(recorder) */
        public static Capture withOutput(Recorder recorder) {
            return new Capture(recorder);
        }

        public Recorder getOutput() {
            return output;
        }
    }

    /** Recorder */
    public static final class Recorder {
        private final QualitySelector qualitySelector;

        Recorder(QualitySelector qualitySelector) {
            this.qualitySelector = qualitySelector;
        }

        /** Recorder.Builder */
        public static final class Builder {
            private QualitySelector qualitySelector;

            public Builder setQualitySelector(QualitySelector qualitySelector) {
                this.qualitySelector = qualitySelector;
                return this;
            }

            public Recorder build() {
                return new Recorder(qualitySelector);
            }
        }

        public PendingRecording prepareRecording(Context context, FileOutputOptions options) {
            return new PendingRecording(options);
        }
    }

    /** PendingRecording */
    public static final class PendingRecording {
        private final FileOutputOptions options;
        private boolean audio;

        PendingRecording(FileOutputOptions options) {
            this.options = options;
        }

        public PendingRecording withAudioEnabled() {
            audio = true;
            return this;
        }

        public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
            Recording recording = new Recording(options, executor, listener);
            recording.begin();
            return recording;
        }
    }

    /** Recording */
    public static final class Recording implements AutoCloseable {
        private final FileOutputOptions options;
        private final Executor executor;
        private final Consumer<VideoRecordEvent> listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable status = this::status;
        private long startedAt;
        private boolean finished;

        Recording(FileOutputOptions options, Executor executor, Consumer<VideoRecordEvent> listener) {
            this.options = options;
            this.executor = executor;
            this.listener = listener;
        }

        private long elapsedNanos() {
            return (SystemClock.elapsedRealtime() - startedAt) * 1_000_000L;
        }

        void begin() {
            startedAt = SystemClock.elapsedRealtime();
            VideoRecordEvent event = StandInEvents.start(options, StandInEvents.stats(0L, 0L));
            executor.execute(() -> listener.accept(event));
            handler.postDelayed(status, 500L);
        }

        private void status() {
            if (finished) return;
            VideoRecordEvent event = StandInEvents.status(options, StandInEvents.stats(elapsedNanos(), 0L));
            executor.execute(() -> listener.accept(event));
            handler.postDelayed(status, 500L);
        }

        public void stop() {
            if (finished) return;
            finished = true;
            handler.removeCallbacks(status);
            long nanos = elapsedNanos();
            File output = options.getFile();
            VideoRecordEvent event;
            try {
                writeClip(output, Math.max(1L, nanos / 1_000_000L));
                event = StandInEvents.finalize(options, StandInEvents.stats(nanos, output.length()), Uri.fromFile(output));
            } catch (IOException e) {
                event = StandInEvents.finalizeWithError(options, StandInEvents.stats(nanos, 0L), Uri.EMPTY,
                    VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE, e);
            }
            VideoRecordEvent finalEvent = event;
            executor.execute(() -> listener.accept(finalEvent));
        }

        @Override
        public void close() {
            stop();
        }
    }

    /** The clip the camera recorded in durationMs: the given video file, or the image at FRAMES_PER_SECOND. */
    static void writeClip(File output, long durationMs) throws IOException {
        File video = file(VIDEO_PROPERTY);
        if (video != null) {
            Files.copy(video.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return;
        }
        File image = file(IMAGE_PROPERTY);
        Bitmap frame = null;
        if (image != null) {
            try (java.io.InputStream in = new java.io.FileInputStream(image)) {
                frame = BitmapFactory.decodeStream(in);
            }
        }
        if (frame == null) {
            throw new IOException("The camera gave no picture");
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] picture = jpeg.toByteArray();
        long step = 1000L / FRAMES_PER_SECOND;
        int count = (int) Math.max(1L, (durationMs + step - 1) / step);
        List<byte[]> frames = new ArrayList<>();
        long[] durations = new long[count];
        for (int i = 0; i < count; i++) {
            frames.add(picture);
            durations[i] = i < count - 1 ? step : durationMs - step * (count - 1);
        }
        MotionJpegMp4.write(output, new MotionJpegMp4.Clip(frame.getWidth(), frame.getHeight(), frames, durations));
    }
}
