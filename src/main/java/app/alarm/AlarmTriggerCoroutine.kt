/*
 * Runs one alarm firing for a scenario: it reloads the scenario, picks a sound, records analytics,
 * then starts playback and vibration. Test runs skip the trigger handling and the timeliness and
 * silence events. A missing or stale scenario stops the alarm before anything plays.
 */
package app.alarm

import ah.AlarmAudioSource
import ah.AudioSource
import ah.DeckType
import alarmdata.SoundSelection
import android.media.AudioManager
import android.os.VibrationEffect
import android.os.Vibrator
import java.time.Duration
import java.time.Instant
import ru.milevik.app.MilevikApplication
import ru.milevik.app.alarm.AlarmForegroundService

suspend fun AlarmForegroundService.triggerAlarm(expectedScenarioId: Long, pretendIsTest: Boolean) {
    val application = getApplication() as MilevikApplication
    // A scenario deleted since scheduling yields null and stops the alarm with no sound and no
    // analytics.
    val scenario = application.scenarioRepository.getTrackWithSchedule(expectedScenarioId) 
        ?: run { stopAlarm(); return }
        
    // Also stops when the service's scenarioId no longer matches the scenario this call was
    // started for.
    if (scenarioId != expectedScenarioId) { stopAlarm(); return }
    
    val settings = application.settingsStore
    // Offline fallback is offered only to real alarms with a positive id.
    val useOfflineFallback = !pretendIsTest && scenario.id > 0L
    val chosenSound = SoundPicker.chooseSound(scenario, settings, useOfflineFallback)
    
    // No chosen sound falls back to the system alarm; otherwise only one of the two URIs is set,
    // so eventSignalType below sees at most one of them.
    val type = when (chosenSound?.kind) {
        null -> SoundSelection(null, null, true)
        AudioSource.VOICE -> SoundSelection(null, chosenSound.uri, false)
        AudioSource.MUSIC -> SoundSelection(chosenSound.uri, null, false)
    }
    
    val eventSignalType = when {
        type.voiceUri != null -> "voice"
        type.musicUri != null -> "music"
        else -> "system"
    }
    
    if (pretendIsTest) {
        application.analyticsRepository.track(
            "alarm_test_started", 
            mapOf("signal_type" to eventSignalType)
        )
    } else {
        handleTrigger(application, scenario)

        application.analyticsRepository.track(
            "alarm_triggered", 
            mapOf("signal_type" to eventSignalType)
        )
        
        // Absolute gap between the scheduled time and now: scheduled 45 s ago gives 45 and the
        // on-time event, 90 gives the late event, and a missing nextTriggerAt is reported late
        // with delay_seconds -1.
        val delaySeconds = scenario.nextTriggerAt?.let { 
            Math.abs(Duration.between(it, Instant.now()).seconds) 
        }
        val delayEventName = if (delaySeconds != null && delaySeconds <= 60L) "alarm_triggered_on_time" else "alarm_triggered_late"
        
        application.analyticsRepository.track(
            delayEventName, 
            mapOf(
                "signal_type" to eventSignalType, 
                "delay_seconds" to (delaySeconds ?: -1L).toString()
            )
        )
        
        val audioManager = getSystemService(AudioManager::class.java)!!
        val currentStreamVolume = audioManager.getStreamVolume(4)
        // System sounds are judged by musicVolume, since only voice signals check voiceVolume.
        val isVolumeConfiguredZero = if (eventSignalType == "voice") {
            scenario.voiceVolume <= 0f
        } else {
            scenario.musicVolume <= 0f
        }
        
        when {
            // A zero stream volume wins over a zero configured volume, so at most one alarm_silent
            // event is sent.
            currentStreamVolume == 0 -> {
                application.analyticsRepository.track(
                    "alarm_silent", 
                    mapOf("reason_code" to "alarm_stream_zero")
                )
            }
            isVolumeConfiguredZero -> {
                application.analyticsRepository.track(
                    "alarm_silent", 
                    mapOf("reason_code" to "configured_volume_zero")
                )
            }
        }
    }
    
    // True when the scenario contains any step other than music or voice playback.
    val isScenarioMode = scenario.steps.any { step -> step.type !in listOf(DeckType.MUSIC, DeckType.VOICE) }
    val isRepeat = scenario.repeatUntilDismissed
    
    val primaryPlayer = this.primaryPlayer
    if (primaryPlayer != null) {
        val musicUri = type.musicUri
        val voiceUri = type.voiceUri
        val musicVol = scenario.musicVolume
        val voiceVol = scenario.voiceVolume
        // Volume ramps up only when no voice URI was chosen.
        val isGradual = if (voiceUri == null) scenario.gradualVolume else false
        val needVoice = (isScenarioMode || isRepeat)
        // In scenario or repeat mode a music pick also plays the voice shuffle playlist and a
        // voice pick the music shuffle playlist; outside those modes neither flag is set.
        val playVoiceShufflePlaylist = voiceUri == null && needVoice
        val playMusicShufflePlaylist = voiceUri != null && needVoice
        
        primaryPlayer.play(
            musicUri, 
            voiceUri, 
            musicVol, 
            voiceVol, 
            isGradual, 
            playVoiceShufflePlaylist, 
            playMusicShufflePlaylist, 
            type.fallbackToSystemAlarm
        )
    }
    
    if (isForeground) {
        this.primaryPlayer?.stop()
        (vibrationHelper?.vibrator as Vibrator?)?.cancel()
    } else {
        val vibrator = vibrationHelper?.vibrator as Vibrator?
        if (vibrator != null && vibrator.hasVibrator()) {
            // Repeat index 0 loops the whole pattern until the vibrator is cancelled.
            vibrator.vibrate(VibrationEffect.createWaveform(AlarmIntents.VIBRATION_PATTERN, 0))
        }
    }
}
