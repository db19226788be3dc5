package app.stepper

/**
 * The step row's drag (kind 2, the only one DeckSummaryContent builds), written from that call: each move of the
 * finger adds to [offset], which stays within one [step] either way; StepperCallback turns it into a move at the end.
 */
class StepperCallbackHolder(private val step: Float, private val offset: b3.p1_2, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(amount: Any?): Any? {
        offset.h((offset.g() + (amount as Number).toFloat()).coerceIn(-step, step))
        return Unit
    }
}
