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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.billing.categoryTitle
import app.cards.CardListCodec
import app.cards.CardMode
import app.cards.DeckModes
import app.cards.NewsCardConfig
import app.cards.ObjectCardConfig
import app.cards.TextPairConfig
import app.ui.screens.CaptionUpdater
import app.ui.screens.CustomDeckDialog
import app.ui.screens.CustomDeckFieldMapper
import app.ui.screens.CustomDeckRequest
import app.ui.screens.CustomDeckStore
import app.ui.screens.DeckChoiceDialog
import cards.DeckCodec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.copyToStorage
import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import app.ui.screens.PhotoFormContent
import app.vision.CameraScreen

/*
 * The own-deck editor, written from its callers (ContentLambda kind 5 DeckEditor, QuizCardEditorContent's header,
 * card lists, error line and save button, QuestionCardField's body in GameScreenContent, MediaCardContent's object card
 * in PhotoFormContent, ContentCallback kind 2's photo cap, DeckScreenLambda's deck-source choice, DispatchAction kind 6's
 * deck pick and DeckSaveHandler kind 1's save). It edits the cards of the riddle and math steps (deckTextPairs), of the
 * memory and typed-phrase steps (deckStrings), the news releases (deckNews; ReleaseRowContent's card with CaptionUpdater)
 * and the object check (deckObjects); the other types show the type's hint and no cards, as the editor gives them here.
 */

/** The deck-source card's title for a step type. */
fun label(type: DeckType): String = categoryTitle(type)

/** The editor header's second line: the step type's name. */
fun deckTypeLabel(type: DeckType): String = categoryTitle(type)

/** The hint under the editor's header, by type ordinal (QuizCardEditorContent). */
private fun description(type: DeckType): String = when (type.ordinal) {
    7 -> "Для каждого объекта добавь название и 5 фотографий с разных сторон."
    8 -> "Добавь вопрос или пример и правильный ответ."
    9 -> "Добавь последовательности длиной от 3 до 32 символов."
    10 -> "Укажи 3–60 разных карточек в правильном порядке."
    11 -> "Добавь фразы, которые нужно будет перепечатать без ошибок."
    13 -> "Добавь название и полный текст выпуска. Текст автоматически разделится на предложения."
    14 -> "Для каждого мема нужны начало видео, полная версия и допустимые ответы. Принимаются MP4 до 30 МБ и 3 минут."
    15 -> "Каждая карточка состоит из загадки и правильного ответа."
    else -> "Добавь карточки для этапа."
}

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
): Map<String, Any?> {
    val (key, ready) = when (type.ordinal) {
        7 -> "deckObjects" to objects.filter { !it.objectName.isBlank() && it.referenceUris.isNotEmpty() }
            .map { it.copy(objectName = it.objectName.trim()) }.map(DeckCodec::encodeObject)
        8, 15 -> "deckTextPairs" to pairs.filter { !it.prompt.isBlank() && !it.answer.isBlank() }
            .map { TextPairConfig(it.prompt.trim(), it.answer.trim()) }.map(CardListCodec::encodeTextPair)
        9, 11 -> "deckStrings" to strings.map { it.trim() }.filterNot { it.isBlank() }.map(CardListCodec::encode)
        13 -> "deckNews" to news.filter { !it.title.isBlank() && !it.text.isBlank() }.map(DeckCodec::encodeNews)
        else -> null to emptyList()
    }
    require(key != null && ready.isNotEmpty()) { "В этапе «${categoryTitle(type)}» добавь хотя бы одну готовую карточку." }
    return DeckModes.withDeckMode(config + (key to ready.joinToString(";")), CardMode.CUSTOM)
}

/**
 * Adds picked photos to object [index] (ContentCallback kind 2 and PhotoImportJob): a card holds at most five photos,
 * so only the free places are filled, from the first picks on; a full card takes none. Copies that fail leave their
 * message in [error].
 */
