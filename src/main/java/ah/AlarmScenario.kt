/*
 * Immutable alarm scenario: trigger hour and minute, repeat days, audio and volume settings,
 * ordered steps and the next trigger instant. Volumes and two flags carry @JvmField so Java code
 * reads them as plain fields; the nullable uris, voice repeat and nextTriggerAt may be absent.
 */
package ah

import java.time.DayOfWeek
import java.time.Instant

data class AlarmScenario(
    val id: ScenarioId,
    val title: String,
    val description: String,
    val mode: AlarmMode,
    val hour: Int,
    val minute: Int,
    val repeatDays: Set<DayOfWeek>,
    val enabled: Boolean,
    val musicUri: String?,
    val voiceUri: String?,
    @JvmField val musicVolume: Float,
    @JvmField val voiceVolume: Float,
    val voiceRepeatSeconds: Int?,
    val audioSources: List<AlarmAudioSource>,
    val randomizeAudio: Boolean,
    @JvmField val gradualVolume: Boolean,
    @JvmField val repeatUntilDismissed: Boolean,
    val randomize: Boolean,
    val steps: List<AlarmStep>,
    val nextTriggerAt: Instant?,
)
