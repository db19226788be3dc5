/**
 * navigation-compose's ComposeNavigator as NavHost's transition spec reads it (app.deck.ui.DeckSaveHandler kind 0,
 * compile-only): c is its isPop state, internal to navigation-compose, so a holder of that state stands here.
 */
package n9

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class i_2 {
    @JvmField val c: MutableState<Boolean> = mutableStateOf(false)
}
