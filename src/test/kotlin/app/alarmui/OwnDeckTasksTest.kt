/*
 * Rings alarms whose single step takes its cards from a deck stored in the step itself, then
 * solves the step with a card's answer and checks the error count. Each test builds the step
 * config with own and fires the alarm through ui.ring. The step draws one card, so each test first
 * finds which card appeared. For text steps it looks for the shown text; for the meme it looks at
 * the clip the player holds. The test then answers with that card.
 */
package app.alarmui

import ah.DeckType
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import app.cards.CardListCodec
import app.cards.MemeCardConfig
import app.cards.TextPairConfig
import cards.DeckCodec
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlarmManager
import start.*

// Steps set to their own deck (CardMode CUSTOM) ring with one of its cards: the meme (deckMemes, its clips the
// files the deck keeps), the phrase to type and the memory step (deckStrings) and the math step (deckTextPairs);
// the card's answer solves the step.
@RunWith(ManifestRunner::class)
class OwnDeckTasksTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Before
    fun clear() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.clearAlarms()
    }

    // Example: own("deckStrings", listOf("a", "b")) gives deckMode=custom and deckStrings="a;b".
    // Callers pass cards already encoded by the codec.
    private fun own(key: String, cards: List<String>) = mapOf("deckMode" to "custom", key to cards.joinToString(";"))

    private fun solvedWithoutErrors() {
        waitUntil("all steps done") { shown("Все этапы пройдены") }
        app.awaitErrors(0)
    }

    /** The URI of the clip the meme step's player holds. */
    private fun playing(activity: Activity): String {
        // Walks the view tree depth first, collecting PlayerViews; single() fails the test if the
        // screen holds none or more than one.
        fun players(v: View): List<PlayerView> = if (v is PlayerView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { players(g.getChildAt(it)) } }.orEmpty()
        return players(activity.window.decorView).single().player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
    }

    @Test
    fun anOwnMemeDeckPlaysOneOfItsClipsAndTakesOnlyThatMemesAnswer() {
        val memes = listOf(
            MemeCardConfig("file:///deck_media/borsh_start.mp4", "file:///deck_media/borsh_full.mp4", "красной", listOf("красной")),
            MemeCardConfig("file:///deck_media/fiasko_start.mp4", "file:///deck_media/fiasko_full.mp4", "это фиаско, братан", listOf("это фиаско братан")),
        )
        val (_, activity) = ui.ring(listOf(DeckType.MEME_PHRASE), own("deckMemes", memes.map(DeckCodec::encodeMeme)))
        waitUntil("meme") { shown("Отгадай фразу мема") && shown("Ответить") }
        // Matching the playing prompt clip tells which of the two memes was drawn, so the other
        // meme's answer is a known wrong one.
        val meme = memes.single { it.promptUri == playing(activity) }
        type(memes.single { it != meme }.acceptedAnswers.single()); press("Ответить")
        app.awaitErrors(1)
        type(meme.acceptedAnswers.single()); press("Ответить")
        // A right answer switches the player to the answer clip, so the wait needs both the
        // confirmation text and the new media item.
        waitUntil("answer clip") { shown("Верно: ${meme.displayAnswer}") && playing(activity) == meme.answerUri }
        press("Продолжить")
        waitUntil("all steps done") { shown("Все этапы пройдены") }
        app.awaitErrors(1)
    }

    @Test
    fun anOwnPhraseDeckRingsWithOneOfItsPhrases() {
        val phrases = listOf("Кофе уже ждёт", "Вставай и иди")
        // A customPhrases entry sits next to the deck. Solving by typing a deck phrase without
        // errors shows the step drew from deckStrings.
        ui.ring(listOf(DeckType.WAKE_TEXT), own("deckStrings", phrases.map(CardListCodec::encode)) + ("customPhrases" to CardListCodec.encode("Не эта")))
        waitUntil("phrase") { shown("Набери фразу") }
        type(phrases.single(::shown)); press("Проверить")
        solvedWithoutErrors()
    }

    @Test
    fun anOwnMathDeckRingsWithOneOfItsExamples() {
        val cards = listOf(TextPairConfig("Сколько ног у паука?", "8"), TextPairConfig("12 × 12", "144"))
        ui.ring(listOf(DeckType.WAKE_MATH), own("deckTextPairs", cards.map(CardListCodec::encodeTextPair)))
        waitUntil("math") { shown("Реши пример · средний уровень") }
        type(cards.single { shown(it.prompt) }.answer); press("Проверить")
        solvedWithoutErrors()
    }

    @Test
    fun anOwnMemoryDeckRingsWithOneOfItsSequences() {
        val sequences = listOf("КОТ42ДОМ", "7А7Б7В")
        ui.ring(listOf(DeckType.WAKE_MEMORY), own("deckStrings", sequences.map(CardListCodec::encode)))
        waitUntil("memory") { shown("Запомни число, а затем введи его по памяти.") }
        type(sequences.single(::shown)); press("Проверить")
        solvedWithoutErrors()
    }
}
