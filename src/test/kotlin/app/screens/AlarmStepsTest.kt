/*
 * Checks alarm steps in the editor from end to end. Steps are picked from the sheet's sections,
 * given a level, moved by a drag, deleted and saved, and for math the alarm is rung to see the
 * chosen level reach the task. Each test starts with no alarms and every permission granted.
 * openStored saves an alarm built by newScenario with the given steps and opens it in the editor,
 * and addStep walks the sheet section by section. The last test calls addStage directly on a state
 * list to pin its refusals without any UI.
 */
package app.screens

import ah.AlarmStep
import ah.DeckType
import android.app.Activity
import android.view.MotionEvent
import androidx.compose.runtime.mutableStateListOf
import app.billing.addStage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.*

// The steps of an alarm in its editor (route builder/{mode}/{id}): added from the picker under addStage's rules,
// moved, deleted, and saved with the alarm.
@RunWith(ManifestRunner::class)
@Config(shadows = [FullScreenAllowed::class], qualifiers = "w411dp-h4000dp")
class AlarmStepsTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Before
    fun clearAlarms() {
        app.clearAlarms()
        // Every check PermissionChecker makes passes, so saving an alarm passes the access gate.
        grantEverything(app)
    }

    /** Adds the step [title] of the picker's section [section]. */
    private fun addStep(activity: Activity, section: String, title: String) {
        ui.click(activity, "Добавить этап")
        ui.settle { section in texts(activity) }
        ui.click(activity, section)
        ui.settle { title in texts(activity) }
        ui.click(activity, title)
        // The sheet's hint line vanishing means the sheet closed after the choice, so a following
        // addStep starts again from the editor.
        ui.settle { "Сначала выбери раздел, затем конкретный вариант." !in texts(activity) }
    }

    // Builds a step with an empty config. The second argument is fixed at 0L and the last flag at
    // false.
    private fun step(id: Long, position: Int, type: DeckType, title: String) = AlarmStep(id, 0L, position, type, title, emptyMap(), false)

    private fun openStored(steps: List<AlarmStep>): Activity {
        // The alarm is saved before the activity opens, so the alarm list shows it from the start.
        app.save(newScenario("MORNING").copy(title = "Будни", steps = steps))
        val activity = ui.open()
        ui.settle { "Будни" in texts(activity) }
        ui.click(activity, "Будни")
        // Waiting for every step title, not just the alarm title, ensures the editor has loaded
        // the stored steps before the test acts.
        ui.settle { "Добавить этап" in texts(activity) && "Будни" in texts(activity) && steps.all { it.title in texts(activity) } }
        return activity
    }

    @Test
    fun aRiddleAndAMathStepAreAddedFromThePickerAndSavedWithTheAlarm() {
        val activity = ui.openNewAlarm("Добавить этап")

        addStep(activity, "Слова и речь", "Загадки с подвохом")
        addStep(activity, "Внимание и проверка", "Математика")
        // The math step asks its level first (the first commit's DifficultyScreenLambda), the medium one marked.
        ui.settle { "Выбери сложность" in texts(activity) }
        // The toString message prints every visible text if the level screen doesn't show the hint
        // and the marked medium level.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Сложность примеров остаётся в рамках школьной программы.", "Средний · выбран")))
        ui.click(activity, "Сложный")
        ui.settle { "Выбери сложность" !in texts(activity) }
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Загадки с подвохом", "Математика")))
        ui.click(activity, "Шторм")
        ui.click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) && app.stored().isNotEmpty() && app.scheduledIds().isNotEmpty() }

        val saved = app.stored().single()
        // Positions follow the order in which steps were added, starting at 0.
        assertEquals(listOf(DeckType.RIDDLE to 0, DeckType.WAKE_MATH to 1), saved.steps.map { it.type to it.position })
        assertEquals(listOf("Загадки с подвохом", "Математика"), saved.steps.map { it.title })
        // Picking Сложный is stored as difficulty hard, beside deckMode system.
        assertEquals(mapOf("deckMode" to "system", "difficulty" to "hard"), saved.steps[1].config)
        // Saving also schedules the alarm, and the scheduled id is the stored alarm's id.
        assertEquals(listOf(saved.id), app.scheduledIds())
    }

    @Test
    fun aStoredMathStepTakesAnotherLevelThroughTheBuiltInDeck() {
        val activity = openStored(listOf(step(0L, 0, DeckType.WAKE_MATH, "Математика")))
        ui.click(activity, "Математика")
        // No deck mode stored: the built-in deck is the chosen one.
        ui.settle { "Системная колода выбрана" in texts(activity) }
        ui.click(activity, "Системная колода выбрана")
        // The step's own level (none stored: medium) is the marked one.
        ui.settle { "Средний · выбран" in texts(activity) }
        ui.click(activity, "Лёгкий")
        ui.settle { "Выбери сложность" !in texts(activity) }
        ui.click(activity, "Создать будильник")
        ui.settle {
            "Протестировать" !in texts(activity) && app.stored().single().steps.single().config.isNotEmpty() &&
                app.scheduledAlarm(app.stored().single().id) != null
        }
        // Лёгкий is stored as easy, and deckMode system is written even though the step had no
        // config before.
        assertEquals(mapOf("deckMode" to "system", "difficulty" to "easy"), app.stored().single().steps.single().config)
        // Ringing, the math task gives a problem of that level.
        ui.ring(app.stored().single().id)
        waitUntil("math") { shown("Реши пример · лёгкий уровень") }
        // An easy problem is shown as two numbers joined by a plus. The regex checks that shape
        // across the texts of all windows.
        assertTrue(windows().flatMap(::textOf).any { it.matches(Regex("\\d+ \\+ \\d+")) })
    }

    @Test
    fun aSectionClosesOnASecondClickAndTheSheetWithItsCloseButton() {
        val activity = ui.openNewAlarm("Добавить этап")
        ui.click(activity, "Добавить этап")
        ui.settle { "Слова и речь" in texts(activity) }
        ui.click(activity, "Слова и речь")
        ui.settle { "Набрать фразу" in texts(activity) }
        ui.click(activity, "Слова и речь")
        ui.settle { "Набрать фразу" !in texts(activity) }
        // last picks the sheet's close button over any earlier node labelled Закрыть.
        click(nodes(activity).last { label(it) == "Закрыть" })
        ui.settle { "Сначала выбери раздел, затем конкретный вариант." !in texts(activity) }
        // The section title is gone too, so the whole sheet closed, not just the section.
        assertFalse(texts(activity).toString(), "Слова и речь" in texts(activity))
    }

    @Test
    fun thePickerNoLongerOffersARiddleOnceTheAlarmHasOne() {
        val activity = openStored(listOf(step(0L, 0, DeckType.RIDDLE, "Загадки с подвохом")))
        ui.click(activity, "Добавить этап")
        ui.settle { "Слова и речь" in texts(activity) }
        ui.click(activity, "Слова и речь")
        ui.settle { "Набрать фразу" in texts(activity) }
        // The section keeps the typed phrase; the riddle title is only the stored step's row.
        assertEquals(1, texts(activity).count { it == "Загадки с подвохом" })
    }

    @Test
    fun aStepMovedDownIsSavedInItsNewPlace() {
        val activity = openStored(listOf(step(0L, 0, DeckType.RIDDLE, "Загадки с подвохом"), step(0L, 1, DeckType.WAKE_MATH, "Математика")))
        // Each row sums up its deck (DeckSummaryContent): here the riddles' built-in one.
        assertTrue(texts(activity).toString(), "21 системная загадка · по циклу без повторов" in texts(activity))
        // The first row's drag handle (DeckSummaryContent's StepControls) drawn down by a row.
        val handle = nodes(activity).first { label(it) == "Перетащить этап вниз" }.boundsInWindow
        // All seven events share one down time and are 10 ms apart.
        val down = android.os.SystemClock.uptimeMillis()
        for (step in 0..6) {
            val type = when (step) { 0 -> MotionEvent.ACTION_DOWN; 6 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Step 0 is DOWN, steps 1–5 are MOVEs each 40 px lower, and step 6 is UP.
            // coerceAtMost(5) keeps UP at the last move's y, so the drag totals 200 px below the
            // handle's center.
            val event = MotionEvent.obtain(down, down + step * 10L, type, handle.center.x, handle.center.y + 40f * step.coerceAtMost(5), 0)
            // The events go straight to the decor view, so the editor's pointer input receives
            // them as one gesture.
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        // texts lists nodes in layout order, so Математика coming first means the move took
        // effect.
        ui.settle { texts(activity).indexOf("Математика") < texts(activity).indexOf("Загадки с подвохом") }
        ui.click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) && app.stored().single().steps.firstOrNull()?.type == DeckType.WAKE_MATH }
        // The saved positions are renumbered to match the new order.
        assertEquals(listOf(DeckType.WAKE_MATH to 0, DeckType.RIDDLE to 1), app.stored().single().steps.map { it.type to it.position })
    }

    @Test
    fun aDeletedStepIsGoneOnceSaved() {
        val activity = openStored(listOf(step(0L, 0, DeckType.RIDDLE, "Загадки с подвохом"), step(0L, 1, DeckType.WAKE_MATH, "Математика")))
        // The first row's delete button.
        click(nodes(activity).first { label(it) == "Удалить" })
        ui.settle { "Загадки с подвохом" !in texts(activity) }
        ui.click(activity, "Создать будильник")
        ui.settle { "Протестировать" !in texts(activity) && app.stored().single().steps.size == 1 }
        // The remaining math step moves up to position 0.
        assertEquals(listOf(DeckType.WAKE_MATH to 0), app.stored().single().steps.map { it.type to it.position })
    }

    @Test
    fun addStageRefusesARetiredTypeAndASecondRiddleNewsOrMemeAndLeavesTheListAsItWas() {
        // Unconfined starts coroutines in the calling thread, so work addStage launches runs at
        // once, up to its first suspension.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val stages = mutableStateListOf<AlarmStep>()
        // Two WAKE_MATH steps are accepted. The one-per-type limit checked below applies to
        // riddle, news and meme phrase only.
        for (type in listOf(DeckType.RIDDLE, DeckType.MILEVIK_NEWS, DeckType.MEME_PHRASE, DeckType.WAKE_MATH, DeckType.WAKE_MATH)) {
            addStage(stages, scope, app, type, emptyMap())
        }
        val before = stages.toList()
        assertEquals(listOf(0, 1, 2, 3, 4), before.map { it.position })
        for ((type, message) in listOf(
            DeckType.WAKE_GUESS to "This stage type is no longer available",
            DeckType.RIDDLE to "Only one riddle stage is allowed",
            DeckType.MILEVIK_NEWS to "Only one Sunrise News stage is allowed",
            DeckType.MEME_PHRASE to "Only one meme phrase stage is allowed",
        )) {
            // runCatching turns a throw into a value. If addStage accepts the type,
            // exceptionOrNull is null and the is-check fails, naming the type.
            val refused = runCatching { addStage(stages, scope, app, type, emptyMap()) }.exceptionOrNull()
            assertTrue("$type", refused is IllegalArgumentException)
            assertEquals(message, refused!!.message)
        }
        // Each refusal must leave the list exactly as it was, element by element.
        assertEquals(before, stages.toList())
        assertFalse(stages.any { it.type == DeckType.WAKE_GUESS })
    }
}