internal suspend fun importPhotos(
    objects: SnapshotStateList<*>,
    index: Int,
    uris: List<Uri>,
    context: android.content.Context,
    error: MutableState<String?>,
) {
    @Suppress("UNCHECKED_CAST")
    val cards = objects as SnapshotStateList<Any?>
    if (index !in objects.indices || uris.isEmpty()) return
    val free = (5 - (cards[index] as ObjectCardConfig).photos.size).coerceAtLeast(0)
    if (free == 0) return
    val results = withContext(Dispatchers.IO) { uris.take(free).map { runCatching { copyToStorage(context, it) } } }
    if (index !in objects.indices) return
    val card = cards[index] as ObjectCardConfig
    cards[index] = card.copy(referenceUris = (card.referenceUris + results.mapNotNull { it.getOrNull() }).distinct().take(5))
    error.value = if (results.any { it.isFailure }) {
        results.firstNotNullOfOrNull { it.exceptionOrNull()?.message } ?: "Не удалось добавить часть фото"
    } else {
        null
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
    val pickingFor = remember { mutableStateOf<Int?>(null) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        val index = pickingFor.value
        // The request is cleared even when the pick comes back empty.
        pickingFor.value = null
        if (index != null) scope.launch { importPhotos(objects, index, uris, context, error) }
    }
    // The object form's camera (PhotoFormContent's "Камера"): asked for its permission first; a refusal leaves the
    // message DispatchLambda's branch gives. The photo taken joins the object's photos as a picked one does.
    val camera = remember { mutableStateOf(false) }
    val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        camera.value = granted
        if (!granted) {
            pickingFor.value = null
            error.value = "Разреши Nordaxa использовать камеру, чтобы добавить фотографии объекта."
        }
    }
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
    val save = {
        runCatching { deckConfig(type, config, pairs, objects.map { it as ObjectCardConfig }, strings, news.map { it as NewsCardConfig }) }
            .onSuccess { onSave(it) }
            .onFailure { error.value = it.message }
        Unit
    }
    Dialog(onBack, DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize(), color = Color(0xFF0B1020), contentColor = Color.White) {
            val shooting = pickingFor.value
            if (camera.value && shooting != null) {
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
                        scope.launch {
                            importPhotos(objects, shooting, listOf(Uri.fromFile(photo)), context, error)
                            photo.delete()
                        }
                    }
                }
                return@Surface
            }
            Column(Modifier.fillMaxSize()) {
                Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onBack) { Text("Назад") }
                    Column(Modifier.weight(1f)) {
                        Text(if (type == DeckType.PROVE_QR) "Объекты для проверки" else "Своя колода", fontSize = 22.sp)
                        Text(deckTypeLabel(type), fontSize = 14.sp, color = MaterialTheme.colorScheme.primary)
                    }
                }
                Column(
                    Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    Text(description(type), color = Color(0xFF9AA3B5))
                    when (type.ordinal) {
                        7 -> {
                            val picker = d.o_2(gallery)
                            objects.forEachIndexed { index, item ->
                                PhotoFormContent(index, objects, item as ObjectCardConfig, onCamera, picker, b3.j1_2.of(pickingFor))
                                    .invoke(r3.p_2.of(Modifier.fillMaxWidth()), b3.m0_2.wrap(currentComposer), 0)
                            }
                            if (objects.size < 10) OutlinedButton({ objects.add(ObjectCardConfig("", emptyList())) }) { Text("+ Добавить объект") }
                        }
                        8, 15 -> {
                            pairs.forEachIndexed { index, item ->
                                QuestionCardField("Карточка ${index + 1}", item, if (type == DeckType.RIDDLE) "Загадка" else "Пример или вопрос", { pairs[index] = it }) { pairs.removeAt(index) }
                            }
                            if (pairs.size < 50) OutlinedButton({ pairs.add(TextPairConfig("", "")) }) { Text("+ Добавить карточку") }
                        }
                        9, 11 -> {
                            strings.forEachIndexed { index, term ->
                                TextCardField("Карточка ${index + 1}", term, if (type == DeckType.WAKE_TEXT) "Фраза для набора" else "Что нужно запомнить", { strings[index] = it }) { strings.removeAt(index) }
                            }
                            if (strings.size < 50) OutlinedButton({ strings.add("") }) { Text("+ Добавить карточку") }
                        }
                        13 -> {
                            news.forEachIndexed { index, item ->
                                val release = item as NewsCardConfig
                                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                    Row(Modifier.fillMaxWidth()) {
                                        Text("Выпуск ${index + 1}", Modifier.weight(1f), fontSize = 17.sp)
                                        // Removing is offered only while more than one release exists.
                                        if (news.size > 1) TextButton({ news.removeAt(index) }) { Text("Удалить") }
                                    }
                                    val onTitle = CaptionUpdater(news, index, release, 0)
                                    val onText = CaptionUpdater(news, index, release, 1)
                                    OutlinedTextField(release.title, { onTitle(it) }, Modifier.fillMaxWidth(), label = { Text("Название") })
                                    OutlinedTextField(release.text, { onText(it) }, Modifier.fillMaxWidth(), label = { Text("Текст выпуска") }, minLines = 4)
                                }
                            }
                            if (news.size < 20) OutlinedButton({ news.add(NewsCardConfig("", "")) }) { Text("+ Добавить выпуск") }
                        }
                    }
                }
                error.value?.let { Text(it, Modifier.padding(20.dp, 4.dp), color = Color(0xFFFF6B6B), fontSize = 13.sp) }
                Button(save, Modifier.fillMaxWidth().padding(20.dp, 12.dp)) {
                    Text(if (type == DeckType.PROVE_QR) "Сохранить объекты" else "Сохранить свою колоду")
                }
            }
        }
    }
}

