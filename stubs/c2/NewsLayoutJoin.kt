// Compose join: the foundation layout calls behind c2.c_2's w, m and j (statusBarsPadding, navigationBarsPadding, imePadding), in Kotlin because they are extension functions.
package c2

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

object NewsLayoutJoin {
    @JvmStatic fun statusBarsPadding(modifier: Modifier): r3.p_2 = r3.p_2.of(r3.p_2.real(modifier).statusBarsPadding())
    @JvmStatic fun navigationBarsPadding(modifier: Modifier): r3.p_2 = r3.p_2.of(r3.p_2.real(modifier).navigationBarsPadding())
    @JvmStatic fun imePadding(modifier: Modifier): r3.p_2 = r3.p_2.of(r3.p_2.real(modifier).imePadding())
}
