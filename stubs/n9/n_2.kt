/**
 * navigation-compose's DialogNavigator as its DialogHost's disposal types it (app.news.CleanupTask kind 2, compile-only:
 * the real DialogHost runs its own): b() is its navigator state, c(entry) that state's markTransitionComplete. The real
 * state is protected and the call internal, so only the two members stand here; nothing in the app implements them.
 */
package n9

import androidx.navigation.NavBackStackEntry

interface n_2 {
    fun b(): State

    fun interface State {
        fun c(entry: NavBackStackEntry)
    }
}
