/*
 * Checks that answers are compared after normalization. Case, ё versus е, outer spaces,
 * punctuation, guillemets and dashes are ignored, while a different word still fails.
 */
package ah

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextMatcherTest {
    @Test
    fun typedAnswerMatchesDespiteCaseYoPunctuationAndSpaces() {
        assertTrue(TextMatcher.matchesNormalized("Ёлка", "  ёлка!  "))
        assertTrue(TextMatcher.matchesNormalized("елка", "«Ёлка»"))
        assertTrue(TextMatcher.matchesNormalized("северный полюс", "Северный—полюс"))
        assertFalse(TextMatcher.matchesNormalized("елка", "ель"))
    }

    @Test
    fun normalizeCollapsesRunsThatReplacementsCreate() {
        // Replacing or dropping the dash leaves several spaces in a row, and the expected result
        // keeps one.
        assertEquals("a b", TextMatcher.normalize("A - B", NormalizationOptions()))
    }
}
