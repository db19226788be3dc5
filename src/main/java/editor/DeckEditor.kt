package editor

import ah.AlarmStep
import ah.DeckType
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.billing.categoryTitle
import app.cards.CardListCodec
import app.cards.CardMode
import app.cards.DeckModes
import app.cards.NewsCardConfig
import app.cards.ObjectCardConfig
import app.cards.TextPairConfig
import app.cards.MemeCardConfig
import app.cards.SequenceCardConfig
import app.ui.screens.QuizCardEditorContent
import java.util.concurrent.atomic.AtomicBoolean
import app.ui.screens.CaptionUpdater
import app.ui.screens.CustomDeckDialog
import app.ui.screens.CustomDeckFieldMapper
import app.ui.screens.CustomDeckRequest
import app.ui.screens.CustomDeckStore
import app.ui.screens.DeckChoiceDialog
import app.ui.screens.DeckScreenLambda
import app.ui.screens.Difficulty
import app.ui.screens.DifficultyRequest
import app.ui.screens.DifficultyScreenLambda
import app.cards.CardType
import cards.DeckCodec
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import photo.ui.ContentCallback
import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import app.ui.screens.PhotoFormContent
import app.deck.ui.DeckSaveHandler
import app.vision.CameraScreen

/*
 * The own-deck editor's host and the pieces the first commit's editor body (QuizCardEditorContent) calls, written from
 * their callers (ContentLambda kind 5 DeckEditor, QuestionCardField and TextCardField around GameScreenContent, and
 * DispatchAction kind 6's deck pick; the save is the first commit's DeckSaveHandler kind 1), and the host of the
 * deck-source card (DeckScreenLambda). The body edits the cards of the riddle and math steps (deckTextPairs), of the memory and typed-phrase
 * steps (deckStrings), the sequences (deckSequences), the news releases (deckNews, ReleaseRowContent), the memes
 * (deckMemes) and the object check (deckObjects, PhotoFormContent); other types show the type's hint and no cards.
 */
/** The deck-source card's title for a step type. */
fun label(type: DeckType): String = categoryTitle(type)

/** The editor header's second line: the step type's name. */
fun deckTypeLabel(type: DeckType): String = categoryTitle(type)

/**
 * The own deck's config from the edited cards (SaveDeckAction): the step's [config] with the ready cards of its type
 * (a card with a blank question, answer or object name, or an object without photos, is not ready and is left out)
 * and the CUSTOM deck mode. A deck without a ready card is refused with the message the alarm's save gives such a step.
 */
internal fun deckConfig(
    type: DeckType,
    config: Map<String, Any?>,
    pairs: List<TextPairConfig>,
    objects: List<ObjectCardConfig>,
    strings: List<String>,
    news: List<NewsCardConfig>,
    sequences: List<SequenceCardConfig> = emptyList(),
    memes: List<MemeCardConfig> = emptyList(),
): Map<String, Any?> {
    val (key, ready) = when (type.ordinal) {
        7 -> "deckObjects" to objects.filter { !it.objectName.isBlank() && it.referenceUris.isNotEmpty() }
            .map { it.copy(objectName = it.objectName.trim()) }.map(DeckCodec::encodeObject)
        8, 15 -> "deckTextPairs" to pairs.filter { !it.prompt.isBlank() && !it.answer.isBlank() }
            .map { TextPairConfig(it.prompt.trim(), it.answer.trim()) }.map(CardListCodec::encodeTextPair)
        9, 11 -> "deckStrings" to strings.map { it.trim() }.filterNot { it.isBlank() }.map(CardListCodec::encode)
        10 -> "deckSequences" to sequences.filter { it.values.size >= 3 }.map(DeckCodec::encodeSequence)
        13 -> "deckNews" to news.filter { !it.title.isBlank() && !it.text.isBlank() }.map(DeckCodec::encodeNews)
        14 -> "deckMemes" to memes.filter { !it.promptUri.isBlank() && !it.answerUri.isBlank() && it.acceptedAnswers.isNotEmpty() }.map(DeckCodec::encodeMeme)
        else -> null to emptyList()
    }
    require(key != null && ready.isNotEmpty()) { "В этапе «${categoryTitle(type)}» добавь хотя бы одну готовую карточку." }
    return DeckModes.withDeckMode(config + (key to ready.joinToString(";")), CardMode.CUSTOM)
}

