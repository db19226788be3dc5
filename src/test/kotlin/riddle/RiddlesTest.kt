package riddle

import android.app.Application
import ah.TextMatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RiddlesTest {
    // The riddle step's check (SetupActions kind 2): a non-blank answer matching any accepted answer.
    private fun accepts(riddle: Riddle, typed: String) =
        typed.isNotBlank() && riddle.acceptedAnswers.any { TextMatcher.matchesNormalized(it, typed) }

    private fun riddle(id: String) = (Riddles.riddles as List<Riddle>).single { it.id == id }

    @Test
    fun builtInRiddlesAcceptTheirAnswerVariantsAndRejectOthers() {
        assertEquals((1..21).map { "riddle_%03d".format(it) }, (Riddles.riddles as List<Riddle>).map { it.id })
        // Listed variants, typed with capitals, "е" for "ё" and punctuation.
        assertTrue(accepts(riddle("riddle_003"), "Щетка!"))
        assertTrue(accepts(riddle("riddle_009"), "Буква «А»"))
        // A riddle given without variants accepts its displayed answer only.
        assertEquals(listOf("ремень безопасности"), riddle("riddle_001").acceptedAnswers)
        assertTrue(accepts(riddle("riddle_001"), "Ремень-безопасности"))
        assertFalse(accepts(riddle("riddle_001"), "ремень"))
        assertFalse(accepts(riddle("riddle_003"), "расческа"))
        assertFalse(accepts(riddle("riddle_003"), "   "))
    }
}
