// Compose join: m9.j = androidx.navigation.NavBackStackEntry as decompiled navigation-compose code types it; g0.j.a(observer)
// is entry.lifecycle.addObserver(observer) (R8 reached the lifecycle through the entry's impl).
package m9

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry

typealias j = NavBackStackEntry

/** the entry's impl (g0): the entry itself here, whose lifecycle is j */
val NavBackStackEntry.g0: NavBackStackEntry get() = this

/** the entry's lifecycle registry (j) */
val NavBackStackEntry.j: Lifecycle get() = lifecycle

/** addObserver (a) */
fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)

/** the entry's id (e0) */
val NavBackStackEntry.e0: String get() = id
