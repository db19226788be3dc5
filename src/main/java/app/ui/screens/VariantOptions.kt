package app.ui.screens

import androidx.compose.runtime.Composable
import app.alarm.ui.ScenarioSelectionSlots
import editor.AlarmStepType

/** An open section's step types (VariantCard): the first commit's ScenarioSelectionSlots kind 2; a click hands the type to [onSelect]. */
@Composable
fun VariantOptions(variantData: VariantItem, onSelect: (AlarmStepType) -> Unit) = ScenarioSelectionSlots(variantData, 2, onSelect).Content()
