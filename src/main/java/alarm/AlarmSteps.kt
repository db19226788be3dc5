package alarm

import ah.AlarmStep

/** The steps of a stored alarm as the editor's load (ScheduleLoadCoroutine) takes them: in their order. */
object AlarmSteps {
    fun stepsOf(steps: List<AlarmStep>): List<AlarmStep> = steps.sortedBy { it.position }
}
