/*
 * Coroutine body that starts alarm playback once. invoke creates a fresh copy bound to the given
 * continuation and runs invokeSuspend directly. Playback happens only when no AlarmSignalActions
 * was supplied and an AlarmSoundPlayer exists. Volumes come from the AlarmScenario and the sound
 * sources from the Selection2.
 */
package app.vision;

import ah.AlarmScenario;
import ah.Selection2;
import app.sound.AlarmSoundPlayer;

/** Запускает воспроизведение звука будильника, когда обработчик сигналов не задан. */
public final class MazeStateSync extends rd.i_2 implements kotlin.jvm.functions.Function2 {
    public final AlarmScenario config;
    public final AlarmSoundPlayer session;
    public final AlarmSignalActions settings;
    public final boolean restartFlag;
    public final Selection2 prefs;

    public MazeStateSync(AlarmSignalActions alarmSignalActions, AlarmSoundPlayer alarmSoundPlayer, Selection2 selection2, AlarmScenario alarmScenario, boolean restartFlag, pd.c_2 continuation) {
        super(2, continuation);
        this.settings = alarmSignalActions;
        this.session = alarmSoundPlayer;
        this.prefs = selection2;
        this.config = alarmScenario;
        this.restartFlag = restartFlag;
    }

    @Override
    public final pd.c_2 create(Object obj, pd.c_2 continuation) {
        return new MazeStateSync(this.settings, this.session, this.prefs, this.config, this.restartFlag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke ignores whatever invokeSuspend returns and always yields ld.e0_2.a.
        MazeStateSync sync = (MazeStateSync) create((le.a0_2) obj, (pd.c_2) obj2);
        sync.invokeSuspend(ld.e0_2.a);
        return ld.e0_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qd.a_2 coroutineSingletons = qd.a_2.COROUTINE_SUSPENDED;
        boolean repeatUntilDismissed = this.config.repeatUntilDismissed;
        e7.g_2.H(obj);
        boolean noSignalActions = this.settings == null;
        AlarmSoundPlayer alarmSoundPlayer = this.session;
        // prefs is read without a check inside this branch, so it must be non-null whenever
        // settings is null and session is not.
        if (noSignalActions && alarmSoundPlayer != null) {
            Selection2 selection2 = this.prefs;
            String musicUri = selection2.musicUri;
            String voiceUri = selection2.voiceUri;
            float musicVolume = this.config.musicVolume;
            AlarmScenario alarmSettings = this.config;
            // Gradual volume applies only without a voice track, and the next two flags exclude
            // each other by voiceUri. For example, with voiceUri set, restartFlag false and
            // repeatUntilDismissed true, the fifth and sixth arguments are false and the seventh
            // is true.
            alarmSoundPlayer.play(musicUri, voiceUri, musicVolume, alarmSettings.voiceVolume, voiceUri == null ? alarmSettings.gradualVolume : false, voiceUri == null && (this.restartFlag || repeatUntilDismissed), voiceUri != null && (this.restartFlag || repeatUntilDismissed), selection2.fallbackToSystem);
        }
        return ld.e0_2.a;
    }
}
