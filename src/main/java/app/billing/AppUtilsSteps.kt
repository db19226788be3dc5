@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.billing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import ah.AlarmStep
import ah.DeckType
import ah.Snapshots
import app.screens.AlarmStepType
import app.startup.StartupException
import app.ui.components.CardSurface
import app.ui.components.StepDialog
import app.ui.screens.AlarmStepRowContent
import app.ui.screens.StageCategory
import app.ui.screens.StageCategorySpec
import app.ui.screens.StepCategoryPickerContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.milevik.app.MilevikApplication
import ru.milevik.app.prepareStage

// Part of the facade AppUtilsKt (app/billing/AppUtilsKt.kt holds the rest): the alarm steps of the editor, moved here
// unchanged from AppUtilsKt.kt: the step row, the step picker, addStage and its rules, the titles and hints by type.

@Composable
fun AlarmStepRow(
    step: AlarmStep,
    onClick: () -> Unit,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    onMove: (Int) -> Unit,
    onDragChange: (Boolean) -> Unit,
    onDelete: () -> Unit,
) {
    // Converts the fixed 92 dp reveal width to pixels for the current screen density. For example,
    // at a density of 2.0 this is 184 px.
    val revealWidthPx = with(LocalDensity.current) { 92.dp.toPx() }
    // Keyed on id, type and label. If any of them changes, the swipe offset goes back to 0 and the
    // row snaps back into place.
    val offsetX = remember(step.id, step.type, step.title) { mutableFloatStateOf(0f) }
    val dragging = remember(step.id, step.type, step.title) { mutableStateOf(false) }
    // While the row is dragged or swiped aside it is drawn above its neighbours and ignores clicks.
    val active = dragging.value || offsetX.floatValue != 0f
    CardSurface(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(if (active) 2f else 0f)
            .graphicsLayer { translationX = offsetX.floatValue }
            .clickable(enabled = !active, onClick = onClick),
    ) {
        AlarmStepRowContent(
            canMoveUp,
            canMoveDown,
            dragging,
            onDragChange,
            offsetX,
            revealWidthPx,
            onMove,
            onDelete,
            step,
        )
    }
}

@Composable
fun StepPickerDialog(
    hasNewsStep: Boolean,
    hasMemeStep: Boolean,
    hasRiddleStep: Boolean,
    onDismiss: () -> Unit,
    onPick: (AlarmStepType) -> Unit,
) {
    val games = StageCategorySpec(
        StageCategory.GAMES,
        "\u041c\u0438\u043d\u0438-\u0438\u0433\u0440\u044b",
        "\u0414\u0432\u0438\u0436\u0435\u043d\u0438\u0435 \u0438 \u0440\u0435\u0430\u043a\u0446\u0438\u044f, \u0447\u0442\u043e\u0431\u044b \u043e\u043a\u043e\u043d\u0447\u0430\u0442\u0435\u043b\u044c\u043d\u043e \u043f\u0440\u043e\u0441\u043d\u0443\u0442\u044c\u0441\u044f",
        "\u2197",
        listOf(AlarmStepType.PLAY_FLIGHT, AlarmStepType.PLAY_RUNNER, AlarmStepType.PLAY_MAZE),
    )
    val words = StageCategorySpec(
        StageCategory.WORDS,
        "\u0421\u043b\u043e\u0432\u0430 \u0438 \u0440\u0435\u0447\u044c",
        "\u0420\u0430\u0437\u0433\u0430\u0434\u0430\u0442\u044c \u0437\u0430\u0433\u0430\u0434\u043a\u0443 \u0438\u043b\u0438 \u0431\u0435\u0437 \u043e\u0448\u0438\u0431\u043e\u043a \u043d\u0430\u0431\u0440\u0430\u0442\u044c \u0442\u0435\u043a\u0441\u0442",
        "?",
        buildList {
            // A riddle step is offered only if the alarm has none yet. The text step is always
            // offered, so this category is never filtered out.
            if (!hasRiddleStep) {
                add(AlarmStepType.RIDDLE)
            }
            add(AlarmStepType.WAKE_TEXT)
        },
    )
    val media = StageCategorySpec(
        StageCategory.MEDIA,
        "\u0412\u0438\u0434\u0435\u043e \u0438 \u043c\u0435\u043c\u044b",
        "\u0417\u0430\u043f\u0438\u0441\u0430\u0442\u044c \u0432\u044b\u043f\u0443\u0441\u043a Milevik News \u0438\u043b\u0438 \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u0442\u044c \u0444\u0440\u0430\u0437\u0443 \u0438\u0437 \u043c\u0435\u043c\u0430",
        "\u25b6",
        buildList {
            // News and meme steps are each offered only while the alarm lacks one. If both exist,
            // the media category is empty and is hidden.
            if (!hasNewsStep) {
                add(AlarmStepType.MILEVIK_NEWS)
            }
            if (!hasMemeStep) {
                add(AlarmStepType.MEME_PHRASE)
            }
        },
    )
    val focus = StageCategorySpec(
        StageCategory.FOCUS,
        "\u0412\u043d\u0438\u043c\u0430\u043d\u0438\u0435 \u0438 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0430",
        "\u041f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u043e\u0431\u044a\u0435\u043a\u0442\u0430, \u043c\u0430\u0442\u0435\u043c\u0430\u0442\u0438\u043a\u0430, \u043f\u0430\u043c\u044f\u0442\u044c \u0438 \u043f\u043e\u0441\u043b\u0435\u0434\u043e\u0432\u0430\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u0438",
        "\u2726",
        listOf(AlarmStepType.PROVE_QR, AlarmStepType.WAKE_MATH, AlarmStepType.WAKE_MEMORY, AlarmStepType.WAKE_SEQUENCE),
    )
    // Categories whose steps are all already used are not offered.
    val categories = listOf(games, words, media, focus).filter { it.types.isNotEmpty() }
    // Defaults to the first category that is still shown, or null when none are. It is remembered
    // without keys, so later changes to the has-flags do not reset it.
    val selectedCategory = remember { mutableStateOf(categories.firstOrNull()?.category) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    StepDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        StepCategoryPickerContent(listState, categories, scope, onPick, onDismiss, selectedCategory)
    }
}

