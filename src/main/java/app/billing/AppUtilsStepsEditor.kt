@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.billing

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import ah.AlarmStep
import app.camera.rememberCameraCapture
import app.cards.CardListCodec
import app.cards.GuessCardConfig
import app.cards.TextPairConfig
import app.storage.deleteImportedFile
import app.ui.components.StepDialog
import app.ui.screens.EditorCloseAction
import app.photo.model.DeckRepository
import app.ui.screens.TaskEditorContent
import app.ui.screens.discardCapturedFiles
import app.ui.screens.handleCapturedPhoto
import app.ui.screens.importPickedImage
import java.util.concurrent.atomic.AtomicBoolean
import join.Join

// Part of the facade AppUtilsKt (app/billing/AppUtilsKt.kt holds the rest): a step's settings dialog, moved here
// from AppUtilsKt.kt: StepEditorDialog (HomeScreen calls it EditStepDialog), its close (discardImports, the body of
// the dialog's closeEditor that EditorCloseAction names) and its save (applyCardChanges, which StepCallbackRef calls
// saveEditor).

@Composable
fun StepEditorDialog(
    step: AlarmStep,
    onDismiss: () -> Unit,
    onSave: (AlarmStep) -> Unit,
) {
    val params = step.config.mapValues { it.value?.toString() }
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
    val pendingUri = remember(step) { mutableStateOf<String?>(null) }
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

    // Dismissal goes through discardImports (finishEditing), which receives the saved flag and captured files,
    // rather than calling onDismiss directly: the first commit's EditorCloseAction kind 0 (closeEditor).
    val close = remember(saved, capturedFiles, context, onDismiss) { EditorCloseAction(saved, capturedFiles, onDismiss, context, 0) }

    StepDialog(
        onDismissRequest = { close() },
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        // The first commit's body (TaskEditorContent kind 1: its surface around kind 0), fed as its fields are typed.
        val body = remember(step, onSave, onDismiss, takePhoto, galleryLauncher) {
            TaskEditorContent(
                scrollState, step, DeckRepository(guessCards), DeckRepository(textPairs), b3.j1_2.of(pendingUri), DeckRepository(phrases),
                b3.j1_2.of(objectName), DeckRepository(referenceUris), initialReferences,
                object : zd.c_2 { override fun invoke(p1: Any?): Any? = onSave(p1 as AlarmStep) },
                saved, DeckRepository(capturedFiles), context, object : zd.a_2 { override fun invoke(): Any? = onDismiss() },
                b3.j1_2.of(extraDialogVisible), object : zd.a_2 { override fun invoke(): Any? = takePhoto() }, d.o_2(galleryLauncher), 1,
            )
        }
        (Join.adapt(body) as @Composable () -> Unit)()
    }
}

internal fun discardImports(
    saved: AtomicBoolean,
    imported: SnapshotStateList<String>,
    onClose: () -> Unit,
    context: Context
) {
    // Imports are deleted only when nothing was saved. Names are de-duplicated and blank names
    // skipped, and onClose runs in every case.
    if (!saved.get()) {
        imported.asSequence()
            .filter { fileName -> fileName.isNotBlank() }
            .toSet()
            .forEach { fileName ->
                deleteImportedFile(context, fileName)
            }
    }
    onClose()
}

internal fun applyCardChanges(
    stateUri: AlarmStep,
    newUri: SnapshotStateList<GuessCardConfig>,
    another: SnapshotStateList<TextPairConfig>,
    continueText: SnapshotStateList<String>,
    customTexts: SnapshotStateList<String>,
    sound: List<String>,
    scenario: (AlarmStep) -> Unit,
    newAs: AtomicBoolean,
    audio: SnapshotStateList<String>,
    mimeType: MutableState<String?>,
    normalizedMimeType: MutableState<String>,
    application: Context
) {
    val scene = stateUri.type
    var newConfig = stateUri.config

    // Branches follow the StepType entry order.
    when (scene.ordinal) {
        5 -> {
            val validItems = newUri.filter { item -> !item.prompt.isBlank() && !item.answer.isBlank() }

            // Old prompt, answer and options keys are removed so they cannot override customCards.
            // Unlike other types, an empty list is stored without an error.
            newConfig = newConfig - "prompt" - "answer" - "options"
            newConfig = newConfig + ("customCards" to validItems.joinToString(";", transform = CardListCodec::encodeGuessCard))
        }
        6 -> {
            val validItems = another.filter { item -> !item.phrase.isBlank() && !item.continuation.isBlank() }

            if (validItems.isEmpty()) {
                mimeType.value = "Добавь хотя бы одну фразу и правильное продолжение."
                return
            }

            newConfig = newConfig - "prompt" - "answer"
            newConfig = newConfig + ("customCards" to validItems.joinToString(";", transform = CardListCodec::encodeTextPair))
        }
        7 -> {
            if (normalizedMimeType.value.isBlank()) {
                mimeType.value = "Напиши название объекта."
                return
            }

            // At least 5 photos are needed. Extra photos are kept, and referenceUri is the first
            // one.
            if (customTexts.size < 5) {
                mimeType.value = "Добавь 5 фотографий объекта с разных сторон. Сейчас добавлено: ${customTexts.size}."
                return
            }

            newConfig = newConfig + mapOf(
                "objectName" to normalizedMimeType.value.trim(),
                "referenceUri" to customTexts.first(),
                "referenceUris" to CardListCodec.encodeStrings(customTexts)
            )
        }
        11 -> {
            val phrases = continueText.map { it.trim() }
                .filter { it.isNotBlank() }

            if (phrases.isEmpty()) {
                mimeType.value = "Добавь хотя бы одну фразу."
                return
            }

            newConfig = newConfig - "answer"
            newConfig += "customPhrases" to CardListCodec.encodeStrings(phrases)
        }
        else -> {}
    }

    // For type 7 the current photos must survive cleanup, and for other types the listed sounds
    // must.
    val exemptUris = when (scene.ordinal) {
        7 -> customTexts.toSet()
        else -> sound.toSet()
    }

    // The updated step is handed over and marked saved before any files are deleted. Early
    // validation returns skip all three.
    scenario(stateUri.copy(config = newConfig))
    newAs.set(true)

    findUnusedImports(sound, exemptUris, audio)
        .forEach { orphanUri ->
            deleteImportedFile(application, orphanUri)
        }
}

/**
 * The files a save leaves unused (written from applyCardChanges): the step's earlier photos and the ones taken in
 * this dialog, each once, that the saved step doesn't keep ([kept]).
 */
internal fun findUnusedImports(initial: List<String>, kept: Set<String>, captured: List<String>): List<String> =
    (initial + captured).filter { it.isNotBlank() && it !in kept }.distinct()
