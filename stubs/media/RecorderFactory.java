// Declaration: media.RecorderFactory.create is R8's outline of `new MediaRecorder(context)` (API 31+); on this machine, which has no microphone, it hands out the microphone stand-in (standin.microphone.MicrophoneStandIn).
package media;

import android.content.Context;
import android.media.MediaRecorder;

import standin.microphone.MicrophoneStandIn;

public final class RecorderFactory {
    private RecorderFactory() {
    }

    public static MediaRecorder create(Context context) {
        return new MicrophoneStandIn(context);
    }
}
