// Stand-in for the device's microphone (this machine has none): a MediaRecorder whose "recording" is a sound file a person gives, named by the system property milevik.microphone; stop() writes that file's bytes to the output file, and fails as a real recorder does when it got no input.
package standin.microphone;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MicrophoneStandIn extends MediaRecorder {
    /** The system property naming the sound file the microphone "hears". */
    public static final String INPUT_PROPERTY = "milevik.microphone";

    private String outputPath;
    private boolean recording;

    public MicrophoneStandIn(Context context) {
        super(context);
    }

    @Override
    public void setOutputFile(String path) throws IllegalStateException {
        super.setOutputFile(path);
        this.outputPath = path;
    }

    @Override
    public void start() throws IllegalStateException {
        if (outputPath == null) {
            throw new IllegalStateException("No output file set");
        }
        super.start();
        recording = true;
    }

    @Override
    public void stop() throws IllegalStateException {
        if (!recording) {
            throw new IllegalStateException("Not recording");
        }
        recording = false;
        super.stop();
        String input = System.getProperty(INPUT_PROPERTY);
        File source = input == null ? null : new File(input);
        if (source == null || !source.isFile() || source.length() == 0L) {
            throw new RuntimeException("stop failed: no audio input");
        }
        try {
            Files.copy(source.toPath(), new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new RuntimeException("stop failed", e);
        }
    }
}
