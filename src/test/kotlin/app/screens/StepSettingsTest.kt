/*
 * Opens a stored alarm's step settings dialog and checks that edits saved there reach the step's
 * stored config. An edit closed without saving must be dropped, and the built-in questions appear
 * only on request. openStepSettings saves an alarm with one step of the given type and an empty
 * config, opens it in the editor and taps the step to show the dialog. The last test calls
 * handleCapturedPhoto directly on state lists and a folder in filesDir to check that it keeps at
 * most five reference photos.
 */
package app.screens

import ah.AlarmStep
import ah.DeckType
import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.cards.CardListCodec
import app.cards.GuessCardConfig
import app.cards.TextPairConfig
import app.vision.GuessQuestion
import app.vision.QuizBank
import app.ui.screens.handleCapturedPhoto
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.*

// A step's settings in the alarm editor (StepEditorDialog, opened from the step's row), saved in the step's config.
@RunWith(ManifestRunner::class)
@Config(shadows = [FullScreenAllowed::class], qualifiers = "w411dp-h4000dp")
class StepSettingsTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Before
    fun clearAlarms() {
        app.clearAlarms()
        grantEverything(app)
    }

    @Test
    fun aPhraseContinuationChangedInTheStepSettingsIsStoredWithTheAlarm() {
        val activity = openStepSettings(DeckType.WAKE_FINISH_PHRASE, "Договори")
        // With an empty config, the field shows the built-in continuation.
        assertEquals("просыпаться", fieldText(activity, "Правильное продолжение"))
        ui.input(activity, "Правильное продолжение", "вставать")
        ui.click(activity, "Сохранить настройки")
        ui.settle { "Настройка этапа" !in texts(activity) }
        ui.click(activity, "Создать будильник")
        // Waiting on customCards keeps the test from reading the alarm before the edited config is
        // written.
        ui.settle { app.stored().single().steps.single().config["customCards"] != null }

        val config = app.stored().single().steps.single().config
        // customCards holds an encoded string. The decoded pair keeps the built-in opening line
        // with the typed continuation.
        assertEquals(listOf(TextPairConfig("Доброе утро, пора…", "вставать")), CardListCodec.decodeTextPairs(config["customCards"] as String))
    }

    @Test
    fun anOwnQuestionTypedInTheFirstCommitCardIsStoredWithTheAlarm() {
        val activity = openStepSettings(DeckType.WAKE_GUESS, "Угадай")
        ui.click(activity, "+ Добавить своё задание")
        ui.settle { "Своё задание 1" in texts(activity) }
        ui.input(activity, "Вопрос", "Столица Франции?")
        ui.input(activity, "Правильный ответ", "Париж")
        // The trailing comma leaves an empty option, which the stored card must drop.
        ui.input(activity, "Варианты ответа через запятую", "Париж, Лион,")
        ui.click(activity, "Сохранить настройки")
        ui.settle { "Настройка этапа" !in texts(activity) }
        ui.click(activity, "Создать будильник")
        ui.settle { app.stored().single().steps.single().config["customCards"] != null }

        val config = app.stored().single().steps.single().config
        assertEquals(listOf(GuessCardConfig("Столица Франции?", "Париж", listOf("Париж", "Лион"))), CardListCodec.decodeGuessCards(config["customCards"] as String))
    }

    @Test
    fun theBuiltInQuestionsCardShowsTheBundledQuestions() {
        val activity = openStepSettings(DeckType.WAKE_GUESS, "Угадай")
        // The prompt of the bank's first question is taken by casting it to GuessQuestion.
        val first = (QuizBank.questions.first() as GuessQuestion).prompt
        // The built-in questions stay hidden until asked for.
        assertFalse(first in texts(activity))
        // HomeScreenContent kind 7's button flips the state its label (RiddleFormLambda kind 5) and the list read.
        ui.click(activity, "Показать все встроенные вопросы")
        ui.settle { "Скрыть встроенные вопросы" in texts(activity) }
        assertTrue(first in texts(activity))
    }

    @Test
    fun anEditClosedWithTheHeadersCloseIsNotKept() {
        val activity = openStepSettings(DeckType.WAKE_FINISH_PHRASE, "Договори")
        ui.input(activity, "Правильное продолжение", "вставать")

        // The header's close (EditorCloseAction kind 1) leaves without saving; the settings open again as stored.
        ui.click(activity, "Закрыть")
        ui.settle { "Настройка этапа" !in texts(activity) }
        ui.click(activity, "Договори")
        ui.settle { "Настройка этапа" in texts(activity) }
        // The field shows the stored value again, not the typed one.
        assertEquals("просыпаться", fieldText(activity, "Правильное продолжение"))
    }

    /** A stored alarm "Будни" with one step [title], opened in the editor, the step's settings open. */
    private fun openStepSettings(type: DeckType, title: String): ru.milevik.app.MainActivity {
        // An empty config means every field starts from its built-in default.
        app.save(newScenario("MORNING").copy(title = "Будни", steps = listOf(AlarmStep(0L, 0L, 0, type, title, emptyMap(), false))))
        val activity = ui.open()
        ui.settle { "Будни" in texts(activity) }
        ui.click(activity, "Будни")
        ui.settle { title in texts(activity) }
        ui.click(activity, title)
        ui.settle { "Настройка этапа" in texts(activity) }
        return activity
    }

    @Test
    fun aSixthPhotoOfTheObjectIsDeletedAndNotAdded() {
        val folder = File(app.filesDir, "reference_photos").apply { mkdirs() }
        // Six files are made, one more than the five that handleCapturedPhoto keeps.
        val photos = (1..6).map { File(folder, "$it.jpg").apply { writeText("jpeg") } }
        val references = mutableStateListOf<String>()
        val captured = mutableStateListOf<String>()
        // error starts non-null, which shows that handleCapturedPhoto clears it. It ends null even
        // though the sixth photo is refused.
        val error = mutableStateOf<String?>("Не удалось добавить часть фото")
        for (photo in photos) handleCapturedPhoto(references, captured, app, error, Uri.fromFile(photo).toString())
        // The first five uris are added in order, and the captured list matches them.
        assertEquals(photos.take(5).map { Uri.fromFile(it).toString() }, references.toList())
        assertEquals(references.toList(), captured.toList())
        assertEquals(null, error.value)
        // The sixth photo is deleted from disk, not just left out of the lists.
        assertFalse(photos.last().exists())
    }
}
