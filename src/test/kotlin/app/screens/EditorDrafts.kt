package app.screens

import ah.AlarmMode
import ah.AlarmScenario

/** A stored alarm to start from: "Мой будильник" at 07:30 of [mode], once, no steps, full volume. */
fun newScenario(mode: String) = AlarmScenario(
    id = 0L, title = "Мой будильник", description = "",
    mode = AlarmMode.values().firstOrNull { it.name.equals(mode, ignoreCase = true) } ?: AlarmMode.MORNING,
    hour = 7, minute = 30, repeatDays = emptySet(), enabled = true, musicUri = null, voiceUri = null,
    musicVolume = 1f, voiceVolume = 1f, voiceRepeatSeconds = null, audioSources = emptyList(),
    randomizeAudio = false, gradualVolume = false, repeatUntilDismissed = false, randomize = false,
    steps = emptyList(), nextTriggerAt = null,
)
