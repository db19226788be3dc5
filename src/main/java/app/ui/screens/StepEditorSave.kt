package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ah.AlarmStep
import app.billing.applyCardChanges
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The step settings' save as StepCallbackRef (kinds 0 and 1) calls it, with the lists and states it keeps untyped:
 * app.billing.applyCardChanges with their element types.
 */
@Suppress("UNCHECKED_CAST")
internal fun saveEditor(
    step: AlarmStep,
    guessCards: SnapshotStateList<*>,
    textPairs: SnapshotStateList<*>,
    continueTexts: SnapshotStateList<*>,
    customTexts: SnapshotStateList<*>,
    sounds: List<*>,
    onSave: Function1<*, *>,
    saving: AtomicBoolean,
    audio: SnapshotStateList<*>,
    message: MutableState<*>,
    name: MutableState<*>,
    context: Context,
) = applyCardChanges(
    step,
    guessCards as SnapshotStateList<app.cards.GuessCardConfig>,
    textPairs as SnapshotStateList<app.cards.TextPairConfig>,
    continueTexts as SnapshotStateList<String>,
    customTexts as SnapshotStateList<String>,
    sounds as List<String>,
    onSave as (AlarmStep) -> Unit,
    saving,
    audio as SnapshotStateList<String>,
    message as MutableState<String?>,
    name as MutableState<String>,
    context,
)