/**
 * The own-deck editor's save (CustomDeckSaveAction, written from its caller): the ready cards of the type become the
 * deck's config, which [onSave] stores (a refusal leaves its message in [error]); once stored the deck is [submitted],
 * so the media copied in while editing ([imported]) stay with it (DiscardAction deletes them otherwise).
 */
@Suppress("UNCHECKED_CAST")
fun save(
    type: DeckType, pairs: SnapshotStateList<*>, config: Map<String, String>, strings: SnapshotStateList<*>,
    news: SnapshotStateList<*>, memes: SnapshotStateList<*>, sequences: SnapshotStateList<*>, objects: SnapshotStateList<*>,
    onSave: (Map<String, Any?>) -> Any?, kept: Set<String>, imported: SnapshotStateList<*>, submitted: AtomicBoolean,
    error: MutableState<*>, context: android.content.Context,
) {
    val next = runCatching {
        deckConfig(type, config, pairs as List<TextPairConfig>, objects as List<ObjectCardConfig>, strings as List<String>,
            news as List<NewsCardConfig>, sequences as List<SequenceCardConfig>, memes as List<MemeCardConfig>)
    }
    next.exceptionOrNull()?.let { (error as MutableState<String?>).value = it.message }
    val deck = next.getOrNull() ?: return
    if (onSave(deck) == true) submitted.set(true)
}

/** One card of the own-deck editor (QuizCardEditorContent's object, meme and release cards): [content] in a framed column. */
@Composable
fun EditorCard(content: l3.g_2) {
    Surface(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.large, color = Color(0xFF151A2C), contentColor = Color.White) {
        Column(Modifier.padding(16.dp)) {
            // The card's content takes its modifier held as r3.p_2, as the decompiled forms cast it.
            content.real.invoke(r3.p_2.of(Modifier.fillMaxWidth()), currentComposer, 0)
        }
    }
}

/**
 * The own-deck editor of a step of [type], starting from the step's [config]; [onSave] gets the new config and tells
 * whether it was stored, [onBack] leaves without saving. [error] is the line above the save button.
 */
