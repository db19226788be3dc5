// Compile-only: app.deck.ui.DeckLifecycleObserver = the observer navigation-compose's NavHost puts on each back-stack entry in
// transition (a made-up name, not in the first commit; its caller RegisterDeckObserver in app/screens/DrawGlowBackground.kt is
// that library's DisposableEffect body, which nothing in the app builds: the real navigation-compose does the work, so only
// the constructor it calls is declared).
package app.deck.ui

import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry

class DeckLifecycleObserver(entries: List<*>, entry: NavBackStackEntry, enabled: Boolean) : LifecycleObserver
