package app.actions

import androidx.compose.runtime.snapshots.SnapshotStateList
import java.time.DayOfWeek

/**
 * The first commit's SwitchFunction (app/dispatch2, pending: its other kinds are library internals) under the name
 * ScenarioSelectionSlots kind 1 builds it by, with the kind it asks for (29, SwitchFunction's last branch): the
 * weekday [target]'s list holds is taken out, or put in when it is not there.
 */
class ListUpdate(val kind: Int, val target: Any?) : functions.Function1 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        val days = target as SnapshotStateList<DayOfWeek>
        val day = p0 as DayOfWeek
        if (days.contains(day)) days.remove(day) else days.add(day)
        return Unit
    }
}
