package app.billing

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import app.camera.rememberCameraCapture
import app.cards.CardListCodec
import app.cards.GuessCardConfig
import app.cards.TextPairConfig
import ah.AlarmStep
import app.screens.AlarmStepType
import app.ui.components.CardSurface
import app.ui.components.StepDialog
import app.ui.screens.AlarmStepRowContent
import app.ui.screens.StageCategory
import app.ui.screens.StageCategorySpec
import app.ui.screens.StepCategoryPickerContent
import app.ui.screens.TaskEditorContent
import app.ui.screens.discardCapturedFiles
import app.ui.screens.finishEditing
import app.ui.screens.handleCapturedPhoto
import app.ui.screens.importPickedImage
import java.util.concurrent.atomic.AtomicBoolean

@JvmField
var cachedIcon: e4.f_2? = null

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
    val offsetX = remember(step.id, step.type, step.label) { mutableFloatStateOf(0f) }
    val dragging = remember(step.id, step.type, step.label) { mutableStateOf(false) }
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
fun StepEditorDialog(
    step: AlarmStep,
    onDismiss: () -> Unit,
    onSave: (AlarmStep) -> Unit,
) {
    val params = step.params
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val objectName = remember(step) { mutableStateOf(params["objectName"] ?: "") }
    // A non-empty "referenceUris" list wins. Otherwise the single "referenceUri" is used, and a
    // missing or blank value gives an empty list.
    val initialReferences = remember(step) {
        val uris = CardListCodec.decodeStrings(params["referenceUris"])
        if (uris.isEmpty()) {
            val single = params["referenceUri"]
            listOfNotNull(if (single == null || single.isBlank()) null else single)
        } else {
            uris
        }
    }
    val referenceUris = remember(step) { mutableStateListOf<String>().apply { addAll(initialReferences) } }
    val capturedFiles = remember(step) { mutableStateListOf<String>() }
    // Each new step starts with its own unsaved flag and an empty list of captured files.
    val saved = remember(step) { AtomicBoolean(false) }
    val guessCards = remember(step) {
        mutableStateListOf<GuessCardConfig>().apply {
            addAll(CardListCodec.decodeGuessCards(params["customCards"]))
            val prompt = params["prompt"] ?: ""
            val answer = params["answer"] ?: ""
            // The built-in sample riddle is not turned into a custom card.
            val isDefaultRiddle =
                prompt == "\u0427\u0442\u043e \u043e\u0431\u044b\u0447\u043d\u043e \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u044e\u0442, \u0447\u0442\u043e\u0431\u044b \u0432\u0441\u043a\u0438\u043f\u044f\u0442\u0438\u0442\u044c \u0432\u043e\u0434\u0443?" &&
                    (if (answer.isBlank()) "\u0447\u0430\u0439\u043d\u0438\u043a" else answer) == "\u0447\u0430\u0439\u043d\u0438\u043a"
            // A card is built from the plain prompt/answer/options parameters only when no custom
            // cards decoded, the text is not the built-in sample riddle, and both prompt and
            // answer are non-blank.
            if (isEmpty() && !isDefaultRiddle && !prompt.isBlank() && !answer.isBlank()) {
                // Options may be separated by '|', ',' or newlines. Blank entries are dropped, so
                // "a| b,,c" gives [a, b, c].
                val options = (params["options"] ?: "").split('|', ',', '\n')
                    .map { it.trim() }
                    .filter { !it.isBlank() }
                add(GuessCardConfig(prompt, answer, options))
            }
        }
    }
    val textPairs = remember(step) {
        mutableStateListOf<TextPairConfig>().apply {
            addAll(CardListCodec.decodeTextPairs(params["customCards"]))
            // With no decoded pairs, one pair is seeded from prompt/answer. The built-in text
            // applies only when a key is absent; an empty string is kept as is.
            if (isEmpty()) {
                add(
                    TextPairConfig(
                        params["prompt"] ?: "\u0414\u043e\u0431\u0440\u043e\u0435 \u0443\u0442\u0440\u043e, \u043f\u043e\u0440\u0430\u2026",
                        params["answer"] ?: "\u043f\u0440\u043e\u0441\u044b\u043f\u0430\u0442\u044c\u0441\u044f",
                    )
                )
            }
        }
    }
    val phrases = remember(step) {
        mutableStateListOf<String>().apply {
            addAll(CardListCodec.decodeStrings(params["customPhrases"]))
            // With no decoded phrases, one phrase is seeded from "answer", or from the built-in
            // text when "answer" is absent.
            if (isEmpty()) {
                add(params["answer"] ?: "\u042f \u0443\u0436\u0435 \u043f\u0440\u043e\u0441\u043d\u0443\u043b\u0441\u044f")
            }
        }
    }
    // Filled by the camera's second callback and then passed to both result handlers.
    val pendingUri = remember(step) { mutableStateOf<Uri?>(null) }
    val extraDialogVisible = remember(step) { mutableStateOf(false) }
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { result ->
        importPickedImage(referenceUris, scope, capturedFiles, context, pendingUri, result)
    }
    val takePhoto = rememberCameraCapture(
        { result -> handleCapturedPhoto(referenceUris, capturedFiles, context, pendingUri, result) },
        { uri -> pendingUri.value = uri },
    )
    // Runs when the dialog leaves composition or the step changes, so captured files are handed to
    // discardCapturedFiles on every exit path, not only on dismiss.
    DisposableEffect(step) {
        onDispose { discardCapturedFiles(saved, capturedFiles, context) }
    }

    // Dismissal goes through finishEditing, which receives the saved flag and captured files,
    // rather than calling onDismiss directly.
    fun close() {
        finishEditing(saved, capturedFiles, onDismiss, context)
    }

    StepDialog(
        onDismissRequest = ::close,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        TaskEditorContent(
            scrollState,
            step,
            guessCards,
            textPairs,
            pendingUri,
            phrases,
            objectName,
            referenceUris,
            initialReferences,
            onSave,
            saved,
            capturedFiles,
            context,
            onDismiss,
            extraDialogVisible,
            takePhoto,
            galleryLauncher,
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
