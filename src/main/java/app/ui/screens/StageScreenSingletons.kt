package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

/**
 * The composable lambdas StageScreenContent shares (ComposableSingletons of the first commit's picker, missing),
 * written from their caller: iconButtonContent, the close button's icon "Закрыть".
 */
object StageScreenSingletons {
    @JvmField val iconButtonContent = l3.g_2(CloseIcon(), false, 1160806377)
}

/** IconButton's content: the Close icon (Icon with its modifier and tint left at their defaults). */
private class CloseIcon : zd.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as b3.m0_2
        if (((changed as Int) and 3) == 2 && c.B()) {
            c.S()
        } else {
            y2.m1_2.b(Icons.Filled.Close, "Закрыть", null, 0L, c, 48, 12)
        }
        return Unit
    }
}
