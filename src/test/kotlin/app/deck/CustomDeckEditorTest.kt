/*
 * Drives the alarm editor's own-deck editors on a very tall screen. Each test seeds one disabled
 * alarm with steps, opens it through open, and fills the editor by its on-screen labels. It then
 * saves and reads the encoded cards back from the stored step config or from the deck file of the
 * type. Picker results are answered by hand through pick, and ContentCallback is also called
 * directly to test photo imports. The number of files in deck_media shows which photo copies are
 * kept or deleted. clear runs before each test, so alarms, deck files and media start empty.
 */
package app.deck

import ah.AlarmStep
import ah.DeckType
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.billing.categoryTitle
import app.cards.CardListCodec
import app.cards.NewsCardConfig
import app.cards.ObjectCardConfig
import app.cards.SequenceCardConfig
import app.cards.TextPairConfig
import app.screens.newScenario
import app.ui.screens.CustomDeckStore
import cards.DeckCodec
import kotlinx.coroutines.coroutineScope
import photo.ui.ContentCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.*
import java.io.File

// Own decks from the alarm editor: a step row opens the deck choice (riddles) or the object editor (object check),
// the deck editor saves the cards into the step and the deck file of its type, and they come back when reopened.
@RunWith(ManifestRunner::class)
@Config(shadows = [FullScreenAllowed::class], qualifiers = "w411dp-h4000dp")
class CustomDeckEditorTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app
    /**
     * CustomDeckStore is opened on this folder in the assertions to read the deck saved for a
     * type.
     */
    private val decks = File(app.filesDir, "custom_decks")

    @Before
    fun clear() {
        app.clearAlarms()
        grantEverything(app)
        decks.deleteRecursively()
        File(app.filesDir, "deck_media").deleteRecursively()
    }

    /**
     * Each pair becomes one step. Its position is the argument index (0, 1, …), and its title is
     * categoryTitle of its type, which is the row text the tests click.
     */
    private fun seed(vararg steps: Pair<DeckType, Map<String, Any?>>) =
        app.save(newScenario("MORNING").copy(title = "Колоды", enabled = false,
            steps = steps.mapIndexed { i, (type, config) -> AlarmStep(0L, 0L, i, type, categoryTitle(type), config, false) }))

    /**
     * Expects exactly one stored alarm, because single throws for zero or several.
     */
    private fun storedSteps() = app.stored().single().steps

    /**
     * Starts the app, opens the seeded alarm from the list, and returns only once the editor has
     * loaded it.
     */
    private fun open(): Activity {
        val activity = ui.start()
        ui.settle { "Колоды" in texts(activity) }
        ui.click(activity, "Колоды")
        // The editor loads the stored alarm after it shows: its header then says "Будильник".
        ui.settle { "Протестировать" in texts(activity) && "Будильник" in texts(activity) }
        return activity
    }

    /** Answers the picker the editor opened with [files] as the picked images (or the one picked video). */
    private fun pick(activity: Activity, files: List<File>) {
        // This is the intent the editor launched for a result. If nothing was launched, reading
        // its intent fails the test.
        val request = shadowOf(activity).nextStartedActivityForResult
        // A meme's video (VideoMuxerTask kinds 0-1) opens the document picker for MP4s alone; photos the gallery.
        val video = files.first().name.endsWith(".mp4")
        assertEquals(if (video) Intent.ACTION_OPEN_DOCUMENT else Intent.ACTION_GET_CONTENT, request.intent.action)
        // For a video, the document picker is also limited to the one MIME type video/mp4.
        if (video) assertEquals(listOf("video/mp4"), request.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)?.toList())
        // The first file goes in as the data URI. Every file goes in as ClipData, the first as the
        // raw item and the rest added after it, so the result carries one pick or several.
        val data = Intent().apply {
            data = Uri.fromFile(files.first())
            clipData = ClipData.newRawUri("", Uri.fromFile(files.first())).apply { files.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) } }
        }
        // The result is delivered as RESULT_OK for the same intent, and one frame lets the editor
        // take it in.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
        ui.frame()
    }

    /**
     * Writes count files named photo1.jpg to photoN.jpg into the cache folder, with one byte set
     * to i so that each file's content differs. A later call with a larger count overwrites the
     * files of the same names.
     */
    private fun images(count: Int) = (1..count).map { i -> File(app.cacheDir, "photo$i.jpg").apply { writeBytes(byteArrayOf(-1, -40, i.toByte(), -1, -39)) } }

    @Test
    fun aRiddleDeckWithTwoQuestionsIsSavedWithTheAlarmAndReopened() {
        seed(DeckType.RIDDLE to emptyMap())
        val activity = open()
        // The step row opens a dialog that chooses where the step takes its cards from.
        ui.click(activity, "Загадки с подвохом")
        ui.settle { "Выбери, откуда брать карточки для этого этапа." in texts(activity) }
        ui.click(activity, "Добавить свои карточки")
        ui.settle { "Своя колода" in texts(activity) }
        ui.click(activity, "+ Добавить карточку")
        // A card without its question is not a ready card, and a deck without one is refused.
        ui.input(activity, "Правильный ответ", "сон")
        ui.click(activity, "Сохранить свою колоду")
        ui.settle { "В этапе «Загадки с подвохом» добавь хотя бы одну готовую карточку." in texts(activity) }

        ui.input(activity, "Загадка", "Что можно увидеть с закрытыми глазами?")
        ui.click(activity, "+ Добавить карточку")
        // Index 1 addresses the field with this label on the second card, because the first card's
        // field is index 0.
        ui.input(activity, "Загадка", "Кто говорит на всех языках?", 1)
        ui.input(activity, "Правильный ответ", "эхо", 1)
        ui.click(activity, "Сохранить свою колоду")
        ui.settle { "Своя колода" !in texts(activity) }

        // The deck file of the type holds the same cards.
        val expected = listOf(TextPairConfig("Что можно увидеть с закрытыми глазами?", "сон"), TextPairConfig("Кто говорит на всех языках?", "эхо"))
        // The deck file of the type is checked before the alarm is saved, so saving the deck
        // writes that file by itself.
        assertEquals(expected, CardListCodec.decodeTextPairs(CustomDeckStore(decks).load(DeckType.RIDDLE)!!["deckTextPairs"]))
        ui.click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) && "Мои будильники" in texts(activity) }
        val step = storedSteps().single()
        // The step is tagged custom, and its own config holds the same encoded cards as the deck
        // file.
        assertEquals("custom", step.config["deckMode"])
        assertEquals(expected, CardListCodec.decodeTextPairs(step.config["deckTextPairs"] as String))

        ui.click(activity, "Колоды")
        ui.settle { "Загадки с подвохом" in texts(activity) }
        ui.click(activity, "Загадки с подвохом")
        // With a custom deck in place, the dialog offers to edit it instead of adding cards.
        ui.settle { "Изменить свою колоду" in texts(activity) }
        ui.click(activity, "Изменить свою колоду")
        ui.settle { "Своя колода" in texts(activity) }
        // The reopened editor shows both riddles, in card order.
        assertEquals(listOf("Что можно увидеть с закрытыми глазами?", "Кто говорит на всех языках?"), listOf(fieldText(activity, "Загадка", 0), fieldText(activity, "Загадка", 1)))
    }

    @Test
    fun anObjectWithTwoPhotosIsSavedAndTakesNoSixthPhoto() {
        // A PROVE_QR step row opens the object editor directly, with no deck-choice dialog.
        seed(DeckType.PROVE_QR to emptyMap())
        val activity = open()
        ui.click(activity, "Проверка объекта")
        ui.settle { "Объекты для проверки" in texts(activity) }
        ui.click(activity, "+ Добавить объект")
        ui.input(activity, "Название объекта", "Кружка")
        ui.click(activity, "Галерея")
        pick(activity, images(2))
        // Two picked files are counted against the limit of 5 photos per object.
        ui.settle { "Добавлено фото: 2 из 5" in texts(activity) }
        assertTrue(texts(activity).toString(), "Следующий ракурс: справа. Одинаковые кадры не помогут отличить этот предмет от другого." in texts(activity))
        ui.click(activity, "Сохранить объекты")
        ui.settle { "Объекты для проверки" !in texts(activity) }

        ui.click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) && "Мои будильники" in texts(activity) }
        // The objects are read from the stored step once the alarm has been saved.
        val objects = DeckCodec.decodeObjects(storedSteps().single().config["deckObjects"] as String)
        assertEquals(listOf("Кружка"), objects.map { it.objectName })
        // The photos are copies in the app's storage.
        assertEquals(2, objects.single().photos.size)
        // Each photo URI is a file path that exists and whose parent folder is deck_media.
        assertTrue(objects.single().photos.all { File(Uri.parse(it).path!!).run { isFile && parentFile!!.name == "deck_media" } })

        // Reopened, the object has its two photos; four more picks fill it to five, and the gallery then closes.
        ui.click(activity, "Колоды")
        ui.settle { "Проверка объекта" in texts(activity) }
        ui.click(activity, "Проверка объекта")
        ui.settle { "Добавлено фото: 2 из 5" in texts(activity) }
        assertEquals("Кружка", fieldText(activity, "Название объекта"))
        ui.click(activity, "Галерея")
        // images(4) rewrites photo1 to photo4. With 2 photos already stored, only 3 of the 4 picks
        // fit: 2 + 3 = 5.
        pick(activity, images(4))
        ui.settle { "Добавлено фото: 5 из 5" in texts(activity) }
        // When the object is full, the gallery control carries the Disabled semantics property.
        assertNotNull(clickable(node(activity, "Галерея")).config.getOrNull(SemanticsProperties.Disabled))
    }

    @Test
    fun aNewsReleaseIsSavedIntoItsStepWithTheTitleCut() {
        seed(DeckType.MILEVIK_NEWS to emptyMap())
        val activity = open()
        // The MILEVIK_NEWS row is labelled "Daybreak News", and it opens the deck-choice dialog
        // like the riddle step.
        ui.click(activity, "Daybreak News")
        ui.settle { "Добавить свои карточки" in texts(activity) }
        ui.click(activity, "Добавить свои карточки")
        ui.settle { "+ Добавить выпуск" in texts(activity) }
        ui.click(activity, "+ Добавить выпуск")
        // "Утро" has 4 letters, so 25 repeats make 100 characters, typed into the second field
        // labelled "Название". The 80 that are kept equal 20 repeats.
        ui.input(activity, "Название", "Утро".repeat(25), 1)
        ui.input(activity, "Текст выпуска", "Сегодня солнечно. Пора вставать.")
        ui.click(activity, "Сохранить свою колоду")
        ui.settle { "+ Добавить выпуск" !in texts(activity) }
        ui.click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) && "Мои будильники" in texts(activity) }
        // The title keeps its first 80 characters.
        assertEquals(listOf(NewsCardConfig("Утро".repeat(20), "Сегодня солнечно. Пора вставать.")),
            DeckCodec.decodeNews(storedSteps().single().config["deckNews"] as String))
    }

    // The editor's photo pick for object [index] (the first commit's ContentCallback kind 2), waited for.
    private suspend fun importPhotos(objects: List<ObjectCardConfig>, index: Int, uris: List<Uri>, error: Any) = coroutineScope {
        // coroutineScope waits for every coroutine launched in it. Any copies the callback starts
        // in this scope are therefore finished when importPhotos returns, and the test can count
        // deck_media right away.
        ContentCallback(objects, this, mutableStateOf<Int?>(index), mutableStateListOf<String>(), app, error, 2)(uris)
    }

    @Test
    fun aFullObjectTakesNoPhotoAndAPartialOneOnlyItsFreePlaces() = runBlocking {
        // The first object already has 5 photos. The second has one, so it has four free places.
        val objects = mutableStateListOf(ObjectCardConfig("Кружка", listOf("a", "b", "c", "d", "e")), ObjectCardConfig("Ложка", listOf("a")))
        val error = mutableStateOf<String?>(null)
        val sixth = images(1).map(Uri::fromFile)
        // The full object takes nothing from a one-file pick.
        importPhotos(objects, 0, sixth, error)
        assertEquals(listOf("a", "b", "c", "d", "e"), objects[0].photos)
        importPhotos(objects, 1, images(6).map(Uri::fromFile), error)
        // Of the six offered files, four fit, since 1 + 4 = 5.
        assertEquals(5, objects[1].photos.size)
        // Only the four files that fit are copied into deck_media. The import into the full object
        // copied none.
        assertEquals(4, File(app.filesDir, "deck_media").list()!!.size)
        assertEquals(null, error.value)
        // A copy that fails leaves its message; the others are kept.
        objects[1] = objects[1].copy(referenceUris = listOf("a"))
        // The object is back to one photo. The missing file fails, and the existing one is added,
        // so the object has 1 + 1 = 2 photos and error now holds a message.
        importPhotos(objects, 1, listOf(Uri.fromFile(File(app.cacheDir, "missing.jpg")), sixth.single()), error)
        assertEquals(2, objects[1].photos.size)
        assertNotNull(error.value)
    }

    @Test
    fun aDeckTheStoreRefusesKeepsTheEditorOpenWithItsMessage() {
        // 31 other settings with the deck mode and the cards pass the store's 32 fields.
        seed(DeckType.RIDDLE to (1..31).associate { "k$it" to "v" } + ("deckMode" to "custom"))
        val activity = open()
        ui.click(activity, "Загадки с подвохом")
        ui.settle { "Изменить свою колоду" in texts(activity) }
        ui.click(activity, "Изменить свою колоду")
        ui.settle { "Своя колода" in texts(activity) }
        ui.click(activity, "+ Добавить карточку")
        ui.input(activity, "Загадка", "Что идёт, не двигаясь с места?")
        ui.input(activity, "Правильный ответ", "время")
        ui.click(activity, "Сохранить свою колоду")
        // The failed save shows this message and keeps the editor open. Neither the deck file nor
        // the step gets the new card.
        ui.settle { "Не удалось сохранить свою колоду. Проверь свободное место и попробуй ещё раз." in texts(activity) }
        assertTrue("Своя колода" in texts(activity))
        assertEquals(null, CustomDeckStore(decks).load(DeckType.RIDDLE))
        assertEquals(null, storedSteps().single().config["deckTextPairs"])
    }

    @Test
    fun aMemeWithItsTwoClipsAndAnswersIsSaved() {
        seed(DeckType.MEME_PHRASE to emptyMap())
        val activity = open()
        ui.click(activity, categoryTitle(DeckType.MEME_PHRASE))
        ui.settle { "Добавить свои карточки" in texts(activity) }
        ui.click(activity, "Добавить свои карточки")
        ui.settle { "+ Добавить мем" in texts(activity) }
        ui.click(activity, "+ Добавить мем")
        ui.settle { "Мем 1" in texts(activity) }
        // clip1 becomes the start of the video and clip2 the full version. Their names end in
        // .mp4, so pick expects the video document picker.
        val clips = (1..2).map { i -> File(app.cacheDir, "clip$i.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24, i.toByte())) } }
        ui.click(activity, "Добавить начало видео")
        pick(activity, clips.take(1))
        ui.settle { "Заменить начало видео" in texts(activity) }
        ui.click(activity, "Добавить полную версию")
        pick(activity, clips.drop(1))
        ui.settle { "Заменить полную версию" in texts(activity) }
        // The answer is cut to 120 characters; the variants are split at commas, blanks dropped.
        ui.input(activity, "Правильный ответ", "кот".repeat(50))
        ui.input(activity, "Допустимые варианты через запятую", "кот, , котик")
        ui.click(activity, "Сохранить свою колоду")
        ui.settle { "+ Добавить мем" !in texts(activity) }
        ui.click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) && "Мои будильники" in texts(activity) }
        val meme = DeckCodec.decodeMemes(storedSteps().single().config["deckMemes"] as String).single()
        assertEquals("кот".repeat(40), meme.displayAnswer)
        // The blank variant between the commas is dropped, and the spaces around the others are
        // trimmed.
        assertEquals(listOf("кот", "котик"), meme.acceptedAnswers)
        // The stored prompt and answer URIs point to files with the same bytes as clip1 and clip2,
        // in that order.
        assertEquals(clips.map { it.readBytes().toList() }, listOf(meme.promptUri, meme.answerUri).map { File(Uri.parse(it).path!!).readBytes().toList() })
    }

    @Test
    fun aSequenceDeckStartsFromTheFirstCommitsBlankSequenceAndIsSaved() {
        seed(DeckType.WAKE_SEQUENCE to emptyMap())
        val activity = open()
        ui.click(activity, categoryTitle(DeckType.WAKE_SEQUENCE))
        ui.settle { "Добавить свои карточки" in texts(activity) }
        ui.click(activity, "Добавить свои карточки")
        // An own sequence deck takes its level first (DispatchAction kind 6), then opens in the editor.
        ui.settle { "Выбери сложность" in texts(activity) }
        // Choosing "Лёгкий" is stored in the step as difficulty "easy", which is checked at the
        // end.
        ui.click(activity, "Лёгкий")
        ui.settle { "+ Добавить последовательность" in texts(activity) }
        ui.click(activity, "+ Добавить последовательность")
        // The first commit's editor (QuizCardEditorContent, DeckListReset kind 5) starts a sequence as 1, 2, 3.
        assertEquals("1, 2, 3", fieldText(activity, "Карточки по порядку через запятую"))
        // The comma list becomes one sequence of three items, trimmed of the spaces after each
        // comma.
        ui.input(activity, "Карточки по порядку через запятую", "красный, жёлтый, зелёный")
        ui.click(activity, "Сохранить свою колоду")
        ui.settle { "+ Добавить последовательность" !in texts(activity) }
        ui.click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) && "Мои будильники" in texts(activity) }
        assertEquals(listOf(SequenceCardConfig(listOf("красный", "жёлтый", "зелёный"))),
            DeckCodec.decodeSequences(storedSteps().single().config["deckSequences"] as String))
        assertEquals("easy", storedSteps().single().config["difficulty"])
    }

    @Test
    fun leavingTheEditorWithoutASaveDeletesThePhotosCopiedIn() {
        seed(DeckType.PROVE_QR to emptyMap())
        val activity = open()
        ui.click(activity, "Проверка объекта")
        ui.settle { "+ Добавить объект" in texts(activity) }
        ui.click(activity, "+ Добавить объект")
        ui.click(activity, "Галерея")
        pick(activity, images(2))
        ui.settle { "Добавлено фото: 2 из 5" in texts(activity) }
        // The picked photos are copied into deck_media as soon as they are picked, before any
        // save.
        assertEquals(2, File(app.filesDir, "deck_media").list()!!.size)
        // The editor header's back button (DiscardAction; the alarm editor's "Назад" lies under the dialog) closes the
        // editor and deletes the unsaved copies.
        click(nodes(activity).last { label(it) == "Назад" })
        ui.frame()
        ui.settle { "Объекты для проверки" !in texts(activity) }
        // Leaving without a save removes both copies, so deck_media is empty again.
        assertEquals(0, File(app.filesDir, "deck_media").list()!!.size)
    }
}