fun addStage(
    stages: SnapshotStateList<AlarmStep>,
    scope: CoroutineScope,
    application: MilevikApplication,
    type: DeckType,
    config: Map<String, Float>
) {
    // The stage is built before the checks, with position stages.size, so it goes at the end
    // before normalizing.
    val newStage = AlarmStep(0L, 0L, stages.size, type, categoryTitle(type), config, false)
    // Each require throws IllegalArgumentException before the list is touched, so a rejected stage
    // leaves the list as it was.
    require(type !in Snapshots.retiredTypes) { "This stage type is no longer available" }
    require(type != DeckType.MILEVIK_NEWS || stages.none { it.type == DeckType.MILEVIK_NEWS }) {
        "Only one Sunrise News stage is allowed"
    }
    require(type != DeckType.MEME_PHRASE || stages.none { it.type == DeckType.MEME_PHRASE }) {
        "Only one meme phrase stage is allowed"
    }
    require(type != DeckType.RIDDLE || stages.none { it.type == DeckType.RIDDLE }) {
        "Only one riddle stage is allowed"
    }
    // The list is normalized as a whole with the new stage included, then its contents are
    // replaced in place so holders of this same list see the result.
    val normalized = Snapshots.normalize(stages + newStage)
    stages.clear()
    stages.addAll(normalized)
    // This runs only after the list is updated, and the function returns without waiting for it.
    scope.launch { application.prepareStage(type) }
}

/**
 * Hints are keyed by ordinal, so reordering or inserting DeckType entries shifts which hint each
 * type gets. Ordinals above 15 throw.
 */
