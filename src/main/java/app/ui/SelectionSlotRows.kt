package app.ui

import ah.DeckType
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.billing.renderStatusHeader
import app.screens.RepeatSettingsContent
import app.ui.theme.AppTheme

// The two composables ScenarioSelectionSlots calls, under those names; each draws the first commit's piece of that shape.

/** The schedule's repeat switch, weekday chips and "Выбрать все"/"Снять все": the first commit's RepeatSettingsContent kind 1. */
@Composable
fun SelectionFilterPanel(
    repeat: Boolean, onRepeatChange: functions.Function1, days: Set<*>, onDayToggle: functions.Function1,
    onSelectAll: functions.Action, onClearAll: functions.Action,
) {
    RepeatSettingsContent(repeat, onRepeatChange, days, onDayToggle, onSelectAll, onClearAll).invoke(b3.m0_2.wrap(currentComposer), 0)
}

/**
 * One step type of a picker section: the first commit's renderStatusHeader (its icon, title and hint), a click runs [onClick].
 * Its light text is drawn for the theme's dark background, so the row stands on it inside the section's light card.
 */
@Composable
fun StageCategoryRow(type: DeckType, onClick: () -> Any?) =
    Box(Modifier.background(Color(AppTheme.primaryColor.toULong()), RoundedCornerShape(18))) { renderStatusHeader(type) { onClick() } }
