/*
 * Fills the passed state holders and lists once, either from a scenario or from the stored music
 * defaults. The scenario is taken from session when its id equals sessionId, and otherwise loaded
 * through loadScenario only for a positive id, so an id of 0 or below with no match leaves it
 * null. A found scenario overwrites all thirteen holders and lists. Without one, only sources,
 * randomize and the three volume values change, and nothing changes when defaults is also null.
 */
package app.ui.screens

import ah.AlarmScenario
import alarm.AlarmSteps
import audio.AudioSources
import ru.milevik.app.MilevikApplication

class ScheduleLoadCoroutine(
    val application: MilevikApplication,
    val session: AlarmScenario?,
    val sessionId: Long,
    val loadScenario: suspend (Long) -> AlarmScenario?,
    val days: p3.q_2,
    val sources: p3.q_2,
    val steps: p3.q_2,
    val title: b3.j1_2<String>,
    val description: b3.j1_2<String>,
    val hour: b3.j1_2<String>,
    val minute: b3.j1_2<String>,
    val hasDays: b3.j1_2<Boolean>,
    val randomize: b3.j1_2<Boolean>,
    val musicVolume: b3.j1_2<Any?>,
    val voiceVolume: b3.j1_2<Any?>,
    val gradualVolume: b3.j1_2<Any?>,
    val optionFlag: b3.j1_2<Boolean?>
) : suspend (le.a0_2) -> Unit {

    override suspend fun invoke(scope: le.a0_2) {
        // Defaults are read before the scenario lookup, even when a scenario ends up being used.
        val defaults = application.settingsStore.loadMusicTracks()
        var scenario: AlarmScenario? = null
        // Reuse the scenario at hand only when it has the requested id
        val cached = session?.takeIf { it.id == sessionId }
        if (cached != null) {
            scenario = cached
        } else if (sessionId > 0L) {
            scenario = loadScenario(sessionId)
        }

        if (scenario != null) {
            val repeatDays = scenario.repeatDays
            title.value = scenario.title
            description.value = scenario.description
            // Hour and minute are zero-padded to two digits, so 7 becomes "07".
            hour.value = "%02d".format(scenario.hour)
            minute.value = "%02d".format(scenario.minute)
            hasDays.value = repeatDays.isNotEmpty()
            days.clear()
            // Days are stored sorted by SortComparator case 0, not in the order the scenario keeps
            // them.
            days.addAll(repeatDays.sortedWith(SortComparator(0)))
            val fallback = AudioSources.sourcesOf(scenario.musicUri, scenario.voiceUri)
            sources.clear()
            val custom = scenario.audioSources
            // Non-empty audioSources take priority; otherwise the list built from musicUri and
            // voiceUri is used.
            sources.addAll(AudioSources.toSourceList(if (custom.isNotEmpty()) custom else fallback))
            // Randomize is kept on only if the scenario asks for it and canRandomize accepts the
            // sources just stored, so this line must follow the refill of sources.
            randomize.value = scenario.randomize && AudioSources.canRandomize(sources)
            musicVolume.value = scenario.musicVolume
            voiceVolume.value = scenario.voiceVolume
            gradualVolume.value = scenario.gradualVolume
            optionFlag.value = scenario.repeatUntilDismissed
            steps.clear()
            // Steps are rebuilt through AlarmSteps.stepsOf rather than copied as they are.
            steps.addAll(AlarmSteps.stepsOf(scenario.steps))
        } else if (defaults != null) {
            sources.clear()
            sources.addAll(defaults.sources)
            randomize.value = defaults.randomize
            musicVolume.value = defaults.musicVolume
            voiceVolume.value = defaults.voiceVolume
            gradualVolume.value = defaults.gradualVolume
        }
    }

}
