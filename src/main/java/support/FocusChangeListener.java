package support;

import android.media.AudioManager;

/**
 * Audio focus listener of the app's players, by kind. Kind 1 is the ringing alarm
 * (app.sound.AlarmSoundPlayer): an alarm keeps ringing whatever else takes the focus, so a focus
 * change leaves its playback as it is.
 */
public final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