/** One question card: its title with the remove action, the question (up to 300 characters) and the answer (120). */
@Composable
fun QuestionCardField(title: String, item: TextPairConfig, hint: String, onChange: (TextPairConfig) -> Unit, onRemove: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Text(title, Modifier.weight(1f), fontSize = 17.sp)
            TextButton(onRemove) { Text("Удалить карточку") }
        }
        OutlinedTextField(item.prompt, CustomDeckFieldMapper(onChange, item, 2), Modifier.fillMaxWidth(), label = { Text(hint) })
        OutlinedTextField(item.answer, CustomDeckFieldMapper(onChange, item, 3), Modifier.fillMaxWidth(), label = { Text("Правильный ответ") })
    }
}

/** One text card: its title with the remove action and its text. */
@Composable
fun TextCardField(title: String, term: String, hint: String, onChange: (String) -> Unit, onRemove: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Text(title, Modifier.weight(1f), fontSize = 17.sp)
            TextButton(onRemove) { Text("Удалить карточку") }
        }
        OutlinedTextField(term, onChange, Modifier.fillMaxWidth(), label = { Text(hint) })
    }
}

/** The deck-source card (DeckScreenLambda): the built-in deck or the user's own cards for the step. */
@Composable
fun DeckChoice(type: DeckType, mode: CardMode, onSystem: () -> Unit, onCustom: () -> Unit, onBack: () -> Unit) {
    Dialog(onBack) {
        Surface(shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(label(type), fontSize = 22.sp)
                Text("Выбери, откуда брать карточки для этого этапа.", color = MaterialTheme.colorScheme.error)
                Button(onSystem) { Text(if (mode == CardMode.SYSTEM) "Системная колода выбрана" else "Играть системной колодой") }
                TextButton(onCustom) { Text(if (mode == CardMode.CUSTOM) "Изменить свою колоду" else "Добавить свои карточки") }
                TextButton(onBack) { Text("Назад") }
            }
        }
    }
}

/**
 * The step editor's deck dialogs over [steps], as ChoiceSelectAction sets [state]: the deck-source choice, then the
 * own-deck editor. The own deck starts from the step's own cards, else the deck last saved for the type, else the
 * step's config (DispatchAction kind 6). A save stores the deck for the type in [store] and the step's config
 * (DeckSaveHandler kind 1); a failed store keeps the editor open with its message.
 */
@Composable
fun CustomDeckEditor(steps: SnapshotStateList<AlarmStep>, state: MutableState<Any?>, store: CustomDeckStore) {
    val error = remember { mutableStateOf<String?>(null) }
    when (val dialog = state.value) {
        is DeckChoiceDialog -> {
            val index = dialog.request.editIndex
            val step = index?.let(steps::getOrNull) ?: return
            DeckChoice(step.type, CardMode.fromConfig(step.config), {
                steps[index] = step.copy(config = DeckModes.withDeckMode(step.config, CardMode.SYSTEM))
                state.value = null
            }, {
                val loaded = runCatching { store.load(step.type) }
                error.value = if (loaded.isFailure) "Не удалось открыть сохранённую колоду. Попробуй ещё раз." else null
                val deck = if (CardMode.fromConfig(step.config) == CardMode.CUSTOM) step.config else loaded.getOrNull() ?: step.config
                state.value = CustomDeckDialog(CustomDeckRequest(step.type, index, DeckModes.withDeckMode(deck, CardMode.CUSTOM)))
            }) { state.value = null }
        }
        is CustomDeckDialog -> {
            val request = dialog.request
            DeckEditor(request.template, request.config, error, { error.value = null; state.value = null }) { config ->
                @Suppress("UNCHECKED_CAST")
                val failed = runCatching { store.save(request.template, config as Map<String, String>) }.isFailure
                if (failed) {
                    error.value = "Не удалось сохранить свою колоду. Проверь свободное место и попробуй ещё раз."
                    false
                } else {
                    val index = request.index
                    val entry = index?.let(steps::getOrNull)
                    if (index != null && entry != null) steps[index] = entry.copy(config = config)
                    error.value = null
                    state.value = null
                    true
                }
            }
        }
    }
}