@Composable
fun DeckEditor(
    type: DeckType,
    config: Map<String, Any?>,
    error: MutableState<String?>,
    onBack: () -> Unit,
    onSave: (Map<String, Any?>) -> Boolean,
) {
    val pairs = remember { mutableStateListOf<TextPairConfig>().apply { addAll(CardListCodec.decodeTextPairs(config["deckTextPairs"] as? String)) } }
    val objects = remember { mutableStateListOf<Any?>().apply { addAll(DeckCodec.decodeObjects(config["deckObjects"] as? String)) } }
    val strings = remember { mutableStateListOf<String>().apply { addAll(CardListCodec.decodeStrings(config["deckStrings"] as? String)) } }
    val news = remember { mutableStateListOf<Any?>().apply { addAll(DeckCodec.decodeNews(config["deckNews"] as? String)) } }
    // The media copied in while editing (DiscardAction deletes them when the editor is left without a save).
    val imported = remember { mutableStateListOf<Any?>() }
    val pickingFor = remember { mutableStateOf<Int?>(null) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The picked photos join the object's (the first commit's ContentCallback kind 2, then PhotoImportJob).
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents(),
        ContentCallback(objects, scope, pickingFor, imported, context, error, 2))
    // The object form's camera (PhotoFormContent's "Камера"): asked for its permission first; the answer goes to the
    // first commit's DispatchLambda (its last branch, here kind 26): granted opens the camera, a refusal hands its
    // message to the callback the state holds. The photo taken joins the object's photos as a picked one does.
    val camera = remember { mutableStateOf(false) }
    val refusal = remember {
        mutableStateOf<Any?>(object : zd.c_2 {
            override fun invoke(message: Any?): Any? {
                pickingFor.value = null
                error.value = message as String
                return Unit
            }
        })
    }
    val onPermission = remember {
        app.animation.DispatchLambda(object : zd.a_2 { override fun invoke(): Any? { camera.value = true; return Unit } }, 26, b3.j1_2.of(refusal))
    }
    val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> onPermission(granted) }
    val onCamera = object : zd.a_2 {
        override fun invoke(): Any? {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                camera.value = true
            } else {
                cameraPermission.launch(Manifest.permission.CAMERA)
            }
            return Unit
        }
    }
    val owner = LocalLifecycleOwner.current
    val memes = remember { mutableStateListOf<Any?>().apply { addAll(DeckCodec.decodeMemes(config["deckMemes"] as? String)) } }
    val sequences = remember { mutableStateListOf<Any?>().apply { addAll(DeckCodec.decodeSequences(config["deckSequences"] as? String)) } }
    val submitted = remember { AtomicBoolean(false) }
    val memeFor = remember { mutableStateOf<Int?>(null) }
    val memeAnswer = remember { mutableStateOf<Any?>(false) }
    // The meme form's video pick (VideoMuxerTask kinds 0-1 open it for MP4s) is the first commit's ContentCallback kind 1:
    // the picked MP4 is copied into the app's storage as the awaited video of the card (the flag false its start, true the
    // full version).
    val video = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(),
        ContentCallback(memes, memeFor, context, imported, memeAnswer, error, 1))
    val onSaved = object : zd.c_2 {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(value: Any?): Any? = onSave(value as Map<String, Any?>)
    }
    val onClose = object : zd.a_2 {
        override fun invoke(): Any? = onBack()
    }
    @Suppress("UNCHECKED_CAST")
    val content = QuizCardEditorContent(
        rememberScrollState(), type, pairs, b3.j1_2.of(error), config, strings, news, memes, sequences, objects, onSaved,
        emptySet<String>(), imported, context, submitted, onClose, d.o_2(video), b3.j1_2.of(memeFor), b3.j1_2.of(memeAnswer),
        onCamera, d.o_2(gallery), b3.j1_2.of(pickingFor), 1,
    )
    Dialog(onBack, DialogProperties(usePlatformDefaultWidth = false)) {
        val shooting = pickingFor.value
        if (camera.value && shooting != null) {
            Surface(Modifier.fillMaxSize(), color = Color(0xFF0B1020), contentColor = Color.White) {
                Column(Modifier.fillMaxSize().padding(20.dp)) {
                    CameraScreen(context, owner, (objects.getOrNull(shooting) as? ObjectCardConfig)?.objectName.orEmpty(), onCancel = {
                        camera.value = false
                        pickingFor.value = null
                    }, onFailed = { text ->
                        camera.value = false
                        pickingFor.value = null
                        error.value = text
                    }) { photo ->
                        camera.value = false
                        pickingFor.value = null
                        // The shot is imported as a picked photo (ContentCallback kind 2), then deleted.
                        scope.launch {
                            coroutineScope { ContentCallback(objects, this, mutableStateOf<Int?>(shooting), imported, context, error, 2)(listOf(Uri.fromFile(photo))) }
                            photo.delete()
                        }
                    }
                }
            }
        } else {
            // The first commit's editor body: header, the type's cards, the error line and the save button.
            content.invoke(b3.m0_2.wrap(currentComposer), 0)
        }
    }
}

/** One question card: the first commit's GameScreenContent kind 2 (its header with the remove action, the question and the answer). */
@Composable
fun QuestionCardField(title: String, item: TextPairConfig, hint: String, onChange: (TextPairConfig) -> Any?, onRemove: () -> Any?) {
    val onCard: (Any?) -> Unit = { onChange(it as TextPairConfig) }
    app.vision.GameScreenContent(title, { onRemove() }, item, onCard, hint, 2)
        .invoke(r3.p_2.of(Modifier.fillMaxWidth()), b3.m0_2.wrap(currentComposer), 0)
}

