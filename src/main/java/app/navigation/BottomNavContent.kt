/*
 * Fills the bottom navigation bar with three items: alarms, statistics and profile. An item shows
 * as selected when selectedTab equals its AlarmsState entry, and each item calls its own click
 * callback.
 */
package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable

class BottomNavContent(
    private val selectedTab: AlarmsState,
    private val onAlarmsClick: () -> Unit,
    private val onStatisticsClick: () -> Unit,
    private val onProfileClick: () -> Unit
) {
    // Content of the bottom NavigationBar
    @Composable
    fun RowScope.NavigationBarItems() {
        // Both icon and label are NavIcons values cast to composable lambdas. The cast throws at
        // runtime if a value is not that type.
        NavigationBarItem(
            selected = selectedTab == AlarmsState.ALARMS,
            onClick = onAlarmsClick,
            icon = NavIcons.HOME_ICON as @Composable () -> Unit,
            label = NavIcons.ALARMS_ICON as @Composable () -> Unit
        )
        NavigationBarItem(
            selected = selectedTab == AlarmsState.STATISTICS,
            onClick = onStatisticsClick,
            icon = NavIcons.BAR_CHART_ICON as @Composable () -> Unit,
            label = NavIcons.STATISTICS_ICON as @Composable () -> Unit
        )
        // Profile is paired with the settings icon, not with a profile glyph.
        NavigationBarItem(
            selected = selectedTab == AlarmsState.PROFILE,
            onClick = onProfileClick,
            icon = NavIcons.SETTINGS_ICON as @Composable () -> Unit,
            label = NavIcons.PROFILE_ICON as @Composable () -> Unit
        )
    }
}
