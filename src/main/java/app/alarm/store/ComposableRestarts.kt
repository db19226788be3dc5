package app.alarm.store

import java.io.File

/** The news result's VideoPlayer restart lambda (kind 4 of the first commit's merged restarts). */
class ComposableRestarts(private val changed: Int, private val file: File, private val modifier: r3.p_2, private val kind: Int) : zd.e_2 {
    override fun invoke(composer: Any?, changedArg: Any?): Any {
        (changedArg as Int).toInt()
        ac.MediaUtilsNews.VideoPlayer(file, modifier, composer as m0_2, b3.t_2.G(changed or 1))
        return Unit
    }
}
