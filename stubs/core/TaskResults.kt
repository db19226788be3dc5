/** Made-up result pair of ClockFaceDrawer's frame kind (3): the task and its flag. */
package core

object TaskResults {
    fun of(task: Any?, flag: Boolean): Any = Pair(task, flag)
}
