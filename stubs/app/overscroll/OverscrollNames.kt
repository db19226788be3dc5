/**
 * Compose foundation's overscroll pieces under their obfuscated names (app.crash.MultiLambda kind 12, the default
 * overscroll factory): k1_2.a = LocalOverscrollConfiguration, whose value is x1.j1_2 (OverscrollConfiguration);
 * j is the library's internal AndroidEdgeEffectOverscrollFactory, held here as the four values it is built from;
 * u1_2 is an R8-merged library holder of one Int (MultiLambda kind 13), not identified further.
 */
package app.overscroll

import android.content.Context
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Density

object k1_2 {
    @JvmField val a = LocalOverscrollConfiguration
}

class j(val context: Context?, val density: Density?, val glowColor: Long, val drawPadding: PaddingValues)

class u1_2(val value: Int)
