/** The block that ClockFaceDrawer's kind 2 launches in the alarm screen's lifecycle scope (activity, delay, flag, continuation). Its body is not in the first commit and nothing builds kind 2; this holds the arguments only. */
package tasks

class AlarmBlock(val activity: Any?, val delay: Long, val flag: Boolean, val continuation: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, continuation: Any?): Any? = Unit
}
