/*
 * Starts a microphone recording into a new AAC in MPEG-4 file in the app's private files directory
 * and keeps the recorder and file.
 */
package app.sound;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

import java.io.File;
import java.io.IOException;

import media.RecorderFactory;

public final class VoiceRecorder {
    public MediaRecorder recorder;
    public final Context context;
    public File outputFile;

    public VoiceRecorder(Context context) {
        this.context = context;
    }

    /**
     * Refuses a second start while a recorder is held; the file name carries the current time in
     * milliseconds.
     */
    public final File start() throws IOException {
        if (this.recorder != null) {
            throw new IllegalStateException("Recording already started");
        }
        Context context = this.context;
        String fileName = "voice_" + System.currentTimeMillis() + ".m4a";
        File file = new File(context.getFilesDir(), fileName);
        // API 31 and later build the recorder through RecorderFactory with the context; older
        // versions use the no-argument constructor.
        MediaRecorder recorder = Build.VERSION.SDK_INT >= 31 ? RecorderFactory.create(this.context) : new MediaRecorder();
        try {
            // Source, then format, then encoder and its settings, then output file, prepare and
            // start: MediaRecorder accepts these calls only in this order.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioEncodingBitRate(96000);
            recorder.setAudioSamplingRate(44100);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // On failure the recorder is released and the fields stay null, so start() can be
            // called again.
            recorder.release();
            throw e;
        }

        this.recorder = recorder;
        this.outputFile = file;
        return file;
    }
}
