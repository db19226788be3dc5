/*
 * Plays an alarm tone on a primary media player and an optional second sound on a secondary
 * player, both tagged as alarm audio, while holding transient audio focus. play() resets state
 * through stop(), requests focus, stores the clamped gain and volume, starts the primary item (or
 * the system default alarm URI when allowed) and may launch a fade-in job on the main-thread
 * scope. Ducking reports from the secondary player set muted, which feeds effectiveVolume() and
 * applyVolume(). pause(), resume() and stop() act on both players, and close() stops, cancels the
 * scope and releases the players and the loudness enhancer.
 */
package app.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.provider.Settings;

import androidx.media3.common.C;
import androidx.media3.common.Player;

import app.camera4.CaptureSequencer;
import app.camera4.ListenerConfig;
import app.runtime.MathUtils;

import collections.CollectionUtils;

import coroutines.CoroutineBuilders;
import coroutines.ScopeJob;

import kotlin.ResultKt;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import player.CameraStateObserver;
import player.PlayerHandle;

import support.FocusChangeListener;

public final class AlarmSoundPlayer implements AutoCloseable {
    public final PlayerHandle primaryPlayer;
    public final AudioManager audioManager;
    public final PlayerHandle secondaryPlayer;
    public AudioFocusRequest audioFocusRequest;
    public ScopeJob playbackJob;
    /**
     * Set by DuckingListener; while true, effectiveVolume() scales duckGain down to a quarter.
     */
    public boolean muted;
    /**
     * Level multiplier for the primary player: 1 normally, 0.05 at the start of a fade-in; stop()
     * puts it back to 1.
     */
    public float duckGain;
    public final CoroutineScope scope;
    public boolean repeating;
    public boolean fallbackEnabled;
    /**
     * True only when play() had no sound URI and switched to the system default alarm URI.
     */
    public boolean usingFallback;
    /**
     * Every use is null-checked; when present, its target gain carries the part of gain above 1.
     */
    public LoudnessEnhancer loudnessEnhancer;
    /**
     * Clamped to 0..10 by play(); the part above 1 goes to the loudness enhancer rather than the
     * player volume.
     */
    public float gain;
    /**
     * Clamped to 0..1 by play(); in this class it is used only as the secondary player's volume.
     */
    public float volume;

    public AlarmSoundPlayer(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.primaryPlayer = new CameraStateObserver(applicationContext).build();
        this.secondaryPlayer = new CameraStateObserver(applicationContext).build();
        CompletableJob scopeElement = CoroutineBuilders.createJob();
        // Coroutines run on the main dispatcher under one job, so cancelling the scope in close()
        // ends any fade-in still running.
        this.scope = CoroutineBuilders.scopeOf(scopeElement.plus(Dispatchers.getMain()));
        this.audioManager = applicationContext.getSystemService(AudioManager.class);
        this.gain = 1.0f;
        this.volume = 1.0f;
        this.fallbackEnabled = true;
        this.repeating = true;
        this.duckGain = 1.0f;
        ListenerConfig config = new ListenerConfig(C.AUDIO_CONTENT_TYPE_MUSIC, C.USAGE_ALARM);
        this.primaryPlayer.setAudioAttributes(config, false);
        this.secondaryPlayer.setAudioAttributes(config, false);
        // The secondary player ducks the primary one while it plays.
        DuckingListener duckingCallback = new DuckingListener(this);
        this.secondaryPlayer.listeners.add(duckingCallback);
        PrimaryPlaybackListener playbackListener = new PrimaryPlaybackListener(this);
        this.primaryPlayer.listeners.add(playbackListener);
    }

    public final void requestAudioFocus() {
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        // Transient focus with delayed gain refused; the request is kept so stop() can abandon
        // exactly this request.
        AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes(attributes).setAcceptsDelayedFocusGain(false).setOnAudioFocusChangeListener(new FocusChangeListener(1, this))
                .build();
        this.audioFocusRequest = request;
        this.audioManager.requestAudioFocus(request);
    }

    @Override
    public void close() {
        // stop() runs first so the fade job is cancelled and audio focus abandoned before the
        // players are released.
        stop();
        CoroutineBuilders.cancelScope(this.scope, null);
        AudioEffect enhancer = this.loudnessEnhancer;
        if (enhancer != null) {
            try {
                enhancer.release();
            } catch (Throwable th) {
                // The failure is swallowed so the players below are still released.
                ResultKt.createFailure(th);
            }
        }
        this.loudnessEnhancer = null;
        this.primaryPlayer.release();
        this.secondaryPlayer.release();
    }

    /**
     * Example: duckGain 1 with muted gives 0.25; at a fade start of 0.05, muted gives 0.0125.
     */
    public final float effectiveVolume() {
        boolean isMuted = this.muted;
        float level = this.duckGain;
        return isMuted ? level * 0.25f : level;
    }

    /**
     * Does nothing when neither player holds an item; focus is requested only when no request is
     * stored, as after stop(), and then each player that has an item plays.
     */
    public final void resume() {
        PlayerHandle primary = this.primaryPlayer;
        int primaryCount = primary.getTimeline().getItemCount();
        PlayerHandle secondary = this.secondaryPlayer;
        if (primaryCount == 0 && secondary.getTimeline().getItemCount() == 0) {
            return;
        }
        if (this.audioFocusRequest == null) {
            requestAudioFocus();
        }
        if (primary.getTimeline().getItemCount() > 0) {
            primary.play();
        }
        if (secondary.getTimeline().getItemCount() > 0) {
            secondary.play();
        }
    }

