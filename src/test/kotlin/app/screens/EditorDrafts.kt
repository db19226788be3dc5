package app.screens

import ah.AlarmMode
import ah.AlarmAudioSource
import ah.AlarmScenario
import ah.AudioSource

/** A stored alarm to start from: "Мой будильник" at 07:30 of [mode], once, no steps, the bundled "Шторм" at full volume. */
fun newScenario(mode: String) = AlarmScenario(
    id = 0L, title = "Мой будильник", description = "",
    mode = AlarmMode.values().firstOrNull { it.name.equals(mode, ignoreCase = true) } ?: AlarmMode.MORNING,
    hour = 7, minute = 30, repeatDays = emptySet(), enabled = true, musicUri = STORM.uri, voiceUri = null,
    musicVolume = 1f, voiceVolume = 1f, voiceRepeatSeconds = null, audioSources = listOf(STORM),
    randomizeAudio = false, gradualVolume = false, repeatUntilDismissed = false, randomize = false,
    steps = emptyList(), nextTriggerAt = null,
)

/** The bundled track "Шторм" as the editor lists it. */
val STORM = AlarmAudioSource("android.resource://ru.milevik.app/${ru.milevik.app.R.raw.milevik_pulse}", AudioSource.MUSIC, "Шторм")
