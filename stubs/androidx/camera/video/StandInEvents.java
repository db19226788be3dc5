// Part of the video camera stand-in (standin.camera.VideoRecordingStandIn): CameraX makes its recording events, stats and results with package-private factories; this class, in their package, lets the stand-in make the real ones (VideoRecordEvent.Start, Status, Finalize) that CameraX's Recorder would send.
package androidx.camera.video;

import android.net.Uri;

public final class StandInEvents {
    private StandInEvents() {}

    /** Stats of a recording with audio: its duration so far and the bytes written. */
    public static RecordingStats stats(long recordedDurationNanos, long bytesRecorded) {
        return RecordingStats.of(recordedDurationNanos, bytesRecorded,
            AudioStats.of(AudioStats.AUDIO_STATE_ACTIVE, null, AudioStats.AUDIO_AMPLITUDE_NONE, 0L));
    }

    public static VideoRecordEvent.Start start(OutputOptions options, RecordingStats stats) {
        return VideoRecordEvent.start(options, stats);
    }

    public static VideoRecordEvent.Status status(OutputOptions options, RecordingStats stats) {
        return VideoRecordEvent.status(options, stats);
    }

    public static VideoRecordEvent.Finalize finalize(OutputOptions options, RecordingStats stats, Uri output) {
        return VideoRecordEvent.finalize(options, stats, OutputResults.of(output));
    }

    public static VideoRecordEvent.Finalize finalizeWithError(OutputOptions options, RecordingStats stats, Uri output,
                                                             int error, Throwable cause) {
        return VideoRecordEvent.finalizeWithError(options, stats, OutputResults.of(output), error, cause);
    }
}