/** One text card: the first commit's GameScreenContent kind 1 (its header with the remove action and its text). */
@Composable
fun TextCardField(title: String, term: String, hint: String, onChange: (String) -> Any?, onRemove: () -> Any?) {
    val onText: (String) -> Unit = { onChange(it) }
    app.vision.GameScreenContent(title, { onRemove() }, term, onText, hint, 1)
        .invoke(r3.p_2.of(Modifier.fillMaxWidth()), b3.m0_2.wrap(currentComposer), 0)
}

/**
 * The deck-source card (the first commit's DeckScreenLambda: kind 1 dims the screen and draws kind 0's card on a rounded
 * surface): the step type, then the built-in deck ([onSystem]), the user's own cards ([onCustom]) and "Назад" ([onBack]).
 */
@Composable
fun DeckChoice(type: DeckType, mode: CardMode, onSystem: () -> Unit, onCustom: () -> Unit, onBack: () -> Unit) {
    Dialog(onBack, DialogProperties(usePlatformDefaultWidth = false)) {
        val system = object : functions.Action { override fun invoke(): Any = onSystem() }
        val custom = object : functions.Action { override fun invoke(): Any = onCustom() }
        val back = object : functions.Action { override fun invoke(): Any = onBack() }
        DeckScreenLambda(type, mode, system, custom, back, 1).invoke(b3.m0_2.wrap(currentComposer), 0)
    }
}

/**
 * The difficulty card (the first commit's DifficultyScreenLambda: kind 1 dims the screen and draws kind 0's levels on a
 * rounded surface) over the screen; [selected] is marked, a level goes to [onSelect], "Назад" to [onBack].
 */
@Composable
fun DifficultyDialog(type: DeckType, selected: CardType?, onBack: () -> Unit, onSelect: (CardType) -> Unit) {
    Dialog(onBack, DialogProperties(usePlatformDefaultWidth = false)) {
        val back = object : functions.Action { override fun invoke(): Any = onBack() }
        val select = object : functions.Function1 { override fun invoke(level: Any?): Any = onSelect(level as CardType) }
        DifficultyScreenLambda(type, back, selected, select, 1).invoke(b3.m0_2.wrap(currentComposer), 0)
    }
}

/**
 * The step editor's deck dialogs over [steps], as ChoiceSelectAction sets [state]: the deck-source choice, then the
 * own-deck editor; a math, memory or sequence step asks its level first (Difficulty: from the picker, [onAdd] adds the
 * step with it; from the deck choice's built-in deck, SetupActions' branch, the step keeps it). The own deck is the
 * first commit's DispatchAction kind 6: the step's own cards, else the deck last saved for the type, else the step's
 * config (a math, memory or sequence deck takes its level first). A save stores the deck for the type in [store] and the step's config
 * (DeckSaveHandler kind 1); a failed store keeps the editor open with its message.
 */
@Composable
fun CustomDeckEditor(steps: SnapshotStateList<AlarmStep>, state: MutableState<Any?>, store: CustomDeckStore, onAdd: (DeckType, Map<String, Any?>) -> Unit) {
    val error = remember { mutableStateOf<String?>(null) }
    when (val dialog = state.value) {
        is DeckChoiceDialog -> {
            val index = dialog.request.editIndex
            val step = index?.let(steps::getOrNull) ?: return
            DeckChoice(step.type, CardMode.fromConfig(step.config), {
                val config = DeckModes.withDeckMode(step.config, CardMode.SYSTEM)
                if (step.type in DeckModes.mathMemoryModes) {
                    state.value = Difficulty(DifficultyRequest(step.type, index, CardMode.SYSTEM, config))
                    return@DeckChoice
                }
                steps[index] = step.copy(config = config)
                state.value = null
            }, {
                error.value = null
                @Suppress("UNCHECKED_CAST")
                app.news.DispatchAction(step.config, b3.j1_2.of(error) as app.alarm.store.MutableState<Any?>, dialog.request, store, b3.j1_2.of(state), 6).invoke()
            }) { state.value = null }
        }
        is Difficulty -> {
            val request = dialog.request
            val entry = request.editIndex?.let(steps::getOrNull)
            DifficultyDialog(request.type, CardType.fromSettings(entry?.config ?: request.initialConfig), { state.value = null }) { level ->
                val config = request.initialConfig + ("difficulty" to level.value)
                // An own deck (DispatchAction kind 6) takes its level first, then opens in its editor.
                if (request.mode == CardMode.CUSTOM) {
                    state.value = CustomDeckDialog(CustomDeckRequest(request.type, request.editIndex, config))
                } else {
                    if (request.editIndex == null) onAdd(request.type, config) else if (entry != null) steps[request.editIndex] = entry.copy(config = config)
                    state.value = null
                }
            }
        }
        is CustomDeckDialog -> {
            val request = dialog.request
            val scope = rememberCoroutineScope()
            val application = LocalContext.current.applicationContext as ru.milevik.app.MilevikApplication
            // The save is the first commit's DeckSaveHandler kind 1.
            @Suppress("UNCHECKED_CAST")
            val save = DeckSaveHandler(request, steps as p3.q_2, store, b3.j1_2.of(error as MutableState<Any?>), le.a0_2.of(scope), application, b3.j1_2.of(state))
            DeckEditor(request.template, request.config, error, { error.value = null; state.value = null }) { config -> save(config) as Boolean }
        }
    }
}

