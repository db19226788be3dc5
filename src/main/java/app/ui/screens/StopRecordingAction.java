/*
 * Handles one press of the record control: when isRecording holds true it stops and releases the
 * voice recorder, keeps the output file only if stopping succeeded, and sets isRecording to false;
 * otherwise it hands the RECORD_AUDIO permission name to the permission launcher. A kept file goes
 * into a new CaptureCoroutine, together with the application, repository, sound player and the
 * shared states, which is passed to the scope call on coroutineScope; no file leads to an error
 * text in errorMessage. isRecording is cleared before the file is checked, so the screen leaves
 * recording mode even when saving fails.
 */
package app.ui.screens;

import android.media.MediaRecorder;

import app.news.CaptureCoroutine;
import app.photo.model.DeckRepository;
import app.sound.AlarmSoundPlayer;
import app.sound.VoiceRecorder;
import app.alarm.store.MutableState;
import kotlin.Result.Failure;
import ld.Unit;
import le.CoroutineScope;
import ru.milevik.app.MilevikApplication;
import zd.Function0;

import java.io.File;

public final class StopRecordingAction implements Function0 {
    public final VoiceRecorder voiceRecorder;
    public final CoroutineScope coroutineScope;
    public final d.o_2 permissionLauncher;
    public final MutableState isRecording;
    public final MilevikApplication application;
    public final MutableState errorMessage;
    public final DeckRepository deckRepository;
    public final AlarmSoundPlayer soundPlayer;
    public final MutableState notesState;
    public final MutableState resultState;
    public final MutableState selectedState;
    public final MutableState playbackState;

    public StopRecordingAction(VoiceRecorder voiceRecorder, CoroutineScope coroutineScope, d.o_2 permissionLauncher, MutableState isRecording, MilevikApplication application, MutableState errorMessage, DeckRepository deckRepository, AlarmSoundPlayer soundPlayer, MutableState notesState, MutableState resultState, MutableState selectedState, MutableState playbackState) {
        this.voiceRecorder = voiceRecorder;
        this.coroutineScope = coroutineScope;
        this.permissionLauncher = permissionLauncher;
        this.isRecording = isRecording;
        this.application = application;
        this.errorMessage = errorMessage;
        this.deckRepository = deckRepository;
        this.soundPlayer = soundPlayer;
        this.notesState = notesState;
        this.resultState = resultState;
        this.selectedState = selectedState;
        this.playbackState = playbackState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.isRecording;
        // isRecording must hold a non-null Boolean; a null value makes the cast and unboxing throw
        // before anything else runs.
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            VoiceRecorder voiceRecorder = this.voiceRecorder;
            MediaRecorder mediaRecorder = voiceRecorder.recorder;
            File file;
            // With no recorder there is nothing to stop, so file stays null and the error branch
            // runs even though isRecording was true.
            if (mediaRecorder == null) {
                file = null;
            } else {
                Object obj;
                try {
                    mediaRecorder.stop();
                    obj = voiceRecorder.outputFile;
                } catch (Throwable th) {
                    // MediaRecorder.stop throws a RuntimeException when no valid audio was
                    // captured; any throwable lands here, and if its result is a Failure it is
                    // treated below as no file rather than propagating.
                    obj = e7.g_2.n(th);
                }
                file = (File) (obj instanceof Failure ? null : obj);
                // Release and clearing the field happen after success and failure alike, so a
                // later press never stops an already released recorder.
                mediaRecorder.release();
                voiceRecorder.recorder = null;
                // a recording that failed to stop is discarded
                if (file == null) {
                    File outputFile = voiceRecorder.outputFile;
                    if (outputFile != null) {
                        outputFile.delete();
                    }
                }
                // Cleared only after the delete step has used it, so the next recording starts
                // without a stale file reference.
                voiceRecorder.outputFile = null;
            }
            mutableState.setValue(Boolean.FALSE);
            MutableState errorMessage = this.errorMessage;
            if (file != null) {
                MilevikApplication application = this.application;
                DeckRepository repo = this.deckRepository;
                AlarmSoundPlayer voiceNotes = this.soundPlayer;
                MutableState notesState = this.notesState;
                MutableState result = this.resultState;
                MutableState selectedState = this.selectedState;
                CoroutineScope coroutineScope = this.coroutineScope;
                MutableState playbackState = this.playbackState;
                le.d0_2.z(coroutineScope, null, null, new CaptureCoroutine(application, file, errorMessage, repo, voiceNotes, notesState, result, selectedState, coroutineScope, playbackState, null), 3);
            }
            else {
                errorMessage.setValue("Не удалось сохранить голосовое сообщение");
            }
        }
        else {
            this.permissionLauncher.W("android.permission.RECORD_AUDIO");
        }
        return Unit.a;
    }
}
