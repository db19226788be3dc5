package app.deck

import ah.AlarmStep
import ah.DeckType
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.billing.categoryTitle
import app.cards.CardListCodec
import app.cards.NewsCardConfig
import app.cards.ObjectCardConfig
import app.cards.TextPairConfig
import app.screens.newScenario
import app.ui.screens.CustomDeckStore
import cards.DeckCodec
import editor.importPhotos
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowNotificationManager
import ru.milevik.app.MainActivity
import ru.milevik.app.MilevikApplication
import start.ManifestRunner
import start.label
import start.node
import start.nodes
import start.roots
import start.texts
import java.io.File

// Own decks from the alarm editor: a step row opens the deck choice (riddles) or the object editor (object check),
// the deck editor saves the cards into the step and the deck file of its type, and they come back when reopened.
@RunWith(ManifestRunner::class)
@Config(shadows = [CustomDeckEditorTest.FullScreenAllowed::class], qualifiers = "w411dp-h891dp")
class CustomDeckEditorTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication
    private val alarmManager = app.getSystemService(AlarmManager::class.java)!!
    private val decks = File(app.filesDir, "custom_decks")

    @Implements(NotificationManager::class)
    class FullScreenAllowed : ShadowNotificationManager() {
        @Implementation
        fun canUseFullScreenIntent(): Boolean = true
    }

    @Before
    fun clear() {
        kotlin.concurrent.thread { app.database.clearAllTables() }.join()
        repeat(20) {
            shadowOf(alarmManager).scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation!!) }
            Thread.sleep(10)
        }
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app.getSystemService(PowerManager::class.java)!!).setIgnoringBatteryOptimizations(app.packageName, true)
        app.getSystemService(android.media.AudioManager::class.java)!!.setStreamVolume(android.media.AudioManager.STREAM_ALARM, 5, 0)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        decks.deleteRecursively()
        File(app.filesDir, "deck_media").deleteRecursively()
    }

    private fun seed(vararg steps: Pair<DeckType, Map<String, Any?>>): Long = runBlocking {
        app.scenarioRepository.saveTrack(newScenario("MORNING").copy(title = "Колоды", enabled = false,
            steps = steps.mapIndexed { i, (type, config) -> AlarmStep(0L, 0L, i, type, categoryTitle(type), config, false) }))
    }

    private fun storedSteps() = runBlocking { app.scenarioRepository.getTracksWithSchedules() }.single().steps

    private var activityUnderTest: Activity? = null

    private fun open(): Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
        activityUnderTest = activity
        settle { "Колоды" in texts(activity) }
        click(activity, "Колоды")
        settle { "Сохранить" in texts(activity) }
        return activity
    }

    private fun settle(done: () -> Boolean) {
        var extra = -1
        repeat(300) {
            frame()
            if (extra < 0 && done()) extra = 3
            if (extra == 0) return
            if (extra > 0) extra--
            Thread.sleep(10)
        }
    }

    private fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        activityUnderTest?.let { a -> roots(a).forEach { it.measureAndLayoutForTest() } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickable(n: SemanticsNode) = generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun click(activity: Activity, text: String) {
        clickable(node(activity, text)).config[SemanticsActions.OnClick].action!!.invoke()
        frame()
    }

    /** The [n]th text field labelled [field]. */
    private fun field(activity: Activity, field: String, n: Int = 0) =
        nodes(activity).filter { label(it) == field }.map { l -> generateSequence(l) { it.parent }.first { it.config.getOrNull(SemanticsActions.SetText) != null } }[n]

    private fun input(activity: Activity, field: String, n: Int, value: String) {
        field(activity, field, n).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        frame()
    }

    private fun fieldText(activity: Activity, label: String, n: Int) = field(activity, label, n).config[SemanticsProperties.EditableText].text

    /** Answers the gallery the editor opened with [files] as the picked images. */
    private fun pick(activity: Activity, files: List<File>) {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val data = Intent().apply {
            clipData = ClipData.newRawUri("", Uri.fromFile(files.first())).apply { files.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) } }
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
        frame()
    }

    private fun images(count: Int) = (1..count).map { i -> File(app.cacheDir, "photo$i.jpg").apply { writeBytes(byteArrayOf(-1, -40, i.toByte(), -1, -39)) } }

    @Test
    fun aRiddleDeckWithTwoQuestionsIsSavedWithTheAlarmAndReopened() {
        seed(DeckType.RIDDLE to emptyMap())
        val activity = open()
        click(activity, "Загадки с подвохом")
        settle { "Выбери, откуда брать карточки для этого этапа." in texts(activity) }
        click(activity, "Добавить свои карточки")
        settle { "Своя колода" in texts(activity) }
        click(activity, "+ Добавить карточку")
        // A card without its question is not a ready card, and a deck without one is refused.
        input(activity, "Правильный ответ", 0, "сон")
        click(activity, "Сохранить свою колоду")
        settle { "В этапе «Загадки с подвохом» добавь хотя бы одну готовую карточку." in texts(activity) }

        input(activity, "Загадка", 0, "Что можно увидеть с закрытыми глазами?")
        click(activity, "+ Добавить карточку")
        input(activity, "Загадка", 1, "Кто говорит на всех языках?")
        input(activity, "Правильный ответ", 1, "эхо")
        click(activity, "Сохранить свою колоду")
        settle { "Своя колода" !in texts(activity) }

        // The deck file of the type holds the same cards.
        val expected = listOf(TextPairConfig("Что можно увидеть с закрытыми глазами?", "сон"), TextPairConfig("Кто говорит на всех языках?", "эхо"))
        assertEquals(expected, CardListCodec.decodeTextPairs(CustomDeckStore(decks).load(DeckType.RIDDLE)!!["deckTextPairs"]))
        click(activity, "Сохранить")
        settle { "Сохранить" !in texts(activity) }
        val step = storedSteps().single()
        assertEquals("custom", step.config["deckMode"])
        assertEquals(expected, CardListCodec.decodeTextPairs(step.config["deckTextPairs"] as String))

        click(activity, "Колоды")
        settle { "Загадки с подвохом" in texts(activity) }
        click(activity, "Загадки с подвохом")
        settle { "Изменить свою колоду" in texts(activity) }
        click(activity, "Изменить свою колоду")
        settle { "Своя колода" in texts(activity) }
        assertEquals(listOf("Что можно увидеть с закрытыми глазами?", "Кто говорит на всех языках?"), listOf(fieldText(activity, "Загадка", 0), fieldText(activity, "Загадка", 1)))
    }

    @Test
    fun anObjectWithTwoPhotosIsSavedAndTakesNoSixthPhoto() {
        seed(DeckType.PROVE_QR to emptyMap())
        val activity = open()
        click(activity, "Проверка объекта")
        settle { "Объекты для проверки" in texts(activity) }
        click(activity, "+ Добавить объект")
        input(activity, "Название объекта", 0, "Кружка")
        click(activity, "Галерея")
        pick(activity, images(2))
        settle { "Добавлено фото: 2 из 5" in texts(activity) }
        assertTrue(texts(activity).toString(), "Следующий ракурс: справа. Одинаковые кадры не помогут отличить этот предмет от похожего." in texts(activity))
        click(activity, "Сохранить объекты")
        settle { "Объекты для проверки" !in texts(activity) }

        click(activity, "Сохранить")
        settle { "Сохранить" !in texts(activity) }
        val objects = DeckCodec.decodeObjects(storedSteps().single().config["deckObjects"] as String)
        assertEquals(listOf("Кружка"), objects.map { it.objectName })
        // The photos are copies in the app's storage.
        assertEquals(2, objects.single().photos.size)
        assertTrue(objects.single().photos.all { File(Uri.parse(it).path!!).run { isFile && parentFile!!.name == "deck_media" } })

        // Reopened, the object has its two photos; four more picks fill it to five, and the gallery then closes.
        click(activity, "Колоды")
        settle { "Проверка объекта" in texts(activity) }
        click(activity, "Проверка объекта")
        settle { "Добавлено фото: 2 из 5" in texts(activity) }
        assertEquals("Кружка", fieldText(activity, "Название объекта", 0))
        click(activity, "Галерея")
        pick(activity, images(4))
        settle { "Добавлено фото: 5 из 5" in texts(activity) }
        assertNotNull(clickable(node(activity, "Галерея")).config.getOrNull(SemanticsProperties.Disabled))
    }

    @Test
    fun aNewsReleaseIsSavedIntoItsStepWithTheTitleCut() {
        seed(DeckType.MILEVIK_NEWS to emptyMap())
        val activity = open()
        click(activity, "Daybreak News")
        settle { "Добавить свои карточки" in texts(activity) }
        click(activity, "Добавить свои карточки")
        settle { "+ Добавить выпуск" in texts(activity) }
        click(activity, "+ Добавить выпуск")
        input(activity, "Название", 1, "Утро".repeat(25))
        input(activity, "Текст выпуска", 0, "Сегодня солнечно. Пора вставать.")
        click(activity, "Сохранить свою колоду")
        settle { "+ Добавить выпуск" !in texts(activity) }
        click(activity, "Сохранить")
        settle { "Сохранить" !in texts(activity) }
        // The title keeps its first 80 characters.
        assertEquals(listOf(NewsCardConfig("Утро".repeat(20), "Сегодня солнечно. Пора вставать.")),
            DeckCodec.decodeNews(storedSteps().single().config["deckNews"] as String))
    }

    @Test
    fun aFullObjectTakesNoPhotoAndAPartialOneOnlyItsFreePlaces() = runBlocking {
        val objects = mutableStateListOf(ObjectCardConfig("Кружка", listOf("a", "b", "c", "d", "e")), ObjectCardConfig("Ложка", listOf("a")))
        val error = mutableStateOf<String?>(null)
        val sixth = images(1).map(Uri::fromFile)
        importPhotos(objects, 0, sixth, app, error)
        assertEquals(listOf("a", "b", "c", "d", "e"), objects[0].photos)
        importPhotos(objects, 1, images(6).map(Uri::fromFile), app, error)
        assertEquals(5, objects[1].photos.size)
        assertEquals(4, File(app.filesDir, "deck_media").list()!!.size)
        assertEquals(null, error.value)
        // A copy that fails leaves its message; the others are kept.
        objects[1] = objects[1].copy(referenceUris = listOf("a"))
        importPhotos(objects, 1, listOf(Uri.fromFile(File(app.cacheDir, "missing.jpg")), sixth.single()), app, error)
        assertEquals(2, objects[1].photos.size)
        assertNotNull(error.value)
    }

    @Test
    fun aDeckTheStoreRefusesKeepsTheEditorOpenWithItsMessage() {
        // 31 other settings with the deck mode and the cards pass the store's 32 fields.
        seed(DeckType.RIDDLE to (1..31).associate { "k$it" to "v" } + ("deckMode" to "custom"))
        val activity = open()
        click(activity, "Загадки с подвохом")
        settle { "Изменить свою колоду" in texts(activity) }
        click(activity, "Изменить свою колоду")
        settle { "Своя колода" in texts(activity) }
        click(activity, "+ Добавить карточку")
        input(activity, "Загадка", 0, "Что идёт, не двигаясь с места?")
        input(activity, "Правильный ответ", 0, "время")
        click(activity, "Сохранить свою колоду")
        settle { "Не удалось сохранить свою колоду. Проверь свободное место и попробуй ещё раз." in texts(activity) }
        assertTrue("Своя колода" in texts(activity))
        assertEquals(null, CustomDeckStore(decks).load(DeckType.RIDDLE))
        assertEquals(null, storedSteps().single().config["deckTextPairs"])
    }
}