    /**
     * Resets muted and duckGain so the next play starts from a full level, and abandons focus and
     * clears the request so resume() will ask again.
     */
    public final void stop() {
        Job job = this.playbackJob;
        if (job != null) {
            job.cancel(null);
        }
        this.playbackJob = null;
        PlayerHandle primary = this.primaryPlayer;
        primary.stop();
        this.secondaryPlayer.stop();
        this.muted = false;
        this.duckGain = 1.0f;
        AudioEffect enhancer = this.loudnessEnhancer;
        if (enhancer != null) {
            try {
                enhancer.setEnabled(false);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        AudioFocusRequest request = this.audioFocusRequest;
        if (request != null) {
            this.audioManager.abandonAudioFocusRequest(request);
        }
        this.audioFocusRequest = null;
    }

    public final void applyVolume(float level) {
        // Example: gain 5.5 and level 1 give player volume 1 and enhancer gain 4.5/9*2000 = 1000
        // mB; gain 0.5 and level 0.8 give player volume 0.4 and enhancer gain 0.
        float clampedGain = MathUtils.clampFloat(this.gain, 0.0f, 10.0f);
        float clampedLevel = MathUtils.clampFloat(level, 0.0f, 1.0f);
        float baseGain = clampedGain;
        if (clampedGain > 1.0f) {
            baseGain = 1.0f;
        }
        float playerVolume = MathUtils.clampFloat(baseGain * clampedLevel, 0.0f, 1.0f);
        // Gain above 1 is applied by the loudness enhancer, up to 2000 mB.
        int enhancerGain = MathUtils.clampInt(clampedGain > 1.0f ? CollectionUtils.roundToInt(((clampedGain - 1.0f) / 9.0f * 2000.0f) * clampedLevel) : 0, 0, 2000);
        // Only the primary player's volume changes here; the secondary keeps the volume set in
        // play().
        this.primaryPlayer.setVolume(playerVolume);
        LoudnessEnhancer enhancer = this.loudnessEnhancer;
        if (enhancer != null) {
            try {
                enhancer.setTargetGain(enhancerGain);
                // The enhancer is switched off whenever the computed gain is 0, as with gain of 1
                // or less or level 0.
                enhancer.setEnabled(enhancerGain > 0);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }

    /**
     * Items and audio focus are kept so resume() can restart both players; the fade job is
     * cancelled and resume() does not restart it.
     */
    public final void pause() {
        Job job = this.playbackJob;
        if (job != null) {
            job.cancel(null);
        }
        this.playbackJob = null;
        PlayerHandle primary = this.primaryPlayer;
        primary.checkThread();
        primary.setPlayWhenReady(1, false);
        PlayerHandle secondary = this.secondaryPlayer;
        secondary.checkThread();
        secondary.setPlayWhenReady(1, false);
    }

    public final void play(String soundUri, String secondaryUri, float gain, float volume, boolean fadeIn, boolean repeat, boolean repeatSecondary, boolean useFallback) {
        PlayerHandle secondary = this.secondaryPlayer;
        // stop() clears audioFocusRequest, so it must run before requestAudioFocus(); in the
        // reverse order the new request would be abandoned at once.
        stop();
        requestAudioFocus();
        this.gain = MathUtils.clampFloat(gain, 0.0f, 10.0f);
        this.volume = MathUtils.clampFloat(volume, 0.0f, 1.0f);
        this.repeating = repeat;
        this.fallbackEnabled = useFallback;
        this.usingFallback = false;
        Uri alarmUri = null;
        if (soundUri != null) {
            alarmUri = Uri.parse(soundUri);
        }
        // With no sound URI and fallback off, the primary player stays empty and the fade-in below
        // is skipped.
        if (alarmUri != null) {
            playPrimary(fadeIn, alarmUri);
        } else if (useFallback) {
            this.usingFallback = true;
            playPrimary(fadeIn, Settings.System.DEFAULT_ALARM_ALERT_URI);
        }
        if (fadeIn) {
            PlayerHandle primary = this.primaryPlayer;
            if (primary.getTimeline().getItemCount() > 0) {
                // Stored so stop() and pause() can cancel the fade.
                this.playbackJob = CoroutineBuilders.launch(this.scope, null, null, new FadeInTask(this, null), 3);
            }
        }
        if (secondaryUri != null) {
            try {
                // Errors while setting up the secondary sound are swallowed, leaving the primary
                // sound playing.
                secondary.setMediaItem(CaptureSequencer.fromUri(Uri.parse(secondaryUri)));
                secondary.setRepeatMode(repeatSecondary ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
                secondary.setVolume(this.volume);
                secondary.prepare();
                secondary.play();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }

    /**
     * A null URI falls back to the default alarm sound, and repeating must already be set, as
     * play() does. Volume is applied before prepare() so playback begins at the chosen level: with
     * gain 1 and fade-in, duckGain 0.05 gives player volume 0.05.
     */
    public final void playPrimary(boolean fadeIn, Uri uri) {
        if (uri == null) {
            uri = Settings.System.DEFAULT_ALARM_ALERT_URI;
        }
        CaptureSequencer mediaItem = CaptureSequencer.fromUri(uri);
        PlayerHandle primary = this.primaryPlayer;
        primary.setMediaItem(mediaItem);
        primary.setRepeatMode(this.repeating ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        this.duckGain = fadeIn ? 0.05f : 1.0f;
        applyVolume(effectiveVolume());
        primary.prepare();
        primary.play();
    }
}
