package ah

/**
 * The rules an alarm's step list keeps, written from its callers (addStage, MoveItemAction): the types that can no
 * longer be added, and positions that follow the list's order.
 */
object Snapshots {
    /** The obsolete step (getStageHint names type 5 "Устаревший этап"); addStage refuses it. */
    @JvmStatic
    val retiredTypes: Set<DeckType> = setOf(DeckType.WAKE_GUESS)

    /** The list as stored: each step's position is its index. */
    @JvmStatic
    fun normalize(steps: List<AlarmStep>): List<AlarmStep> = renumbered(steps)

    /** The steps in the same order, each with its index as position (steps already there are kept as they are). */
    @JvmStatic
    fun renumbered(steps: List<AlarmStep>): List<AlarmStep> =
        steps.mapIndexed { index, step -> if (step.position == index) step else step.copy(position = index) }
}
