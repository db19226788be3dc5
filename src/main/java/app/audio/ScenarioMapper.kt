package app.audio

import ah.AlarmAudioSource
import ah.AlarmMode
import ah.AlarmScenario
import ah.AlarmStep
import ah.AudioSource
import ah.DeckType
import app.alarm.db.AlarmAudioSelectionEntity
import app.alarm.db.AlarmScenarioEntity
import app.alarm.db.AlarmStepEntity
import java.time.DayOfWeek
import java.time.Instant

/**
 * Builds the domain scenario from its stored rows (the mapper the compiled code keeps as
 * MediaUtils.toAlarm). A selection row that fails to parse is skipped; when none parses, a
 * non-blank voice URI, else a non-blank music URI, stands in. At most 20 sources are kept, and
 * randomized audio needs at least two parsed selections. Step config is one key=value per line.
 */
fun mapMessageEntity(
    track: AlarmScenarioEntity,
    steps: List<AlarmStepEntity>,
    audioSources: List<AlarmAudioSelectionEntity>,
): AlarmScenario {
    val parsedSources = audioSources.mapNotNull { selection ->
        runCatching { AlarmAudioSource(selection.uri, AudioSource.valueOf(selection.kind), selection.displayName) }.getOrNull()
    }
    val voiceUri = track.voiceUri
    val musicUri = track.musicUri
    val fallbackSources = if (voiceUri != null && voiceUri.isNotBlank()) {
        listOf(AlarmAudioSource(voiceUri, AudioSource.VOICE, "\u0413\u043e\u043b\u043e\u0441\u043e\u0432\u043e\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435"))
    } else if (musicUri != null && musicUri.isNotBlank()) {
        listOf(AlarmAudioSource(musicUri, AudioSource.MUSIC, "\u041c\u0435\u043b\u043e\u0434\u0438\u044f"))
    } else {
        emptyList()
    }
    val repeatDays = track.repeatDaysCsv.split(',')
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .mapNotNull { token -> token.toIntOrNull()?.takeIf { it in 1..7 }?.let { DayOfWeek.of(it) } }
        .toSet()
    val sources = (if (parsedSources.isNotEmpty()) parsedSources else fallbackSources)
        .distinctBy { it.stableKey }
        .take(20)
    val alarmSteps = steps.map { step ->
        val config = LinkedHashMap<String, Any?>()
        for (line in step.configJson.lines()) {
            val separator = line.indexOf('=')
            if (separator > 0) config[line.substring(0, separator)] = line.substring(separator + 1)
        }
        AlarmStep(step.id, step.scenarioId, step.position, DeckType.valueOf(step.type), step.title, config, step.skippable)
    }
    return AlarmScenario(
        track.id, track.title, track.description, AlarmMode.valueOf(track.mode), track.hour, track.minute,
        repeatDays, track.enabled, track.musicUri, track.voiceUri, track.musicVolume, track.voiceVolume,
        track.voiceRepeatSeconds, sources, track.audioRandomize && parsedSources.size >= 2, track.gradualVolume,
        track.repeatUntilDismissed, track.randomize, alarmSteps, track.nextTriggerEpochMillis?.let { Instant.ofEpochMilli(it) },
    )
}