/*
 * Editor pieces that only their restart lambdas name (SuspendAction, StepAction, LoadAction and ConditionalAction kind 0;
 * no first-commit code builds those lambdas or draws the pieces), written from the lambdas' parameter lists alone.
 */

/**
 * A block of the editor: [content] on a surface of colour [topAppBarState] under its title line [uriString] (handed
 * [onPickedUri]), with the back and save buttons; [onRequestUri] and [onGenerated] are handed on to no piece.
 */
@Composable
fun EditorBlock(
    topAppBarState: Long, content: zd.e_2, onBack: zd.c_2, onSave: zd.c_2, onRequestUri: zd.c_2, onGenerated: zd.c_2,
    uriString: zd.f_2, onPickedUri: zd.a_2,
) {
    Surface(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.large, color = Color(topAppBarState.toULong()), contentColor = Color.White) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The decompiled slots take the composer under its first-commit name.
            uriString.invoke(onPickedUri, b3.m0_2.wrap(currentComposer), 0)
            content.invoke(b3.m0_2.wrap(currentComposer), 0)
            Row(Modifier.fillMaxWidth()) {
                TextButton({ onBack.invoke(null) }) { Text("Назад") }
                TextButton({ onSave.invoke(null) }) { Text("Сохранить") }
            }
        }
    }
}

/** The editor's header: [title] with the back action [onClick]. */
@Composable
fun EditorPanel(title: String, onClick: () -> Any?) {
    Row(Modifier.fillMaxWidth()) {
        Text(title, Modifier.weight(1f), fontSize = 20.sp)
        TextButton({ onClick() }) { Text("Назад") }
    }
}

/** A section's button [title] (the outlined button), in the order R8 left its parameters, as AddItemButton is called. */
fun EditorSection(changed: Int, defaults: Int, composer: b3.m0_2, title: String, onClick: zd.a_2) =
    app.camera3.CameraUtilsKt.secondaryButton(changed, defaults, composer, title, null, onClick, false, true)

/** The foot of a paged list: [screenTitle] in [textStyle], [label] while [visible], and [secondLabel]'s button while [visibleLabel]. */
@Composable
fun PaginationFooter(screenTitle: String, label: String, visible: Boolean, visibleLabel: Boolean, textStyle: TextStyle, secondLabel: String, onClick: () -> Any?) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(screenTitle, style = textStyle)
        if (visible) Text(label, fontSize = 13.sp)
        if (visibleLabel) TextButton({ onClick() }) { Text(secondLabel) }
    }
}

/** A choice card: [subtitle], chosen by [onClick] while [enabled], marked by a long press ([canMark]). */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EditorCard(enabled: Boolean, subtitle: String, canMark: () -> Any?, onClick: () -> Any?) {
    Surface(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.large, color = Color(0xFF151A2C), contentColor = Color.White) {
        Text(subtitle, Modifier.combinedClickable(enabled, onLongClick = { canMark() }, onClick = { onClick() }).padding(16.dp))
    }
}