fun getStageHint(type: DeckType): String = when (type.ordinal) {
    0 -> "\u0412\u044b\u0431\u0440\u0430\u0442\u044c \u043c\u0435\u043b\u043e\u0434\u0438\u044e Sunrise, \u043b\u0438\u0446\u0435\u043d\u0437\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u044b\u0439 \u0442\u0440\u0435\u043a \u0438\u043b\u0438 \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0441\u0432\u043e\u044e"
    1 -> "\u0417\u0430\u043f\u0438\u0441\u0430\u0442\u044c \u043b\u0438\u0447\u043d\u043e\u0435 \u0433\u043e\u043b\u043e\u0441\u043e\u0432\u043e\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435"
    2 -> "\u041f\u0440\u043e\u0432\u0435\u0441\u0442\u0438 \u0431\u0443\u0434\u0438\u043b\u044c\u043d\u0438\u043a \u0447\u0435\u0440\u0435\u0437 5 \u0432\u043e\u0440\u043e\u0442"
    3 -> "\u041f\u0435\u0440\u0435\u043f\u0440\u044b\u0433\u043d\u0443\u0442\u044c 5 \u043a\u0440\u043e\u0432\u0430\u0442\u0435\u0439"
    4 -> "\u0414\u043e\u0432\u0435\u0441\u0442\u0438 \u0431\u0443\u0434\u0438\u043b\u044c\u043d\u0438\u043a \u0434\u043e \u0432\u044b\u0445\u043e\u0434\u0430"
    5 -> "\u0423\u0441\u0442\u0430\u0440\u0435\u0432\u0448\u0438\u0439 \u044d\u0442\u0430\u043f"
    6 -> "\u0414\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u044c \u0444\u0440\u0430\u0437\u0443 \u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u044b\u043c \u0441\u043b\u043e\u0432\u043e\u043c"
    7 -> "\u0421\u0444\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0437\u0430\u0440\u0430\u043d\u0435\u0435 \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u0439 \u043e\u0431\u044a\u0435\u043a\u0442"
    8 -> "\u0420\u0435\u0448\u0438\u0442\u044c \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u043f\u0440\u043e\u0441\u0442\u044b\u0445 \u043f\u0440\u0438\u043c\u0435\u0440\u043e\u0432"
    9 -> "\u0417\u0430\u043f\u043e\u043c\u043d\u0438\u0442\u044c \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c \u0440\u0430\u0441\u043f\u043e\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u043e\u0432"
    10 -> "\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u043f\u043e\u0441\u043b\u0435\u0434\u043e\u0432\u0430\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c"
    11 -> "\u0411\u0435\u0437 \u043e\u0448\u0438\u0431\u043e\u043a \u043d\u0430\u0431\u0440\u0430\u0442\u044c \u0437\u0430\u0434\u0430\u043d\u043d\u0443\u044e \u0444\u0440\u0430\u0437\u0443"
    12 -> "\u0412\u044b\u0441\u0442\u0430\u0432\u0438\u0442\u044c \u0441\u0442\u0440\u0435\u043b\u043a\u0438 \u043d\u0430 \u0443\u043a\u0430\u0437\u0430\u043d\u043d\u043e\u0435 \u0432\u0440\u0435\u043c\u044f"
    13 -> "\u041f\u0440\u043e\u0447\u0438\u0442\u0430\u0442\u044c \u0432\u044b\u043f\u0443\u0441\u043a \u043f\u043e \u043f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u044f\u043c \u0438 \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u0433\u043e\u0442\u043e\u0432\u044b\u0439 \u0440\u043e\u043b\u0438\u043a"
    14 -> "\u041f\u043e\u0441\u043c\u043e\u0442\u0440\u0435\u0442\u044c \u043d\u0430\u0447\u0430\u043b\u043e \u043c\u0435\u043c\u0430 \u0438 \u0432\u0432\u0435\u0441\u0442\u0438 \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0435\u043d\u0438\u0435 \u0444\u0440\u0430\u0437\u044b"
    15 -> "\u0420\u0430\u0437\u0433\u0430\u0434\u0430\u0442\u044c \u0437\u0430\u0433\u0430\u0434\u043a\u0443 \u0441 \u043d\u0435\u043e\u0436\u0438\u0434\u0430\u043d\u043d\u044b\u043c \u043e\u0442\u0432\u0435\u0442\u043e\u043c"
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Titles are keyed by DeckType ordinal. Any ordinal past 15 throws StartupException.
 */
fun categoryTitle(type: DeckType): String = when (type.ordinal) {
    0 -> "Музыка"
    1 -> "Голосовое сообщение"
    2 -> "Полёт"
    3 -> "Бегун"
    4 -> "Лабиринт"
    5 -> "Угадай"
    6 -> "Договори"
    7 -> "Проверка объекта"
    8 -> "Математика"
    9 -> "Память"
    10 -> "Последовательность"
    11 -> "Набрать фразу"
    12 -> "Выставить часы"
    13 -> "Daybreak News"
    14 -> "Отгадай фразу мема"
    15 -> "Загадки с подвохом"
    else -> throw StartupException()
}
