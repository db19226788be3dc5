@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.billing

import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation.AlarmsState
import app.navigation.BottomNavContent

// Part of the facade AppUtilsKt (app/billing/AppUtilsKt.kt holds the rest): members the screens that build already
// call on it.

/**
 * The bottom bar that NavigationLambda puts in a screen's Scaffold: the three tabs (BottomNavContent), state the one
 * shown. NavigationLambda hands the click of the shown tab a lambda that does nothing (x_2 kind 5).
 */
@Composable
fun AlarmsStatsScreen(state: AlarmsState, onAlarms: () -> Any?, onStatistics: () -> Any?, onProfile: () -> Any?) {
    val bar = remember(state, onAlarms, onStatistics, onProfile) {
        BottomNavContent(state, { onAlarms() }, { onStatistics() }, { onProfile() })
    }
    NavigationBar { with(bar) { NavigationBarItems() } }
}
