/*
 * Writes one scenario and its child rows, clamping or truncating each field before storage, and
 * runs inside the transaction opened by saveTrack.
 */
package app.audio

import app.alarm.db.AlarmAudioSelectionEntity
import app.alarm.db.AlarmScenarioEntity
import app.alarm.db.AlarmStepEntity
import ah.AlarmScenario
import ah.AudioSource

// Transaction body of [AudioRepository.saveTrack]: keeps the stored createdAt, inserts or
// updates the scenario, then replaces its audio selections and steps.
internal suspend fun buildTrackList(track: AlarmScenario, this_: AudioRepository): Long {
    val roomQueries = this_.historyDao
    var scenarioId = track.id
    val alarmAudioSelectionDao = this_.playlistDao
    val alarmScenarioDao = this_.sourceDao
    // At most 20 audio sources are kept, and this trimmed list feeds the first-source URIs, the
    // randomize check and the selection rows.
    val selectedAudioSources = track.audioSources.take(20)
    val now = System.currentTimeMillis()
    // Ids of 0 or less have no stored row to read, so createdAt falls back to now; for example, id
    // 0 gives createdAt equal to updatedAt.
    val stored = if (scenarioId > 0L) alarmScenarioDao.findAlarmById(scenarioId) else null
    val createdAt = stored?.createdAtEpochMillis ?: now
    // Only the first kept source fills musicUri or voiceUri, depending on its kind; the other
    // field stays null.
    val first = selectedAudioSources.firstOrNull()
    // Repeat days are written sorted by value, so values 5, 1, 3 become "1,3,5"; audio
    // randomization is stored as on only when at least two sources were kept.
    val entity = AlarmScenarioEntity(
        id = scenarioId,
        title = track.title.trim().take(80),
        description = track.description.trim().take(280),
        mode = track.mode.name,
        hour = track.hour.coerceIn(0, 23),
        minute = track.minute.coerceIn(0, 59),
        repeatDaysCsv = track.repeatDays.sortedBy { it.value }.joinToString(",") { it.value.toString() },
        enabled = track.enabled,
        musicUri = first?.takeIf { it.kind == AudioSource.MUSIC }?.uri,
        voiceUri = first?.takeIf { it.kind == AudioSource.VOICE }?.uri,
        musicVolume = track.musicVolume.coerceIn(0f, 10f),
        voiceVolume = track.voiceVolume.coerceIn(0f, 1f),
        voiceRepeatSeconds = track.voiceRepeatSeconds?.coerceIn(5, 30),
        audioRandomize = track.randomizeAudio && selectedAudioSources.size >= 2,
        gradualVolume = track.gradualVolume,
        repeatUntilDismissed = track.repeatUntilDismissed,
        randomize = track.randomize,
        nextTriggerEpochMillis = track.nextTriggerAt?.toEpochMilli(),
        createdAtEpochMillis = createdAt,
        updatedAtEpochMillis = now,
    )

    // Any nonzero id updates the existing row, and only id 0 inserts; the generated id then
    // replaces scenarioId for the child rows below.
    if (scenarioId != 0L) {
        alarmScenarioDao.updateAlarm(entity)
    } else {
        scenarioId = alarmScenarioDao.insertAlarm(entity)
    }
    // Selections are replaced wholesale: old rows are deleted, then the kept sources are inserted
    // with id 0 and a position equal to their list index.
    alarmAudioSelectionDao.deleteSelections(scenarioId)
    alarmAudioSelectionDao.insertSelections(
        selectedAudioSources.mapIndexed { index, source ->
            AlarmAudioSelectionEntity(
                id = 0L,
                scenarioId = scenarioId,
                position = index,
                kind = source.kind.name,
                uri = source.uri.take(2048),
                displayName = source.title.take(80),
            )
        },
    )
    roomQueries.deleteSteps(scenarioId)
    // Steps keep their incoming ids, and each config map becomes key=value lines joined by
    // newlines, so {a=1, b=2} gives "a=1\nb=2".
    roomQueries.insertSteps(
        track.steps.mapIndexed { index, step ->
            AlarmStepEntity(
                id = step.id,
                scenarioId = scenarioId,
                position = index,
                type = step.type.name,
                title = step.title.take(80),
                configJson = step.config.entries.joinToString("\n") { "${it.key}=${it.value}" },
                skippable = step.skippable,
            )
        },
    )
    // For a new scenario, this is the id returned by insertAlarm.
    return scenarioId
}
